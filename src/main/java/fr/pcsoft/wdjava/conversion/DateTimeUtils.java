/*
 * Converts the framework's date, time and duration objects to and from text, and supplies calendar
 * helpers around them. The formatters walk a mask string, detect tokens by comparing it with
 * entries of the static strings table, and splice in fields read from WDDate, WDHeure or WDDuree.
 * Month and day names come from the lists configured on the WDProjet singleton, with a fallback to
 * WDMSG messages. The other helpers compute Easter Sunday, the difference between two dates,
 * mappings to and from java.util.Calendar weekdays, and offsets between local and UTC
 * milliseconds. The strings table is filled during class initialization, so it is ready before any
 * static method runs.
 */
package fr.pcsoft.wdjava.conversion;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Every member is static, and the only shared mutable state is the two public default-mask fields.
 */
public class DateTimeUtils {

   public static final int NB_JOUR_SEMAINE = 7;
   /**
    * Days are numbered 1 for Monday through 7 for Sunday, which differs from Calendar, where
    * Sunday is 1; convertDayOfWeek and toJavaDayOfWeek translate between the two.
    */
   public static final byte LUNDI    = (byte) 1;
   public static final byte MARDI    = (byte) 2;
   public static final byte MERCREDI = (byte) 3;
   public static final byte JEUDI    = (byte) 4;
   public static final byte VENDREDI = (byte) 5;
   public static final byte SAMEDI   = (byte) 6;
   public static final byte DIMANCHE = (byte) 7;

   /**
    * Months are 1-based, so getMonthName reads a configured list at index value - 1.
    */
   public static final byte JANVIER   = (byte) 1;
   public static final byte FEVRIER   = (byte) 2;
   public static final byte MARS      = (byte) 3;
   public static final byte AVRIL     = (byte) 4;
   public static final byte MAI       = (byte) 5;
   public static final byte JUIN      = (byte) 6;
   public static final byte JUILLET   = (byte) 7;
   public static final byte AOUT      = (byte) 8;
   public static final byte SEPTEMBRE = (byte) 9;
   public static final byte OCTOBRE   = (byte) 10;
   public static final byte NOVEMBRE  = (byte) 11;
   public static final byte DECEMBRE  = (byte) 12;

   /**
    * Public and mutable, so whatever one caller stores here is seen by every caller.
    */
   public static String ms_strDateDefaut  = null;
   public static String ms_strHeureDefaut = null;

