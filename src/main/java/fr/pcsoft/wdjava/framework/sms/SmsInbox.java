package fr.pcsoft.wdjava.framework.sms;

import android.database.Cursor;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.api.WDCOM.WDAPISMS;
import fr.pcsoft.wdjava.conversion.TextTools;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.conversion.WaitableTask;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException4;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Date;
import java.util.Locale;

public class SmsInbox {
   
   private static final String columnDate,columnAddress,columnBody,columnId,uri;
   
   private static final String[] strings;
   
   public static int mode = 0;
   
   private static Cursor cursor = null;
   private static int timeout = 10000;
   
   static {
      String[] table = new String[196];
      columnDate = decode(toChars(""));
      columnAddress = decode(toChars(""));
      columnBody = decode(toChars(""));
      columnId = decode(toChars(""));
      uri = decode(toChars(""));
      table[0] = decode(toChars(""));
      table[1] = decode(toChars(""));
      table[2] = decode(toChars(""));
      table[3] = decode(toChars(""));
      table[4] = decode(toChars(""));
      table[5] = decode(toChars(""));
      table[6] = decode(toChars(""));
      table[7] = decode(toChars(""));
      table[8] = decode(toChars(""));
      table[9] = decode(toChars(""));
      table[10] = decode(toChars(""));
      table[11] = decode(toChars(""));
      table[12] = decode(toChars(""));
      table[13] = decode(toChars(""));
      table[14] = decode(toChars(""));
      table[15] = decode(toChars(""));
      table[16] = decode(toChars(""));
      table[17] = decode(toChars(""));
      table[18] = decode(toChars(""));
      table[19] = decode(toChars(""));
      table[20] = decode(toChars(""));
      table[21] = decode(toChars(""));
      table[22] = decode(toChars(""));
      table[23] = decode(toChars(""));
      table[24] = decode(toChars(""));
      table[25] = decode(toChars(""));
      table[26] = decode(toChars(""));
      table[27] = decode(toChars(""));
      table[28] = decode(toChars(""));
      table[29] = decode(toChars(""));
      table[30] = decode(toChars(""));
      table[31] = decode(toChars(""));
      table[32] = decode(toChars(""));
      table[33] = decode(toChars(""));
      table[34] = decode(toChars(""));
      table[35] = decode(toChars(""));
      table[36] = decode(toChars(""));
      table[37] = decode(toChars(""));
      table[38] = decode(toChars(""));
      table[39] = decode(toChars(""));
      table[40] = decode(toChars(""));
      table[41] = decode(toChars(""));
      table[42] = decode(toChars(""));
      table[43] = decode(toChars(""));
      table[44] = decode(toChars(""));
      table[45] = decode(toChars(""));
      table[46] = decode(toChars(""));
      table[47] = decode(toChars(""));
      table[48] = decode(toChars(""));
      table[49] = decode(toChars(""));
      table[50] = decode(toChars(""));
      table[51] = decode(toChars(""));
      table[52] = decode(toChars(""));
      table[53] = decode(toChars(""));
      table[54] = decode(toChars(""));
      table[55] = decode(toChars(""));
      table[56] = decode(toChars(""));
      table[57] = decode(toChars(""));
      table[58] = decode(toChars(""));
      table[59] = decode(toChars(""));
      table[60] = decode(toChars(""));
      table[61] = decode(toChars(""));
      table[62] = decode(toChars(""));
      table[63] = decode(toChars(""));
      table[64] = decode(toChars(""));
      table[65] = decode(toChars(""));
      table[66] = decode(toChars(""));
      table[67] = decode(toChars(""));
      table[68] = decode(toChars(""));
      table[69] = decode(toChars(""));
      table[70] = decode(toChars(""));
      table[71] = decode(toChars(""));
      table[72] = decode(toChars(""));
      table[73] = decode(toChars(""));
      table[74] = decode(toChars(""));
      table[75] = decode(toChars(""));
      table[76] = decode(toChars(""));
      table[77] = decode(toChars(""));
      table[78] = decode(toChars(""));
      table[79] = decode(toChars(""));
      table[80] = decode(toChars(""));
      table[81] = decode(toChars(""));
      table[82] = decode(toChars(""));
      table[83] = decode(toChars(""));
      table[84] = decode(toChars(""));
      table[85] = decode(toChars(""));
      table[86] = decode(toChars(""));
      table[87] = decode(toChars(""));
      table[88] = decode(toChars(""));
      table[89] = decode(toChars(""));
      table[90] = decode(toChars(""));
      table[91] = decode(toChars(""));
      table[92] = decode(toChars(""));
      table[93] = decode(toChars(""));
      table[94] = decode(toChars(""));
      table[95] = decode(toChars(""));
      table[96] = decode(toChars(""));
      table[97] = decode(toChars(""));
      table[98] = decode(toChars(""));
      table[99] = decode(toChars(""));
      table[100] = decode(toChars(""));
      table[101] = decode(toChars(""));
      table[102] = decode(toChars(""));
      table[103] = decode(toChars(""));
      table[104] = decode(toChars(""));
      table[105] = decode(toChars(""));
      table[106] = decode(toChars(""));
      table[107] = decode(toChars(""));
      table[108] = decode(toChars(""));
      table[109] = decode(toChars(""));
      table[110] = decode(toChars(""));
      table[111] = decode(toChars(""));
      table[112] = decode(toChars(""));
      table[113] = decode(toChars(""));
      table[114] = decode(toChars(""));
      table[115] = decode(toChars(""));
      table[116] = decode(toChars(""));
      table[117] = decode(toChars(""));
      table[118] = decode(toChars(""));
      table[119] = decode(toChars(""));
      table[120] = decode(toChars(""));
      table[121] = decode(toChars(""));
      table[122] = decode(toChars(""));
      table[123] = decode(toChars(""));
      table[124] = decode(toChars(""));
      table[125] = decode(toChars(""));
      table[126] = decode(toChars(""));
      table[127] = decode(toChars(""));
      table[128] = decode(toChars(""));
      table[129] = decode(toChars(""));
      table[130] = decode(toChars(""));
      table[131] = decode(toChars(""));
      table[132] = decode(toChars(""));
      table[133] = decode(toChars(""));
      table[134] = decode(toChars(""));
      table[135] = decode(toChars(""));
      table[136] = decode(toChars(""));
      table[137] = decode(toChars(""));
      table[138] = decode(toChars(""));
      table[139] = decode(toChars(""));
      table[140] = decode(toChars(""));
      table[141] = decode(toChars(""));
      table[142] = decode(toChars(""));
      table[143] = decode(toChars(""));
      table[144] = decode(toChars(""));
      table[145] = decode(toChars(""));
      table[146] = decode(toChars(""));
      table[147] = decode(toChars(""));
      table[148] = decode(toChars(""));
      table[149] = decode(toChars(""));
      table[150] = decode(toChars(""));
      table[151] = decode(toChars(""));
      table[152] = decode(toChars(""));
      table[153] = decode(toChars(""));
      table[154] = decode(toChars(""));
      table[155] = decode(toChars(""));
      table[156] = decode(toChars(""));
      table[157] = decode(toChars(""));
      table[158] = decode(toChars(""));
      table[159] = decode(toChars(""));
      table[160] = decode(toChars(""));
      table[161] = decode(toChars(""));
      table[162] = decode(toChars(""));
      table[163] = decode(toChars(""));
      table[164] = decode(toChars(""));
      table[165] = decode(toChars(""));
      table[166] = decode(toChars(""));
      table[167] = decode(toChars(""));
      table[168] = decode(toChars(""));
      table[169] = decode(toChars(""));
      table[170] = decode(toChars(""));
      table[171] = decode(toChars(""));
      table[172] = decode(toChars(""));
      table[173] = decode(toChars(""));
      table[174] = decode(toChars(""));
      table[175] = decode(toChars(""));
      table[176] = decode(toChars(""));
      table[177] = decode(toChars(""));
      table[178] = decode(toChars(""));
      table[179] = decode(toChars(""));
      table[180] = decode(toChars(""));
      table[181] = decode(toChars(""));
      table[182] = decode(toChars(""));
      table[183] = decode(toChars(""));
      table[184] = decode(toChars(""));
      table[185] = decode(toChars(""));
      table[186] = decode(toChars(""));
      table[187] = decode(toChars(""));
      table[188] = decode(toChars(""));
      table[189] = decode(toChars(""));
      table[190] = decode(toChars(""));
      table[191] = decode(toChars(""));
      table[192] = decode(toChars(""));
      table[193] = decode(toChars(""));
      table[194] = decode(toChars(""));
      table[195] = decode(toChars(""));
      strings = table;
      // the shared cursor is released when the project closes
      WDProjet.getInstance().ajouterEcouteurFermeture(new SmsInboxCloseListener());
   }
   
