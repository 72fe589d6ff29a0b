/*
 * Geolocation failure that carries only a message and is raised as a framework exception.
 */
package fr.pcsoft.wdjava.framework.geo;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

/**
 * Erreur de la géolocalisation.
 */
public class LocationException extends FrameworkException
{
	public LocationException(String message)
	{
		super(message);
	}
}
