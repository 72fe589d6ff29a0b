package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

/**
 * Ressources "en" pour les fonctions du framework WDJava : les lignes de {@link WDResFct_fr}, sous ses clés,
 * puis les noms des fonctions que seul ce bundle porte.<br>
 */
public class WDResFct_en extends ListResourceBundle
{

/**
 * valeurs de la ressource.<br>
 */
	static final Object[][] entries=new Object[][]
	{
	 new Object []{ WDResFct_fr.entries[0][0], decode(prepare("s]\u00073oP")) }
	,new Object []{ WDResFct_fr.entries[1][0], decode(prepare("a}\u0007f{\\y\u0007f~T{\u000c)i\u0015w\u0007foPt\u0006h")) }
	,new Object []{ WDResFct_fr.entries[2][0], decode(prepare("}W\u000e)l@p,3pp{\u0010")) }
	,new Object []{ WDResFct_fr.entries[3][0], decode(prepare("}T\u000c(hYp&#~Yt\u0010'i\\z\u000c")) }
	,new Object []{ WDResFct_fr.entries[4][0], decode(prepare("a}\u0007f{\\y\u0016#o\u0015|\u0011fsZaB0|Y|\u0006h")) }
	,new Object []{ WDResFct_fr.entries[5][0], decode(prepare("t5\u00133rAp\u0006fnAg\u000b(z\u0015|\u0011fsZaB%qZf\u0007\"=\\{B2uP5\u0001)sQ|\u0016/r[;")) }
	,new Object []{ WDResFct_fr.entries[6][0], decode(prepare("}V\r6tPP\u000c4xR")) }
	,new Object []{ WDResFct_fr.entries[7][0], decode(prepare("t{B#oGz\u0010frVv\u00174oPqB1u\\y\u0007f|Vv\u00075n\\{\u0005fi]pB\"|At\u0000'nP;")) }
	,new Object []{ WDResFct_fr.entries[8][0], decode(prepare("}Q\u0007$qZd\u0017#S@x'(o")) }
	,new Object []{ WDResFct_fr.entries[9][0], decode(prepare("a}\u0007f|[t\u000e?n\\fB){\u0015a\n#=Eg\r,xVaB%|[{\r2=WpB*rTq\u0007\"3")) }
	,new Object []{ WDResFct_fr.entries[10][0], decode(prepare("a}\u0007fi\\x\u0007)hA5\u000f3nA5\u0000#=Rg\u0007'iPgB2uT{Bv3")) }
	,new Object []{ WDResFct_fr.entries[11][0], decode(prepare("a}\u0007fnTc\u0007\"=Ez\u0011/i\\z\u000cfyZp\u0011fsZaB#e\\f\u0016h")) }
	,new Object []{ WDResFct_fr.entries[12][0], decode(prepare("a}\u00074x\u0015|\u0011fsZ5\u00013oGp\u000c2=Qt\u0016'=S|\u000e#3")) }
	,new Object []{ WDResFct_fr.entries[13][0], decode(prepare("a}\u000b5=Qt\u0016'\u007fTf\u0007fmGz\u0014/yPgB/n\u0015{\r2=F`\u00126rGa\u0007\"3")) }
	,new Object []{ WDResFct_fr.entries[14][0], decode(prepare("{zB'sTy\u001b5tF5\u000b5=Yz\u0003\"xQ;")) }
	,new Object []{ WDResFct_fr.entries[15][0], decode(prepare("{zB tYpB(|XpB/n\u0015r\u000b0x[;")) }
	,new Object []{ WDResFct_fr.entries[16][0], decode(prepare("a}\u0007fWqW!fyG|\u0014#o\u0015|\u0011fsZaB!tCp\u000ch")) }
	,new Object []{ WDResFct_fr.entries[17][0], decode(prepare("r|\u0014#=A}\u0007fWqW!fyG|\u0014#o\u0015v\u000e'nF5\u000b(=A}\u0007fxMa\u0007(yPqB/sSz\u0010+|A|\r(=ZsB2uP5\u0001)s[p\u00012tZ{L")) }
	,new Object []{ WDResFct_fr.entries[18][0], decode(prepare("a}\u000b5=Ct\u000e3x\u0015v\u0003(sZaB$x\u0015t\u00115tR{\u0007\"=AzB's\u0015t\u00104|L;")) }
	,new Object []{ WDResFct_fr.entries[19][0], decode(prepare("a}\u0007fnPg\u000b#n\u0015v\u0003(sZaB$x\u0015t\u00115tR{\u0007\"=AzB2uP5\u00034oTlL")) }
	,new Object []{ WDResFct_fr.entries[20][0], decode(prepare("a}\u0007fExYB\"|AtB%|[{\r2=WpB\"xFp\u0010/|Y|\u0018#y\u001b")) }
	,new Object []{ WDResFct_fr.entries[21][0], decode(prepare("a}\u000b5=Eg\r6xGa\u001bfyZp\u0011fsZaB#e\\f\u0016f{ZgB's\u0015t\u00104|L;")) }
	,new Object []{ WDResFct_fr.entries[22][0], decode(prepare("a}\u0007frW\u007f\u0007%i\u0015v\u0003(sZaB$x\u0015f\u00074tTy\u000b<xQ5\u0016)=mX.h")) }
	,new Object []{ WDResFct_fr.entries[23][0], decode(prepare("a}\u0007fExYB6|Gf\u00074=Vt\u000c(rA5\u0000#=Vg\u0007'iPqL")) }
	,new Object []{ WDResFct_fr.entries[24][0], decode(prepare("a}\u000b5=Ct\u000e3x\u0015v\u0003(sZaB$x\u0015t\u00115tR{\u0007\"=AzB'=Vy\u00035n\u0015|\u000c5iT{\u0001#3")) }
	,new Object []{ WDResFct_fr.entries[25][0], decode(prepare("a}\u0007f~Z{\u000c#~A|\r(=AzB2uP5\u0006'iTw\u00035x\u0015v\u0003(sZaB$x\u0015v\u000e)nPqL")) }
	,new Object []{ WDResFct_fr.entries[26][0], decode(prepare("a}\u000b5=D`\u00074d\u0015x\r\"x\u0015v\u0003(sZaB$x\u0015`\u0011#y\u0015z\u000cf|\u0015v\r(sPv\u0016/r[;")) }
	,new Object []{ WDResFct_fr.entries[27][0], decode(prepare("a}\u0007fl@p\u0010?=X`\u00112=@f\u0007fxMt\u00012qL5\r(x\u0015v\r(sPv\u0016/r[;")) }
	,new Object []{ WDResFct_fr.entries[28][0], decode(prepare("a}\u0007fq\\f\u0016frS5\u000b2xXfB5xYp\u00012xQ5\u0000?=A}\u0007fl@p\u0010?=Vt\u000c(rA5\u0000#=Gp\u0003\"3")) }
	,new Object []{ WDResFct_fr.entries[29][0], decode(prepare("a}\u0007fq\\f\u0016frS5\u0004/qPfB3nPqB$d\u0015a\n#=D`\u00074d\u0015v\u0003(sZaB$x\u0015g\u0007'y\u001b")) }
	,new Object []{ WDResFct_fr.entries[30][0], decode(prepare("t5\u0012'oTx\u00072xG5\r =A}\u0007fl@p\u0010?=]t\u0011fsZ5\u0014'q@pL")) }
	,new Object []{ WDResFct_fr.entries[31][0], decode(prepare("a}\u0007f|Gg\u0003?=\\fB(rA5\u0003*qZv\u00032xQ;")) }
	,new Object []{ WDResFct_fr.entries[32][0], decode(prepare("fp\u00012tZ{!4tA|\u00133xs|\u000c")) }
	,new Object []{ WDResFct_fr.entries[33][0], decode(prepare("a}\u0010#|QF\u00175mP{\u0006")) }
	,new Object []{ WDResFct_fr.entries[34][0], decode(prepare("f|\u0005(|YV\u0010#x")) }
	,new Object []{ WDResFct_fr.entries[35][0], decode(prepare("a}\u0010#|QT\u00162x[q1/z[t\u000e")) }
	,new Object []{ WDResFct_fr.entries[36][0], decode(prepare("a}\u0010#|QT\u00162x[q")) }
	,new Object []{ WDResFct_fr.entries[37][0], decode(prepare("a}\u0010#|QP\u000c0r\\p1/z[t\u000e")) }
	,new Object []{ WDResFct_fr.entries[38][0], decode(prepare("a}\u0010#|QG\u00076oP{\u0006")) }
	,new Object []{ WDResFct_fr.entries[39][0], decode(prepare("a}\u0010#|QE\u00033nP")) }
	,new Object []{ WDResFct_fr.entries[40][0], decode(prepare("fp\u000f'm]z\u0010#^Gp\u0007")) }
	,new Object []{ WDResFct_fr.entries[41][0], decode(prepare("fp\u000f'm]z\u0010#[\\{")) }
	,new Object []{ WDResFct_fr.entries[42][0], decode(prepare("a}\u0010#|QP\u001a#~@a\u0007")) }
	,new Object []{ WDResFct_fr.entries[43][0], decode(prepare("ft\u000c5^Tg\u0003%iPg\u0007")) }
	,new Object []{ WDResFct_fr.entries[44][0], decode(prepare("`A$~KPg\u0011\u0005uT|\u000c#")) }
	,new Object []{ WDResFct_fr.entries[45][0], decode(prepare("ez\u0011/i\\z\u000c\u0009~V`\u00104x[v\u0007")) }
	,new Object []{ WDResFct_fr.entries[46][0], decode(prepare("at\u000b*qPV\r+p@{\u0007")) }
	,new Object []{ WDResFct_fr.entries[47][0], decode(prepare("qg\r/iP")) }
	,new Object []{ WDResFct_fr.entries[48][0], decode(prepare("t{\u0011/KPg\u0011\u0013s\\v\r\"x")) }
	,new Object []{ WDResFct_fr.entries[49][0], decode(prepare("vt\u0010'~A")) }
	,new Object []{ WDResFct_fr.entries[50][0], decode(prepare("`{\u000b%rQp4#oFT\u000c5t")) }
	,new Object []{ WDResFct_fr.entries[51][0], decode(prepare("cp\u0010/{\\p'>mGp\u00115tZ{0#z@y\u000b#oP")) }
	,new Object []{ WDResFct_fr.entries[52][0], decode(prepare("pm\u00164|\\a!.|\\{\u0007")) }
	,new Object []{ WDResFct_fr.entries[53][0], decode(prepare("v}\u0003/sPC\u00074n`A$~")) }
	,new Object []{ WDResFct_fr.entries[54][0], decode(prepare("rt\u0017%uP")) }
	,new Object []{ WDResFct_fr.entries[55][0], decode(prepare("at\u000b*qPC\u00074nv}\u0003/sP")) }
	,new Object []{ WDResFct_fr.entries[56][0], decode(prepare("x|\u000e/x@")) }
	,new Object []{ WDResFct_fr.entries[57][0], decode(prepare("c|\u0006#ret\u0010'pPa\u0010#")) }
	,new Object []{ WDResFct_fr.entries[58][0], decode(prepare("vw!'mA`\u0010#")) }
	,new Object []{ WDResFct_fr.entries[59][0], decode(prepare("c|\u0006#rts\u0004/~]p")) }
	,new Object []{ WDResFct_fr.entries[60][0], decode(prepare("c|\u0006#ry|\u00112xet\u0010'pPa\u0010#")) }
	,new Object []{ WDResFct_fr.entries[61][0], decode(prepare("c|\u0006#rpa\u00032")) }
	,new Object []{ WDResFct_fr.entries[62][0], decode(prepare("fz\u000c")) }
	,new Object []{ WDResFct_fr.entries[63][0], decode(prepare("c|\u0006#ryt\u000c%xte\u0012*t")) }
	,new Object []{ WDResFct_fr.entries[64][0], decode(prepare("c|\u0006#rvt\u00122hGp")) }
	,new Object []{ WDResFct_fr.entries[65][0], decode(prepare("c|\u0006#rtg\u0010#iP")) }
	,new Object []{ WDResFct_fr.entries[66][0], decode(prepare("a}\u0007fm]z\u0016)=Vt\u000c(rA5\u0000#=At\u0009#s\u001b")) }
	,new Object []{ WDResFct_fr.entries[67][0], decode(prepare("a}\u0007fk\\q\u0007)=Vt\u000c(rA5\u0000#=Gp\u0001)oQp\u0006h")) }
	,new Object []{ WDResFct_fr.entries[68][0], decode(prepare("a}\u0007f~Tx\u00074|\u0015|\u0011fsZaB'kT|\u000e'\u007fYpL")) }
	,new Object []{ WDResFct_fr.entries[69][0], decode(prepare("a}\u0007fy\\f\u0016'sVpB%|[{\r2=WpB(xRt\u0016/kP;")) }
	,new Object []{ WDResFct_fr.entries[70][0], decode(prepare("{zB6rF|\u0016/r[5\u0015'n\u0015g\u0007%x\\c\u0007\"=\\{B2tXpL")) }
	,new Object []{ WDResFct_fr.entries[71][0], decode(prepare("a}\u0007fi\\x\u0007)hA5\u000f3nA5\u0000#=Rg\u0007'iPgB2uT{Bv3")) }
	,new Object []{ WDResFct_fr.entries[72][0], decode(prepare("{zB*|FaB-sZb\u000cfmZf\u000b2tZ{B/n\u0015t\u0014'tYt\u0000*x\u001b")) }
	,new Object []{ WDResFct_fr.entries[73][0], decode(prepare("a}\u0007fp\\{\u000b+hX5\u0006/nAt\u000c%x\u0015x\u00175i\u0015w\u0007fzGp\u00032xG5\u0016.|[5Rh")) }
	,new Object []{ WDResFct_fr.entries[74][0], decode(prepare("a}\u0007fp\\{\u000b+hX5\u0016/pP5\u000f3nA5\u0000#=Rg\u0007'iPgB2uT{Bv3")) }
	,new Object []{ WDResFct_fr.entries[75][0], decode(prepare("px\u0003/qyt\u000c%xte\u0012*t")) }
	,new Object []{ WDResFct_fr.entries[76][0], decode(prepare("}A6\u0016YPf\u0016/sTa\u000b)s")) }
	,new Object []{ WDResFct_fr.entries[77][0], decode(prepare("}A6\u0016YZ{\u000c#OPf\u0017*iTa")) }
	,new Object []{ WDResFct_fr.entries[78][0], decode(prepare("eg\r>d")) }
	,new Object []{ WDResFct_fr.entries[79][0], decode(prepare("sa\u0012\u0007iAg\u000b$hA")) }
	,new Object []{ WDResFct_fr.entries[80][0], decode(prepare("sa\u0012\u0014xEV\u0010#x")) }
	,new Object []{ WDResFct_fr.entries[81][0], decode(prepare("sa\u0012\u0005rXx\u0003(yP")) }
	,new Object []{ WDResFct_fr.entries[82][0], decode(prepare("sa\u0012\u0014xV`\u0012#oP")) }
	,new Object []{ WDResFct_fr.entries[83][0], decode(prepare("sa\u0012\u0002xVz\u000c(xVa\u0007")) }
	,new Object []{ WDResFct_fr.entries[84][0], decode(prepare("sa\u0012\ntFa\u0007\u0000tV}\u000b#o")) }
	,new Object []{ WDResFct_fr.entries[85][0], decode(prepare("sa\u0012\u0012|\\y\u000e#")) }
	,new Object []{ WDResFct_fr.entries[86][0], decode(prepare("sa\u0012\u0014xEP\u000c\u0005r@g\u0011")) }
	,new Object []{ WDResFct_fr.entries[87][0], decode(prepare("sa\u0012\u0002|Ap")) }
	,new Object []{ WDResFct_fr.entries[88][0], decode(prepare("sa\u0012\u000ex@g\u0007")) }
	,new Object []{ WDResFct_fr.entries[89][0], decode(prepare("sa\u0012\u0005r[{\u0007%iP")) }
	,new Object []{ WDResFct_fr.entries[90][0], decode(prepare("sa\u0012\u0015hEe\u0010/pPS\u000b%u\\p\u0010")) }
	,new Object []{ WDResFct_fr.entries[91][0], decode(prepare("sa\u0012\u0014x[z\u000f+xs|\u0001.tPg")) }
	,new Object []{ WDResFct_fr.entries[92][0], decode(prepare("sa\u0012\u0014xEF\u00176mG|\u000f#")) }
	,new Object []{ WDResFct_fr.entries[93][0], decode(prepare("sa\u0012\u0003sCz\u000b#")) }
	,new Object []{ WDResFct_fr.entries[94][0], decode(prepare("a}\u0007fk\\w\u0010'i\\z\u000cfmTa\u0016#o[5\u000f3nA5\u0000#=T{B'oGt\u001bfj\\a\nfr[pB\"tXp\u000c5tZ{L")) }
	,new Object []{ WDResFct_fr.entries[95][0], decode(prepare("ap\u000e\u0002tTy\u00074^Zx\u0012)nP")) }
	,new Object []{ WDResFct_fr.entries[96][0], decode(prepare("ap\u000e\u0002tTy\u00074\\Ss\u000b%uP")) }
	,new Object []{ WDResFct_fr.entries[97][0], decode(prepare("b|\u0004/^Z{\u000c#~Ap")) }
	,new Object []{ WDResFct_fr.entries[98][0], decode(prepare("b|\u0004/\\Va\u000b0x")) }
	,new Object []{ WDResFct_fr.entries[99][0], decode(prepare("b|\u0004/XAt\u0016")) }
	,new Object []{ WDResFct_fr.entries[100][0], decode(prepare("b|\u0004/Q\\f\u0016#OPf\u0007'h")) }
	,new Object []{ WDResFct_fr.entries[101][0], decode(prepare("b|\u0004/\\_z\u00172xgp\u0011#|@")) }
	,new Object []{ WDResFct_fr.entries[102][0], decode(prepare("b|\u0004/N@e\u00124tXp0#nPt\u0017")) }
	,new Object []{ WDResFct_fr.entries[103][0], decode(prepare("b|\u0004/YPa\u0007%iPE\r/sAT\u0001%xF")) }
	,new Object []{ WDResFct_fr.entries[104][0], decode(prepare("b|\u0004/T[s\r\u0005r[{\u0007>tZ{")) }
	,new Object []{ WDResFct_fr.entries[105][0], decode(prepare("wa+({ZE\u00074tE}\u00074tD`\u0007")) }
	,new Object []{ WDResFct_fr.entries[106][0], decode(prepare("wa./nAp2#o\\e\n#o\\d\u0017#")) }
	,new Object []{ WDResFct_fr.entries[107][0], decode(prepare("wa'2|A")) }
	,new Object []{ WDResFct_fr.entries[108][0], decode(prepare("wa#%~Pe\u0016#^Z{\u000c#e\\z\u000c")) }
	,new Object []{ WDResFct_fr.entries[109][0], decode(prepare("wa!.|[r\u0007\u0010tF|\u0000/q\\a\u0007")) }
	,new Object []{ WDResFct_fr.entries[110][0], decode(prepare("wa#%i\\c\u0007")) }
	,new Object []{ WDResFct_fr.entries[111][0], decode(prepare("wa'5ic|\u0011/\u007fYp")) }
	,new Object []{ WDResFct_fr.entries[112][0], decode(prepare("vt\u00122x@g&#iPv\u0016#^]t\u000c!xXp\u000c2RG|\u0007(iTa\u000b)s")) }
	,new Object []{ WDResFct_fr.entries[113][0], decode(prepare("vt\u00122x@g0#~@e\u00074xzg\u000b#sAt\u0016/r[")) }
	,new Object []{ WDResFct_fr.entries[114][0], decode(prepare("vt\u00122x@g6#oX|\u000c#")) }
	,new Object []{ WDResFct_fr.entries[115][0], decode(prepare("vt\u00122x@g&#iPv\u0016#YPw\u00172NPv\r3nFp\u0011")) }
	,new Object []{ WDResFct_fr.entries[116][0], decode(prepare("vt\u00122x@g&#iPv\u0016#[\\{1#~Z`\u00115xF")) }
	,new Object []{ WDResFct_fr.entries[117][0], decode(prepare("vt\u00122x@g&#iPv\u0016#^]t\u000c!xXp\u000c2\\Vv\u0007*xGt\u0016/r[")) }
	,new Object []{ decode(prepare("sV6\u0019UtF#\u0014Y")), decode(prepare("}t\u0011'oQ")) }
	,new Object []{ decode(prepare("sV6\u0019PpX#\u000cR`A'")), decode(prepare("xp\u000f\u0007wZ`\u0016#")) }
	,new Object []{ decode(prepare("sV6\u0019PpX!\u0014Xp")), decode(prepare("xp\u000f\u0005oPp")) }
	,new Object []{ decode(prepare("sV6\u0019PpX&\u0003O{\\'\u0014")), decode(prepare("xp\u000f\u0002xG{\u000b#o")) }
	,new Object []{ decode(prepare("sV6\u0019PpX'\u0008^z@0\u0015")), decode(prepare("xp\u000f\u0003svz\u00174n")) }
	,new Object []{ decode(prepare("sV6\u0019PpX'\u0008Yp]-\u0014N")), decode(prepare("xp\u000f\u0003sqp\n)oF")) }
	,new Object []{ decode(prepare("sV6\u0019PpX'\u001eTfA'")), decode(prepare("xp\u000f\u0003e\\f\u0016#")) }
	,new Object []{ decode(prepare("sV6\u0019PpX/\u0009Y|S+\u0003")), decode(prepare("xp\u000f\u000brQ|\u0004/x")) }
	,new Object []{ decode(prepare("sV6\u0019PpX-\u0005^`G0\u0003SvP")), decode(prepare("xp\u000f\u0009~V`\u00104x[v\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019PpX2\u0009N|A+\u0009S{P")), decode(prepare("xp\u000f\u0016rF|\u0016/r[{\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019PpX2\u0014XvP&\u0003Sa")), decode(prepare("xp\u000f\u0016oPv\u0007\"x[a")) }
	,new Object []{ decode(prepare("sV6\u0019PpX2\u0014Xx\\'\u0014")), decode(prepare("xp\u000f\u0016oPx\u000b#o")) }
	,new Object []{ decode(prepare("sV6\u0019PpX0\u0003^}P0\u0005Up")), decode(prepare("xp\u000f\u0014xV}\u00074~]p")) }
	,new Object []{ decode(prepare("sV6\u0019PpX0\u0003^`E'\u0014X")), decode(prepare("xp\u000f\u0014xV`\u0012#oP")) }
	,new Object []{ decode(prepare("sV6\u0019PpX1\u0013TcT,\u0012")), decode(prepare("xp\u000f\u0015h\\c\u0003(i")) }
	,new Object []{ decode(prepare("sV6\u0019PpX1\u0013MeG+\u000bX")), decode(prepare("xp\u000f\u0015hEe\u0010/pP")) }
	,new Object []{ decode(prepare("sV6\u0019PpX1\u0013MeG+\u000bXaZ7\u0012")), decode(prepare("xp\u000f\u0015hEe\u0010/pPA\r3i")) }
	,new Object []{ decode(prepare("sV6\u0019PpX6\u0014Tp")), decode(prepare("xp\u000f\u0012o\\p")) }
	,new Object []{ decode(prepare("sV6\u0019PpX6\u0014R`C'")), decode(prepare("xp\u000f\u0012oZ`\u0014#")) }
	,new Object []{ decode(prepare("sV6\u0019PpX4\u0007QvY'")), decode(prepare("xp\u000f\u0010|YV\u000e#")) }
	,new Object []{ decode(prepare("sV6\u0019T{\\'\u0005O|A")), decode(prepare("|{\u000b\u0003~G|\u0016")) }
	,new Object []{ decode(prepare("sV6\u0019T{\\.\u000fI")), decode(prepare("|{\u000b\ntA")) }
	,new Object []{ decode(prepare("sV6\u0019[pM6\u0014\\|A0\u0003NfZ7\u0014^p")), decode(prepare("sP\u001a2oT|\u0016\u0014xFf\r3oVp")) }
	,new Object []{ decode(prepare("sV6\u0019MgP1\u0015XeT2\u000fXg")), decode(prepare("eg\u00075nPE\u00036tPg")) }
	,new Object []{ decode(prepare("sV6\u0019MgP1\u0015XeT2\u000fXgS-\u0014PtA")), decode(prepare("eg\u00075nPE\u00036tPg$)oXt\u0016")) }
	,new Object []{ decode(prepare("sV6\u0019NvT.\u0005HyP!\u0014^\u0004#")), decode(prepare("fV\u0003*~@y\u0007\u0005oV$T")) }
	,new Object []{ decode(prepare("sV6\u0019NvT.\u0005HyP!\u0014^\u0006'")), decode(prepare("fV\u0003*~@y\u0007\u0005oV&P")) }
	,new Object []{ decode(prepare("sV6\u0019IpM6\u0003Ut@6\u0003Hg")), decode(prepare("ap\u001a2x}t\u00172x@g")) }
	,new Object []{ decode(prepare("sV6\u0019IpM6\u0003QtG%\u0003Hg")), decode(prepare("ap\u001a2xyt\u0010!x@g")) }
	,new Object []{ decode(prepare("sV6\u0019HgY&\u0003^zQ'")), decode(prepare("`g\u000e\u0002xVz\u0006#")) }
	,new Object []{ decode(prepare("sV6\u0019HgY'\u0008^zQ'")), decode(prepare("`g\u000e\u0003sVz\u0006#")) }
	,new Object []{ decode(prepare("sV6\u0019KpG1\u0016OpF1\u0003MtE+\u0003O")), decode(prepare("cp\u00105MGp\u00115xet\u0012/xG")) }
	,new Object []{ decode(prepare("sV6\u0019S`X'\u0014Td@'\u0010XgF!\u000e\\|['")), decode(prepare("{`\u000f#o\\d\u0017#KPg\u0011\u0005uT|\u000c#")) }
	,new Object []{ decode(prepare("sV6\u0019Qt[!\u0003\\eE.\u000f\\fF-\u0005TpP")), decode(prepare("yt\u000c%xte\u0012*ttf\u0011)~\\p\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019XmP+\u0008[z")), decode(prepare("pm\u0007\u000fsSz")) }
	,new Object []{ decode(prepare("sV6\u0019^}T0\u0001XeT0\u0007PpA0\u0003")), decode(prepare("v}\u00034zPE\u00034|Xp\u00164x")) }
	,new Object []{ decode(prepare("sV6\u0019T{\\6\u0016\\gT/\u0003IgP")), decode(prepare("|{\u000b2MTg\u0003+xAg\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019Nt@4\u0003MtG#\u000bXaG'")), decode(prepare("ft\u00170xet\u0010'pPa\u0010#")) }
	,new Object []{ decode(prepare("sV6\u0019N`E2\u0014TxP2\u0007OtX'\u0012Op")), decode(prepare("f`\u00126o\\x\u0007\u0016|Gt\u000f#iGp")) }
	,new Object []{ decode(prepare("sV6\u0019UaX.\u0010XgF6\u0003EaP")), decode(prepare("}a\u000f*KPg\u0011\u0012xMa\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019\\cP0\u0012TfF'\u000bX{A")), decode(prepare("tc\u00074i\\f\u0011#pP{\u0016")) }
	,new Object []{ decode(prepare("sV6\u0019^}T/\u0016X{V-\u0013Of")), decode(prepare("v}\u0003+mp{!)hGf")) }
	,new Object []{ decode(prepare("sV6\u0019^}T/\u0016Xm\\1\u0012X")), decode(prepare("v}\u0003+mpm\u000b5iP")) }
	,new Object []{ decode(prepare("sV6\u0019^}T/\u0016MgP!\u0003Yp[6")), decode(prepare("v}\u0003+meg\u0007%xQp\u000c2")) }
	,new Object []{ decode(prepare("sV6\u0019^}T/\u0016MgP/\u000fXg")), decode(prepare("v}\u0003+meg\u0007+tPg")) }
	,new Object []{ decode(prepare("sV6\u0019^z[$\u000fOxP0")), decode(prepare("vz\u000c tGx\u00074")) }
	,new Object []{ decode(prepare("sV6\u0019Y|T.\u0009Z`P")), decode(prepare("q|\u0003*rR`\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019Yz[,\u0003[zV7\u0015")), decode(prepare("qz\u000c(xsz\u00013n")) }
	,new Object []{ decode(prepare("sV6\u0019Yz[,\u0003TqP,\u0012Ts\\#\u0008I")), decode(prepare("qz\u000c(x|q\u0007(i\\s\u000b'sA")) }
	,new Object []{ decode(prepare("sV6\u0019XvG#\u0008MgP/\u000fXg")), decode(prepare("pv\u0010'seg\u0007+tPg")) }
	,new Object []{ decode(prepare("sV6\u0019X{@/\u0003OpV*\u0007Pe")), decode(prepare("p{\u0017+xGp!.|Xe")) }
	,new Object []{ decode(prepare("sV6\u0019X{@/\u0003OpP.\u0003Pp[6")), decode(prepare("p{\u0017+xGp'*xXp\u000c2")) }
	,new Object []{ decode(prepare("sV6\u0019X{@/\u0003OpX'\u0008H")), decode(prepare("p{\u0017+xGp/#s@")) }
	,new Object []{ decode(prepare("sV6\u0019XgG'\u0013O")), decode(prepare("pg\u0010#hG")) }
	,new Object []{ decode(prepare("sV6\u0019XmP!\u0013IpT!\u0012Tz[2\u0014XqP$\u000fS|P")), decode(prepare("pm\u0007%hAp#%i\\z\u000c\u0016oPq\u0007 t[|\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019RvV7\u0014Op[!\u0003")), decode(prepare("zv\u00013oGp\u000c%x")) }
	,new Object []{ decode(prepare("sV6\u0019R{R.\u0003Iq@!\u000e\\xE")), decode(prepare("z{\u0005*xAQ\u0017\u0005uTx\u0012")) }
	,new Object []{ decode(prepare("sV6\u0019MtG'\u0008IzW(\u0003I")), decode(prepare("et\u0010#sAZ\u0000,xA")) }
	,new Object []{ decode(prepare("sV6\u0019OpE0\u000fNpF#\u000fN|P")), decode(prepare("gp\u00124tFp1'tF|\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019NtW.\u000fXg")), decode(prepare("ft\u0000*tPg")) }
	,new Object []{ decode(prepare("sV6\u0019Nt\\1\u000fX")), decode(prepare("ft\u000b5tP")) }
	,new Object []{ decode(prepare("sV6\u0019Nz@0\u000fNeZ1\u001e")), decode(prepare("fz\u00174tFE\r5E")) }
	,new Object []{ decode(prepare("sV6\u0019Nz@0\u000fNeZ1\u001f")), decode(prepare("fz\u00174tFE\r5D")) }
	,new Object []{ decode(prepare("sV6\u0019^}T/\u0016^yZ,\u0003")), decode(prepare("v}\u0003+mvy\r(x")) }
	,new Object []{ decode(prepare("sV6\u0019^yT4\u000fXgC+\u0015TwY'")), decode(prepare("vy\u00030tPg4/n\\w\u000e#")) }
	,new Object []{ decode(prepare("sV6\u0019UaX.\u0008\\c\\%\u0013X")), decode(prepare("}a\u000f*STc\u000b!hP")) }
	,new Object []{ decode(prepare("sV6\u0019Wt@%\u0003")), decode(prepare("\u007ft\u0017!x")) }
	,new Object []{ decode(prepare("sV6\u0019QpQ#\nQ`X'")), decode(prepare("yp\u0006\u0007qY`\u000f#")) }
	,new Object []{ decode(prepare("sV6\u0019QpQ'\u0012X|[6")), decode(prepare("yp\u0006\u0003iP|\u000c2")) }
	,new Object []{ decode(prepare("sV6\u0019StC+\u0001\\aP7\u0014Qt[!\u0003\\eE.\u000f")), decode(prepare("{t\u0014/zTa\u00073oyt\u000c%xte\u0012*t")) }
	,new Object []{ decode(prepare("sV6\u0019SzA+\u0000\\\u007fZ7\u0012X")), decode(prepare("{z\u0016/{t\u007f\r3iP")) }
	,new Object []{ decode(prepare("sV6\u0019SzA+\u0000PzQ+\u0000Tp")), decode(prepare("{z\u0016/{xz\u0006/{\\p")) }
	,new Object []{ decode(prepare("sV6\u0019SzA+\u0000N`E2\u0014TxP")), decode(prepare("{z\u0016/{f`\u00126o\\x\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019IzT1\u0012\\sS+\u0005Up")), decode(prepare("az\u00035its\u0004/~]p")) }
	,new Object []{ decode(prepare("sV6\u0019K|W0\u0007I|Z,\u0007OgP6\u0003")), decode(prepare("c|\u00004|A|\r(\\Gg\u00072x")) }
	,new Object []{ decode(prepare("sV6\u0019K|W0\u0007I|Z,\u0002XvY'\u0008^}P")), decode(prepare("c|\u00004|A|\r(YPv\u000e#sV}\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019G|E#\u000cR`A'\u0000Tv]+\u0003O")), decode(prepare("o|\u0012\u0007wZ`\u0016#[\\v\n/xG")) }
	,new Object []{ decode(prepare("sV6\u0019G|E#\u000cR`A'\nTfA'\u0000Tv]+\u0003O")), decode(prepare("o|\u0012\u0007wZ`\u0016#Q\\f\u0016#[\\v\n/xG")) }
	,new Object []{ decode(prepare("sV6\u0019G|E!\u000e\\{R'\u0005UpX+\u0008")), decode(prepare("o|\u0012\u0005uT{\u0005#^]p\u000f/s")) }
	,new Object []{ decode(prepare("sV6\u0019G|E!\u000eXgV*\u0003[|V*\u000fXg")), decode(prepare("o|\u0012\u0005uPg\u0001.xs|\u0001.tPg")) }
	,new Object []{ decode(prepare("sV6\u0019G|E!\u0014Xp")), decode(prepare("o|\u0012\u0005oPp")) }
	,new Object []{ decode(prepare("sV6\u0019G|E'\u001eTfA'")), decode(prepare("o|\u0012\u0003e\\f\u0016#")) }
	,new Object []{ decode(prepare("sV6\u0019G|E'\u001eIgT+\u0012^}P/\u000fS")), decode(prepare("o|\u0012\u0003eAg\u0003/iv}\u0007+t[")) }
	,new Object []{ decode(prepare("sV6\u0019G|E'\u001eIgT+\u0012[|V*\u000fXg")), decode(prepare("o|\u0012\u0003eAg\u0003/is|\u0001.tPg")) }
	,new Object []{ decode(prepare("sV6\u0019G|E'\u001eIgT+\u0012Q|F6\u0003[|V*\u000fXg")), decode(prepare("o|\u0012\u0003eAg\u0003/iy|\u00112xs|\u0001.tPg")) }
	,new Object []{ decode(prepare("sV6\u0019G|E'\u001eIgT+\u0012Iz@6")), decode(prepare("o|\u0012\u0003eAg\u0003/iaz\u00172")) }
	,new Object []{ decode(prepare("sV6\u0019G|E$\u0003OxP")), decode(prepare("o|\u0012\u0000xGx\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019G|E$\u000f^}\\'\u0014X{V-\u0013Of")), decode(prepare("o|\u0012\u0000tV}\u000b#op{!)hGf")) }
	,new Object []{ decode(prepare("sV6\u0019G|E+\u0008[zS+\u0005U|P0")), decode(prepare("o|\u0012\u000fsSz$/~]|\u00074")) }
	,new Object []{ decode(prepare("sV6\u0019G|E.\u000fNaP$\u000f^}\\'\u0014")), decode(prepare("o|\u0012\ntFa\u0007\u0000tV}\u000b#o")) }
	,new Object []{ decode(prepare("sV6\u0019G|E,\u0004[|V*\u000fXg")), decode(prepare("o|\u0012\u0008\u007fs|\u0001.tPg")) }
	,new Object []{ decode(prepare("sV6\u0019G|E,\u000fKpT7\u0005RxE0\u0003Nf\\-\u0008")), decode(prepare("o|\u0012\u0008tCp\u00033^Zx\u00124xFf\u000b)s")) }
	,new Object []{ decode(prepare("sV6\u0019G|E-\u0013KgP")), decode(prepare("o|\u0012\u0009hCg\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019G|E1\u0013MeG+\u000bXs\\!\u000eTpG")), decode(prepare("o|\u0012\u0015hEe\u0010/pPS\u000b%u\\p\u0010")) }
	,new Object []{ decode(prepare("sV6\u0019G|E1\u0013MeG+\u000bXy\\1\u0012Xs\\!\u000eTpG")), decode(prepare("o|\u0012\u0015hEe\u0010/pPY\u000b5iPS\u000b%u\\p\u0010")) }
	,new Object []{ decode(prepare("sV6\u0019G|E1\u0013MeG+\u000bXaZ7\u0012")), decode(prepare("o|\u0012\u0015hEe\u0010/pPA\r3i")) }
	,new Object []{ decode(prepare("sV6\u0019G|E6\u0007TyY'")), decode(prepare("o|\u0012\u0012|\\y\u000e#")) }
	,new Object []{ decode(prepare("sV6\u0019\\wF")), decode(prepare("tw\u0011")) }
	,new Object []{ decode(prepare("sV6\u0019\\gG-\u0008Y|")), decode(prepare("tg\u0010)sQ|")) }
	,new Object []{ decode(prepare("sV6\u0019\\gG-\u0008Y|\\,\u0000Xg\\'\u0013O")), decode(prepare("tg\u0010)sQ|+({Pg\u000b#hG")) }
	,new Object []{ decode(prepare("sV6\u0019\\gG-\u0008Y|F7\u0016Xg\\'\u0013O")), decode(prepare("tg\u0010)sQ|13mPg\u000b#hG")) }
	,new Object []{ decode(prepare("sV6\u0019^zA#\u0008Z")), decode(prepare("vz6'sR")) }
	,new Object []{ decode(prepare("sV6\u0019PtA#\u0002Y|A+\u0009S{P")), decode(prepare("xt\u0016\u0007yQ|\u0016/r[{\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019PtA!\u0009M|P")), decode(prepare("xt\u0016\u0005rE|\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019PtA!\u0014Xp")), decode(prepare("xt\u0016\u0005oPp")) }
	,new Object []{ decode(prepare("sV6\u0019PtA&\u0003IpG/\u000fSt[6")), decode(prepare("xt\u0016\u0002xAp\u0010+t[t\u000c2")) }
	,new Object []{ decode(prepare("sV6\u0019PtA'\u0005O|A")), decode(prepare("xt\u0016\u0003~G|\u0016")) }
	,new Object []{ decode(prepare("sV6\u0019PtA'\u0014Op@0")), decode(prepare("xt\u0016\u0003oGp\u00174")) }
	,new Object []{ decode(prepare("sV6\u0019PtA+\u0008KpG1\u0003")), decode(prepare("xt\u0016\u000fsCp\u00105x")) }
	,new Object []{ decode(prepare("sV6\u0019PtA.\u000fI")), decode(prepare("xt\u0016\ntA")) }
	,new Object []{ decode(prepare("sV6\u0019PtA.\u000fIvZ.\u0009S{P")), decode(prepare("xt\u0016\ntAV\r*r[{\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019PtA.\u000fIy\\%\u0008X")), decode(prepare("xt\u0016\ntAY\u000b!sP")) }
	,new Object []{ decode(prepare("sV6\u0019PtA/\u0013Qa\\2\nTp")), decode(prepare("xt\u0016\u000bhYa\u000b6q\\p")) }
	,new Object []{ decode(prepare("sV6\u0019PtA,\u0004^zY-\u0008Sp")), decode(prepare("xt\u0016\u0008\u007fvz\u000e)s[p")) }
	,new Object []{ decode(prepare("sV6\u0019PtA,\u0004Q|R,\u0003")), decode(prepare("xt\u0016\u0008\u007fy|\u0005(x")) }
	,new Object []{ decode(prepare("sV6\u0019PtA0\u0003XyT&\u0002Ta\\-\u0008Sp")), decode(prepare("xt\u0016\u0014xPy#\"y\\a\u000b)s[p")) }
	,new Object []{ decode(prepare("sV6\u0019PtA0\u0003XyX7\nI|E.\u000fX")), decode(prepare("xt\u0016\u0014xPy/3qA|\u0012*tP")) }
	,new Object []{ decode(prepare("sV6\u0019PtA0\u0003PeY+\u0012")), decode(prepare("xt\u0016\u0014xXe\u000e/i")) }
	,new Object []{ decode(prepare("sV6\u0019PtA1\u0013MeG+\u000bX")), decode(prepare("xt\u0016\u0015hEe\u0010/pP")) }
	,new Object []{ decode(prepare("sV6\u0019PtA6\u0014\\{F2\u0009Np")), decode(prepare("xt\u0016\u0012oT{\u00116rFp")) }
	,new Object []{ decode(prepare("sV6\u0019MtG6\u000fXp[6\u000fXgP")), decode(prepare("et\u00102tPP\u000c2tPg\u0007")) }
	,new Object []{ decode(prepare("sV6\u0019OtV+\u0008X")), decode(prepare("gt\u0001/sP")) }
	};
/**
 * Decode une chaine.<br>
 * @param pEncoded char[] La chaine encodée
 * @return String La chaine décodée
 */
	private static String decode(char[] pEncoded)
	{
		int taille=pEncoded.length;
		int iCle;
		char cChar;

		for (int iA=0;iA<taille;iA++)
		{
			cChar=pEncoded[iA];
			switch (iA%5)
			{
			case 0:
				iCle=53;
				break;
			case 1:
				iCle=21;
				break;
			case 2:
				iCle=98;
				break;
			case 3:
				iCle=70;
				break;
			default:
				iCle=29;
				break;
			}
			pEncoded[iA]=(char)(cChar^iCle);
		}
		return new String(pEncoded).intern();
	}
/**
 * Prépare une chaine encodée pour son décodage.<br>
 * @param pDecoded String La chaine encodée
 * @return char[] Les caractères à décoder
 */
	private static char[] prepare(String pDecoded)
	{
		char[] aRet=pDecoded.toCharArray();
		if (aRet.length<2)
			aRet[0]^=29;
		return aRet;
	}
	@Override
	public Object[][] getContents()
	{
		return entries;
	}

}