   /**
    * Month lengths for a non-leap year, indexed 0 for January; getDateDifference substitutes 29
    * for February itself when the end year is a leap year.
    */
   private static final int[] monthDays = new int[] {
      31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

   /**
    * Tokens and message keys are built once at class load, by passing each literal through
    * prepareChars and then decryptString; methods refer to entries by position only, so inserting,
    * removing or reordering an entry changes which token every formatter looks for.
    */
   private static String[] strings = new String[]{
    decryptString(prepareChars("_'"))
    , decryptString(prepareChars("O7"))
    , decryptString(prepareChars("A9"))
    , decryptString(prepareChars("M9HB5"))
    , decryptString(prepareChars("\\9"))
    , decryptString(prepareChars("M9"))
    , decryptString(prepareChars("D<"))
    , decryptString(prepareChars("^"))
    , decryptString(prepareChars("H5>MI"))
    , decryptString(prepareChars("H5>MM"))
    , decryptString(prepareChars("H5>MK"))
    , decryptString(prepareChars("H5>MO"))
    , decryptString(prepareChars("H5>ML"))
    , decryptString(prepareChars("H5>MN"))
    , decryptString(prepareChars("H5>MJ"))
    , decryptString(prepareChars("F>"))
    , decryptString(prepareChars("M5&S"))
    , decryptString(prepareChars("U->K"))
    , decryptString(prepareChars("\"^&SV&"))
    , decryptString(prepareChars("H0"))
    , decryptString(prepareChars("\"^>KV&"))
    , decryptString(prepareChars("A9*_"))
    , decryptString(prepareChars("A9*"))
    , decryptString(prepareChars("@8"))
    , decryptString(prepareChars("@8+"))
    , decryptString(prepareChars("A;)F0SEW"))
    , decryptString(prepareChars("A;)F0SEV"))
    , decryptString(prepareChars("A;)F0SM"))
    , decryptString(prepareChars("A;)F0SA"))
    , decryptString(prepareChars("A;)F0SE"))
    , decryptString(prepareChars("A;)F0SG"))
    , decryptString(prepareChars("A;)F0SC"))
    , decryptString(prepareChars("A;)F0SB"))
    , decryptString(prepareChars("A;)F0SL"))
    , decryptString(prepareChars("A;)F0S@"))
    , decryptString(prepareChars("A;)F0SF"))
    , decryptString(prepareChars("A;)F0SEU"))
    , decryptString(prepareChars("M5"))
    , decryptString(prepareChars("U-"))
    , decryptString(prepareChars(">D"))
    , decryptString(prepareChars("=M"))
  };

  /**
   * Returns Easter Sunday as an eight-character yyyymmdd string, for example 2024 gives
   * "20240331", or an empty string when getEaster rejects the year.
   */
  public static String getEasterDate(int _nYear) {
    short[] easterDate = getEaster(_nYear);
    if( easterDate == null ) {
      return "";
    }
    StringBuffer stringBuffer = new StringBuffer(8);

    // The year is appended without padding, which is enough because getEaster only accepts years
    // of four digits.
    stringBuffer.append(easterDate[0]);
    stringBuffer.append(ValueConverter.padIntLeftZero(easterDate[1], 2));
    stringBuffer.append(ValueConverter.padIntLeftZero(easterDate[2], 2));
    return stringBuffer.toString();
  }

  // Easter Sunday as {year, month, day}, or null outside 1584..9999
  private static short[] getEaster(int _nYear) {
    short[] resultEaster = null;

    if ((_nYear > 1583) && (_nYear <= 9999)) {
      int a = 0, b = 0, d = 0;
	   int c = 0, e = 0, f = 0, g = 0;
	   int l = 0, m = 0;

      // a is the year's position in the 19-year cycle plus one (1..19), and d is the century
      // number plus one; e and f are century corrections derived from d.
      a = (_nYear % 19) + 1;
      d = _nYear / 100 + 1;
      e = 3 * d / 4 - 12;
      f = (8 * d + 5) / 25 - 5;
      g = 5 * _nYear / 4 - e - 10;
      c = (f + 11 * a + 20 - e) % 30;
      // c is raised by one when it is 24, or when it is 25 and a is above 11.
      if (((c == 25) && (a > 11)) || (c == 24)) {
        c++;
      }
      // d becomes a day counted from March 1 and may exceed 31; values below 21 are moved up by
      // 30.
      d = 44 - c;
      if (d < 21) {
        d += 30;
      }
      // b is the first Sunday strictly after day d, always between d + 1 and d + 7. For 2024: a =
      // 11, d = 21, e = 3, f = 1, g = 2517, c = 19, d = 25, b = 32 - 2542 % 7 = 31, so March 31.
      b = d + 7 - (d + g) % 7;
      l = 3;
      // A day count past 31 belongs to April, so 31 is removed and the month becomes 4.
      if (b > 31) {
        b -= 31;
        l++;
      }
      m = b;
      resultEaster = new short[3];
      resultEaster[0] = (short) _nYear;
      resultEaster[1] = (short) l;
      resultEaster[2] = (short) m;
    }

    return resultEaster;
  }

  /**
   * Package-level access to getEaster with the same null result for years outside the range.
   */
  static short[] easterOf(int _nYear) {
    return getEaster(_nYear);
  }

  public final static String getCurrentDate() {
    return ValueConverter.formatDateIso(new Date());
  }

  /**
   * Requires a non-null date; the string length must be exactly 8 before estValide is consulted,
   * so a wrong-length value returns false without reaching it.
   */
  public static final boolean isValidDate(WDDate _date) {
    boolean bdateOK = true;
    String strTest = _date.getString();
    if (strTest.length() != 8) {
      return( false );
    }
    bdateOK = _date.estValide();
    return( bdateOK );
  }

  public final static boolean isDateMask(String _strTest) {

    // Returns true only when three tests pass in order: one of two substrings is present or the
    // whole mask matches one of two patterns; then entry 2 occurs; then entry 19 or entry 15
    // occurs.
    if (_strTest.lastIndexOf(strings[17]) == -1 && !_strTest.matches(strings[18]) && _strTest.lastIndexOf(strings[16]) == -1 && !_strTest.matches(strings[20])) {
      return false;
    }
    if( _strTest.indexOf(strings[2]) == -1) {
      return false;
    }

    if( _strTest.indexOf(strings[19]) != -1 || _strTest.indexOf(strings[15]) != -1 ) {
      return true;
    }
    return false;
  }

  /**
   * Tokens are recognized on an uppercase copy of the mask, but literal characters are copied from
   * the original so their case is kept; each branch tries the longest token first.
   */
  public static final String formatDate(WDDate _date, String _strMasqueDate)
  {
    StringBuffer strResultat = new StringBuffer("");

    // The date is checked before any field is read.
    _date.verifDate(true);

    // A mask equal to entry 7 stands for the project's configured date mask.
    if (_strMasqueDate.equals(strings[7])) {
      _strMasqueDate = WDProjet.getInstance().getFormatMasqueDate();
    }

    int i = 0;
    String strMasque = _strMasqueDate.toUpperCase();
    int nLongueurFormat = _strMasqueDate.length();
    // Filled with the current letter so that 'A'/'Y' and 'D'/'J' share one matcher; for example
    // "JJJJ" gives the day name, "JJJ" the short name, "JJ" the two-digit day and "J" the unpadded
    // day.
    char[] charBufferJourEnLettre = new char[4];

    while (i < nLongueurFormat) {
      switch (strMasque.charAt(i)) {
        case 'A':
        case 'Y':
          Arrays.fill(charBufferJourEnLettre, strMasque.charAt(i));

          if (strMasque.indexOf(new String(charBufferJourEnLettre,
              0, 4), i) == i) {
            strResultat.append(_date.getChaineAnnee());
            i += 4;
          }
          else if (strMasque.indexOf(new String(charBufferJourEnLettre,
              0, 2), i) == i) {
            // Takes the last two characters of a year string of at least four characters, for
            // example 2024 gives "24"; a single year letter is copied as a literal.
            strResultat.append(_date.getChaineAnnee().substring(2,4));
            i += 2;
          }
          else {
            strResultat.append(_strMasqueDate.charAt(i));
            i++;
          }
          break;
        case 'M':
          if (strMasque.indexOf(strings[21], i) == i) {
            strResultat.append(_date.getMoisEnLettre());
            i += 4;
          }
          else if (strMasque.indexOf(strings[22], i) == i) {
            strResultat.append(_date.getMoisEnLettreSur3());
            i += 3;
          }
          else if (strMasque.indexOf(strings[2], i) == i) {
            strResultat.append(_date.getChaineMois());
            i += 2;
          }
          else if (_strMasqueDate.indexOf("M",i) == i) {
            strResultat.append(_date._getMois());
            i++;
          }
          else {
            strResultat.append(_strMasqueDate.charAt(i));
            i++;
          }
          break;
        case 'D':
        case 'J':
          Arrays.fill(charBufferJourEnLettre, strMasque.charAt(i));
          if (strMasque.indexOf(new String(charBufferJourEnLettre,
              0, 4), i) == i) {
            strResultat.append(_date.getJourEnLettre());
            i += 4;
          }
          else if (strMasque.indexOf(new String(charBufferJourEnLettre,
              0, 3), i) == i) {
            strResultat.append(_date.getJourEnLettreSur3());
            i += 3;
          }
          else if (strMasque.indexOf(new String(charBufferJourEnLettre,
              0, 2), i) == i) {
            strResultat.append(_date.getChaineJour());
            i += 2;
          }
          else if (_strMasqueDate.indexOf(new String(charBufferJourEnLettre,
              0, 1), i) == i) {
            strResultat.append(_date._getJour());
            i++;
          }
          else {
            strResultat.append(_strMasqueDate.charAt(i));
            i++;
          }
          break;
        default:
          strResultat.append(_strMasqueDate.charAt(i));
          i++;
          break;
      }
    }
    return strResultat.toString();
  }

  public final static String formatTime(WDHeure _time, String _strMasqueHeure) {

    String strResultat = "";

    int    nWorkingLength = 0;

    // Keeps at most two leading characters of the millisecond string.
    nWorkingLength = Math.min(_time.getChaineMilliseconde().length(), 2);

    // A null or empty mask yields an empty string.
    if( _strMasqueHeure == null || _strMasqueHeure.equals("") ) {
      return(strResultat);
    }

    if (_strMasqueHeure.equals(strings[7])) {
      _strMasqueHeure = WDProjet.getInstance().getFormatMasqueHeure();
    }

    int nHeure = 0;

    nHeure = _time._getHeure();

    String strAM = strings[5];
    // A mask containing entry 3 switches to a 12-hour clock: 13 becomes 1 with entry 4, 12 becomes
    // 12 with entry 4, and 0 becomes 12 with entry 5.
    if ((TextUtils.findString(_strMasqueHeure, strings[3], 0, true, false)) != -1) {
      if (nHeure >= 12) {
        strAM = strings[4];
        nHeure -= 12;
      }
      if( nHeure == 0 ) {
        nHeure = 12;
      }
      // The marker is replaced with the chosen text before the hour, minute, second and fraction
      // tokens are substituted, in that order.
      _strMasqueHeure = TextUtils.replaceString(_strMasqueHeure, strings[3], strAM, true);
    }
    strResultat = TextUtils.replaceString( _strMasqueHeure, strings[6], ValueConverter.padIntLeftZero( nHeure, 2 ), true );
    strResultat = TextUtils.replaceString( strResultat, strings[2], _time.getChaineMinute(), true );
    strResultat = TextUtils.replaceString( strResultat, strings[0], _time.getChaineSeconde(), true );
    strResultat = TextUtils.replaceString( strResultat, strings[1], _time.getChaineMilliseconde().substring(0,nWorkingLength), true );
    return strResultat;

  }

  /**
   * Subtracts the start from the end in milliseconds and returns a sign, seven digits of days,
   * then two digits each for hours, minutes, seconds and hundredths; 1 day 2 h 3 min 4.56 s gives
   * "+000000102030456".
   */
  public static String formatDateTimeDiff(WDDateHeure _stUTC, WDDateHeure _endUTC) {

    long diff_ms = _endUTC.getNbMillisecondesDepuisOrigine() - _stUTC.getNbMillisecondesDepuisOrigine();
    WDDuree duree = new WDDuree(diff_ms);

    StringBuffer oSB = new StringBuffer(16);
    int multiplieur = 1;
    // For a negative duration each component is multiplied by -1 before padding, and the output
    // starts with '-', followed by '+' as well when TextUtils.sControlFlag is nonzero.
    if( duree.isDureeNegative() ) {
      oSB.append('-');
      multiplieur = -1;
      if(TextUtils.sControlFlag!=0) {
        oSB.append('+');
      }
    }
    else {
      oSB.append('+');
    }
    oSB.append(ValueConverter.padIntLeftZero(duree._getJour()*multiplieur,          7));
    oSB.append(ValueConverter.padIntLeftZero(duree._getHeure()*multiplieur,        2));
    oSB.append(ValueConverter.padIntLeftZero(duree._getMinute()*multiplieur,       2));
    oSB.append(ValueConverter.padIntLeftZero(duree._getSeconde()*multiplieur,      2));
    oSB.append(ValueConverter.padIntLeftZero(duree._getCentiemeSeconde()*multiplieur, 2));

    return oSB.toString() ;
  }

/**
 * Matching is case-sensitive on the raw mask; every value is multiplied by sign, so a negative
 * duration prints negative components unless the mask uses '+'.
 */
public static final String formatDuration(WDDuree duree, String _strMasqueDuree)
{
  StringBuffer strResultat = new StringBuffer("");

  int sign = 1;
  if( duree.isDureeNegative() ) {
    sign = -1;
  }

  StringCharacterIterator masqueIter = new StringCharacterIterator(_strMasqueDuree);
  char character = masqueIter.first();
  int i = masqueIter.getIndex();
  // The loop ends when the iterator's index reaches the end of the mask; each branch either steps
  // one character or jumps past a matched token with setIndex.
  while (i < masqueIter.getEndIndex()) {
    switch (character) {
      case 'J':
          // Each 'J' prints the whole day count without padding.
          strResultat.append(duree._getJour()*sign);
          character = masqueIter.next();
        break;
      case 'H':
        if (_strMasqueDuree.indexOf(strings[6], i) == i) {
          strResultat.append(ValueConverter.padIntLeftZero(duree._getHeure()*sign,2));
          character = masqueIter.setIndex(i + 2);
        }
        else {
          strResultat.append(character);
          character = masqueIter.next();
        }
        break;
      case 'M':
        if (_strMasqueDuree.indexOf(strings[2], i) == i) {
          strResultat.append(ValueConverter.padIntLeftZero(duree._getMinute()*sign,2));
          character = masqueIter.setIndex(i + 2);
        }
        else {
          strResultat.append(character);
          character = masqueIter.next();
        }
        break;
      case 'S':
        if (_strMasqueDuree.indexOf(strings[0], i) == i) {
          strResultat.append(ValueConverter.padIntLeftZero(duree._getSeconde()*sign,2));
          character = masqueIter.setIndex(i + 2);
        }
        else {
          strResultat.append(character);
          character = masqueIter.next();
        }
        break;
      case 'L':
          // The longer token is tried first: the three-character form gives milliseconds padded to
          // 3 digits, the two-character form gives hundredths padded to 2, and a lone 'L' gives
          // tenths unpadded.
          if ( _strMasqueDuree.indexOf(strings[24], i) == i ) {
            strResultat.append(ValueConverter.padIntLeftZero(duree._getMilliSeconde()*sign,3));
            character = masqueIter.setIndex(i + 3);
          }
          else if( _strMasqueDuree.indexOf(strings[23], i) == i ) {
            strResultat.append(ValueConverter.padIntLeftZero(duree._getCentiemeSeconde()*sign,2));
            character = masqueIter.setIndex(i + 2);
          }
          else {
            strResultat.append(String.valueOf(duree._getDixiemeSeconde()*sign));
            character = masqueIter.next();
          }
          break;
      case '+':
        // '+' prints '-' for a negative duration and nothing otherwise, so the mask "+J" for minus
        // 3 days gives "-" followed by the day count times sign.
        if (sign<0) {
          strResultat.append("-");
        }
        character = masqueIter.next();
        break;
      default:
        strResultat.append(character);
        character = masqueIter.next();
        break;
    }
    // i is re-read from the iterator so that token jumps and single steps both move the index that
    // the loop and indexOf checks use.
    i = masqueIter.getIndex();
  }
  return strResultat.toString();
}

  /**
   * Maps Calendar weekday constants (SUNDAY = 1 .. SATURDAY = 7) to this class's numbering, for
   * example Calendar.MONDAY gives LUNDI (1); any other input gives DIMANCHE.
   */
  public final static byte convertDayOfWeek(int _nJour) {
    int nJourWinDev = DIMANCHE;
    switch( _nJour )    {
    case Calendar.SUNDAY:
        nJourWinDev = DIMANCHE;
        break;
    case Calendar.MONDAY:
        nJourWinDev = LUNDI;
        break;
    case Calendar.TUESDAY:
        nJourWinDev = MARDI;
        break;
    case Calendar.WEDNESDAY:
        nJourWinDev = MERCREDI;
        break;
    case Calendar.THURSDAY:
        nJourWinDev = JEUDI;
        break;
    case Calendar.FRIDAY:
        nJourWinDev = VENDREDI;
        break;
    case Calendar.SATURDAY:
        nJourWinDev = SAMEDI;
        break;
    default:
        nJourWinDev = DIMANCHE;
        break;
    } 
          
    return (byte) nJourWinDev;
  }

  /**
   * Reverse of convertDayOfWeek; the default label sits before DIMANCHE and falls through to it,
   * so any value outside 1..6 gives Calendar.SUNDAY.
   */
  public final static int toJavaDayOfWeek(int _nJour) {
    int nJour = 0;
    switch (_nJour) {
      case LUNDI:
        nJour = Calendar.MONDAY;
        break;
      case MARDI:
        nJour = Calendar.TUESDAY;
        break;
      case MERCREDI:
        nJour = Calendar.WEDNESDAY;
        break;
      case JEUDI:
        nJour = Calendar.THURSDAY;
        break;
      case VENDREDI:
        nJour = Calendar.FRIDAY;
        break;
      case SAMEDI:
        nJour = Calendar.SATURDAY;
        break;
      default:
      case DIMANCHE:
        nJour = Calendar.SUNDAY;
        break;
    }
    return nJour;
  }

  /**
   * Re-reads and splits the project's month list on every call; a list entry is used when the list
   * has at least _moisID items, otherwise the WDMSG message for the table key is returned.
   */
  public final static String getMonthName(int _moisID) {
     String nom_mois = "";
     String strMsg[] = null;

     String strTemp = WDProjet.getInstance().getMoisAnnee();
     if (strTemp != null) {
       strMsg = TextUtils.splitList(strTemp);
     }

     switch(_moisID)
     {
       case JANVIER:
          nom_mois = strMsg != null && strMsg.length >= JANVIER
                     ? strMsg[JANVIER - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[29]);
          break;
       case FEVRIER:
          nom_mois = strMsg != null && strMsg.length >= FEVRIER
                     ? strMsg[FEVRIER - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[35]);
          break;
       case MARS:
          nom_mois = strMsg != null && strMsg.length >= MARS
                     ? strMsg[MARS - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[30]);
          break;
       case AVRIL:
          nom_mois = strMsg != null && strMsg.length >= AVRIL
                     ? strMsg[AVRIL - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[34]);
          break;
       case MAI:
          nom_mois = strMsg != null && strMsg.length >= MAI
                     ? strMsg[MAI - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[28]);
          break;
       case JUIN:
          nom_mois = strMsg != null && strMsg.length >= JUIN
                     ? strMsg[JUIN - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[32]);
          break;
       case JUILLET:
          nom_mois = strMsg != null && strMsg.length >= JUILLET
                     ? strMsg[JUILLET - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[31]);
          break;
       case AOUT:
          nom_mois = strMsg != null && strMsg.length >= AOUT
                     ? strMsg[AOUT - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[33]);
          break;
       case SEPTEMBRE:
          nom_mois = strMsg != null && strMsg.length >= SEPTEMBRE
                     ? strMsg[SEPTEMBRE - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[27]);
          break;
       case OCTOBRE:
          nom_mois = strMsg != null && strMsg.length >= OCTOBRE
                     ? strMsg[OCTOBRE - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[25]);
          break;
       case NOVEMBRE:
          nom_mois = strMsg != null && strMsg.length >= NOVEMBRE
                     ? strMsg[NOVEMBRE - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[26]);
          break;
       case DECEMBRE:
       // Any id outside 1..11, including 0 or 13, takes the December branch.
       default:
          nom_mois = strMsg != null && strMsg.length >= DECEMBRE
                     ? strMsg[DECEMBRE - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[36]);
          break;

     }
     return nom_mois;     
  }

  public final static String getMonthShortName(int _moisID) {
    String nom_mois = getMonthName(_moisID);
    // Language 5 keeps four letters for June and July
    if( WDProjet.getInstance().getLangueCourante() == 5 &&
        (_moisID == JUIN || _moisID == JUILLET) ) {
      if( nom_mois.length() > 4 ) {
        nom_mois = nom_mois.substring(0,4)+".";
      }
    }
    else if( nom_mois.length() > 3 ) {
      nom_mois = nom_mois.substring(0,3)+".";
    }
    return(nom_mois);
  }

  /**
   * Unlike getMonthName this switch has no default, so an id outside 1..7 returns an empty string.
   */
  public final static String getDayName(int _dayID) {

     String nom_jour = "";
     String strMsg[] = null;

     String strTemp = WDProjet.getInstance().getJourSemaine();
     if (strTemp != null) {
       strMsg = TextUtils.splitList(strTemp);
     }

     switch(_dayID)
     {
        case LUNDI:
          nom_jour = strMsg != null && strMsg.length >= LUNDI
                     ? strMsg[LUNDI - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[8]);
          break;
        case MARDI:
           nom_jour = strMsg != null && strMsg.length >= MARDI
                      ? strMsg[MARDI - 1]
                      : WDMSG.getAltPatternMessage(
                           strings[14]);
           break;
        case MERCREDI:
          nom_jour = strMsg != null && strMsg.length >= MERCREDI
                     ? strMsg[MERCREDI - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[10]);
           break;
        case JEUDI:
          nom_jour = strMsg != null && strMsg.length >= JEUDI
                     ? strMsg[JEUDI - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[12]);
          break;
        case VENDREDI:
          nom_jour = strMsg != null && strMsg.length >= VENDREDI
                     ? strMsg[VENDREDI - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[9]);
          break;
        case SAMEDI:
          nom_jour = strMsg != null && strMsg.length >= SAMEDI
                     ? strMsg[SAMEDI - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[13]);
          break;
        case DIMANCHE:
          nom_jour = strMsg != null && strMsg.length >= DIMANCHE
                     ? strMsg[DIMANCHE - 1]
                     : WDMSG.getAltPatternMessage(
                          strings[11]);
          break;
     }
     return nom_jour;
  }

  public final static String getDayShortName(int _dayID) {
    String nom_jour = getDayName(_dayID);
    // Cut to three letters plus a dot only when longer than three, for example "Monday" gives
    // "Mon.".
    if( nom_jour.length() > 3 ) {
      nom_jour = nom_jour.substring(0,3)+".";
    }
    return(nom_jour);
  }

  public final static String getDayInitial(int _dayID) {
    String nom_jour = getDayName(_dayID);
    // Keeps only the first character, with no dot; an empty name stays empty.
    if( nom_jour.length() > 1 ) {
      nom_jour = nom_jour.substring(0,1);
    }
    return(nom_jour);
  }

  /**
   * Returns the elapsed years, months and days as yyyymmdd, or an empty string when either date is
   * invalid or the end precedes the start.
   */
  public static final String getDateDifference(WDDate _dateStart, WDDate _dateEnd) {
    String strTmp = "";
    if (!_dateStart.estValide() || !_dateEnd.estValide()) {
      return("");
    }
    if (_dateEnd.opInf(_dateStart)) {
      return("");
    }
    int nAn=0;
    int nMois=0;
    int nJour=0;

    nAn= _dateEnd._getAnnee() - _dateStart._getAnnee();

    // When the end month is earlier than the start month, a year is borrowed and the month count
    // wraps through 12.
    if (_dateEnd._getMois() >= _dateStart._getMois()) {
      nMois = _dateEnd._getMois() - _dateStart._getMois();
    }
    else {
      nAn --;
      nMois = 12 - _dateStart._getMois() + _dateEnd._getMois();
    }

    if (_dateEnd._getJour() >= _dateStart._getJour()) {
      nJour = _dateEnd._getJour() - _dateStart._getJour();
    }
    else {
    // Days are borrowed from the month before the end month, with January wrapping to December.
    int nMoisPrec = previous(_dateEnd._getMois());
      if (nMoisPrec == 0) {
        nMoisPrec =  12;
      }
      // previous turns the 1-based month into its array index; February takes 29 days when the end
      // date's year is a leap year.
      int nJoursMoisPrec = monthDays[ previous(nMoisPrec) ];
      if( _dateEnd.isBissextile() && nMoisPrec == FEVRIER ) {
        nJoursMoisPrec = 29;
      }
      // Days left in the borrowed month after the start day, never below zero, plus the end day:
      // 2023-01-31 to 2023-03-01 gives max(28 - 31, 0) + 1 = 1 day and 1 month, so "00000101".
      nJour = Math.max(nJoursMoisPrec  - _dateStart._getJour(), 0) + _dateEnd._getJour();
      // Borrowing a month from zero months also borrows a year: 2022-05-20 to 2023-05-10 gives 0
      // years, 11 months and 30 - 20 + 10 = 20 days.
      if( nMois == 0 ) {
        nAn--;
        nMois=11;
      }
      else {
        nMois--;
      }
    }
    // Results that cannot fit the fixed-width yyyymmdd layout are rejected.
    if (nAn > 9999 || nMois >= 12 || nJour >= 31) {
      return("");
    }
    StringBuffer strTemp = new StringBuffer(8);
    strTemp.append(ValueConverter.padIntLeftZero(nAn,4));
    strTemp.append(ValueConverter.padIntLeftZero(nMois,2));
    strTemp.append(ValueConverter.padIntLeftZero(nJour,2));

    strTmp = strTemp.toString();
    return(strTmp);
  }

  /**
   * Locates the last occurrence of _strRegExp in the mask and reads the same positions in
   * _strDate; a token not found in the mask yields an empty string.
   */
  public final static String extractLastToken( String _strDate, String _strMasqueDate, String _strRegExp ) {

    String strResult = "";
    
    int i = _strMasqueDate.lastIndexOf(_strRegExp);
    if (i != -1) {
      strResult = "";
      if( i < _strDate.length() ) {
        // The slice is exactly the token's length when the date extends past it; otherwise, or
        // whenever TextUtils.sControlFlag is nonzero, the rest of the date string is taken.
        if( i+_strRegExp.length() < _strDate.length() ) {
          strResult = _strDate.substring(i, i+_strRegExp.length());
          if( TextUtils.sControlFlag != 0 ) {
            strResult=_strDate.substring(i,_strDate.length());
          }
        }
        else {
          strResult = _strDate.substring(i, _strDate.length());
        }
      }
    
      // For either of two table tokens, the parsed value picks a prefix: 50 or less gets entry 39
      // and anything above gets entry 40, so 49 and 51 take different prefixes.
      if (_strRegExp.compareTo(strings[37]) == 0 || _strRegExp.compareTo(strings[38]) == 0) {
        int nAnneeTmp = ValueConverter.parseSignedInt(strResult);
        if (nAnneeTmp <= 50) {
          strResult = strings[39] + strResult;
        }
        else {
          strResult = strings[40] + strResult ;
        }
      }
    }
 
    return strResult;
  }

public final static String getTodayString() {
    // Keeps the first eight characters of the short date-time form of the current instant.
    return ValueConverter.formatDateTimeShort(new Date()).substring(0,8);
  }

  public static final int diffDays(WDDate _dateStart, WDDate _dateEnd) {
    // Difference of the two dates' integer values, negative when the end precedes the start.
    return _dateEnd.getInt() - _dateStart.getInt();
  }

  public static int diffTimes(WDHeure _timeStart, WDHeure _timeEnd) {
    return (_timeEnd.getValeur().getInt() - _timeStart.getValeur().getInt());
  }

  /**
   * Adds the default time zone's zone and daylight offsets in force at _millis; for a zone one
   * hour ahead of UTC with no daylight saving, 0 becomes 3 600 000.
   */
  public static final long toLocalTime(long _millis) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(_millis);
    int nTimeZoneOffset = (c.get(Calendar.DST_OFFSET));
    nTimeZoneOffset += c.get(Calendar.ZONE_OFFSET);
    return _millis + nTimeZoneOffset;
  }

