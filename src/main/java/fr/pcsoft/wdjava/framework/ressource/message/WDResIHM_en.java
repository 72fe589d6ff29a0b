package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

public class WDResIHM_en extends ListResourceBundle {
	
	static final Object[][] entries = {
		{decrypt(toCharArray("\u0002z$>d\u0004k#4x\u001az8)y\u0017`)4x\u0011v$.s")), decrypt(toCharArray(">\u000f\u0017[r*\u001f\u0013\u0014CeH\u000b\u0015BeK\u0005[U*Q\u001e\u0012X0ZU"))}, 
		{decrypt(toCharArray("\u0000m82x\u0003p5:q\u0000q>")), decrypt(toCharArray("\u0004X\u000f\u0015B"))}, 
		{decrypt(toCharArray("\u0000m82x\u0003p55y\u000b`,:b\u0004s5>d\u0017p8")), decrypt(toCharArray("\u000bP\u0004VP$K\u000b\u0017\u0016 M\u0018\u0014D"))}, 
		{decrypt(toCharArray("\u0000m82x\u0003p5>z\u0000r/5b")), decrypt(toCharArray("\u0000S\u000f\u0016S+K"))}, 
		{decrypt(toCharArray("\u0000m82x\u0003p55y\u001az&>{\u0000q>")), decrypt(toCharArray("\u0000S\u000f\u0016S+KP[X*Q\u000f"))}, 
		{decrypt(toCharArray("\u0000m82x\u0003p56s\u0016l+<s")), decrypt(toCharArray("\u0008Z\u0019\u0008W\"Z"))}, 
		{decrypt(toCharArray("\u0000m82x\u0003p5+u\n{/")), decrypt(toCharArray("\u0012W\u0003\u0017SeM\u001f\u0015X,Q\rA\u0016>\u000f\u0017"))}, 
		{decrypt(toCharArray("\u0000m82x\u0003p5=\u007f\u0009z")), decrypt(toCharArray("\u0003V\u0006\u001e"))}, 
		{decrypt(toCharArray("\u0000m82x\u0003p58z\u0004l9")), decrypt(toCharArray("\u0006S\u000b\u0008E"))}, 
		{decrypt(toCharArray("\u0000m82x\u0003p56s\u0011w%?")), decrypt(toCharArray("\u0008Z\u001e\u0013Y!"))}, 
		{decrypt(toCharArray("\u0000m82x\u0003p57\u007f\u000bz")), decrypt(toCharArray("\u0009V\u0004\u001e"))}, 
		{decrypt(toCharArray("\u0000m84d\u001ah#5r\nh5/\u007f\u0011s/")), decrypt(toCharArray("\u0000M\u0018\u0014D"))}, 
		{decrypt(toCharArray("\u0003v&>i\u0017z:7w\u0006z58y\u000by#){")), decrypt(toCharArray("\u0003V\u0006\u001e\u0016>\u000f\u0017[W)M\u000f\u001aR<\u001f\u000f\u0003_6K\u0019U\u0016\u0001PJ\u0002Y0\u001f\u001d\u001aX1\u001f\u001e\u0014\u00167Z\u001a\u0017W&ZJ\u0012Bz"))}, 
		{decrypt(toCharArray("\u001cz9$b\n`+7z")), decrypt(toCharArray("\u001cZ\u0019[B*\u001f\u000b\u0017Z"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a|%5e\u0011m?8b\nm5(c\u0003y##")), decrypt(toCharArray("\u0006P\u0004\u0008B7J\u0009\u000fY7"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a{/(b\u0017j)/y\u0017`9.p\u0003v2")), decrypt(toCharArray("\u0001Z\u0019\u000fD0\\\u001e\u0014D"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001av$2b")), decrypt(toCharArray("\u000cQ\u0003\u000f_$S\u0003\u0001W1V\u0005\u0015\u0016*YJ\u0000\u00068"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[J\u0001")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000e]R"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000c")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0005l"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001as%8w\u0009`:)y\u0006z..d\u0000")), decrypt(toCharArray("\u0009P\u0009\u001aZeO\u0018\u0014U [\u001f\u0009SeDZ\u0006"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000eX")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007w\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[J\u0003")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000e_R"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[J\u0004")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000eXR"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\r[")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0004t\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[C")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u0007C"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[K\u0004")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000fXR"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\r]")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0004r\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[K\u0003")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000f_R"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000eS")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007|\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[K\u000e")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000fRR"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000eXK")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007w\u000fC"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[J\u0000")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000e\\R"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[M")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u0009C"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e\\")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007s\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[K\u0007")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000f[R"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[K\u0005")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000fYR"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[J\u0007")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000e[R"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\r\\")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0004s\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e]")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007r\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001ax&4t\u0004s5+d\n|/?c\u0017z")), decrypt(toCharArray("\u0002S\u0005\u0019W)\u001f\u001a\u0009Y&Z\u000e\u000eD \u001f\u0011KK"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[L")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u0008C"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001ar//~\n{")), decrypt(toCharArray("\u0008Z\u001e\u0013Y!\u001f\u0011KK"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[J\u0002")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000e^R"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[K\u0002")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000f^R"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000c_")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0005p\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000c\\")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0005s\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a{/(b\u0017j)/y\u0017")), decrypt(toCharArray("\u0001Z\u0019\u000fD0\\\u001e\u0014DeP\u000c[MuB"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000eXO")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007w\u000bC"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\r")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0004l"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[K\u0001")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000f]R"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[K\u000f")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000fSR"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[J\u0006")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000eZR"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e_")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007p\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a|%5e\u0011m?8b\nm")), decrypt(toCharArray("\u0006P\u0004\u0008B7J\u0009\u000fY7\u001f\u0005\u001d\u0016>\u000f\u0017"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000eR")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007}\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[K\u0000")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000f\\R"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000c[")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0005t\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000cY")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0005v\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000cX")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0005w\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\n")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0003j\u000eYR"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000cZ")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0005u\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\rZ")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0004u\u0016"))}, 
		{decrypt(toCharArray("\u0015|%?s\u001a\u000e[J\u000e")), decrypt(toCharArray("\u0006P\u000e\u001e\u0016*YJ\u0000\u00068\u001fB\u001e@ Q\u001e[\u0007t\u000eRR"))},
		{decrypt(toCharArray("\u0016|+5i\u000cq9/w\u0009s5*c\u0000l>2y\u000b")), decrypt(toCharArray("\u0004\u001f\u0008\u001aD&P\u000e\u001e\u00166\\\u000b\u0015X MJ\u001aF5\u001f\u0003\u0008\u0016+Z\u000f\u001fS!\u0011J2X6K\u000b\u0017ZeV\u001e[X*HU"))},
		{decrypt(toCharArray("\u0016|+5i\u000cq9/w\u0009s5\"s\u0016")), decrypt(toCharArray("\u001cZ\u0019"))},
		{decrypt(toCharArray("\u0016|+5i\u000cq9/w\u0009s55y")), decrypt(toCharArray("\u000bP"))},
		{decrypt(toCharArray("\no/5i\u0004l5/s\u001dk")), decrypt(toCharArray("\u0011Z\u0012\u000f"))},
		{decrypt(toCharArray("\no/5i\u0004l5:c\u0001v%")), decrypt(toCharArray("\u0004J\u000e\u0012Y"))},
		{decrypt(toCharArray("\no/5i\u0004l5-\u007f\u0001z%")), decrypt(toCharArray("\u0013V\u000e\u001eY"))},
		{decrypt(toCharArray("\no/5i\u0004l52{\u0004x/")), decrypt(toCharArray("\u000cR\u000b\u001cS"))},
		{decrypt(toCharArray("\no/5i\u0004l5/\u007f\u0011s/")), decrypt(toCharArray("\nO\u000f\u0015\u0016$L"))},
		{decrypt(toCharArray("\u0007p?/y\u000b`%0")), decrypt(toCharArray("\nt"))},
		{decrypt(toCharArray("\u0007p?/y\u000b`+5x\u0010s/)")), decrypt(toCharArray("\u0006^\u0004\u0018S)"))},
		{decrypt(toCharArray("\u0001~3$\u0007")), decrypt(toCharArray("\u0008P\u0004\u001fW<"))},
		{decrypt(toCharArray("\u0001~3$\u0004")), decrypt(toCharArray("\u0011J\u000f\u0008R$F"))},
		{decrypt(toCharArray("\u0001~3$\u0005")), decrypt(toCharArray("\u0012Z\u000e\u0015S6[\u000b\u0002"))},
		{decrypt(toCharArray("\u0001~3$\u0002")), decrypt(toCharArray("\u0011W\u001f\u0009E!^\u0013"))},
		{decrypt(toCharArray("\u0001~3$\u0003")), decrypt(toCharArray("\u0003M\u0003\u001fW<"))},
		{decrypt(toCharArray("\u0001~3$\u0000")), decrypt(toCharArray("\u0016^\u001e\u000eD!^\u0013"))},
		{decrypt(toCharArray("\u0001~3$\u0001")), decrypt(toCharArray("\u0016J\u0004\u001fW<"))},
		{decrypt(toCharArray("\u0008p$/~\u001a\u000e")), decrypt(toCharArray("\u000f^\u0004\u000eW7F"))},
		{decrypt(toCharArray("\u0008p$/~\u001a\r")), decrypt(toCharArray("\u0003Z\u0008\u0009C$M\u0013"))},
		{decrypt(toCharArray("\u0008p$/~\u001a\u000c")), decrypt(toCharArray("\u0008^\u0018\u0018^"))},
		{decrypt(toCharArray("\u0008p$/~\u001a\u000b")), decrypt(toCharArray("\u0004O\u0018\u0012Z"))},
		{decrypt(toCharArray("\u0008p$/~\u001a\n")), decrypt(toCharArray("\u0008^\u0013"))},
		{decrypt(toCharArray("\u0008p$/~\u001a\u0009")), decrypt(toCharArray("\u000fJ\u0004\u001e"))},
		{decrypt(toCharArray("\u0008p$/~\u001a\u0008")), decrypt(toCharArray("\u000fJ\u0006\u0002"))},
		{decrypt(toCharArray("\u0008p$/~\u001a\u0007")), decrypt(toCharArray("\u0004J\r\u000eE1"))},
		{decrypt(toCharArray("\u0008p$/~\u001a\u0006")), decrypt(toCharArray("\u0016Z\u001a\u000fS(]\u000f\u0009"))},
		{decrypt(toCharArray("\u0008p$/~\u001a\u000eZ")), decrypt(toCharArray("\n\\\u001e\u0014T M"))},
		{decrypt(toCharArray("\u0008p$/~\u001a\u000e[")), decrypt(toCharArray("\u000bP\u001c\u001e['Z\u0018"))},
		{decrypt(toCharArray("\u0008p$/~\u001a\u000eX")), decrypt(toCharArray("\u0001Z\u0009\u001e['Z\u0018"))},
		{decrypt(toCharArray("\u001cz9")), decrypt(toCharArray("\u001cZ\u0019"))},
		{decrypt(toCharArray("\u000bp")), decrypt(toCharArray("\u000bP"))},
		}; 


	@Override
	public Object[][] getContents() {
		return entries;
	}


	// Fonction de cryption.
	private static String decrypt(char[] caracteres) {
		int nbCaratere = caracteres.length;
		int encryptMot;
		for (int i = 0; nbCaratere > i; i++) {
			switch (i%5) {
			    case 0 :
			    	encryptMot = 0x45;
			        break;
			    case 1 :
			    	encryptMot = 0x3f;
			        break;
			    case 2 :
			    	encryptMot = 0x6a;
			        break;
			    case 3 :
			    	encryptMot = 0x7b;
			        break;
			    default :
			    	encryptMot = 0x36;
			    break;
		    }
			caracteres[i] = (char)(caracteres[i] ^ encryptMot);
		}
		return new String(caracteres).intern();
	}
	
	// Conversion en char[]
	private static char[] toCharArray(String pMot) {
		char[] valeur =  pMot.toCharArray();
		if (valeur.length < 2) {
			valeur[0] = (char)(valeur[0] ^ 0x36);
		}
		return valeur;
	}
}
