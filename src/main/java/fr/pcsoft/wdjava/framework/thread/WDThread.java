package fr.pcsoft.wdjava.framework.thread;

/**
 * Thread créé par le framework pour exécuter du code WL ; l'arrêt demandé par le
 * contexte d'exécution l'interrompt sans fermer l'application.
 */
public class WDThread extends Thread
{
}