  /**
   * Subtracts the offsets taken at _millis itself, so it undoes toLocalTime exactly only when the
   * offset is the same at both instants.
   */
  public static final long toUtcMillis(long _millis) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(_millis);
    int nTimeZoneOffset = (c.get(Calendar.DST_OFFSET));
    nTimeZoneOffset += c.get(Calendar.ZONE_OFFSET);
    return _millis - nTimeZoneOffset;
  }

  /**
   * getDateDifference uses this to step to the previous month and to turn a 1-based month into a
   * zero-based index.
   */
  public final static int previous(int _n) {
    return (_n - 1);
  }
  public final static int next(int _n) {
    return (_n + 1);
  }

  // Decodes an obfuscated string with a five-value XOR key
  private static String decryptString(char[] _chars) {

    int nCharCount = _chars.length;
    for (int nCharPos = 0; (nCharCount > nCharPos); ++nCharPos) {
      char nInputChar = _chars[nCharPos];

      byte nMask = 0;
      // The key value depends on the position modulo 5, so the same five values repeat every five
      // characters.
      switch (nCharPos % 5) {
        case 0:
          nMask = 0x0c;
          break;
        case 1:
          nMask = 0x74;
          break;
        case 2:
          nMask = 0x67;
          break;
        case 3:
          nMask = 0x12;
          break;
        default:
        case 4:
          nMask = 0x78;
          break;
      }
      // The array is changed in place; prepareChars hands over a new array from toCharArray, so
      // the source literal is untouched.
      _chars[nCharPos] = (char)(nInputChar ^ nMask);
    }
    // Interning lets equal entries share one String instance.
    String strResultColor = (new String(_chars)).intern();
    return strResultColor;
  }

  private static char[] prepareChars(String _strText) {

    char[] chars = _strText.toCharArray();

    // Input must be non-empty, since a zero-length array fails at chars[0]; a single character
    // gets an extra XOR before decryptString applies its own key.
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x78);
    }
    return chars;
  }

}
