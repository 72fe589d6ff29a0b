package fr.pcsoft.wdjava.framework.pourtout;

import fr.pcsoft.wdjava.framework.core.IWDLiberable;

/**
 * Parcours (boucle POUR TOUT) en cours dans une pile d'appels ; il est libéré quand la
 * pile d'appels est libérée.
 */
public interface IWDParcours extends IWDLiberable
{
}
