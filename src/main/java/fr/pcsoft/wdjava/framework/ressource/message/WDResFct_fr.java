package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

/**
 * Ressources "fr" pour les fonctions du framework WDJava.<br>
 */
public class WDResFct_fr extends ListResourceBundle
{

/**
 * valeurs de la ressource.<br>
 */
	static final Object[][] entries=new Object[][]
	{
	 new Object []{
	     decode(prepare("nO*\u001bYm")),
		 decode(prepare("NO\n;yM"))		 
		 }
		,new Object []{
		     decode(prepare("nN#\u000bTdH.\nTmU=\u0001Y")),
			 decode(prepare("dbO(bKo\u0006+y\u0008iHij\u0008w\u000e=+XrO\u00a4\u007fZbO\"~\u0006"))		 
			 }
	,new Object []{
	     decode(prepare("`A0\u0002DkL0\u0000D|X.\u0018JaK.\u000cGm")),
		 decode(prepare("dbO,gGd\u000e)n\u0008cHi~F'\n yM`\u0006=\u007fZb\u0002+e\\'\u0001i,Mt\u001bn{ItO*b[w\u0000 bJk\n`"))
		 }
	,new Object []{
	     decode(prepare("`A0\u000bYzH=\u0011_aS#\u000b")),
		 decode(prepare("mu\u001d+~Z'\u001c;y\u0008r\u0001nmAd\u0007'nZ'\u000b++Lh\u0001 \u00e2Mt"))		 
		 }
	,new Object []{
	     decode(prepare("`A0\u0008BdS*\u001cTaI9\u000fGaC")),
		 decode(prepare("kh\u0001*b\\n\u0000 +LbO(bDs\u001d++Ai\u0019/gAc\n`"))		 
		 }
		,new Object []{
		     decode(prepare("`A0\u001d_zN!\u0009T}I;\u000bYeN!\u000f_mC")),
			 decode(prepare("ko\u000e\u00a0eM'\u0001!e\u0008s\n<fAi\u0086++Lf\u0001=+DfO-dFc\u0006:bGiA"))		 
		 }	,new Object []{
	     decode(prepare("`A0\u0008EwD \u001eRwU*\rDzC")),
		 decode(prepare("@D\u0000>bMB\u0001<nO"))		 
	}
	,new Object []{
	     decode(prepare("`A0\u001dZdX*\u001cYgU")),
		 decode(prepare("mu\u001d+~Z'<\u001fG\u0006"))		 
	}	,new Object []{
	     decode(prepare("`A0\u001eD{N;\u0007DfX!\u0001_wF9\u000fBdF-\u0002N")),
		 decode(prepare("db\u001cn{Gt\u0006:bGi\u001cno\u000f \n yM`\u0006=\u007fZb\u0002+e\\'\u0001++[h\u0001:+Xf\u001cnoAt\u001f!eAe\u0003+x\u0006"))		 
	}	,new Object []{
	     decode(prepare("`A0\u000fEiK6\u001dB{X!\u0001_wK \u000fOmC")),
		 decode(prepare("d H/eIk\u0016=n\u0008c\u001an{Zh\u0005+\u007f\u0008iHij\u0008w\u000e=+XrO\u00a4\u007fZbO-cIu\u0008\u00a7n\u0006"))		 
	}
		,new Object []{
		     decode(prepare("`A0\u001aBeB \u001b_wN!\u0018JdN+")),
			 decode(prepare("dbO*\u00e2Df\u0006noGn\u001bn\u00e1\\u\nnx]w\u0086<bMr\u001dn\u00eb\u00087A"))		 
	}	,new Object []{
	     decode(prepare("`A0\u001dJ~B+\u0011[gT&\u001aBgI0\u001bEcI \u0019E")),
		 decode(prepare("dfO>d[n\u001b'dF'\u001c/~^\u00ee\nnn[sO'eKh\u0001 ~M)"))		 
	}	,new Object []{
	     decode(prepare("`A0\u0000DwD:\u001cYmI;\u0011MaK*")),
		 decode(prepare("ir\u000c;e\u0008a\u0006-cAb\u001dnoM'\u000b!eF\u00ee\n=+F H+x\\'\n +Kh\u001a<x\u0006"))		 
	}	,new Object []{
	     decode(prepare("`A0\u001eYgQ&\nNzX!\u0001_wT:\u001e[gU;\u000bO")),
		 decode(prepare("kbO(d]u\u0001'x[b\u001a<+F H+x\\'\u001f/x\u0008`\u0086<\u00e2\u0006"))		 
	}
	,new Object []{
	     decode(prepare("`A0\u0000D|X&\u0000B|N.\u0002B{B+")),
		 decode(prepare("dbO#d\\b\u001a<+LbO*dFi\u0086+x\u0008iHin[sO>j['\u0006 b\\n\u000e\"b[\u00eeA"))		 
	}
	
	,new Object []{
	     decode(prepare("nN#\u000bTfF\"\u000bTmJ?\u001aR")),
		 decode(prepare("dbO dE'\u000b;+Nn\u000c&bMuO!~\u0008c\u001any\u00c1w\n<\u007fGn\u001d++Mt\u001bn}Ac\n`"))		 
	}
	,new Object []{
	     decode(prepare("`A0\rEpX+\u001cB~B=\u0011GiE*\u0002")),
		 decode(prepare("DbO>bDh\u001b++bC-\r"))
	}
	,new Object []{
	     decode(prepare("`A0\rEpX+\u001cB~B=\u0011CaI;")),
		 decode(prepare("\u00c8'\u0006 oAv\u001a+y\u0008c\u000e x\u0008k\n=+Ai\u0009!yEf\u001b'dFtO\u00a7\u007fMi\u000b;n["))
	}
		,new Object []{
	     decode(prepare("iU=\u000fRwE.\nTiT<\u0007LfJ*\u0000_")),
		 decode(prepare("{b\u001a\"+]iO:jJk\n/~\u0004'!\u001bGd'\u0000;+]i\nnx\u00c1u\u0006++Xb\u001a:+\u00c2s\u001d++Ia\u0009+h\\\u00eeO\u00ae+]iO:jJk\n/~\u0006"))		 
	}
	,new Object []{
	     decode(prepare("{B=\u0007N{X&\u0000]iK&\n")),
		 decode(prepare("{\u00ee\u001d'n\u0008c\nn}Ik\n;y['\u0006 }Ik\u0006*n\u0006"))		 
}
		,new Object []{
		     decode(prepare("pJ#\u0011BfQ.\u0002Bl")),
			 decode(prepare("lh\u000c;fMi\u001bnSeKO'e^f\u0003'oM)"))		 
		 }
	,new Object []{
	     decode(prepare("xU \u001eNzS6\u0011^fL!\u0001\\f")),
		 decode(prepare("kb\u001b:n\u0008w\u001d!{Zn\u0086:\u00e2\u0008iHin[sO>j['\u000b'xXh\u0001'iDbO>d]uO-n\\s\nn}Ik\n;y\u0006"))		 
		 }
	,new Object []{
	     decode(prepare("pJ#\u0011XmU&\u000fGa].\u001aBgI0\u000bYzH=")),
		 decode(prepare("dfO8jDb\u001a<+FbO>n]sO>j['\u0085:yM'\u0086-yAs\nnnF'7\u0003G\u0006"))		 
		 }
		,new Object []{
		     decode(prepare("pJ#\u0011[iU<\u000bYwR!\u000f]iN#\u000fIdB")),
			 decode(prepare("ir\u000c;e\u0008f\u0001/gQt\n;y\u0008_\"\u0002+F H+x\\'\u000b'xXh\u0001'iDbA"))		 
		 }
	,new Object []{
	     decode(prepare("kK.\u001dXwN!\u0018JdN+\u0011]iK:\u000b")),
		 decode(prepare("kb\u001b:n\u0008q\u000e\"n]uO n\u0008w\n;\u007f\u0008w\u000e=+\u00c2s\u001d++Ia\u0009+h\\\u00ee\nn\u00eb\u0008r\u0001++Ai\u001c:jFd\nnoM'\u0003/+Kk\u000e=xM)"))		 
		 }
	,new Object []{
	     decode(prepare("`A0\u001dZdN;\u000bTkK \u001dNwA.\u0007GmC")),
		 decode(prepare("dfO,j[bO*n\u0008c\u0000 e\u00c1b\u001cne\u000f \u000en{ItO>~\u0008\u00ed\u001b<n\u0008a\n<f\u00c1bA"))		 
		 }	,new Object []{
		     decode(prepare("`A0\u001f^mU6\u0011FgC*\u0011EgS0\u001d^xW \u001c_mC")),
			 decode(prepare("kbO#dLbO*,\u000fb\u0017\u00a7h]s\u0006!e\u0008iHin[sO>j['\u0008\u00a7y\u00c1'\u001c;y\u0008r\u0001++Kh\u0001 nPn\u0000 +{V#`"))		 
		 }
	,new Object []{
	     decode(prepare("`A0\u001f^mU6\u0011DfB0\u0008BdB")),
		 decode(prepare("dfO<nYr\u0085:n\u0008c\u0000'\u007f\u0008r\u001b'gAt\n<+]iO=n]kO(bKo\u0006+y\u0008c\nnoGi\u0001\u00a7n[)"))		 
		 }	,new Object []{
	     decode(prepare("`A0\u001f^mU6\u0011EgX&\u001aNeX#\u0007X|")),
		 decode(prepare("dfO<nYr\u0085:n\u0008iHij\u0008w\u000e=+LbO\"b[s\nnoM'\u001d;iZn\u001e;n[)"))		 
	}
	,new Object []{
	     decode(prepare("`A0\u001f^mU6\u0011EgX)\u0007Gm")),
		 decode(prepare("dfO<nYr\u0085:n\u0008iHi~\\n\u0003'xM'\u000e;h]iO(bKo\u0006+y\u0008c\nnoGi\u0001\u00a7n[)"))		 
	}	,new Object []{
	     decode(prepare("`A0\u001f^mU6\u0011[iU.\u0003N|B=\u0011FaT<\u0007Eo")),
		 decode(prepare("}iO>jZf\u0002\u00a6\u007fZbO*n\u0008k\u000enyMv\u001a\u00a4\u007fM'\u0001i,I'\u001f/x\u0008c\nn}Ik\n;y\u0006"))		 
	}	,new Object []{
	     decode(prepare("iU=\u000fRwI \u001aTiK#\u0001HiS*\n")),
		 decode(prepare("dbO:jJk\n/~\u0008iH+x\\'\u001f/x\u0008f\u0003\"d]\u00eeA"))		 
	}

	,new Object []{ decode(prepare("nD;\u0011XmD;\u0007DfD=\u0007_aV:\u000bMaI")), decode(prepare("{b\u000c:bGi,<b\\n\u001e;nnn\u0001")) }
	,new Object []{ decode(prepare("nD;\u0011_`U*\u000fO{R<\u001eNfC")), decode(prepare("|o\u001d+jLT\u001a={Mi\u000b")) }
	,new Object []{ decode(prepare("nD;\u0011Xa@!\u000fGkU*\u000b")), decode(prepare("{n\u0008 jDD\u001d\u00a7n")) }
	,new Object []{ decode(prepare("nD;\u0011_`U*\u000fOiS;\u000bElT&\u0009EiK")), decode(prepare("|o\u001d+jLF\u001b:nFc<'lFf\u0003")) }
	,new Object []{ decode(prepare("nD;\u0011_`U*\u000fOiS;\u000bEl")), decode(prepare("|o\u001d+jLF\u001b:nFc")) }
	,new Object []{ decode(prepare("nD;\u0011_`U*\u000fOmI9\u0001BmT&\u0009EiK")), decode(prepare("|o\u001d+jLB\u00018dAb<'lFf\u0003")) }
	,new Object []{ decode(prepare("nD;\u0011_`U*\u000fOzB?\u001cNfC")), decode(prepare("|o\u001d+jLU\n>yMi\u000b")) }
	,new Object []{ decode(prepare("nD;\u0011_`U*\u000fOxF:\u001dN")), decode(prepare("|o\u001d+jLW\u000e;xM")) }
	,new Object []{ decode(prepare("nD;\u0011XmJ.\u001eCgU*\rYmB")), decode(prepare("{\u00ee\u0002/{@h\u001d+HZ\u00ee\n")) }
	,new Object []{ decode(prepare("nD;\u0011XmJ.\u001eCgU*\u0008Bf")), decode(prepare("{\u00ee\u0002/{@h\u001d+MAi")) }
	,new Object []{ decode(prepare("nD;\u0011_`U*\u000fOm_*\r^|B")), decode(prepare("|o\u001d+jLB\u0017\u00a7h]s\n")) }
	,new Object []{ decode(prepare("nD;\u0011XiI<\rJzF,\u001aNzB")), decode(prepare("{f\u0001=HIu\u000e-\u007f\u00c0u\n")) }
	,new Object []{ decode(prepare("nD;\u0011^|AW\u0018NzT,\u0006JaI*")), decode(prepare("}S)v]Mu\u001c\rcI\u00e9\u0001+")) }
	,new Object []{ decode(prepare("nD;\u0011[gT&\u001aBgI \rH}U=\u000bEkB")), decode(prepare("xh\u001c'\u007fAh\u0001\u0001hKr\u001d<nFd\n")) }
	,new Object []{ decode(prepare("nD;\u0011_iN#\u0002NkH\"\u0003^fB")), decode(prepare("|f\u0006\"gMD\u0000#f]i\n")) }
	,new Object []{ decode(prepare("nD;\u0011OzH&\u001aN")), decode(prepare("lu\u0000'\u007fM")) }
	,new Object []{ decode(prepare("nD;\u0011JfT&\u0018NzT:\u0000BkH+\u000b")), decode(prepare("ii\u001c']Mu\u001c\u001beAd\u0000*n")) }
	,new Object []{ decode(prepare("nD;\u0011HiU.\r_")), decode(prepare("kf\u001d/h\\")) }
	,new Object []{ decode(prepare("nD;\u0011^fN,\u0001OmQ*\u001cXiI<\u0007")), decode(prepare("}i\u0006-dLb9+y[F\u0001=b")) }
	,new Object []{ decode(prepare("nD;\u0011]mU&\u0008BmB7\u001eYmT<\u0007DfU*\u0009^dN*\u001cN")), decode(prepare("~\u00ee\u001d'mAb*6{Zb\u001c=bGi=\u00a7l]k\u0006\u00a6yM")) }
	,new Object []{ decode(prepare("nD;\u0011NpS=\u000fB|D'\u000fBfB")), decode(prepare("m\u007f\u001b<jAs,&j\u00c6i\n")) }
	,new Object []{ decode(prepare("nD;\u0011H`F&\u0000N~B=\u001d^|AW")), decode(prepare("ko\u000e\u00a0eMQ\n<x}S)v")) }
	,new Object []{ decode(prepare("nD;\u0011LiR,\u0006N")), decode(prepare("of\u001a-cM")) }
	,new Object []{ decode(prepare("nD;\u0011_iN#\u0002N~B=\u001dH`F&\u0000N")), decode(prepare("|f\u0006\"gMQ\n<xko\u000e\u00a0eM")) }
	,new Object []{ decode(prepare("nD;\u0011FaK&\u000b^")), decode(prepare("en\u0003'n]")) }
	,new Object []{ decode(prepare("~N+\u000bDxF=\u000fFmS=\u000b")), decode(prepare("~n\u000b\u00a7dxf\u001d/f\u00c0s\u001d+")) }
	,new Object []{ decode(prepare("kE,\u000f[|R=\u000b")), decode(prepare("kE,/{\\r\u001d+")) }
	,new Object []{ decode(prepare("~N+\u000bDiA)\u0007H`B")), decode(prepare("~n\u000b\u00a7dia\u0009'h@b")) }
	,new Object []{ decode(prepare("~N+\u000bDdN<\u001aNxF=\u000fFmS=\u000b")), decode(prepare("~n\u000b\u00a7ddn\u001c:nxf\u001d/f\u00c0s\u001d+")) }
	,new Object []{ decode(prepare("~N+\u000bDmS.\u001a")), decode(prepare("~n\u000b\u00a7dms\u000e:")) }
	,new Object []{ decode(prepare("{H!")), decode(prepare("{h\u0001")) }
	,new Object []{ decode(prepare("~N+\u000bDdF!\rNiW?\u0002B")), decode(prepare("~n\u000b\u00a7ddf\u0001-niw\u001f\"b")) }
	,new Object []{ decode(prepare("~N+\u000bDkF?\u001a^zB")), decode(prepare("~n\u000b\u00a7dkf\u001f:~Zb")) }
	,new Object []{ decode(prepare("~N+\u000bDiU=\u000b_m")), decode(prepare("~n\u000b\u00a7diu\u001d\u00a4\u007fM")) }
	,new Object []{ decode(prepare("kF\"\u000bYiX?\u0006D|H0\u0008JaK*\n")), decode(prepare("dfO>cGs\u0000ne\u000ffO>j['\u001f;+\u00c2s\u001d++Xu\u0006=n\u0006")) }
	,new Object []{ decode(prepare("kF\"\u000bYiX9\u0007OmH0\u0008JaK*\n")), decode(prepare("dfO8bL\u00ee\u0000ne\u000ffO>j['\u001f;+\u00c2s\u001d++Mi\u001d+lAt\u001b<\u00e2M)")) }
	,new Object []{ decode(prepare("kF\"\u000bYiX:\u0000J~F&\u0002JjK*")), decode(prepare("dfO-jE\u00ee\u001d/+F \n=\u007f\u0008w\u000e=+Ln\u001c>dFn\r\"n\u0006")) }
	,new Object []{ decode(prepare("oB \u0011Em@.\u001aB~B0\nB{S.\u0000Hm")), decode(prepare("dfO*b[s\u000e hM'\u0001++Xb\u001a:+Xf\u001cn\u00e1\\u\nne\u00c1`\u000e:b^bA")) }
	,new Object []{ decode(prepare("oB \u0011EgX?\u0001XaS&\u0001E")), decode(prepare("ir\u000c;eM'\u001f!xAs\u0006!e\u0008iH/+\u00c1s\u0086nyM\u00e0\u001a+%")) }
	,new Object []{ decode(prepare("oB \u0011BfQ.\u0002BlX;\u0007FmH:\u001a")), decode(prepare("dbO*\u00e2Df\u0006noGn\u001bn\u00e1\\u\nn{Gt\u0006:bN)")) }
	,new Object []{ decode(prepare("oB \u0011EgX#\u000fX|X?\u0001XaS&\u0001E")), decode(prepare("ir\u000c;eM'\u001f!xAs\u0006!e\u0008d\u0000 e]bA")) }
	,new Object []{ decode(prepare("oB \u0011BfQ.\u0002BlX+\u0007X|F!\rN")), decode(prepare("dfO*b[s\u000e hM'\u0002'eAj\u000e\"n\u0008c\u0000'\u007f\u0008\u00ed\u001b<n\u0008w\u0000=b\\n\u0019+%")) }
	,new Object []{ decode(prepare("oB \u0011BfQ.\u0002BlX+\u000bGi^")), decode(prepare("dbO*\u00e2Df\u0006nfAi\u0006#jD'\u000b!b\\'\u0085:yM'\u001f!xAs\u0006(%")) }
	,new Object []{ decode(prepare("nD;\u0011NeF&\u0002GiI,\u000bJxW#\u0007")), decode(prepare("mj\u000e'gdf\u0001-niw\u001f\"b")) }
	,new Object []{ decode(prepare("nD;\u0011C|S?\u001cNyR*\u001aN")), decode(prepare("`S;\u001eYMv\u001a+\u007fM")) }
	,new Object []{ decode(prepare("nD;\u0011C|S?\nDfI*\u001cN{R#\u001aJ|")), decode(prepare("`S;\u001eOGi\u0001+YMt\u001a\"\u007fIs")) }
	,new Object []{ decode(prepare("nD;\u0011[zH7\u0017")), decode(prepare("xu\u00006r")) }
	,new Object []{ decode(prepare("nD;\u0011M|W.\u001a_zN-\u001b_")), decode(prepare("nS?\u000f\u007f\\u\u0006,~\\")) }
	,new Object []{ decode(prepare("nD;\u0011M|W=\u000b[kU*\u000b")), decode(prepare("nS?\u001cnXD\u001d+n")) }
	,new Object []{ decode(prepare("nD;\u0011M|W,\u0001FeF!\nN")), decode(prepare("nS?\rdEj\u000e oM")) }
	,new Object []{ decode(prepare("nD;\u0011M|W=\u000bH}W*\u001cN")), decode(prepare("nS?\u001cnKr\u001f+yM")) }
	,new Object []{ decode(prepare("nD;\u0011M|W+\u000bHgI!\u000bH|B")), decode(prepare("nS?\nnKh\u0001 nKs\n")) }
	,new Object []{ decode(prepare("nD;\u0011M|W#\u0007X|B)\u0007H`N*\u001c")), decode(prepare("nS?\u0002b[s\n\u0008bKo\u0006+y")) }
	,new Object []{ decode(prepare("nD;\u0011M|W;\u000fBdK*")), decode(prepare("nS?\u001ajAk\u0003+")) }
	,new Object []{ decode(prepare("nD;\u0011M|W=\u000b[mI,\u0001^zT")), decode(prepare("nS?\u001cnXB\u0001\rd]u\u001c")) }
	,new Object []{ decode(prepare("nD;\u0011M|W+\u000f_m")), decode(prepare("nS?\nj\\b")) }
	,new Object []{ decode(prepare("nD;\u0011M|W'\u000b^zB")), decode(prepare("nS?\u0006n]u\n")) }
	,new Object []{ decode(prepare("nD;\u0011M|W,\u0001EfB,\u001aN")), decode(prepare("nS?\rdFi\n-\u007fM")) }
	,new Object []{ decode(prepare("nD;\u0011M|W<\u001b[xU&\u0003NnN,\u0006BmU")), decode(prepare("nS?\u001d~Xw\u001d'fMA\u0006-cAb\u001d")) }
	,new Object []{ decode(prepare("nD;\u0011M|W=\u000bEgJ\"\u000bMaD'\u0007Nz")), decode(prepare("nS?\u001cnFh\u0002#nnn\u000c&bMu")) }
	,new Object []{ decode(prepare("nD;\u0011M|W=\u000b[{R?\u001eYaJ*")), decode(prepare("nS?\u001cnXT\u001a>{Zn\u0002+")) }
	,new Object []{ decode(prepare("nD;\u0011M|W*\u0000]gN*")), decode(prepare("nS?\u000be^h\u0006+")) }
	,new Object []{ decode(prepare("|F-\u0002NiR0\u001bEmX+\u0007FmI<\u0007Df")), decode(prepare("dbO:jJk\n/~\u0008c\u0000'\u007f\u0008f\u0019!bZ'\u001a n\u0008t\n;gM'\u000b'fMi\u001c'dF)")) }
	,new Object []{ decode(prepare("nD;\u0011_mK+\u0007JdB=\rDeW \u001dN")), decode(prepare("|b\u0003\nbIk\n<HGj\u001f!xM")) }
	,new Object []{ decode(prepare("nD;\u0011_mK+\u0007JdB=\u000fMnN,\u0006N")), decode(prepare("|b\u0003\nbIk\n<JNa\u0006-cM")) }
	,new Object []{ decode(prepare("nD;\u0011\\aA&\rDfI*\r_m")), decode(prepare("\u007fn)'HGi\u0001+h\\b")) }
	,new Object []{ decode(prepare("nD;\u0011\\aA&\u000fH|N9\u000b")), decode(prepare("\u007fn)'JKs\u00068n")) }
	,new Object []{ decode(prepare("nD;\u0011\\aA&\u000b_iS")), decode(prepare("\u007fn)'N\\f\u001b")) }
	,new Object []{ decode(prepare("nD;\u0011\\aA&\u0002B{S*\u001cN{B.\u001b")), decode(prepare("\u007fn)'GAt\u001b+YMt\n/~")) }
	,new Object []{ decode(prepare("nD;\u0011\\aA&\u000fAgR;\u000bYmT*\u000f^")), decode(prepare("\u007fn)'JBh\u001a:nzb\u001c+j]")) }
	,new Object []{ decode(prepare("nD;\u0011\\aA&\u001d^xW=\u0007FmU*\u001dNiR")), decode(prepare("\u007fn)'X]w\u001f<bEb=+xMf\u001a")) }
	,new Object []{ decode(prepare("nD;\u0011\\aA&\nN|B,\u001aNxH&\u0000_iD,\u000bX")), decode(prepare("\u007fn)'OMs\n-\u007fMW\u0000'e\\F\u000c-n[")) }
	,new Object []{ decode(prepare("nD;\u0011\\aA&\u0007EnH,\u0001EfB7\u0007Df")), decode(prepare("\u007fn)'BFa\u0000\rdFi\n6bGi")) }
	,new Object []{ decode(prepare("nD;\u0011I|N!\u0008DxB=\u0007[`B=\u0007Z}B")), decode(prepare("jS& mGW\n<bXo\n<bYr\n")) }
	,new Object []{ decode(prepare("nD;\u0011I|K&\u001d_mW*\u001cBxO*\u001cByR*")), decode(prepare("jS#'x\\b?+yAw\u0007+yAv\u001a+")) }
	,new Object []{ decode(prepare("nD;\u0011I|B;\u000f_")), decode(prepare("jS*:j\\")) }
	,new Object []{ decode(prepare("nD;\u0011I|F,\rNxS*\rDfI*\u0016BgI")), decode(prepare("jS.-hMw\u001b+HGi\u0001+sAh\u0001")) }
	,new Object []{ decode(prepare("nD;\u0011I|D'\u000fEoB9\u0007XaE&\u0002B|B")), decode(prepare("jS,&jF`\n\u0018b[n\r'gAs\n")) }
	,new Object []{ decode(prepare("nD;\u0011I|F,\u001aB~B")), decode(prepare("jS.-\u007fAq\n")) }
	,new Object []{ decode(prepare("nD;\u0011I|B<\u001a]aT&\u000cGm")), decode(prepare("jS*=\u007f~n\u001c'iDb")) }
	,new Object []{ decode(prepare("nD;\u0011HiW;\u000b^zC*\u001aNkS*\rCiI(\u000bFmI;\u0001YaB!\u001aJ|N \u0000")), decode(prepare("kf\u001f:n]u++\u007fMd\u001b+H@f\u0001)nEb\u0001:DZn\n \u007fIs\u0006!e")) }
	,new Object []{ decode(prepare("nD;\u0011HiW;\u000b^zU*\r^xB=\u000bDzN*\u0000_iS&\u0001E")), decode(prepare("kf\u001f:n]u=+h]w\n<ngu\u0006+e\\f\u001b'dF")) }
	,new Object []{ decode(prepare("nD;\u0011HiW;\u000b^zS*\u001cFaI*")), decode(prepare("kf\u001f:n]u;+yEn\u0001+")) }
	,new Object []{ decode(prepare("nD;\u0011HiW;\u000b^zC*\u001aNkS*\nNjR;\u001dNkH:\u001dXmT")), decode(prepare("kf\u001f:n]u++\u007fMd\u001b+OMe\u001a:XMd\u0000;x[b\u001c")) }
	,new Object []{ decode(prepare("nD;\u0011HiW;\u000b^zC*\u001aNkS*\u0008BfT*\rD}T<\u000bX")), decode(prepare("kf\u001f:n]u++\u007fMd\u001b+MAi<+hGr\u001c=n[")) }
	,new Object []{ decode(prepare("nD;\u0011HiW;\u000b^zC*\u001aNkS*\rCiI(\u000bFmI;\u000fHkB#\u000bYiS&\u0001E")), decode(prepare("kf\u001f:n]u++\u007fMd\u001b+H@f\u0001)nEb\u0001:JKd\n\"nZf\u001b'dF")) }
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
				iCle=40;
				break;
			case 1:
				iCle=7;
				break;
			case 2:
				iCle=111;
				break;
			case 3:
				iCle=78;
				break;
			default:
				iCle=11;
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
			aRet[0]^=11;
		return aRet;
	}
	@Override
	public Object[][] getContents()
	{
		return entries;
	}

}
