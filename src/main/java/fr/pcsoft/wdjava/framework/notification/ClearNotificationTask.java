package fr.pcsoft.wdjava.framework.notification;

/**
 * Eteint la LED allumée par {@link NotificationHelper#blinkLed(int, int, boolean)} à la fin de sa durée.
 */
class ClearNotificationTask implements Runnable
{
	@Override
	public void run()
	{
		NotificationHelper.cancelDefault();
	}
}
