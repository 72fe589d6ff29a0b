package fr.pcsoft.wdandroid.intents;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIEmail;
import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.exception.WDRuntimeException;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.util.ArrayList;

public class IntentHelper {
   private static final String multipleSendAction = decode(toKeyedChars(""));
   private static final String fileScheme = decode(toKeyedChars(""));
   private static final String emailMimeType = decode(toKeyedChars(""));
   private static String[] strings = new String[]{
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars("")),
         decode(toKeyedChars(""))
   };

   private static final int OPTION_FIRST = 0;
   private static final int OPTION_SECOND = 1;
   private static final int OPTION_THIRD = 2;
   private static final int OPTION_FOURTH = 3;

   private static final String mimeTypeFor (File fichier) {
      String extension = FileUtil2.splitPath(fichier.getPath(), 8);
      String typeMime = "";

      extension = extension.toLowerCase();

      if (extension.equals(strings[76])) {
         typeMime = strings[27];
      } else if (extension.equals(strings[183])) {
         typeMime = strings[333];
      } else if (extension.equals(strings[202])) {
         typeMime = strings[333];
      } else if (extension.equals(strings[58])) {
         typeMime = strings[333];
      } else if (extension.equals(strings[139])) {
         typeMime = strings[231];
      } else if (extension.equals(strings[198])) {
         typeMime = strings[138];
      } else if (extension.equals(strings[156])) {
         typeMime = strings[282];
      } else if (extension.equals(strings[195])) {
         typeMime = strings[328];
      } else if (extension.equals(strings[156])) {
         typeMime = strings[328];
      } else if (extension.equals(strings[170])) {
         typeMime = strings[53];
      } else if (extension.equals(strings[170])) {
         typeMime = strings[267];
      } else if (extension.equals(strings[352])) {
         typeMime = strings[53];
      } else if (extension.equals(strings[301])) {
         typeMime = strings[98];
      } else if (extension.equals(strings[235])) {
         typeMime = strings[222];
      } else if (extension.equals(strings[85])) {
         typeMime = strings[108];
      } else if (extension.equals(strings[36])) {
         typeMime = strings[108];
      } else if (extension.equals(strings[186])) {
         typeMime = strings[97];
      } else if (extension.equals(strings[25])) {
         typeMime = strings[97];
      } else if (extension.equals(strings[161])) {
         typeMime = strings[97];
      } else if (extension.equals(strings[140])) {
         typeMime = strings[97];
      } else if (extension.equals(strings[244])) {
         typeMime = strings[241];
      } else if (extension.equals(strings[184])) {
         typeMime = strings[241];
      } else if (extension.equals(strings[243])) {
         typeMime = strings[308];
      } else if (extension.equals(strings[227])) {
         typeMime = strings[308];
      } else if (extension.equals(strings[168])) {
         typeMime = strings[40];
      } else if (extension.equals(strings[209])) {
         typeMime = strings[253];
      } else if (extension.equals(strings[23])) {
         typeMime = strings[144];
      } else if (extension.equals(strings[260])) {
         typeMime = strings[162];
      } else if (extension.equals(strings[75])) {
         typeMime = strings[204];
      } else if (extension.equals(strings[251])) {
         typeMime = strings[120];
      } else if (extension.equals(strings[325])) {
         typeMime = strings[240];
      } else if (extension.equals(strings[81])) {
         typeMime = strings[329];
      } else if (extension.equals(strings[211])) {
         typeMime = strings[320];
      } else if (extension.equals(strings[16])) {
         typeMime = strings[143];
      } else if (extension.equals(strings[262])) {
         typeMime = strings[143];
      } else if (extension.equals(strings[311])) {
         typeMime = strings[222];
      } else if (extension.equals(strings[226])) {
         typeMime = strings[91];
      } else if (extension.equals(strings[283])) {
         typeMime = strings[43];
      } else if (extension.equals(strings[104])) {
         typeMime = strings[163];
      } else if (extension.equals(strings[72])) {
         typeMime = strings[214];
      } else if (extension.equals(strings[274])) {
         typeMime = strings[37];
      } else if (extension.equals(strings[338])) {
         typeMime = strings[152];
      } else if (extension.equals(strings[77])) {
         typeMime = strings[152];
      } else if (extension.equals(strings[182])) {
         typeMime = strings[48];
      } else if (extension.equals(strings[309])) {
         typeMime = strings[146];
      } else if (extension.equals(strings[332])) {
         typeMime = strings[26];
      } else if (extension.equals(strings[179])) {
         typeMime = strings[26];
      } else if (extension.equals(strings[237])) {
         typeMime = strings[26];
      } else if (extension.equals(strings[234])) {
         typeMime = strings[26];
      } else if (extension.equals(strings[190])) {
         typeMime = strings[154];
      } else if (extension.equals(strings[271])) {
         typeMime = strings[246];
      } else if (extension.equals(strings[49])) {
         typeMime = strings[103];
      } else if (extension.equals(strings[189])) {
         typeMime = strings[24];
      } else if (extension.equals(strings[151])) {
         typeMime = strings[95];
      } else if (extension.equals(strings[52])) {
         typeMime = strings[255];
      } else if (extension.equals(strings[101])) {
         typeMime = strings[93];
      } else if (extension.equals(strings[242])) {
         typeMime = strings[154];
      } else if (extension.equals(strings[322])) {
         typeMime = strings[50];
      } else if (extension.equals(strings[346])) {
         typeMime = strings[230];
      } else if (extension.equals(strings[187])) {
         typeMime = strings[230];
      } else if (extension.equals(strings[114])) {
         typeMime = strings[266];
      } else if (extension.equals(strings[269])) {
         typeMime = strings[61];
      } else if (extension.equals(strings[94])) {
         typeMime = strings[180];
      } else if (extension.equals(strings[343])) {
         typeMime = strings[20];
      } else if (extension.equals(strings[90])) {
         typeMime = strings[250];
      } else if (extension.equals(strings[200])) {
         typeMime = strings[19];
      } else if (extension.equals(strings[193])) {
         typeMime = strings[298];
      } else if (extension.equals(strings[86])) {
         typeMime = strings[176];
      } else if (extension.equals(strings[208])) {
         typeMime = strings[159];
      } else if (extension.equals(strings[286])) {
         typeMime = strings[105];
      } else if (extension.equals(strings[216])) {
         typeMime = strings[66];
      } else if (extension.equals(strings[123])) {
         typeMime = strings[66];
      } else if (extension.equals(strings[69])) {
         typeMime = strings[66];
      } else if (extension.equals(strings[39])) {
         typeMime = strings[66];
      } else if (extension.equals(strings[67])) {
         typeMime = strings[281];
      } else if (extension.equals(strings[44])) {
         typeMime = strings[281];
      } else if (extension.equals(strings[106])) {
         typeMime = strings[281];
      } else if (extension.equals(strings[218])) {
         typeMime = strings[281];
      } else if (extension.equals(strings[167])) {
         typeMime = strings[281];
      } else if (extension.equals(strings[305])) {
         typeMime = strings[281];
      } else if (extension.equals(strings[323])) {
         typeMime = strings[312];
      } else if (extension.equals(strings[150])) {
         typeMime = strings[100];
      } else if (extension.equals(strings[259])) {
         typeMime = strings[100];
      } else if (extension.equals(strings[83])) {
         typeMime = strings[100];
      } else if (extension.equals(strings[88])) {
         typeMime = strings[197];
      } else if (extension.equals(strings[109])) {
         typeMime = strings[111];
      } else if (extension.equals(strings[270])) {
         typeMime = strings[196];
      } else if (extension.equals(strings[263])) {
         typeMime = strings[196];
      } else if (extension.equals(strings[207])) {
         typeMime = strings[102];
      } else if (extension.equals(strings[221])) {
         typeMime = strings[169];
      } else if (extension.equals(strings[191])) {
         typeMime = strings[18];
      } else if (extension.equals(strings[174])) {
         typeMime = strings[64];
      } else if (extension.equals(strings[254])) {
         typeMime = strings[64];
      } else if (extension.equals(strings[181])) {
         typeMime = strings[64];
      } else if (extension.equals(strings[189])) {
         typeMime = strings[64];
      } else if (extension.equals(strings[82])) {
         typeMime = strings[64];
      } else if (extension.equals(strings[121])) {
         typeMime = strings[279];
      } else if (extension.equals(strings[56])) {
         typeMime = strings[307];
      } else if (extension.equals(strings[134])) {
         typeMime = strings[223];
      } else if (extension.equals(strings[321])) {
         typeMime = strings[319];
      } else if (extension.equals(strings[224])) {
         typeMime = strings[297];
      } else if (extension.equals(strings[326])) {
         typeMime = strings[345];
      } else if (extension.equals(strings[112])) {
         typeMime = strings[210];
      } else if (extension.equals(strings[136])) {
         typeMime = strings[203];
      } else if (extension.equals(strings[351])) {
         typeMime = strings[74];
      } else if (extension.equals(strings[46])) {
         typeMime = strings[74];
      } else if (extension.equals(strings[205])) {
         typeMime = strings[74];
      } else if (extension.equals(strings[341])) {
         typeMime = strings[310];
      } else if (extension.equals(strings[116])) {
         typeMime = strings[22];
      } else if (extension.equals(strings[155])) {
         typeMime = strings[113];
      } else if (extension.equals(strings[147])) {
         typeMime = strings[153];
      } else if (extension.equals(strings[45])) {
         typeMime = strings[68];
      } else if (extension.equals(strings[45])) {
         typeMime = strings[117];
      } else if (extension.equals(strings[92])) {
         typeMime = strings[247];
      } else if (extension.equals(strings[171])) {
         typeMime = strings[160];
      } else if (extension.equals(strings[157])) {
         typeMime = strings[248];
      } else if (extension.equals(strings[47])) {
         typeMime = strings[172];
      } else if (extension.equals(strings[316])) {
         typeMime = strings[215];
      } else if (extension.equals(strings[317])) {
         typeMime = strings[215];
      } else if (extension.equals(strings[278])) {
         typeMime = strings[215];
      } else if (extension.equals(strings[54])) {
         typeMime = strings[215];
      } else if (extension.equals(strings[334])) {
         typeMime = strings[57];
      } else if (extension.equals(strings[137])) {
         typeMime = strings[335];
      } else if (extension.equals(strings[63])) {
         typeMime = strings[119];
      } else if (extension.equals(strings[191])) {
         typeMime = strings[252];
      } else if (extension.equals(strings[199])) {
         typeMime = strings[133];
      } else if (extension.equals(strings[141])) {
         typeMime = strings[133];
      } else if (extension.equals(strings[218])) {
         typeMime = strings[133];
      } else if (extension.equals(strings[62])) {
         typeMime = strings[59];
      } else if (extension.equals(strings[33])) {
         typeMime = strings[59];
      } else if (extension.equals(strings[342])) {
         typeMime = strings[165];
      } else if (extension.equals(strings[178])) {
         typeMime = strings[165];
      } else if (extension.equals(strings[257])) {
         typeMime = strings[264];
      } else if (extension.equals(strings[347])) {
         typeMime = strings[285];
      } else if (extension.equals(strings[217])) {
         typeMime = strings[38];
      } else if (extension.equals(strings[256])) {
         typeMime = strings[87];
      } else if (extension.equals(strings[128])) {
         typeMime = strings[340];
      } else if (extension.equals(strings[130])) {
         typeMime = strings[51];
      } else if (extension.equals(strings[303])) {
         typeMime = strings[80];
      } else if (extension.equals(strings[142])) {
         typeMime = strings[295];
      } else if (extension.equals(strings[188])) {
         typeMime = strings[295];
      } else if (extension.equals(strings[258])) {
         typeMime = strings[17];
      } else if (extension.equals(strings[349])) {
         typeMime = strings[314];
      } else if (extension.equals(strings[173])) {
         typeMime = strings[206];
      } else if (extension.equals(strings[70])) {
         typeMime = strings[73];
      } else if (extension.equals(strings[313])) {
         typeMime = strings[73];
      } else if (extension.equals(strings[175])) {
         typeMime = strings[277];
      } else if (extension.equals(strings[21])) {
         typeMime = strings[331];
      } else if (extension.equals(strings[107])) {
         typeMime = strings[330];
      } else if (extension.equals(strings[304])) {
         typeMime = strings[158];
      } else if (extension.equals(strings[287])) {
         typeMime = strings[158];
      } else if (extension.equals(strings[339])) {
         typeMime = strings[158];
      } else if (extension.equals(strings[280])) {
         typeMime = strings[272];
      } else if (extension.equals(strings[233])) {
         typeMime = strings[284];
      } else if (extension.equals(strings[122])) {
         typeMime = strings[177];
      } else if (extension.equals(strings[122])) {
         typeMime = strings[225];
      } else if (extension.equals(strings[238])) {
         typeMime = strings[71];
      } else if (extension.equals(strings[226])) {
         typeMime = strings[115];
      } else if (extension.equals(strings[96])) {
         typeMime = strings[115];
      } else if (extension.equals(strings[29])) {
         typeMime = strings[143];
      } else if (extension.equals(strings[228])) {
         typeMime = strings[315];
      } else if (extension.equals(strings[336])) {
         typeMime = strings[315];
      } else if (extension.equals(strings[31])) {
         typeMime = strings[315];
      } else if (extension.equals(strings[275])) {
         typeMime = strings[300];
      } else if (extension.equals(strings[65])) {
         typeMime = strings[300];
      } else if (extension.equals(strings[239])) {
         typeMime = strings[229];
      } else if (extension.equals(strings[239])) {
         typeMime = strings[110];
      } else if (extension.equals(strings[292])) {
         typeMime = strings[79];
      } else if (extension.equals(strings[131])) {
         typeMime = strings[306];
      } else if (extension.equals(strings[84])) {
         typeMime = strings[299];
      } else if (extension.equals(strings[294])) {
         typeMime = strings[213];
      } else if (extension.equals(strings[245])) {
         typeMime = strings[324];
      } else if (extension.equals(strings[296])) {
         typeMime = strings[291];
      } else if (extension.equals(strings[192])) {
         typeMime = strings[127];
      } else if (extension.equals(strings[194])) {
         typeMime = strings[337];
      } else if (extension.equals(strings[164])) {
         typeMime = strings[30];
      } else if (extension.equals(strings[289])) {
         typeMime = strings[30];
      } else if (extension.equals(strings[145])) {
         typeMime = strings[318];
      } else if (extension.equals(strings[41])) {
         typeMime = strings[318];
      } else if (extension.equals(strings[148])) {
         typeMime = strings[318];
      } else if (extension.equals(strings[302])) {
         typeMime = strings[232];
      } else if (extension.equals(strings[34])) {
         typeMime = strings[232];
      } else if (extension.equals(strings[236])) {
         typeMime = strings[327];
      } else if (extension.equals(strings[126])) {
         typeMime = strings[98];
      } else if (extension.equals(strings[273])) {
         typeMime = strings[98];
      } else if (extension.equals(strings[166])) {
         typeMime = strings[98];
      } else if (extension.equals(strings[201])) {
         typeMime = strings[98];
      } else if (extension.equals(strings[78])) {
         typeMime = strings[98];
      } else if (extension.equals(strings[129])) {
         typeMime = strings[98];
      } else if (extension.equals(strings[28])) {
         typeMime = strings[98];
      } else if (extension.equals(strings[265])) {
         typeMime = strings[98];
      } else if (extension.equals(strings[301])) {
         typeMime = strings[98];
      } else if (extension.equals(strings[55])) {
         typeMime = strings[344];
      } else if (extension.equals(strings[52])) {
         typeMime = strings[185];
      } else if (extension.equals(strings[149])) {
         typeMime = strings[125];
      } else if (extension.equals(strings[60])) {
         typeMime = strings[125];
      } else if (extension.equals(strings[261])) {
         typeMime = strings[135];
      } else if (extension.equals(strings[124])) {
         typeMime = strings[32];
      } else if (extension.equals(strings[293])) {
         typeMime = strings[249];
      } else if (extension.equals(strings[348])) {
         typeMime = strings[42];
      } else if (extension.equals(strings[350])) {
         typeMime = strings[288];
      } else if (extension.equals(strings[168])) {
         typeMime = strings[132];
      } else if (extension.equals(strings[290])) {
         typeMime = strings[118];
      } else if (extension.equals(strings[268])) {
         typeMime = strings[35];
      } else if (extension.equals(strings[219])) {
         typeMime = strings[220];
      } else if (extension.equals(strings[276])) {
         typeMime = strings[212];
      } else if (extension.equals(strings[89])) {
         typeMime = strings[99];
      } else if (extension.equals(strings[302])) {
         typeMime = strings[99];
      }

      return typeMime;
   }

   public static final void sendMail() throws WDRuntimeException {
      boolean deboguer;
      deboguer = MessageLoop.ms_bFlag;

      boolean candidat = false;

      final Intent emailIntent = new Intent();

      emailIntent.setType(IntentHelper.emailMimeType);

      // On regarde si une application est capable d'envoyer plusieurs pièces jointes
      if (WDAPIEmail.NbAttache.getInt() > 1) {
         emailIntent.setAction(multipleSendAction);
         candidat = emailIntent.resolveActivity(ActivityHolder.getActivity()
                                                .getPackageManager()) != null;
      }

      if (!candidat) {
         emailIntent.setAction(strings[11]);
         if (emailIntent.resolveActivity(ActivityHolder.getActivity()
                                         .getPackageManager()) == null) {
            throw new WDRuntimeException(WDMSG
                                         .getPatternMessage(strings[12]));
         }
      }

      // Ajout des destinataires
      int nbrecipient = WDAPIEmail.NbDestinataire.getInt();
      if (nbrecipient > 0) {
         String[] recipients = new String[nbrecipient];
         for (int i = 1; i <= nbrecipient; i++) {
            recipients[i - 1] = WDAPIEmail.Destinataire.get(i).getString();
            if (deboguer) {
               ++WDObjet.debugCounter;
               break;
            }
         }
         emailIntent.putExtra(strings[10], recipients);
      }
      // Ajout des cc
      int nbcc = WDAPIEmail.NbCc.getInt();
      if (nbcc > 0) {
         String[] cc = new String[nbcc];
         for (int i = 1; i <= nbcc; i++) {
            cc[i - 1] = WDAPIEmail.Cc.get(i).getString();
            if (deboguer) {
               break;
            }
         }
         emailIntent.putExtra(strings[15], cc);
      }

      // Ajout des cci + bcc
      nbcc = WDAPIEmail.NbCci.getInt() + WDAPIEmail.NbBcc.getInt();
      if (nbcc > 0) {
         String[] cc = new String[nbcc];
         int nbreelcc = WDAPIEmail.NbCci.getInt();
         for (int i = 1; i <= nbreelcc; i++) {
            cc[i - 1] = WDAPIEmail.Cci.get(i).getString();
            if (deboguer) {
               break;
            }
         }
         int nbbcc = WDAPIEmail.NbBcc.getInt();
         for (int i = 1; i <= nbbcc; i++) {
            cc[i + nbreelcc - 1] = WDAPIEmail.Bcc.get(i).getString();
            if (deboguer) {
               break;
            }
         }
         emailIntent.putExtra(strings[9], cc);
      }

      // Ajout du sujet
      String sujet = WDAPIEmail.Sujet.getString();
      if (!sujet.equals(""))
         emailIntent.putExtra(strings[14], sujet);

      // Ajout du message
      String msg = WDAPIEmail.Message.getString();
      if (!msg.equals(""))
         emailIntent.putExtra(strings[13], msg);

      // Ajout des pièces jointes
      if (candidat) {
         int nbAttache = WDAPIEmail.NbAttache.getInt();
         ArrayList<Uri> tmp = new ArrayList<Uri>(nbAttache);
         for (int i = 1; i <= nbAttache; i++) {
            String fichier = WDAPIEmail.Attache.get(i).getString();
            if (!fichier.equals("")) {
               File file = FileUtil2.toFile(fichier);
               if (file.exists())
                  tmp.add(android.net.Uri.fromFile(file));
            }
            if (deboguer) {
               break;
            }
         }
         if (tmp.size() > 0)
            emailIntent.putParcelableArrayListExtra(strings[8], tmp);
         if (!deboguer) {
            ActivityHolder.getActivity().startActivity(emailIntent);
            return;
         }
      }
      if (WDAPIEmail.NbAttache.getInt() > 0) {
         String fichier = WDAPIEmail.Attache.get(1).getString();
         if (!fichier.equals("")) {
            File file = FileUtil2.toFile(fichier);
            if (file.exists())
               emailIntent.putExtra(strings[8], android.net.Uri
                                    .fromFile(file));
         }
      }
      ActivityHolder.getActivity().startActivity(emailIntent);
   }

   public static final void openLink (String urlc) throws FrameworkException {
      boolean deboguer = MessageLoop.ms_bFlag;
      final Intent intent;
      String scheme;

      intent = new Intent();
      intent.setAction(strings[7]);

      {
         int pos = urlc.indexOf(':');
         if (pos >= 0) {
            scheme = urlc.substring(0, pos + 1);
         } else {
            scheme = IntentHelper.fileScheme;
         }
      }

      if (scheme.equalsIgnoreCase(IntentHelper.fileScheme)) {
         File file;
         file = FileUtil2.toFile(urlc);
         if (!file.exists()) {
            throw (new FrameworkException(WDMSG
                                          .getPatternMessage(strings[2])));
         }
         String type = IntentHelper.mimeTypeFor(file);
         if (!type.equals("")) {
            intent.setDataAndType(Uri.fromFile(file), type);
         }
         if (type.equals("") || deboguer) {
            // Sans type MIME connu, on propose un choix à l'utilisateur
            final AlertDialog dialog;
            final AlertDialog.Builder builder;

            String[] libelles = new String[]{
                  WDMSG.getAltPatternMessage(strings[5]),
                  WDMSG.getAltPatternMessage(strings[3]),
                  WDMSG.getAltPatternMessage(strings[4]),
                  WDMSG.getAltPatternMessage(strings[1])
            };

            builder = new AlertDialog.Builder(ActivityHolder.getActivity());
            builder.setCancelable(true);
            builder.setTitle(WDMSG.getAltPatternMessage(strings[6]));

            int[] idMsg = {MessageLoop.nextMessageId()};

            builder.setItems(libelles, new FileOpenClickListener(intent,
                                                                 file));
            dialog = builder.create();
            dialog.setOnDismissListener(new DialogDismissListener(idMsg));
            dialog.show();

            MessageLoop.runMessages(0L, idMsg[0]);
         }
         if (deboguer) {
            intent.setData(Uri.parse(urlc));
         }
      } else {
         intent.setData(Uri.parse(urlc));
      }

      try {
         ActivityHolder.getActivity().startActivity(intent);
      } catch (ActivityNotFoundException e) {
         throw new FrameworkException(WDMSG.getPatternMessage(strings[0]));
      }
      if (WDObjet.debugCounter != 0) {
         MessageLoop.ms_bFlag = !deboguer;
      }

   }

   // Déchiffrement des chaînes : XOR avec une clé de 5 caractères
   private static String decode (char[] code) {
      final int taille = code.length;
      int cle;
      for (int i = 0; i < taille; i++) {
         switch (i % 5) {
            case 0:
               cle = 89;
               break;
            case 1:
               cle = 63;
               break;
            case 2:
               cle = 5;
               break;
            case 3:
               cle = 49;
               break;
            default:
               cle = 117;
         }
         code[i] ^= cle;
      }
      return new String(code).intern();

   }

   private static char[] toKeyedChars (String key) {
      char[] chars = key.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 117;
      }
      return chars;
   }

}
