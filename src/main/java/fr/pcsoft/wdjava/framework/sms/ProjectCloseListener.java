/*
 * Reacts to the project closing by calling SmsInbox.close().
 */
package fr.pcsoft.wdjava.framework.sms;

import fr.pcsoft.wdjava.framework.projet.WDAbstractProjet.IEcouteurFermetureProjet;

final class ProjectCloseListener implements IEcouteurFermetureProjet {

	@Override
	public void onFermetureProjet() {
		SmsInbox.close();
	}

}