   static void close()
   {
      closeCursor();
   }

   public static final boolean delete2(int indice) throws WDException4
   {
      int identifiant;
      long dateReceveid;
      boolean bResultat = false;
      Cursor cr = null;
      try
      {
         cr = SmsInbox.query2();
         if (cr == null)
            return false;
         if (cr.moveToPosition(indice - 1) == true && cr.isAfterLast() == false && cr.isBeforeFirst() == false)
         {
            int index = cr.getColumnIndex(SmsInbox.columnId);
            identifiant = ((index != -1) ? cr.getInt(index) : -1);
            index = cr.getColumnIndex(SmsInbox.columnDate);
            dateReceveid = ((index != -1) ? cr.getLong(index) : -1);
            bResultat = ((ActivityHolder.getCurrentActivity().getContentResolver().delete(Uri.parse(strings[11] + identifiant), strings[13], new String[]
            {
               String.valueOf(dateReceveid)
            }) > 0)) ? true : false;
            if (bResultat == true && SmsInbox.cursor != null && SmsInbox.cursor.isClosed() == false)
               SmsInbox.cursor.requery();
         }
         else
         {
            throw new WDException4(WDMSG.getPatternMessage(strings[12]));
         }
      }
      finally
      {
         if (cr != null)
            cr.close();
      }
      return bResultat;
   }
   
