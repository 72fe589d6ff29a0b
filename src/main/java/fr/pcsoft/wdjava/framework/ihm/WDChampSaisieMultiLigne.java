package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Champ de saisie multiligne : comme le champ de saisie simple, avec une zone de saisie de
 * plusieurs lignes.
 */
public class WDChampSaisieMultiLigne extends WDChampSaisieSimple
{
	@Override
	protected EditText creerSaisie( Context contexte )
	{
		final EditText zone = new EditText( contexte );
		zone.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE );
		zone.setGravity( Gravity.TOP );
		return zone;
	}
}
