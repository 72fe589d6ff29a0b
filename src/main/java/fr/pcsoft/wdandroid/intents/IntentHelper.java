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
   private static final String multipleSendAction = decode(toKeyedChars("8QaC\u001a0[+X\u001b-ZkE[8\\qX\u001a7\u0011Vt;\u001d`Hd9\rvU}0"));
   private static final String fileScheme = decode(toKeyedChars("?ViTO"));
   private static final String emailMimeType = decode(toKeyedChars("4ZvB\u0014>Z*C\u0013:\u00077\u0003"));
   private static String[] strings = new String[]{
         decode(toKeyedChars("\u0016o@\u007f*\u0017pZp%\u0009sLr4\rvJ\u007f")),
         decode(toKeyedChars("\u0016o@\u007f*\u0018lZx8\u0018x@")),
         decode(toKeyedChars("\u0016o@\u007f*\u001fvIt*\u0017pQn3\u0016jKu")),
         decode(toKeyedChars("\u0016o@\u007f*\u0018lZp \u001dvJ")),
         decode(toKeyedChars("\u0016o@\u007f*\u0018lZg<\u001dzJ")),
         decode(toKeyedChars("\u0016o@\u007f*\u0018lZe0\u0001k")),
         decode(toKeyedChars("\u0016o@\u007f*\u0018lZe<\rs@")),
         decode(toKeyedChars("8QaC\u001a0[+X\u001b-ZkE[8\\qX\u001a7\u0011Sx0\u000e")),
         decode(toKeyedChars("8QaC\u001a0[+X\u001b-ZkE[<GqC\u0014wlQc0\u0018r")),
         decode(toKeyedChars("8QaC\u001a0[+X\u001b-ZkE[<GqC\u0014w}Fr")),
         decode(toKeyedChars("8QaC\u001a0[+X\u001b-ZkE[<GqC\u0014wzHp<\u0015")),
         decode(toKeyedChars("8QaC\u001a0[+X\u001b-ZkE[8\\qX\u001a7\u0011Vt;\u001d")),
         decode(toKeyedChars("\u001crDx9\u0006qJn4\u0009oIx6\u0018kL~;")),
         decode(toKeyedChars("8QaC\u001a0[+X\u001b-ZkE[<GqC\u0014wk@i!")),
         decode(toKeyedChars("8QaC\u001a0[+X\u001b-ZkE[<GqC\u0014wlPs?\u001c|Q")),
         decode(toKeyedChars("8QaC\u001a0[+X\u001b-ZkE[<GqC\u0014w|F")),
         decode(toKeyedChars("wOuE")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010uU\u0013")),
         decode(toKeyedChars("-Z}EZ:Ls")),
         decode(toKeyedChars("0RdV\u0010vOkV")),
         decode(toKeyedChars("0RdV\u0010vXlW")),
         decode(toKeyedChars("wHh]\u0016")),
         decode(toKeyedChars("0RdV\u0010vH`S\u0005")),
         decode(toKeyedChars("wGiE\r")),
         decode(toKeyedChars("8JaX\u001avRu\u0002")),
         decode(toKeyedChars("wRuV")),
         decode(toKeyedChars("0RdV\u0010vUuT\u0012")),
         decode(toKeyedChars("-Z}EZ:Lv")),
         decode(toKeyedChars("w[`W")),
         decode(toKeyedChars("wOjE")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010hB\u00026Ma")),
         decode(toKeyedChars("w]dE")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u00078M(R\u001a4OwT\u0006*Za")),
         decode(toKeyedChars("wLsV\u000f")),
         decode(toKeyedChars("wKlW\u0013")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001cB#\u0012f^\u0018)M`B\u0006<[")),
         decode(toKeyedChars("wMh")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u00018M")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u0017#Vu\u0003")),
         decode(toKeyedChars("wZuB\u001c")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010bK\u001c)")),
         decode(toKeyedChars("w^lW\u0013")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010oB\u001a7")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011w^kU\u00076Va\u001f\u00058\\nP\u0012<\u0012dC\u00161VsT")),
         decode(toKeyedChars("wGi\\")),
         decode(toKeyedChars("wUv")),
         decode(toKeyedChars("wWq\\")),
         decode(toKeyedChars("wO|")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010oP\u00038\u0012dC\u00161VsT")),
         decode(toKeyedChars("wPaE")),
         decode(toKeyedChars("/VaT\u001avG(\\\u0006/VaT\u001a")),
         decode(toKeyedChars("/VaT\u001avG(\\\u0006tHhG")),
         decode(toKeyedChars("wElA")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\\\u0019")),
         decode(toKeyedChars("wLuI")),
         decode(toKeyedChars("wLhX\u0019")),
         decode(toKeyedChars("wRaS")),
         decode(toKeyedChars("/VaT\u001avH`S\u0018")),
         decode(toKeyedChars("wRj^\u0003")),
         decode(toKeyedChars("0RdV\u0010vLsV^!Ri")),
         decode(toKeyedChars("wLrW\u0019")),
         decode(toKeyedChars("/VaT\u001avG(W\u0019/")),
         decode(toKeyedChars("wLsV")),
         decode(toKeyedChars("wPaS")),
         decode(toKeyedChars("8JaX\u001avRuT\u0012")),
         decode(toKeyedChars("wVhV")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010u^\u0006-LfC\u001c)K")),
         decode(toKeyedChars("wGiB")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010oP\u00038LfC\u001c)K")),
         decode(toKeyedChars("wZuB")),
         decode(toKeyedChars("w^vW")),
         decode(toKeyedChars("/VaT\u001avG(\\\u0014-MjB\u001e8")),
         decode(toKeyedChars("w[sX")),
         decode(toKeyedChars("/VaT\u001avG(\\\u0006t^vW")),
         decode(toKeyedChars("-Z}EZ1Kh]")),
         decode(toKeyedChars("wRa")),
         decode(toKeyedChars("w\\vB")),
         decode(toKeyedChars("wVfK")),
         decode(toKeyedChars("w\\cV")),
         decode(toKeyedChars("/VaT\u001av\u000cbA\u0005k")),
         decode(toKeyedChars("8JaX\u001avG(\\\u0006tHhP")),
         decode(toKeyedChars("wXuI")),
         decode(toKeyedChars("wR7P")),
         decode(toKeyedChars("wRuVA")),
         decode(toKeyedChars("w[`S")),
         decode(toKeyedChars("wMd\\")),
         decode(toKeyedChars("wLm")),
         decode(toKeyedChars("8JaX\u001avYiP\u0016")),
         decode(toKeyedChars("wW")),
         decode(toKeyedChars("wKcI")),
         decode(toKeyedChars("wMdB")),
         decode(toKeyedChars("0RdV\u0010v]hA")),
         decode(toKeyedChars("wGu\\")),
         decode(toKeyedChars("8JaX\u001av^hC")),
         decode(toKeyedChars("w\\")),
         decode(toKeyedChars("8JaX\u001av^dR")),
         decode(toKeyedChars("w[lS")),
         decode(toKeyedChars("/VaT\u001avRuT\u0012")),
         decode(toKeyedChars("-Z}EZ)SdX\u001b")),
         decode(toKeyedChars("0RdV\u0010vKlW\u0013tY}")),
         decode(toKeyedChars("/VaT\u001avRu\u0005")),
         decode(toKeyedChars("w^hC")),
         decode(toKeyedChars("8JaX\u001av]dB\u001c:")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wPdB\u001c*\u0011jA\u00107[jR\u00004ZkE[-Z}E")),
         decode(toKeyedChars("wRjS\u001c")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wPdB\u001c*\u0011jA\u00107[jR\u00004ZkE[*OwT\u0014=LmT\u0010-")),
         decode(toKeyedChars("wGiP")),
         decode(toKeyedChars("wHh]")),
         decode(toKeyedChars("8JaX\u001avG(A\u001btM`P\u00198JaX\u001a")),
         decode(toKeyedChars("wPaA")),
         decode(toKeyedChars("-Z}EZ+Kc")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wPdB\u001c*\u0011jA\u00107[jR\u00004ZkE[)M`B\u00107KdE\u001c6Q")),
         decode(toKeyedChars("wMqI")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wPdB\u001c*\u0011jA\u00107[jR\u00004ZkE[>MdA\u001d0\\v")),
         decode(toKeyedChars("wOvU")),
         decode(toKeyedChars("0RdV\u0010vG(\\\u0006t]hA")),
         decode(toKeyedChars("wH`S\u0005")),
         decode(toKeyedChars("-Z}EZ3^sP\u0006:MlA\u0001")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wPdB\u001c*\u0011jA\u00107[jR\u00004ZkE[?Pw\\\u00005^")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wPdB\u001c*\u0011jA\u00107[jR\u00004ZkE[=^qP\u00178L`")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wPuT\u001b!RiW\u001a+RdE\u0006tPcW\u001c:Za^\u0016,R`_\u0001wHjC\u0011)MjR\u0010*Ll_\u00124S+U\u001a:JhT\u001b-")),
         decode(toKeyedChars("wKqW")),
         decode(toKeyedChars("wVf^")),
         decode(toKeyedChars("w^l")),
         decode(toKeyedChars("wMdC")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u00061PfZ\u00028I`\u001c\u00135^vY")),
         decode(toKeyedChars("wK`I\u0001")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wPuT\u001b!RiW\u001a+RdE\u0006tPcW\u001c:Za^\u0016,R`_\u0001wLuC\u00108[vY\u0010<Kh][*W`T\u0001")),
         decode(toKeyedChars("wR6DM")),
         decode(toKeyedChars("w^vR")),
         decode(toKeyedChars("wHhG")),
         decode(toKeyedChars("wMu\\")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u0012#Vu")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u0010!\\`]")),
         decode(toKeyedChars("wOb\\")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wPuT\u001b!RiW\u001a+RdE\u0006tPcW\u001c:Za^\u0016,R`_\u0001wOwT\u0006<QqP\u00010Pk\\\u0019wOwT\u0006<QqP\u00010Pk")),
         decode(toKeyedChars("w\\uA")),
         decode(toKeyedChars("wR6D")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wPuT\u001b!RiW\u001a+RdE\u0006tPcW\u001c:Za^\u0016,R`_\u0001wHjC\u0011)MjR\u0010*Ll_\u00124S+E\u00104OiP\u0001<")),
         decode(toKeyedChars("wOu\\")),
         decode(toKeyedChars("wR4G")),
         decode(toKeyedChars("wGiU")),
         decode(toKeyedChars("wKw")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wRv\u001c\u00056H`C\u00056VkE")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wPuT\u001b!RiW\u001a+RdE\u0006tPcW\u001c:Za^\u0016,R`_\u0001wLuC\u00108[vY\u0010<Kh][-ZhA\u00198K`")),
         decode(toKeyedChars("w^lW")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wPuT\u001b!RiW\u001a+RdE\u0006tPcW\u001c:Za^\u0016,R`_\u0001wOwT\u0006<QqP\u00010Pk\\\u0019wK`\\\u00055^qT")),
         decode(toKeyedChars("wOuB\r")),
         decode(toKeyedChars("w^lW\u0016")),
         decode(toKeyedChars("wLrW")),
         decode(toKeyedChars("wRu\u0005")),
         decode(toKeyedChars("w^dR")),
         decode(toKeyedChars("-Z}EZ:^iT\u001b=^w")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wPuT\u001b!RiW\u001a+RdE\u0006tPcW\u001c:Za^\u0016,R`_\u0001wOwT\u0006<QqP\u00010Pk\\\u0019wLiX\u0011<Lm^\u0002")),
         decode(toKeyedChars("8JaX\u001avRu\u0005")),
         decode(toKeyedChars("wPaV")),
         decode(toKeyedChars("wHdG")),
         decode(toKeyedChars("wGrU")),
         decode(toKeyedChars("8JaX\u001avRlU\u001c")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wRv\u001c\u0005+PoT\u0016-")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wIlB\u001c6")),
         decode(toKeyedChars("wRuT")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010`A\u0000;\u0014\u007fX\u0005")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u00186]lA\u001a:T`EX<]j^\u001e")),
         decode(toKeyedChars("w[jR")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u001d-KuUX)Wu")),
         decode(toKeyedChars("wVkX")),
         decode(toKeyedChars("wGiR")),
         decode(toKeyedChars("wX\u007f")),
         decode(toKeyedChars("-Z}EZ!\u0012oP\u00038")),
         decode(toKeyedChars("wGh]")),
         decode(toKeyedChars("wIvU")),
         decode(toKeyedChars("-Z}EZ!\u0012uH\u00011Pk")),
         decode(toKeyedChars("wIfB")),
         decode(toKeyedChars("wRuV\u0014")),
         decode(toKeyedChars("wW`X\u0016")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u00061")),
         decode(toKeyedChars("0RdV\u0010vG(X\u00166Q")),
         decode(toKeyedChars("wOmE\u00185")),
         decode(toKeyedChars("wUuT\u0012")),
         decode(toKeyedChars("-Z}EZ!\u0012fB\u0007:")),
         decode(toKeyedChars("wRu\u0003\u0014")),
         decode(toKeyedChars("wUdC")),
         decode(toKeyedChars("wRjG")),
         decode(toKeyedChars("w\u000cbA\u0005")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u000f0O(R\u001a4OwT\u0006*Za")),
         decode(toKeyedChars("wRuT\u0012")),
         decode(toKeyedChars("wOh")),
         decode(toKeyedChars("wMjW\u0013")),
         decode(toKeyedChars("wRu\u0002")),
         decode(toKeyedChars("wR1P")),
         decode(toKeyedChars("w\\vG")),
         decode(toKeyedChars("wGiB\r")),
         decode(toKeyedChars("wKjC\u0007<Qq")),
         decode(toKeyedChars("wOiB")),
         decode(toKeyedChars("wHdG\u0010")),
         decode(toKeyedChars("-Z}EZ!\u0012qT\r")),
         decode(toKeyedChars("-Z}EZ!\u0012fY\u0011+")),
         decode(toKeyedChars("w[jE\r")),
         decode(toKeyedChars("wGiS")),
         decode(toKeyedChars("wOkV")),
         decode(toKeyedChars("w\\j_\u0013")),
         decode(toKeyedChars("wNq")),
         decode(toKeyedChars("-Z}EZ!\u0012f\u001a^*Mf")),
         decode(toKeyedChars("-Z}EZ4^wZ\u00116Hk")),
         decode(toKeyedChars("wLmE\u00185")),
         decode(toKeyedChars("-Z}EZ!\u0012sR\u00145ZkU\u0014+")),
         decode(toKeyedChars("w^p")),
         decode(toKeyedChars("wRuA")),
         decode(toKeyedChars("w[oG\u0000")),
         decode(toKeyedChars("-Z}EZ+VfY\u0001<Gq")),
         decode(toKeyedChars("w^q^\u0018")),
         decode(toKeyedChars("-Z}EZ-^g\u001c\u0006<OdC\u0014-Za\u001c\u00038SpT\u0006")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u00198K`I")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u0011/V")),
         decode(toKeyedChars("8JaX\u001avPbV")),
         decode(toKeyedChars("wOv")),
         decode(toKeyedChars("w]\u007f\u0003")),
         decode(toKeyedChars("wGiE")),
         decode(toKeyedChars("wOg\\")),
         decode(toKeyedChars("0RdV\u0010vG(A\u001a+KdS\u0019<\u0012gX\u00014^u")),
         decode(toKeyedChars("wUdG\u0014")),
         decode(toKeyedChars("-Z}EZ/\\dC\u0011")),
         decode(toKeyedChars("0RdV\u0010vG(A\u001a+KdS\u0019<\u0012bC\u0014 RdA")),
         decode(toKeyedChars("wO4\u0003")),
         decode(toKeyedChars("0RdV\u0010vIkU[4VfC\u001a*PcE[0\\j_")),
         decode(toKeyedChars("w]hA")),
         decode(toKeyedChars("wKbK")),
         decode(toKeyedChars("wZ}T")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010wE\u0013")),
         decode(toKeyedChars("-Z}EZ!\u0012uT\u00075")),
         decode(toKeyedChars("0RdV\u0010vG(A\u001a+KdS\u0019<\u0012uX\r4^u")),
         decode(toKeyedChars("0RdV\u0010vKlW\u0013")),
         decode(toKeyedChars("wPqW")),
         decode(toKeyedChars("wUcX\u0013")),
         decode(toKeyedChars("wIfW")),
         decode(toKeyedChars("wThK")),
         decode(toKeyedChars("wUuT")),
         decode(toKeyedChars("wRnG")),
         decode(toKeyedChars("wMqW")),
         decode(toKeyedChars("0RdV\u0010vG(A\u001a+KdS\u0019<\u0012d_\u000c4^u")),
         decode(toKeyedChars("/VaT\u001av\u000cbA\u0005")),
         decode(toKeyedChars("wR1S")),
         decode(toKeyedChars("wXqP\u0007")),
         decode(toKeyedChars("w\u000cbA")),
         decode(toKeyedChars("wTh]")),
         decode(toKeyedChars("0RdV\u0010vG(I\u00170KhP\u0005")),
         decode(toKeyedChars("0RdV\u0010vG(I\u00050GhP\u0005")),
         decode(toKeyedChars("0RdV\u0010vG(I\u00020Qa^\u0002=JhA")),
         decode(toKeyedChars("0RdV\u0010vG(C\u0012;")),
         decode(toKeyedChars("0RdV\u0010vG(R\u0018,\u0012wP\u0006-Zw")),
         decode(toKeyedChars("w[jR\r")),
         decode(toKeyedChars("-Z}EZ:Ph\\\u0014tL`A\u0014+^qT\u0011tId]\u0000<L")),
         decode(toKeyedChars("0RdV\u0010vIkU[=UsD")),
         decode(toKeyedChars("wRu\u0003")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010\u007fX\u0005")),
         decode(toKeyedChars("wYiP\u0016")),
         decode(toKeyedChars("wHg\\\u0005")),
         decode(toKeyedChars("wOaW")),
         decode(toKeyedChars("wR1G")),
         decode(toKeyedChars("wZuD\u0017")),
         decode(toKeyedChars("wOuE\r")),
         decode(toKeyedChars("wOuB")),
         decode(toKeyedChars("wSqI")),
         decode(toKeyedChars("0RdV\u0010vIkU[.^u\u001f\u0002;Ru")),
         decode(toKeyedChars("wSlB\u0001")),
         decode(toKeyedChars("0RdV\u0010vIkU[8[jS\u0010wOm^\u00016Lm^\u0005")),
         decode(toKeyedChars("-Z}EZ!Ri")),
         decode(toKeyedChars("w\u0008\u007f")),
         decode(toKeyedChars("wYiG")),
         decode(toKeyedChars("wK`I")),
         decode(toKeyedChars("wGg\\")),
         decode(toKeyedChars("0RdV\u0010vG(R\u001a+ZiU\u00078H")),
         decode(toKeyedChars("wSjV")),
         decode(toKeyedChars("wKdC")),
         decode(toKeyedChars("wVv^")),
         decode(toKeyedChars("wKvG")),
         decode(toKeyedChars("0RdV\u0010vW`X\u0016")),
         decode(toKeyedChars("wPuD\u0006")),
         decode(toKeyedChars("?PkEZ-Kc")),
         decode(toKeyedChars("w\\aC")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wRv\u001c\u0010!\\`]")),
         decode(toKeyedChars("8JaX\u001avG(F\u0014/")),
         decode(toKeyedChars("w^uZ")),
         decode(toKeyedChars("?PkEZ6Kc")),
         decode(toKeyedChars("?PkEZ.PcW")),
         decode(toKeyedChars("wPaB")),
         decode(toKeyedChars("wRlU\u001c")),
         decode(toKeyedChars("?PkEZ.PcWG")),
         decode(toKeyedChars("w[jE")),
         decode(toKeyedChars("wPaW")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\rl\u000f<\u001c\u00168\u0012fT\u0007-")),
         decode(toKeyedChars("w\u000cb\u0003")),
         decode(toKeyedChars("wMbS")),
         decode(toKeyedChars("wSdE\u0010!")),
         decode(toKeyedChars("-Z}EZ-MjW\u0013")),
         decode(toKeyedChars("w\\wE")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u00052\\v\u0000G")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u00170Kq^\u0007+ZkE")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011w[`S\u001c8Q+S\u001c7^wHX)^fZ\u0014>Z")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u001c*P<\u0007Ci\u0012l\\\u0014>Z")),
         decode(toKeyedChars("wK}E")),
         decode(toKeyedChars("wKlW")),
         decode(toKeyedChars("wHhP")),
         decode(toKeyedChars("wRlU")),
         decode(toKeyedChars("wGiF")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u0007<[mP\u0001tOdR\u001e8X`\u001c\u00188QdV\u0010+")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wRv\u001c\u0014:\\`B\u0006")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u0012-^w")),
         decode(toKeyedChars("wOjE\r")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u0018*V")),
         decode(toKeyedChars("wIfP\u0007=")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u001f8Id\u001c\u001f7Su\u001c\u00130S`")),
         decode(toKeyedChars("w^vI")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}Y\u00014S.I\u00185")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u0018*[jBX)MjV\u00078R")),
         decode(toKeyedChars("wPbV")),
         decode(toKeyedChars("wPbP")),
         decode(toKeyedChars("8JaX\u001avG(P\u001c?Y")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010wB\u0006rGh]")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010dE\u001a4\u0014}\\\u0019")),
         decode(toKeyedChars("wMvB")),
         decode(toKeyedChars("w^sX")),
         decode(toKeyedChars("wUk]\u0005")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wXj^\u00125Z(T\u0014+Km\u001f\u001e4S.I\u00185")),
         decode(toKeyedChars("wOk\\")),
         decode(toKeyedChars("wLlE")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wXj^\u00125Z(T\u0014+Km\u001f\u001e4E")),
         decode(toKeyedChars("8JaX\u001avHdG")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010bA\rrGh]")),
         decode(toKeyedChars("-Z}EZ/Qa\u001f\u00028O+F\u00185")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011wHdA[.RiR")),
         decode(toKeyedChars("wUuV")),
         decode(toKeyedChars("/VaT\u001avNpX\u00162Kl\\\u0010")),
         decode(toKeyedChars("wH`S\u0018")),
         decode(toKeyedChars("8JaX\u001avG(\\\u0005<XpC\u0019")),
         decode(toKeyedChars("w\\j\\")),
         decode(toKeyedChars("8JaX\u001avG(B\u0016)Sv")),
         decode(toKeyedChars("wVfB")),
         decode(toKeyedChars("wTdC")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010s_\u0011w^uA\u0019<\u0011hA\u0010>Jw]")),
         decode(toKeyedChars("wRvX")),
         decode(toKeyedChars("wOmA")),
         decode(toKeyedChars("wXlW")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010v\\\u001c5\u0014}\\\u0019")),
         decode(toKeyedChars("8Ou]\u001c:^qX\u001a7\u0010}\u001c\u0006-JcW\u001c-")),
         decode(toKeyedChars("wOi")),
         decode(toKeyedChars("wHjW\u0013")),
         decode(toKeyedChars("wUv^\u001b")),
         decode(toKeyedChars("wGmE\u00185")),
         decode(toKeyedChars("wHjW\u0013k")),
         decode(toKeyedChars("wWq\\\u0019")),
         decode(toKeyedChars("wGv]"))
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
            // Choix annulé : rien à ouvrir
            if (intent.getData() == null) {
               return;
            }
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