   public static final void send() throws WDException4
   {
      int savedMode = mode;
      String numero = WDAPISMS.Numero.getString();
      if (numero.equals("") == true)
      {
         throw new WDException4(WDMSG.getPatternMessage(strings[9]));
      }
      String message = WDAPISMS.Message.getString();
      if (message.length() > 160)
      {
         throw new WDException4(WDMSG.getPatternMessage(strings[2]));
      }

      String messageText = TextTools.replace(message, strings[4], "\n");
      if (WDProjet.getInstance().isExecDansEmulateur() == false && WDAPISMS.TypeNumero.opEgal(1) == true)
      {
         String prefixe = WDAPISMS.PrefixeNational.getString();
         int idx = numero.indexOf('0');
         if (idx == 0 && prefixe.equals("") == false)
            numero = prefixe + numero.substring(1);
         if (numero.indexOf('+') != 0)
            numero = "" + numero;
      }
      if (PhoneNumberUtils.isWellFormedSmsAddress(numero))
      {
         WaitableTask sender = new SmsSender(numero, messageText);
         try
         {
            sender.waitFor(1, "", timeout);
         }
         catch (Exception e1)
         {
            throw new WDException4(WDMSG.getPatternMessage(strings[0]), e1.getMessage());
         }

         Integer result = (Integer) sender.getUserData();
         if (result == null)
            result = new Integer(-16);
         switch ((int) result.intValue())
         {
         case -1:
            if (savedMode == 0)
               return;
            WDObjet.counter ++;
            break;
         case 2:
            throw new WDException4(WDMSG.getFormattedMessage(strings[6], strings[1]));
         case 3:
            throw new WDException4(WDMSG.getFormattedMessage(strings[6], strings[5]));
         case 4:
            throw new WDException4(WDMSG.getFormattedMessage(strings[6], strings[3]));
         case -16:
            throw new WDException4(WDMSG.getPatternMessage(strings[7]));
         default:
            throw new WDException4(WDMSG.getPatternMessage(strings[0]));
         }
         throw new WDException4(WDMSG.getPatternMessage(strings[7]));
      }
      else
      {
         throw new WDException4(WDMSG.getPatternMessage(strings[8]));
      }
   }
   
   public static final int getCount()
   {
      Cursor c = SmsInbox.query2();
      if (c == null)
         return 0;
      try
      {
         return c.getCount();
      }
      finally
      {
         c.close();
      }
   }
   
