package fr.pcsoft.wdjava.framework.sms;

import android.database.Cursor;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.api.WDCOM.WDAPISMS;
import fr.pcsoft.wdjava.conversion.TextUtils;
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
      columnDate = decode(toChars("C\u0006L3"));
      columnAddress = decode(toChars("F\u0003\\$6T\u0014"));
      columnBody = decode(toChars("E\u0008\\/"));
      columnId = decode(toChars("x\u000e\\"));
      uri = decode(toChars("D\u0008V\"6I\u0013\u0002y|T\nKy:I\u0005W."));
      table[0] = decode(toChars("t*k\u0009\u0016u5w\u0004\u000ct\"v\u0012"));
      table[1] = decode(toChars("S\u000f]v!F\u0003Q9sN\u0014\u001895A"));
      table[2] = decode(toChars("t*k\u0009\u0016u5w\u0004\u000cs(w\u0009\u001fh)\u007f"));
      table[3] = decode(toChars("S\u000f]$6\u0007\u000eKv=HGK3!Q\u000e[3"));
      table[4] = decode(toChars("*m"));
      table[5] = decode(toChars("I\u0008\u0018;6T\u0014Y16\u0007\u0003Y\"2\u0007\u0010Y%s@\u000eN3="));
      table[6] = decode(toChars("t*k\u0009\u0016u5w\u0004\u000ct\"v\u0012\u000cu\"y\u0005\u001ci"));
      table[7] = decode(toChars("t*k\u0009\u0016u5w\u0004\u000ci(l\u0009\u0000b)l"));
      table[8] = decode(toChars("t*k\u0009\u0016u5w\u0004\u000ci2u\u0014\u0016u"));
      table[9] = decode(toChars("t*k\u0009\u0016u5w\u0004\u000ci(g\u0018\u0006j%}\u0004"));
      table[10] = decode(toChars("i\u0008\u0018\u0005\u001etGY\"sS\u000f]v0R\u0015K9!\u0007\u0017W%:S\u000eW8"));
      table[11] = decode(toChars("D\u0008V\"6I\u0013\u0002y|T\nKy"));
      table[12] = decode(toChars("t*k\u0009\u0016u5w\u0004\u000cn)|\u0013\u000b"));
      table[13] = decode(toChars("C\u0006L3n\u0018"));
      table[14] = decode(toChars("\u0015W"));
      table[15] = decode(toChars("\u0012^\u000c"));
      table[16] = decode(toChars("\u0014P\u000c"));
      table[17] = decode(toChars("\u0015T\u000b"));
      table[18] = decode(toChars("\u0012^\n"));
      table[19] = decode(toChars("\u0011S"));
      table[20] = decode(toChars("\u001fU"));
      table[21] = decode(toChars("\u0015R\u0009"));
      table[22] = decode(toChars("\u0012W\u000b"));
      table[23] = decode(toChars("\u0015P"));
      table[24] = decode(toChars("\u0015S\u000b"));
      table[25] = decode(toChars("\u0014R\u000e"));
      table[26] = decode(toChars("\u0014_\u000f"));
      table[27] = decode(toChars("\u001f_\u000e"));
      table[28] = decode(toChars("\u001fR\r"));
      table[29] = decode(toChars("\u0011_\u000f"));
      table[30] = decode(toChars("\u0012W\u0001"));
      table[31] = decode(toChars("\u0015S\n"));
      table[32] = decode(toChars("\u0014R\u000b"));
      table[33] = decode(toChars("\u0012W\u000c"));
      table[34] = decode(toChars("\u0015Q\u0001"));
      table[35] = decode(toChars("\u0013Q"));
      table[36] = decode(toChars("\u0015U\u0001"));
      table[37] = decode(toChars("\u0015S\r"));
      table[38] = decode(toChars("\u0015U\u0008"));
      table[39] = decode(toChars("\u0011W"));
      table[40] = decode(toChars("\u001e_"));
      table[41] = decode(toChars("\u0012V"));
      table[42] = decode(toChars("\u0014_\u0008"));
      table[43] = decode(toChars("\u0011P\u000b"));
      table[44] = decode(toChars("\u0016P\u0000a"));
      table[45] = decode(toChars("\u0013R"));
      table[46] = decode(toChars("\u0014U"));
      table[47] = decode(toChars("\u0013^"));
      table[48] = decode(toChars("\u001e^\u000c"));
      table[49] = decode(toChars("\u0014R\n"));
      table[50] = decode(toChars("\u0014Q"));
      table[51] = decode(toChars("\u0013P"));
      table[52] = decode(toChars("\u001fV"));
      table[53] = decode(toChars("\u0015U\u000b"));
      table[54] = decode(toChars("\u0012_"));
      table[55] = decode(toChars("\u0015T\u000f"));
      table[56] = decode(toChars("\u0014P\r"));
      table[57] = decode(toChars("\u0014S"));
      table[58] = decode(toChars("\u001eU"));
      table[59] = decode(toChars("\u001fR\u000b"));
      table[60] = decode(toChars("\u001eS"));
      table[61] = decode(toChars("\u0015R\u0008"));
      table[62] = decode(toChars("\u0013T"));
      table[63] = decode(toChars("\u001eP\u000b"));
      table[64] = decode(toChars("\u0011Q"));
      table[65] = decode(toChars("\u0014V"));
      table[66] = decode(toChars("\u001e^\u000b"));
      table[67] = decode(toChars("\u0012W\u000e"));
      table[68] = decode(toChars("\u0013W"));
      table[69] = decode(toChars("\u001fR\u0008"));
      table[70] = decode(toChars("\u0012^\u000b"));
      table[71] = decode(toChars("\u0015V\u000e"));
      table[72] = decode(toChars("\u0014P\n"));
      table[73] = decode(toChars("\u0015T\r"));
      table[74] = decode(toChars("\u0012^\u0000"));
      table[75] = decode(toChars("\u0015Q\u0000"));
      table[76] = decode(toChars("\u0015T\u0008"));
      table[77] = decode(toChars("\u0014_\n"));
      table[78] = decode(toChars("\u0014R\u0008"));
      table[79] = decode(toChars("\u001eP\u0008"));
      table[80] = decode(toChars("\u0015R\u0000"));
      table[81] = decode(toChars("\u0011_\u0001"));
      table[82] = decode(toChars("\u0015^\u0000"));
      table[83] = decode(toChars("\u0014W"));
      table[84] = decode(toChars("\u0015U\u000e"));
      table[85] = decode(toChars("\u0011T"));
      table[86] = decode(toChars("\u0015^\u0001"));
      table[87] = decode(toChars("\u0015Q\u000c"));
      table[88] = decode(toChars("\u0015U\u000f"));
      table[89] = decode(toChars("\u0015R\u000f"));
      table[90] = decode(toChars("\u0014R\u0009"));
      table[91] = decode(toChars("\u0011P\u000f"));
      table[92] = decode(toChars("\u0014T"));
      table[93] = decode(toChars("\u0015Q\u0009"));
      table[94] = decode(toChars("\u0013_"));
      table[95] = decode(toChars("\u0016U\u000cd"));
      table[96] = decode(toChars("\u001f_\u0008"));
      table[97] = decode(toChars("\u0012^\u000f"));
      table[98] = decode(toChars("\u0015R\u000c"));
      table[99] = decode(toChars("\u0014P\u0008"));
      table[100] = decode(toChars("\u001eQ\u000e"));
      table[101] = decode(toChars("\u0012^\u0009"));
      table[102] = decode(toChars("\u001fR\u000e"));
      table[103] = decode(toChars("\u001eP\u000e"));
      table[104] = decode(toChars("\u001eP\r"));
      table[105] = decode(toChars("\u0015S\u0000"));
      table[106] = decode(toChars("\u001eQ\u0008"));
      table[107] = decode(toChars("\u0016S\u000cg"));
      table[108] = decode(toChars("\u0011P\n"));
      table[109] = decode(toChars("\u0015S\u000c"));
      table[110] = decode(toChars("\u0015Q\u000b"));
      table[111] = decode(toChars("\u0012W\n"));
      table[112] = decode(toChars("\u0012Q"));
      table[113] = decode(toChars("\u0016U\u000c`"));
      table[114] = decode(toChars("\u0015Q\u000f"));
      table[115] = decode(toChars("\u0011R"));
      table[116] = decode(toChars("\u0015U\r"));
      table[117] = decode(toChars("\u0014R\u0001"));
      table[118] = decode(toChars("\u0015T\u000c"));
      table[119] = decode(toChars("\u0014P\u000b"));
      table[120] = decode(toChars("\u001e^\u000e"));
      table[121] = decode(toChars("\u0016_\u000f`"));
      table[122] = decode(toChars("\u0015S\u0001"));
      table[123] = decode(toChars("\u0014^"));
      table[124] = decode(toChars("\u0012T"));
      table[125] = decode(toChars("\u0012^\r"));
      table[126] = decode(toChars("\u0013V"));
      table[127] = decode(toChars("\u0013U\u0008"));
      table[128] = decode(toChars("\u001eQ\u000c"));
      table[129] = decode(toChars("\u0014^"));
      table[130] = decode(toChars("\u0014P\u0000"));
      table[131] = decode(toChars("W\u000fW86"));
      table[132] = decode(toChars("\u0013U\u0009"));
      table[133] = decode(toChars("\u001eT"));
      table[134] = decode(toChars("\u0015T\n"));
      table[135] = decode(toChars("\u0015T\u0009"));
      table[136] = decode(toChars("\u0015V\n"));
      table[137] = decode(toChars("\u001eW"));
      table[138] = decode(toChars("\u0012S"));
      table[139] = decode(toChars("\u0012R"));
      table[140] = decode(toChars("\u0015U\u0009"));
      table[141] = decode(toChars("\u0015Q\u0008"));
      table[142] = decode(toChars("\u001eP\n"));
      table[143] = decode(toChars("\u0012W\u000f"));
      table[144] = decode(toChars("\u001fS"));
      table[145] = decode(toChars("\u0015T\u0000"));
      table[146] = decode(toChars("\u0015R\r"));
      table[147] = decode(toChars("\u0015T\u000e"));
      table[148] = decode(toChars("\u0015V\u000b"));
      table[149] = decode(toChars("\u0011U"));
      table[150] = decode(toChars("\u0015Q\r"));
      table[151] = decode(toChars("\u0012W\u0009"));
      table[152] = decode(toChars("\u0012^\u0008"));
      table[153] = decode(toChars("\u001eP\u000f"));
      table[154] = decode(toChars("\u001e^\n"));
      table[155] = decode(toChars("\u001eQ\u000b"));
      table[156] = decode(toChars("\u0014_\u0009"));
      table[157] = decode(toChars("\u001eP\u0009"));
      table[158] = decode(toChars("\u0011P\r"));
      table[159] = decode(toChars("\u001eQ\r"));
      table[160] = decode(toChars("\u0014_\r"));
      table[161] = decode(toChars("\u0014R\u000c"));
      table[162] = decode(toChars("\u0012W\r"));
      table[163] = decode(toChars("\u0013S"));
      table[164] = decode(toChars("\u0014R\u000f"));
      table[165] = decode(toChars("\u001fR\n"));
      table[166] = decode(toChars("\u001eQ\n"));
      table[167] = decode(toChars("\u0012P"));
      table[168] = decode(toChars("\u0014_\u000e"));
      table[169] = decode(toChars("\u0015Q\u000e"));
      table[170] = decode(toChars("\u0015U\u000c"));
      table[171] = decode(toChars("\u0014R\u0000"));
      table[172] = decode(toChars("\u001eQ\u000f"));
      table[173] = decode(toChars("\u0012U"));
      table[174] = decode(toChars("\u0015S\u0009"));
      table[175] = decode(toChars("\u0014P\u000e"));
      table[176] = decode(toChars("\u0011V"));
      table[177] = decode(toChars("\u0014R\r"));
      table[178] = decode(toChars("\u0016_\u000en"));
      table[179] = decode(toChars("\u0015U\n"));
      table[180] = decode(toChars("\u001eV"));
      table[181] = decode(toChars("\u0015R\u000e"));
      table[182] = decode(toChars("\u0012^\u000e"));
      table[183] = decode(toChars("\u0014_\u0001"));
      table[184] = decode(toChars("\u0014P\u0009"));
      table[185] = decode(toChars("\u0015U\u0000"));
      table[186] = decode(toChars("\u0016_\u0008o"));
      table[187] = decode(toChars("\u0014P\u000f"));
      table[188] = decode(toChars("\u001eQ\u0009"));
      table[189] = decode(toChars("\u0015R\u000b"));
      table[190] = decode(toChars("\u001fQ"));
      table[191] = decode(toChars("\u001e^\u0000"));
      table[192] = decode(toChars("\u001e^\r"));
      table[193] = decode(toChars("\u0013U\u000b"));
      table[194] = decode(toChars("\u0015R\n"));
      table[195] = decode(toChars("t*k\u0009\u0016u5w\u0004\u000ci(l\u0009\u0011u(o\u0005\u001ai "));
      strings = table;
      // the shared cursor is released when the project closes
      WDProjet.getInstance().ajouterEcouteurFermeture(new ProjectCloseListener());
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

      String messageText = TextUtils.replace(message, strings[4], "\n");
      if (WDProjet.getInstance().isExecDansEmulateur() == false && WDAPISMS.TypeNumero.opEgal(1) == true)
      {
         String prefixe = WDAPISMS.PrefixeNational.getString();
         int idx = numero.indexOf('0');
         if (idx == 0 && prefixe.equals("") == false)
            numero = prefixe + numero.substring(1);
         if (numero.indexOf('+') != 0)
            numero = "+" + numero;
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
            return "1";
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
         case 'O' :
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
            return "7";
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
            return "7";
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
            return "1";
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
         WDAPISMS.DateReception.setValeur((index != -1) ? ValueConverter.formatDateTime(new Date(cr.getLong(index))) :  "");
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
