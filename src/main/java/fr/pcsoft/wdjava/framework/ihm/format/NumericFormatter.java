package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.conversion.NumberParser;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.ihm.FocusableField;
import fr.pcsoft.wdjava.framework.ihm.TextControl;

import java.text.CharacterIterator;
import java.text.DecimalFormat;
import java.text.StringCharacterIterator;
import java.util.Currency;
import java.util.Locale;

public class NumericFormatter
implements InputFilter 
{
	private static final char NBSP_CHAR = '\u00a0';
	
	private static final String secondPatternAlias;
	
	private static final String selectAllPatternAlias;
	
	private static final String firstPatternAlias;

	private static String[] decodedStrings;
	static
	{
		String[] ss = new String[11];
		secondPatternAlias = xorDecode(toXorChars("ZO\u0005f"));
		selectAllPatternAlias = xorDecode(toXorChars("i"));
		firstPatternAlias = xorDecode(toXorChars("MD\u0014c\u0014Z"));
		ss[0]=xorDecode(toXorChars("#3y\u0013h13y\u0013h13y\u0006h13y\u0013h"));
		ss[1]=xorDecode(toXorChars("#3`\u0013h1*y\u0013h(3y\u0013}13"));
		ss[2]=xorDecode(toXorChars("#3`\u0013h1*y\u0013h(3y\u0013"));
		ss[3]=xorDecode(toXorChars("& "));
		ss[4]=xorDecode(toXorChars("S:m\u0013\u000cs:l"));
		ss[5]=xorDecode(toXorChars("S'kwn"));
		ss[6]=xorDecode(toXorChars("8$p"));
		ss[7]=xorDecode(toXorChars("u\"\u001b\u0004}U"));
		ss[8]=xorDecode(toXorChars("S:m\u0013\u000cs:l"));
		ss[9]=xorDecode(toXorChars("$"));
		ss[10]=xorDecode(toXorChars("u#\u007f"));
		decodedStrings=ss;
	}

	/**
	 * Texte
	 */
	private String text;

	/**
	 * Nombre de caractères entiers
	 */
	private int integerDigits;

	/**
	 * Nombre de chiffres décimaux
	 */
	private int totalDigits;

	/**
	 * Nombre de chiffres
	 */
	private int digitCount;

	/**
	 * Nombre signé
	 */
	private boolean signed;

	/**
	 * Nombre à décimales
	 */
	private boolean hasDecimals;

	/**
	 * Expression régulière de validité
	 */
	private String validationRegex;

	/**
	 * Saisie valide ?
	 */
	private boolean valid;

	/**
	 * Visuel
	 */
	private DecimalFormat format;

	private String pattern;
	private int firstDigitIndex;

	/**
	 * Nombre de décimales saisies avec '0'
	 */
	private int fractionDigits;
	private boolean monetary;
	private boolean lastInputAccepted;
	private boolean percent;

	/**
	 * Indique que le modèle spécial a été positionné : tout le texte est
	 * sélectionné en cas de saisie invalide et le formatage est ignoré.
	 */
	private boolean selectAllOnInvalid;
	private char decimalSeparator;
	private TextControl field;

	public NumericFormatter(TextControl field,boolean monetary)
	{
		this.text = "";
		this.integerDigits = 0;
		this.totalDigits = 0;
		this.digitCount = 0;
		this.signed = false;
		this.hasDecimals = false;
		this.validationRegex = "";
		this.valid = true;
		this.format = new DecimalFormat();
		this.pattern = "";
		this.firstDigitIndex = -1;
		this.fractionDigits = 0;
		this.monetary = false;
		this.lastInputAccepted = false;
		this.percent = false;
		this.selectAllOnInvalid = false;
		this.decimalSeparator =',' ;
		this.field = field;
		this.monetary=monetary;

	}
	
	private String decorate(String c, boolean isInsert)
	{
		return c;
	}

	private void parsePattern(String pattern) 
	{
		int flowFlag = ConstantesDate.flowFlag;
		CharacterIterator iter = new StringCharacterIterator(pattern);
		char car = iter.first();
		while(iter.getIndex() < iter.getEndIndex()) 
		{
			switch(car) 
			{
				case '+':
					signed = true;
					if(flowFlag == 0)
						break;
					//$FALL-THROUGH$
				case '9':
					if(firstDigitIndex == -1) 
					{
						firstDigitIndex = iter.getIndex();
					}

					if(!hasDecimals) 
					{
						integerDigits++;
						if(flowFlag != 0)
							totalDigits++;
					} 
					else 
					{
						totalDigits++;
					}
					digitCount++;
					if(flowFlag == 0)
						break;
					//$FALL-THROUGH$
				case '0':
					if(firstDigitIndex == -1) 
					{
						firstDigitIndex = iter.getIndex();
					}

					if(!hasDecimals) 
					{
						integerDigits++;
						if(flowFlag != 0)
						{
							fractionDigits++;
							totalDigits++;
						}
					} 
					else 
					{
						fractionDigits++;
						totalDigits++;
					}
					digitCount++;
					if(flowFlag == 0)
						break;
					//$FALL-THROUGH$
				case ',':
					hasDecimals = true;
					if(flowFlag == 0)
						break;
					//$FALL-THROUGH$
				case '%':
					if(iter.getIndex() < pattern.length() - 1 && pattern.charAt(iter.getIndex() + 1) == '%') 
					{
						text = text.substring(0, iter.getIndex()) + text.substring(iter.getIndex() + 1, text.length());
						iter.next();
						if(flowFlag == 0)
							break;
					}

					percent = true;
					if(flowFlag == 0)
						break;
					//$FALL-THROUGH$
				case '$':
					if(iter.getIndex() < pattern.length() - 1 && pattern.charAt(iter.getIndex() + 1) == '$') 
					{
						text = text.substring(0, iter.getIndex()) + text.substring(iter.getIndex() + 1, text.length());
						iter.next();
						if(flowFlag == 0)
							break;
					}

					text = text.substring(0, iter.getIndex()) + Currency.getInstance(Locale.getDefault()).getSymbol() + text.substring(iter.getIndex() + 1, text.length());
				break;

				default:
				break;
			}
			
			car = iter.next();
			if(flowFlag != 0)
				break;
		}

		if(digitCount == 0) 
		{
			validationRegex = decodedStrings[3];
		} 
		if(digitCount != 0 || flowFlag != 0)
		{
			if(signed) 
			{
				validationRegex = decodedStrings[5];
				validationRegex += decodedStrings[8] + integerDigits + "";
			} 
			if(!signed || flowFlag != 0)
			{
				validationRegex = decodedStrings[8] + integerDigits + "";
			}

			if(hasDecimals) 
			{
				validationRegex += decodedStrings[7];
				validationRegex += decodedStrings[4] + this.totalDigits + decodedStrings[10];
			} 
			if(!hasDecimals || flowFlag != 0)
			{
				validationRegex += decodedStrings[9];
			}
		}
		
		this.pattern = "";
		if(hasDecimals)
			this.pattern += decodedStrings[6];

		this.format.applyPattern(this.pattern);
		this.format.setGroupingSize(0);
		this.format.setMaximumIntegerDigits(integerDigits);
		this.format.setMinimumIntegerDigits(1);
		if(hasDecimals) 
		{
			this.format.setMinimumFractionDigits(totalDigits - fractionDigits);
			this.format.setMaximumFractionDigits(totalDigits);
		} 
	}

	private void autoAdvance(String value) 
	{
		int flowFlag = ConstantesDate.flowFlag;
		boolean separatorPassed = false;
		if(field.isFinSaisieAutomatique()) 
		{
			int digits = value.length();
			int decimalDigits = 0;
			int integerDigits = 0;
			for(int i = 0; i < digits; ++i) 
			{
				char c = value.charAt(i);
				if(Character.isDigit(c)) 
				{
					if(separatorPassed)
						++decimalDigits;

					if(!separatorPassed || flowFlag != 0)
						++integerDigits;

					if(flowFlag == 0)
						continue;
				}

				if(c == '.' || c == ',')
					separatorPassed = true;

				if(flowFlag != 0)
					break;
			}

			if(integerDigits + decimalDigits < digitCount) 
			{
				if(!hasDecimals || decimalDigits < totalDigits)
					return;
			}

			((FocusableField)field).transfererFocus();
		}
	}

	private static String xorDecode(char[] s)
	{
		for(int i=0,n = s.length;n>i;i++)
		{
			switch(i%5)
			{
				case 0:s[i]=(char)(s[i]^8);break;
				case 1:s[i]=(char)(s[i]^10);break;
				case 2:s[i]=(char)(s[i]^64);break;
				case 3:s[i]=(char)(s[i]^42);break;
				default:s[i]=(char)(s[i]^81);
			}
		}
		return new String(s).intern();
	}

	private static char[] toXorChars(String s)
	{
		char[] ret=s.toCharArray();
		if(ret.length<2)
			ret[0]=(char)(ret[0]^81);
		return ret;
	}

	/**
	 * Méthode appelée lors de la saisie d'un caractère dans la zone de saisie
	 * @param fb Champs concerné par la saisie
	 * @param source Valeur source pour la saisie
	 * @param start Position du caractère saisi
	 * @param end Nombre de caractères remplacés par la saisie
	 * @return chaine de caractères autorisé par le filtre à être saisi. Retourne une chaîne vide si aucune entrée n'est autorisée
	 */
	@Override
	public String filterInput(TextControl fb,String source, int start, int end) 
	{
		lastInputAccepted = false;

		String newInput;
		try 
		{
			newInput = fb.getTexteAffiche().substring(0, start) + source + fb.getTexteAffiche().substring(start + end, fb.getTexteAffiche().length());
		} catch(StringIndexOutOfBoundsException ex) 
		{
			return source;
		}

		if(!newInput.matches(validationRegex)) 
		{
			valid = false;

			if(selectAllOnInvalid) 
				fb.selectionnerTout();

			return "";
		} 
		else 
		{
			valid = true;
			newInput = newInput.replace(',', '.');

			if(percent)
			{
				newInput =String.valueOf(NumberParser.parseDoubleLiteral(newInput)/100);
			}

			if(monetary) 
			{
				field.modifValeurInterne((new WDMonetaire(newInput)).getString());
				if(ConstantesDate.flowFlag != 0)
					field.modifValeurInterne(newInput);
			} 
			else
			{
				field.modifValeurInterne(newInput);
			}

			autoAdvance(newInput);
			return source;
		}
	}
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.ihm.format.InputFilter#filterInputWithState(fr.pcsoft.wdjava.framework.ihm.TextControl, java.lang.String, int, int, boolean, boolean)
	 */
	@Override
	public String filterInputWithState(TextControl fb, String source, int start, int end,boolean isPaste,boolean acceptedByKeyListener)
	{
		if(start<0)
			return source;

		lastInputAccepted = acceptedByKeyListener;

		String formattedSource = decorate(source,isPaste);
		
		String newInput;
		try 
		{
			newInput = fb.getTexteAffiche().substring(0, start) + formattedSource + fb.getTexteAffiche().substring(start + end, fb.getTexteAffiche().length());
		} 
		catch(StringIndexOutOfBoundsException ex) 
		{
			return formattedSource;
		}

		if(!newInput.matches(validationRegex)) 
		{
			valid = false;

			if(selectAllOnInvalid) 
				fb.selectionnerTout();

			return "";
		} 
		else 
		{
			valid = true;
			newInput = newInput.replace(',', '.');

			if(percent)
			{
				newInput =String.valueOf(NumberParser.parseDoubleLiteral(newInput)/100);
			}

			if(monetary) 
			{
				field.modifValeurInterne((new WDMonetaire(newInput)).getString());
				if(ConstantesDate.flowFlag != 0)
					field.modifValeurInterne(newInput);

			} 
			else
			{
				field.modifValeurInterne(newInput);
			}

			autoAdvance(newInput);
			return formattedSource;
		}
	}
	
	/**
	 * @see fr.pcsoft.wdjava.framework.ihm.format.InputFilter#release()
	 */
	@Override
	public void release()
	{
		text = null;
		validationRegex = null;
		format = null;
		pattern = null;
		field = null;
	}

	public final boolean isSigned() 
	{
		return this.signed;
	}

	public final boolean hasDecimals() 
	{
		return this.hasDecimals;
	}

	/**
	 * Positionner le format de saisie du champ de type numérique 
	 * (entier ou décimal) via son modèle de saisie.
	 * @param chaine Modèle de saisie (doit être du numérique)
	 */
	@Override
	public void setPattern(String chaine) 
	{
		int flowFlag = ConstantesDate.flowFlag;
		String c =chaine;
		boolean replaced = false;
		if(c.equals(firstPatternAlias)) 
		{
			c=decodedStrings[2];
			replaced = flowFlag == 0;
		}

		if(!replaced && c.equals(secondPatternAlias)) 
		{
			c=decodedStrings[1];
			replaced = flowFlag == 0;
		}
		
		selectAllOnInvalid = false;
		if(!replaced && c.equals(selectAllPatternAlias)) 
		{
			c=decodedStrings[0];

			selectAllOnInvalid = true;
		}

		boolean redisplay;
		if(!text.equals("")) 
			redisplay = true;
		else 
			redisplay = false;
		
		this.integerDigits = 0;
		this.totalDigits = 0;
		this.digitCount = 0;
		this.signed = false;
		this.hasDecimals = false;
		this.percent = false;
		this.validationRegex = "";
		this.valid = true;
		this.format = new DecimalFormat();
		decimalSeparator = this.format.getDecimalFormatSymbols().getDecimalSeparator();
		this.pattern = "";
		this.firstDigitIndex = -1;
		this.fractionDigits = 0;
		text=c;
		parsePattern(text);
		if(redisplay)
		{
			((FocusableField)field).setValeur(((FocusableField)field).getValeur().getString());
		}

		if(WDObjet.flowMarker != 0)
			ConstantesDate.flowFlag = flowFlag + 1;
	}

	@Override
	public boolean isValid() 
	{
		return this.valid;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.ihm.format.InputFilter#getMaxLength()
	 */
	@Override
	public final int getMaxLength()
	{
		return 0;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.ihm.format.InputFilter#getMinLength()
	 */
	@Override
	public final int getMinLength()
	{
		return 0;
	}

	/**
	 * Convertir une chaine de caractères pour correspondre au formatage.
	 * @param source Chaine de caractères à modifier.
	 * @return La chaine formatée.
	 */
	public String formatDisplay(String source) 
	{
		int flowFlag = ConstantesDate.flowFlag;
		String text=source.replace(',', '.');

		String result;
		if(!selectAllOnInvalid) 
		{
			double d =NumberParser.parseDoubleLiteral(text);
			String dformated = format.format(d);
			StringBuffer final_result = new StringBuffer("");
			String spc=d<0?"-":"";
			if(d<0) 
			{
				dformated=dformated.substring(1,dformated.length());
			}

			int j;
			int k;
			if(hasDecimals) 
			{
				j = this.text.indexOf(',') - 1;
				k = dformated.indexOf(decimalSeparator) - 1;
				if(k < -1) 
				{
					k = dformated.length() - 1;
					if(flowFlag != 0) 
					{
						j = this.text.length() - 1;
						k = dformated.length() - 1;
					}
				}
			}
			else 
			{
				j = this.text.length() - 1;
				k = dformated.length() - 1;
			}
			
			boolean insideNumber = false;
			if(k < 0) 
				insideNumber = true;
			
			while(j >= 0) 
			{
				char escented;
				char escentedf = '\u0000';
				escented = this.text.charAt(j);
				if(insideNumber == false) 
					escentedf = dformated.charAt(k);
				
				if(insideNumber == false && escentedf == '-') 
					--k;
				
				switch(escented) 
				{
					case '9':
						if(insideNumber == false) 
						{
							final_result.insert(0, escentedf);
							--k;
						}
						if(insideNumber || flowFlag == 0)
							break;
						//$FALL-THROUGH$
					case '0':
						if(insideNumber == false) 
						{
							final_result.insert(0, escentedf);
							--k;
						}
						if(insideNumber || flowFlag != 0)
							final_result.insert(0, '0');
						if(flowFlag == 0)
							break;
						//$FALL-THROUGH$
					case '+':
						final_result.insert(0,spc);
						if(flowFlag == 0)
							break;
						//$FALL-THROUGH$
					case ' ':
						//$FALL-THROUGH$
					case '.':
						if(j >= firstDigitIndex && insideNumber) 
							break;

						final_result.insert(0, NBSP_CHAR);
						if(flowFlag == 0)
							break;
						//$FALL-THROUGH$
					default:
						final_result.insert(0, escented);
				}

				if(insideNumber == false && k < 0) 
				{
					k = 0;
					insideNumber = true;
				}
				
				--j;
				if(flowFlag != 0) 
					break;
			}

			if(hasDecimals) 
			{
				j = this.text.indexOf(',') + 1;
				k = dformated.indexOf(decimalSeparator) + 1;
				if(k == 0) 
				{
					k = dformated.length();
					if(flowFlag != 0) 
						final_result.append(decimalSeparator);

				} 
				else 
					final_result.append(decimalSeparator);
				
				insideNumber = false;
				if(k >= dformated.length()) 
					insideNumber = true;

				while(j < this.text.length())
				{
					char escented1;
					char escentedT = '\u0000';
					escented1 = this.text.charAt(j);
					
					if(insideNumber == false)
						escentedT = dformated.charAt(k);
					
					switch(escented1) 
					{
						case '0':
							//$FALL-THROUGH$
						case '9':
							if(insideNumber == false) 
							{
								final_result.append(escentedT);
								++k;
							}
							if(insideNumber || flowFlag == 0)
								break;
							//$FALL-THROUGH$
						case '+':
							final_result.append(spc);
							if(flowFlag == 0)
								break;
							//$FALL-THROUGH$
						case ' ':
							//$FALL-THROUGH$
						case '.':
							if(insideNumber == false) 
							{
								final_result.append(NBSP_CHAR);
								if(flowFlag == 0)
									break;
							}
							final_result.append(' ');
							if(flowFlag == 0)
								break;
							//$FALL-THROUGH$
						default:
							final_result.append(escented1);
					}
					
					if(insideNumber == false && k >= dformated.length()) 
					{
						k = 0;
						insideNumber = true;
					}
					
					++j;
					if(flowFlag != 0) 
						break;
				}
			}

			result = final_result.toString();
		}
		else 
		{
			result = TextUtils.formatNumber(NumberParser.parseDoubleLiteral(((FocusableField)field).getString()),5182);
		}

		return result;
	}

	/**
	 * Formatage de la chaine pour l'affichage
	 * @param str
	 * @return
	 */
	public String formatValue(String str) 
	{
		int flowFlag = ConstantesDate.flowFlag;
		double val = NumberParser.parseDoubleLiteral(str);
		boolean stored = false;
		if(monetary) 
		{
			field.modifValeurInterne((new WDMonetaire(str)).getString());
			stored = flowFlag == 0;
		} 
		if(!stored && val - (double)(int)val == 0.0D) 
		{
			field.modifValeurInterne((new WDEntier(val)).getString());
			stored = flowFlag == 0;
		} 
		if(!stored)
		{
			field.modifValeurInterne((new WDReel(val)).getString());
		}

		if(percent) 
			val *= 100.0D;
		
		int maxSize = integerDigits;
		if(signed && val < 0.0D) 
			maxSize=integerDigits+1;
		
		if((new Long((long)val)).toString().length() > maxSize)
		{
			// Valeur trop grande : affichage d'un '+' par chiffre entier
			StringBuffer overflow = new StringBuffer("");
			for(int i = 0; i < integerDigits; i++)
			{
				overflow.append('+');
				if(flowFlag != 0)
					break;
			}
			return overflow.toString();
		}

		return formatDisplay(""+val);
	}

	/**
	 * Enlève la mise en forme d'une chaine de caractères.
	 * (la valeur est déformattée en nouvelle chaine, utile pour l'entrer saisie)
	 */
	public String stripFormatting(String chaine) 
	{
		int flowFlag = ConstantesDate.flowFlag;
		String str;
		if(selectAllOnInvalid)
		{
			str = chaine;
		}
		else
		{
			if(!chaine.equals(""))
			{
				boolean decimalPointEncountered = false;
				boolean decimalPointUsed = false;
				boolean minusEncountered = false;
				char value;
				StringBuffer stripped = new StringBuffer("");
				StringCharacterIterator it = new StringCharacterIterator(chaine);
				value = it.first();

				while(it.getIndex() < it.getEndIndex())
				{
					if(Character.isDigit(value))
						stripped.append(value);

					if(value == decimalSeparator && !decimalPointEncountered)
					{
						stripped.append('.');
						decimalPointUsed = true;
						decimalPointEncountered = true;
					}

					if(value == '-' && !minusEncountered)
					{
						stripped.append('-');
						minusEncountered = true;
					}

					value = it.next();

					if(flowFlag != 0)
						break;
				}

				try
				{
					if(decimalPointUsed)
					{
						str=format.format(Double.parseDouble(stripped.toString()));
						if(flowFlag != 0)
							str=format.format(Long.parseLong(stripped.toString()));
					}
					else
						str=format.format(Long.parseLong(stripped.toString()));
				}
				catch(Exception e)
				{
					str = chaine;
				}
			}
			else
			{
				str = format.format(0.0D);
			}
		}
		return str;
	}

	/**
	 * Retourner si la zone de saisie prend en compte les valeurs en pourcentage ou 
	 * s'il y a des décimales.
	 * @return L'indicateur de pourcentage ou à décimales
	 */
	public boolean isDecimalOrPercent() 
	{
		return this.hasDecimals || this.percent;
	}
}