   public static final String getCountryCode()
   {
      String sCCode;
      if(WDProjet.getInstance().isExecDansEmulateur())
         sCCode = Locale.getDefault().getCountry();
      else
      {
         TelephonyManager tpm = (TelephonyManager) ActivityHolder.getCurrentActivity().getSystemService(strings[131]);
         sCCode = tpm != null ? tpm.getSimCountryIso() : "";
      }
      if (sCCode == null || sCCode.length() != 2)
         return "";
      sCCode = sCCode.toUpperCase();
      switch (sCCode.charAt(0))
      {
      case 'A' :
         switch (sCCode.charAt(1)) {
         case 'D' :
            return strings[175];
         case 'F' :
            return strings[133];
         case 'L' :
            return strings[177];
         case 'O' :
            return strings[109];
         case 'Q' :
            return strings[108];
         case 'R' :
            return strings[138];
         case 'T' :
            return strings[62];
         case 'U' :
            return strings[176];
         case 'Z' :
            return strings[48];
         case 'M' :
            return strings[16];
         case 'E' :
            return strings[157];
         }
         break;
      case 'B' :
         switch (sCCode.charAt(1)) {
         case 'A' :
            return strings[26];
         case 'B' :
            return strings[113];
         case 'D' :
            return strings[96];
         case 'E' :
            return strings[46];
         case 'F' :
            return strings[84];
         case 'G' :
            return strings[117];
         case 'H' :
            return strings[63];
         case 'I' :
            return strings[89];
         case 'J' :
            return strings[36];
         case 'M' :
            return strings[107];
         case 'N' :
            return strings[43];
         case 'O' :
            return strings[101];
         case 'R' :
            return strings[139];
         case 'S' :
            return strings[95];
         case 'T' :
            return strings[104];
         case 'W' :
            return strings[114];
         case 'Y' :
            return strings[56];
         case 'Z' :
            return strings[151];
         }
         break;
      case 'C' :
         switch (sCCode.charAt(1)) {
         case 'A' :
            return "";
         case 'D' :
            return strings[24];
         case 'F' :
            return strings[147];
         case 'G' :
            return strings[31];
         case 'H' :
            return strings[126];
         case 'I' :
            return strings[116];
         case 'L' :
            return strings[112];
         case 'M' :
            return strings[55];
         case 'N' :
            return strings[190];
         case 'O' :
            return strings[167];
         case 'R' :
            return strings[67];
         case 'U' :
            return strings[124];
         case 'V' :
            return strings[145];
         case 'Y' :
            return strings[164];
         case 'Z' :
            return strings[127];
         }
         break;
      case 'D' :
         switch (sCCode.charAt(1)) {
         case 'E' :
            return strings[47];
         case 'J' :
            return strings[189];
         case 'K' :
            return strings[45];
         case 'O' :
            return strings[186];
         case 'Z' :
            return strings[148];
         }
         break;
      case 'E' :
         switch (sCCode.charAt(1)) {
         case 'C' :
            return strings[70];
         case 'E' :
            return strings[72];
         case 'G' :
            return strings[14];
         case 'S' :
            return strings[57];
         case 'T' :
            return strings[21];
         }
         break;
      case 'F' :
         switch (sCCode.charAt(1)) {
         case 'I' :
            return strings[171];
         case 'R' :
            return strings[92];
         case '\u00d6' :
            return strings[82];
         }
         break;
      case 'G' :
         switch (sCCode.charAt(1)) {
         case 'A' :
            return strings[174];
         case 'B' :
            return strings[163];
         case 'E' :
            return strings[192];
         case 'F' :
            return strings[15];
         case 'H' :
            return strings[17];
         case 'I' :
            return strings[78];
         case 'L' :
            return strings[86];
         case 'M' :
            return strings[38];
         case 'N' :
            return strings[170];
         case 'P' :
            return strings[152];
         case 'Q' :
            return strings[170];
         case 'R' :
            return strings[83];
         case 'T' :
            return strings[111];
         case 'W' :
            return strings[37];
         case 'Y' :
            return strings[18];
         }
         break;
      case 'H' :
         switch (sCCode.charAt(1)) {
         case 'K' :
            return strings[165];
         case 'N' :
            return strings[33];
         case 'R' :
            return strings[160];
         case 'T' :
            return strings[30];
         case 'U' :
            return strings[50];
         }
         break;
      case 'I' :
         switch (sCCode.charAt(1)) {
         case 'D' :
            return strings[149];
         case 'E' :
            return strings[32];
         case 'L' :
            return strings[142];
         case 'N' :
            return strings[180];
         case 'Q' :
            return strings[128];
         case 'R' :
            return strings[40];
         case 'S' :
            return strings[161];
         case 'T' :
            return strings[129];
         }
         break;
      case 'J' :
         switch (sCCode.charAt(1)) {
         case 'M' :
            return strings[121];
         case 'O' :
            return strings[166];
         case 'P' :
            return strings[52];
         }
         break;
      case 'K' :
         switch (sCCode.charAt(1)) {
         case 'E' :
            return strings[98];
         case 'G' :
            return strings[120];
         case 'H' :
            return strings[28];
         case 'M' :
            return strings[34];
         case 'P' :
            return strings[69];
         case 'R' :
            return strings[20];
         case 'W' :
            return strings[159];
         case 'Z' :
            return "";
         }
         break;
      case 'L' :
         switch (sCCode.charAt(1)) {
         case 'A' :
            return strings[102];
         case 'B' :
            return strings[188];
         case 'I' :
            return strings[193];
         case 'K' :
            return strings[60];
         case 'R' :
            return strings[135];
         case 'S' :
            return strings[169];
         case 'T' :
            return strings[99];
         case 'U' :
            return strings[49];
         case 'V' :
            return strings[184];
         }
         break;
      case 'M' :
         switch (sCCode.charAt(1)) {
         case 'A' :
            return strings[136];
         case 'C' :
            return strings[187];
         case 'D' :
            return strings[119];
         case 'E' :
            return strings[77];
         case 'G' :
            return strings[93];
         case 'K' :
            return strings[183];
         case 'L' :
            return strings[53];
         case 'N' :
            return strings[103];
         case 'O' :
            return strings[59];
         case 'Q' :
            return strings[182];
         case 'R' :
            return strings[179];
         case 'T' :
            return strings[25];
         case 'U' :
            return strings[76];
         case 'V' :
            return strings[106];
         case 'W' :
            return strings[150];
         case 'X' :
            return strings[173];
         case 'Y' :
            return strings[39];
         case 'Z' :
            return strings[80];
         }
         break;
      case 'N' :
         switch (sCCode.charAt(1)) {
         case 'A' :
            return strings[87];
         case 'C' :
            return strings[29];
         case 'E' :
            return strings[88];
         case 'G' :
            return strings[118];
         case 'I' :
            return strings[162];
         case 'L' :
            return strings[65];
         case 'O' :
            return strings[51];
         case 'P' :
            return strings[153];
         case 'Z' :
            return strings[19];
         }
         break;
      case 'P' :
         switch (sCCode.charAt(1)) {
         case 'A' :
            return strings[143];
         case 'E' :
            return strings[41];
         case 'F' :
            return strings[81];
         case 'G' :
            return strings[158];
         case 'H' :
            return strings[85];
         case 'K' :
            return strings[58];
         case 'L' :
            return strings[94];
         case 'R' :
            return strings[44];
         case 'S' :
            return strings[79];
         case 'T' :
            return strings[90];
         case 'Y' :
            return strings[125];
         }
         break;
      case 'R' :
         switch (sCCode.charAt(1)) {
         case 'O' :
            return strings[68];
         case 'S' :
            return strings[156];
         case 'U' :
            return "";
         case 'W' :
            return strings[61];
         }
         break;
      case 'S' :
         switch (sCCode.charAt(1)) {
         case 'A' :
            return strings[100];
         case 'B' :
            return strings[91];
         case 'C' :
            return strings[105];
         case 'D' :
            return strings[122];
         case 'E' :
            return strings[35];
         case 'G' :
            return strings[115];
         case 'I' :
            return strings[168];
         case 'K' :
            return strings[132];
         case 'L' :
            return strings[134];
         case 'M' :
            return strings[130];
         case 'N' :
            return strings[140];
         case 'O' :
            return strings[194];
         case 'R' :
            return strings[97];
         case 'V' :
            return strings[22];
         case 'Y' :
            return strings[155];
         case 'Z' :
            return strings[75];
         }
         break;
      case 'T' :
         switch (sCCode.charAt(1)) {
         case 'G' :
            return strings[185];
         case 'D' :
            return strings[73];
         case 'H' :
            return strings[64];
         case 'J' :
            return strings[154];
         case 'M' :
            return strings[66];
         case 'N' :
            return strings[71];
         case 'R' :
            return strings[137];
         case 'T' :
            return strings[178];
         case 'W' :
            return strings[27];
         case 'Z' :
            return strings[146];
         }
         break;
      case 'U' :
         switch (sCCode.charAt(1)) {
         case 'A' :
            return strings[42];
         case 'G' :
            return strings[181];
         case 'S' :
            return "";
         case 'Y' :
            return strings[74];
         case 'Z' :
            return strings[191];
         }
         break;
      case 'V' :
         switch (sCCode.charAt(1)) {
         case 'A' :
            return strings[123];
         case 'E' :
            return strings[54];
         case 'N' :
            return strings[144];
         }
         break;
      case 'Y' :
         switch (sCCode.charAt(1)) {
         case 'E' :
            return strings[172];
         }
         break;
      case 'Z' :
         switch (sCCode.charAt(1)) {
         case 'A' :
            return strings[23];
         case 'M' :
            return strings[141];
         case 'W' :
            return strings[110];
         }
         break;
      }
      return "";
   }
   
   private static final Cursor query2()
   {
      Uri uri = Uri.parse(SmsInbox.uri);
      Cursor c = ActivityHolder.getCurrentActivity().getContentResolver().query(uri,null, null, null, null);
      return c;
   }
   
   private static final void fillFields(Cursor cr)
   {
      if(cr != null && cr.isClosed() == false && cr.isBeforeFirst() == false && cr.isAfterLast() == false)
      {
         int index = cr.getColumnIndex(SmsInbox.columnDate);
         WDAPISMS.DateReception.setValeur((index != -1) ? ValueConverter.formatDate(new Date(cr.getLong(index))) :  "");
         index = cr.getColumnIndex(SmsInbox.columnBody);
         WDAPISMS.Message.setValeur(((index != -1) ? cr.getString(index) : ""));
         String sNumero;
         index = cr.getColumnIndex(SmsInbox.columnAddress);
         sNumero = ((index != -1) ? cr.getString(index) : "");
         WDAPISMS.Numero.setValeur(sNumero);
         WDAPISMS.Indice.setValeur(cr.getPosition()+1);
         WDAPISMS.TypeNumero.setValeur((sNumero.indexOf('+') == 0 ? 1 : 2) );
         if(mode == 0)
            return;
      }
      // cursor not positioned on a message
      Logger.log(strings[10]);
   }
   private static final void closeCursor() {
      if(cursor != null)
      {
         cursor.close();
         cursor = null;
      }
   }
   
   public static final boolean moveFirst()
   {
      if(cursor != null)
      {
         cursor.requery();
         if(mode != 0)
            cursor = SmsInbox.query2();
      }
      else
         cursor = SmsInbox.query2();
      
      boolean bContinue = false;
      if(cursor != null && cursor.moveToFirst())
      {
         SmsInbox.fillFields(cursor);
         bContinue = true;
      }
      return bContinue;
   }
   
   public static final boolean moveNext() throws WDException4
   {
      if(cursor == null)
      {
         throw new WDException4(WDMSG.getPatternMessage(strings[195]));
      }
      boolean bContinue = false;
      if(cursor.moveToNext() == true)
      {
         SmsInbox.fillFields(cursor);
         bContinue = true;
      }
      else
         SmsInbox.closeCursor();
      return bContinue;
   }
   
   // XOR each char with a 5-step rotating mask
   private static String decode(char val[]){
      int taille = val.length;
      for ( int i = 0 ; taille > i ; i++ ) {
          char c = val[i];
          int m;
          switch (i % 5) {
          case 0:
              m = 39;
              break;
          case 1:
              m = 103;
              break;
          case 2:
              m = 56;
              break;
          case 3:
              m = 86;
              break;
          default:
              m = 83;
              break;
          }
          val[i] = (char) (c ^ m);
      }
      return new String(val).intern();
   }
   
   private static char[] toChars(String val){
      char cmask[] = val.toCharArray();
      if (cmask.length < 2)
         cmask[0] ^= 0x53;
      return (cmask);
   }
   
}
