package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

/**
 * Ressources "en" des messages d'erreur et d'information du framework (messages formatés et modèles).
 */
public class WDResMsg_en extends ListResourceBundle {
    static final Object[][] messages = {
            { decrypt(toChars("S{\u0007@nOt\u000eKp]h\u0016M{Rr\u0016QaTi\u0007H`Ns\u001c")), decrypt(toChars("U\\,gY~\u001d>{AxI1aA;Fhs\u000ft[xzG~\u001d<o[z\u001d=`HrS=.AtIxh@nS<.\u0007wT:|NiDx~NoUb.T*@q ")) },
            { decrypt(toChars("]t\u0014Kp_x\u0014K{^b\u001d\\}To")), decrypt(toChars("]T4k\u000f`\r%.LtH4j\u000fuR,.M~\u001d<kC~I=j\u0001")) },
            { decrypt(toChars("]t\u0014KpUr\u000cQjCt\u000bZ")), decrypt(toChars("OU=.IrQ=.KtX+.AtIxkWrN, ")) },
            { decrypt(toChars("]t\u0014KpIx\u0019JpTs\u0014W")), decrypt(toChars("OU=.IrQ=.Fh\u001d*kN\u007f\u00107`Cb\u0013")) },
            { decrypt(toChars("Tm\u000cG`U|\u0014Q\u007fZo\u0019CjOx\nQfUk\u0019Bf_")), decrypt(toChars("]H6m[rR6.T+@b.FuK9bF\u007f\u001d7~[rR6oC;M9|NvX,k]5")) },
            { decrypt(toChars("Tm\u000cG`U|\u0014Q\u007fZo\u0019CjOx\nQyZq\rK")), decrypt(toChars("NS=v_~^,kK;K9bZ~\u001d7h\u000foU=.@kI1aAzQx~Ni\\5k[~Ob.T+@v")) },
            { decrypt(toChars("]t\u0014KpXo\u001dO{^b\u001d\\}To")), decrypt(toChars("]T4k\u000f`\r%.LtH4j\u000fuR,.M~\u001d;|JzI=j\u0001")) },
            { decrypt(toChars("Ox\u0015^p_t\nQzUv\u0016AxU")), decrypt(toChars("OU=.[~P(a]zO!.KrO=m[tO!.Fh\u001d-`DuR/`\u0001")) },
            { decrypt(toChars("]t\u0014KpZi\u000c\\fYh\u000cKp^o\nA}")), decrypt(toChars("OU=.NoI*gMnI=}\u000ft[xu\u001ef\u001d;aZwYx`@o\u001d:k\u000fiX9j\u000f3X*|@i\u001d#>R2\u0013")) },
            { decrypt(toChars("_t\nKlOr\nWpXr\u0008Wp^o\nA}")), decrypt(toChars("_T*kLoR*w\u000f`\r%.LtH4j\u000fuR,.M~\u001d;a_rX<.[t\u001d#?R5")) },
            { decrypt(toChars("_t\nKlOr\nWp^p\u0008Zv")), decrypt(toChars("OU=.KrO=m[tO!.Fh\u001d=c_oDv")) },
            { decrypt(toChars("]t\u0014KpXr\u0008Wp^o\nA}")), decrypt(toChars("]T4k\u000f`\r%.LtH4j\u000fuR,.M~\u001d;a_rX<.[t\u001d#?R5")) },
            { decrypt(toChars("]t\u0014KpU|\u0015Kp^p\u0008Zv")), decrypt(toChars("OU=.IrQ=.@i\u001d<g]~^,a]b\u001d6oB~\u001d1}\u000f~P(zV5")) },
            { decrypt(toChars("]t\u0014KpTo\u0007JfIx\u001bZ`Id\u0007@`Ob\u001eAzUy")), decrypt(toChars("`\r%.XzNx`@o\u001d>aZuYv")) },
            { decrypt(toChars("_x\u000bZfU|\u000cG`Ub\u0010O|Dp\u0019]d")), decrypt(toChars("`\r%4\u000foU=.K~N,gAzI1aA;P-}[;S7z\u000fxR6zNrSxo\u000fv\\+e\u0001")) },
            { decrypt(toChars("]t\u0014KpLo\u0011ZjDx\n\\`I")), decrypt(toChars("^O*a];J0gC~\u001d/|FoT6i\u000f}T4k\u000f`\r% ")) },
            { decrypt(toChars("]t\u0014KpS|\u0016Jc^b\u0011@yZq\u0011J")), decrypt(toChars("RS.oCrYxhFwXxgK~S,gIrX*4\u000f`\r% ")) },
            { decrypt(toChars("]t\u0014KpXr\u0015^nIx\u0007K}Ir\n")), decrypt(toChars("]T4k\\;Fhs\u000fzS<.T*@xm@nQ<.AtIxlJ;^7c_zO=j\u0001")) },
            { decrypt(toChars("_t\nKlOr\nWpUr\u000cQjCt\u000bZ")), decrypt(toChars("OU=.KrO=m[tO!.KtX+.AtIxkWrN, ")) },
            { decrypt(toChars("_x\u000bZfU|\u000cG`Ub\u001dVfHi\u000b")), decrypt(toChars("OU=.K~N,gAzI1aA;\\4|JzY!.JcT+z\\5")) },
            { decrypt(toChars("Ti\u0010K}Dk\u0017BzVx")), decrypt(toChars("OU=.K~N,gAzI1aA;T+.@u\u001d9`@oU=|\u000fmR4{B~\u0013")) },
            { decrypt(toChars("Ix\u0016Ob^b\u001d\\}To")), decrypt(toChars("`\r%.LtH4j\u000fuR,.M~\u001d*kAzP=j\u000foRxu\u001ef\u0013")) },
            { decrypt(toChars("Ur\u000cQnD{\u0011Bj")), decrypt(toChars("`\r%.Fh\u001d6a[;\\xhFwXv")) },
            { decrypt(toChars("]t\u0014KpHt\u0002Kp^o\nA}")), decrypt(toChars("OU=.\\rG=.@}\u001d#>R;^7{C\u007f\u001d6a[;_=.]~\\< ")) },
            { decrypt(toChars("]t\u0014KpTm\u001d@p^o\nA}")), decrypt(toChars("]T4k\u000f`\r%.LtH4j\u000fuR,.M~\u001d7~JuX< ")) },
            { decrypt(toChars("Ur\u000cQnDy\u0011\\jXi\u0017\\v")), decrypt(toChars("OU1}\u000frNx`@o\u001d9.KrO=m[tO! ")) },
            { decrypt(toChars("_t\nKlOr\nWpHt\u0002Kp^o\nA}")), decrypt(toChars("OU=.\\rG=.@}\u001d<g]~^,a]b\u001d#>R;^7{C\u007f\u001d6a[;_=.LtP({[~Yv")) },
            { decrypt(toChars("Ox\u0015^pU|\u0015Kp^o\nA}")), decrypt(toChars("URx{ArL-k\u000fu\\5k\u000fxR-bK;_=.LiX9zJ\u007f\u001d1`\u000f`\r%.XrI0._iX>gW;Fis\u0001")) },
            { decrypt(toChars("Zm\u0008BfX|\u000cG`Ub\u001cG}^~\u000cA}Bb\u0011@yZq\u0011J")), decrypt(toChars("RS.oCrYxo_kQ1mNoT7`\u000f\u007fT*kLoR*w\u0001")) },
            { decrypt(toChars("Xr\u0008WpX|\u0016MjWq\u001dJ")), decrypt(toChars("XR(w\u000fx\\6mJwQ=j\u000fyDxzG~\u001d-}Ji\u0013")) },
            { decrypt(toChars("_t\nKlOr\nWpXo\u001dO{^b\u001d\\}To")), decrypt(toChars("_T*kLoR*w\u000f`\r%.LtH4j\u000fuR,.M~\u001d;|JzI=j\u0001")) },
            { decrypt(toChars("]t\u0014KpIx\u0019Jp^o\nA}")), decrypt(toChars("^O*a];J0gC~\u001d*kN\u007fT6i\u000f}T4k\u000f`\r% ")) },
            { decrypt(toChars("]t\u0014KpXq\u0017]jDx\n\\`I")), decrypt(toChars("^O*a];J0gC~\u001d;b@hT6i\u000f}T4k\u000f`\r% ")) },
            { decrypt(toChars("Rs\u000eOcRy\u0007A\u007fOt\u0017@")), decrypt(toChars("RS.oCrYxa_oT7`\u0001")) },
            { decrypt(toChars("_t\nKlOr\nWp_x\u0014K{^b\u001d\\}To")), decrypt(toChars("OU=.KrO=m[tO!.LtH4j\u000fuR,.M~\u001d<kC~I=j\u0001")) },
            { decrypt(toChars("Ko\u0017Mj_h\nKpUr\u000cQiTh\u0016J")), decrypt(toChars("KO7mJ\u007fH*k\u000f`\r%.XzNx`@o\u001d>aZuYv")) },
            { decrypt(toChars("]t\u0014KpHx\u001dEp^o\nA}")), decrypt(toChars("OU=._tN1zFtSxgA;[1bJ;Fhs\u000fxR-bK;S7z\u000fyXxmGzS?kK5")) },
            { decrypt(toChars("Hx\u001dEpTo\u0011IfUb\u0011@yZq\u0011J")), decrypt(toChars("RS.oCrYx}[zO,gA|\u001d(aFuIxh@i\u001d,fJ;P7xJ5")) },
            { decrypt(toChars("Tm\u000cG`U|\u0014Q\u007fZo\u0019CjOx\nQzUn\r^\u007fTo\u000cKk")), decrypt(toChars("OU1}\u000ftM,g@u\\4._zO9cJoX*.Fh\u001d6a[;N-~_tO,kK5")) },
            { decrypt(toChars("S{\u0007O\u007fRb\u0016A{Dj\u001cFi")), decrypt(toChars("OU=.KzI9.Nx^=}\\;T+.AtIxzG~\u001d6o[rK=.KzI9.JuZ1`J5")) },
            { decrypt(toChars("S{\u0007\\jKq\u0019MjDs\u0017ZpHh\u0008^`Ii\u001dJ")), decrypt(toChars("IX(bNxT6i\u000fz\u001d*kLtO<.Fh\u001d6a[;N-~_tO,kK;R6.[sT+.KzI9lNhXv")) },
            { decrypt(toChars("S{\u0007OzOr\u0011JpRs\u000eOcRy")), decrypt(toChars("RS.oCrYxoZoR5o[r^xgK~S,gIrX*.T+@xgA;Y9zN;[1bJ;Fis\u0001")) },
            { decrypt(toChars("S{\u0007HfWx\u0007O|Ht\u001f@p]r\nLf_y\u001d@")), decrypt(toChars("Z\u001d.oCnXxmNuS7z\u000fyXxo\\hT?`J\u007f\u001d,a\u000f\u007f\\,o\u000f}T4k\u000f`\r% ")) },
            { decrypt(toChars("S{\u0007@`Ob\u000b[\u007fKr\nZj_b\u000b_c")), decrypt(toChars("`\r%.{sT+.@kX*o[rR6.Fh\u001d6a[;N-~_tO,kK;R6.Nu\u001d\u000b_c;^7`A~^,g@u\u0013")) },
            { decrypt(toChars("S{\u0007G{^p\u0007O|Ht\u001f@j_b\u001aKiTo\u001dQ`Kx\u0016")), decrypt(toChars("RI=c\u000f`\r%.@}\u001d<o[z\u001d>gC~\u001d#?R;J9}\u000fzN+gHuX<.M~[7|J;I0k\u000f}T4k\u000fl\\+.@kX6kK5")) },
            { decrypt(toChars("S{\u0007G{^p\u0007[aPs\u0017Ya")), decrypt(toChars("RI=c\u000f`\r%.Fh\u001d-`DuR/`\u000frSxjNo\\xhFwXxu\u001ef\u0013")) },
            { decrypt(toChars("S{\u0007@`Do\u001dOkDr\u0016Qd^d")), decrypt(toChars("URx|JzYxfNh\u001d:kJu\u001d<aA~\u001d7`\u000fpX!.T+@xaI;Y9zN;[1bJ;Fis\u0001")) },
            { decrypt(toChars("S{\u0007HfWx\u0007\\jZy\u0007AaWd")), decrypt(toChars("_\\,o\u000f}T4k\u000f`\r%.Fh\u001d7~JuX<.]~\\<#@uQ! ")) },
            { decrypt(toChars("S{\u0007@`D~\r\\}^s\u000cQ}^~\u0017\\k")), decrypt(toChars("OU=|J;T+.At\u001d;{]iX6z\u000fiX;a]\u007f\u001d1`\u000f\u007f\\,o\u000f}T4k\u000f`\r% ")) },
            { decrypt(toChars("S{\u0007\\jXr\nJpUh\u0015LjIb\u0011@yZq\u0011J")), decrypt(toChars("RS.oCrYx|JxR*j\u000fuH5lJi\u0007xu\u001ff\u0013")) },
            { decrypt(toChars("S{\u0007M`Us\u001dM{Rr\u0016QzUv\u0016AxU")), decrypt(toChars("XR6`JxI1aA;Fhs\u000frNx{ApS7yA5")) },
            { decrypt(toChars("S{\u0007\\jXr\nJpUh\u0015LjIb\u0016KhZi\u0011Xj")), decrypt(toChars("IX;a]\u007f\u001d6{ByX*.T+@xg\\;S=iNoT.k\u0001")) },
            { decrypt(toChars("S{\u0007^}Tm\u001d\\{Bb\u000f\\fOx\u0007H`I\u007f\u0011Jk^s")), decrypt(toChars("KO7~JiI!.T+@xmNuS7z\u000fyXxy]rI,kA;R6.T*@v")) },
            { decrypt(toChars("S{\u0007]vUi\u0019Vp^o\nA}")), decrypt(toChars("HD6zNc\u001d=|]tOx`JzOxu\u001ff\u0013")) },
            { decrypt(toChars("S{\u0007ZnYq\u001dQaTi\u0007ZgRn\u0007HfWx")), decrypt(toChars("O\\:bJ;Fhs\u000frNx`@o\u001d,fFh\u001d<o[z\u001d>gC~\u0013")) },
            { decrypt(toChars("S{\u0007A\u007f^o\u0019Z`Ib\u0016A{Dn\r^\u007fTo\u000cKk")), decrypt(toChars("TM=|NoR*.T+@xg\\;S7z\u000fhH(~@iI=j\u0001")) },
            { decrypt(toChars("S{\u0007MnUs\u0017ZpTm\u001d@")), decrypt(toChars("_\\,o\u000f}T4k\u000f`\r%.LzS6a[;_=.@kX6kK5")) },
            { decrypt(toChars("S{\u0007HzU~\u000cG`Ub\u001d\\}To")), decrypt(toChars("^O*a];T6.InS;zFtSxu\u001ff\u0013")) },
            { decrypt(toChars("S{\u0007M`Kd\u0007M`Vm\u0017]fOx\u0007EjB")), decrypt(toChars("XR5~@hT,k\u000fpX!.T+@xmNuS7z\u000fyXxm@kT=j\u0001")) },
            { decrypt(toChars("S{\u0007M`Kd\u0007@`D~\u0017CbTs\u0007G{^p")), decrypt(toChars("_\\,o\u000f}T4k\\;Fhs\u000fzS<.T*@xfNmXx`@;T,kB;T6.LtP5aA5")) },
            { decrypt(toChars("S{\u0007M`Kd\u0007G{^p\u0007M`Ns\u000c")), decrypt(toChars("OU=.CrN,}\u000ft[xg[~P+.Kr[>k];T6.\\rG=.\u0007`\r%.NuYxu\u001ef\u0014v")) },
            { decrypt(toChars("S{\u0007M`Kd\u0007\\jZy\u0007AaWd\u0007G{^p")), decrypt(toChars("RI=c\u000f`\u000c%.@}\u001d<o[z\u001d>gC~\u001d#>R;T+.]~\\<#@uQ! ")) },
            { decrypt(toChars("S{\u0007^}Tm\u001d\\{Bb\nKn_b\u001eA}Yt\u001cJjU")), decrypt(toChars("KO7~JiI!.T+@xmNuS7z\u000fyXx|JzYxaA;Fis\u0001")) },
            { decrypt(toChars("S{\u0007]~Wb\r@dUr\u000f@pXr\u0014[bU")), decrypt(toChars("NS3`@lSxm@wH5`\u000frSxjNo\\xhFwXxu\u001ff\u0013")) },
            { decrypt(toChars("S{\u0007]~Wb\u001c[\u007fWt\u001bO{^")), decrypt(toChars("_H(bFx\\,k\u000fpX!.Fu\u001d<o[z\u001d>gC~\u001d#>R5")) },
            { decrypt(toChars("S{\u0007]~Wb\u000cOmWx\u0007CfHn\u0011@h")), decrypt(toChars("OU=.[z_4k\u000ft[xjNo\\xhFwXxu\u001ff\u001d<aJh\u001d6a[;X g\\o\u0013")) },
            { decrypt(toChars("S{\u0007]~Wb\u001d\\}To\u0007Ga")), decrypt(toChars("Hl\u0014.JiO7|\u000frSxu\u001ff\u0013")) },
            { decrypt(toChars("S{\u0007]~Wb\u001d\\}To\u0007JjO|\u0011B")), decrypt(toChars("`\r%.\u0007~O*a];Fis\u0003;Fjs\u0006")) },
            { decrypt(toChars("S{\u0007@nOt\u000eKpUr\u000cQnM|\u0011BnYq\u001d")), decrypt(toChars("OU=.AzI1xJ;Y9zN;X6iFuXxg\\;S7z\u000fzK9gCz_4k\u000f}R*.KzI9.IrQ=.T+@v")) },
            { decrypt(toChars("S{\u0007M`Us\u001dM{Rr\u0016Q{Bm\u001dQaTi\u0007]zKm\u0017\\{^y")), decrypt(toChars("OU=.LtS6kLoT7`\u000foD(k\u000ft[xjNo\\xhFwXxu\u001ff\u001d1}\u000fuR,.\\nM(a]oX< ")) },
            { decrypt(toChars("S{\u0007@`Ob\u001aGaZo\u0001Qb^p\u0017")), decrypt(toChars("RI=c\u000f`\r%.@}\u001d<o[z\u001d>gC~\u001d#?R;T+.AtIxo\u000fyT6o]b\u001d5kBt\u0013")) },
            { decrypt(toChars("S{\u0007]`No\u001bKp^e\u0011]{H")), decrypt(toChars("_\\,o\u000fhR-|L~\u001d#>R;\\4|JzY!.JcT+z\\5")) },
            { decrypt(toChars("S{\u0007@nOt\u000eKp^s\u001fGa^b\r@nM|\u0011BnYq\u001d")), decrypt(toChars("OU=.AzI1xJ;Y9zN;X6iFuXxg\\;S7z\u000fzK9gCz_4k\u000fsX*k\u000f3Fhs\u00065")) },
            { decrypt(toChars("S{\u0007\\bRb\u000bK}Mx\nQzU|\u000eOfW|\u001aBj")), decrypt(toChars("OU=.]~P7zJ;Y9zN;N=|Y~Oxu\u001ff\u001d1}\u000fuR,.Nm\\1bNyQ=.G~O= ")) },
            { decrypt(toChars("S{\u0007]`No\u001bKpNs\u0013@`Ls")), decrypt(toChars("_\\,o\u000fhR-|L~\u001d#>R;T+.ZuV6aXu\u0013")) },
            { decrypt(toChars("S{\u0007OaZq\u0001]fHb\u0014An_b\u001d\\}To")), decrypt(toChars("ZS9bVhT+.T+@xm@nQ<.AtIxlJ;Q7oK~Yv")) },
            { decrypt(toChars("S{\u0007]jIk\u001d\\pNs\nKnXu\u0019Lc^")), decrypt(toChars("HX*xJi\u001d#>R;^9`AtIxlJ;O=oLsX< ")) },
            { decrypt(toChars("S{\u0007HfWx\u0007@`Ob\u0017^jU")), decrypt(toChars("_\\,o\u000fhR-|L~\u001d#>R;T+.AtIxoA;R(kA;Y9zN;[1bJ5")) },
            { decrypt(toChars("S{\u0007EjBb\u0019\\fOd")), decrypt(toChars("RI=c\u000f`\r%.@}\u001d<o[z\u001d>gC~\u001d#?R;T+.AtIxo\u000fxR5~@hT,k\u000fpX!4\u000ftS4w\u000ftS=.YzQ-k\u000fx\\6.M~\u001d?gY~Svu\u001df")) },
            { decrypt(toChars("S{\u0007^nOu\u0007GaM|\u0014Gk")), decrypt(toChars("RS.oCrYx~NoUb.T+@v")) },
            { decrypt(toChars("S{\u0007M`Us\u001dM{Rr\u0016QaTb\u001cLpZ~\u001bK|H")), decrypt(toChars("XR6`JxI1aA;Fhs\u000fs\\+.At\u001d<o[z_9}J;\\;mJhNv")) },
            { decrypt(toChars("S{\u0007]~Wt\u000cKpNs\u0019XnRq\u0019Lc^")), decrypt(toChars("Hl\u0014g[~\u001d1}\u000fuR,.Nm\\1bNyQ= ")) },
            { decrypt(toChars("S{\u0007MaCb\u0011@iTb\u0015G|Ht\u0016I")), decrypt(toChars("XR6`JxI1aA;Fhs\u0015;Fis\u000frNxcFhN1`H;\u0015#<R2\u0013")) },
            { decrypt(toChars("S{\u0007MaCb\u001eOfWx\u001c")), decrypt(toChars("X\\6`@o\u001d;aAuX;z\u000foRxu\u001ff\u001dpjNo\\:o\\~\u001d#?R2\u0013")) },
            { decrypt(toChars("S{\u0007M`Us\u001dM{Rr\u0016QnHn\u0011IaD{\u0017\\mRy\u001cKa")), decrypt(toChars("Z\u001d.oCnXxmNuS7z\u000fyXxo\\hT?`J\u007f\u001d,a\u000fz\u001d;aAuX;zFtSv")) },
            { decrypt(toChars("S{\u0007^}Tk\u0011JjIb\u0016A{Dn\r^\u007fTo\u000cKk")), decrypt(toChars("OU1}\u000fkO7xF\u007fX*.Fh\u001d6a[;N-~_tO,kK5")) },
            { decrypt(toChars("S{\u0007M`Us\u001dM{Rr\u0016QaTb\u001dBjVx\u0016Z")), decrypt(toChars("Z\u001d;aAuX;zFtSxfNh\u001d6a\u000f~Q=cJuIv")) },
            { decrypt(toChars("Ko\u0017^jIi\u0001QxIr\u0016I")), decrypt(toChars("OU1}\u000fkO7~JiI!.Fh\u001d6a[;\\.oFw\\:bJ;R6.[sT+.@yW=m[5")) },
            { decrypt(toChars("Xr\u0016XjIn\u0011AaDt\u0015^`Hn\u0011Lc^")), decrypt(toChars("Z\u001d#>R;K9bZ~\u001d;oAuR,.M~\u001d;aAmX*zJ\u007f\u001d,a\u000f`\u000c% ")) },
            { decrypt(toChars("Tm\u001d\\nOr\nQfVm\u0017]|R\u007f\u0014K")), decrypt(toChars("TM=|NoR*.T+@xmNuS7z\u000fyXx{\\~YxlJoJ=kA;\\xu\u001ef\u001d.oCnXxoA\u007f\u001d9.T)@xxNwH= ")) },
            { decrypt(toChars("Ko\u0017^jIi\u0001QzUv\u0016AxU")), decrypt(toChars("OU1}\u000fkO7~JiI!.Fh\u001d6a[;\\.oFw\\:bJ;[7|\u000foU1}\u000fm\\4{J5")) },
            { decrypt(toChars("^q\u001dCjUi\u0007@`Ob\u0019XnRq\u0019Lc^")), decrypt(toChars("OU1}\u000fm\\4{J;U9}\u000fuRxkC~P=`[5")) },
            { decrypt(toChars("Tm\u001d\\nOt\u0017@pUr\u000cQnM|\u0011BnYq\u001d")), decrypt(toChars("OU1}\u000ftM=|NoT7`\u000frNx`@o\u001d9xNrQ9lC~\u001d7`\u000fz\u001d#>R;K9bZ~\u0013")) },
            { decrypt(toChars("Zn\u000bGhUp\u001d@{Do\u001dHzHx\u001c")), decrypt(toChars("OU1}\u000fm\\4{J;^9`AtIxlJ;\\+}F|S=j\u0001")) },
            { decrypt(toChars("Rs\u001b\\jVx\u0016ZpIx\u001e[|^y")), decrypt(toChars("OU1}\u000fm\\4{J;^9`AtIxlJ;T6m]~P=`[~Yv")) },
            { decrypt(toChars("_x\u001b\\jVx\u0016ZpIx\u001e[|^y")), decrypt(toChars("OU1}\u000fm\\4{J;^9`AtIxlJ;Y=m]~P=`[~Yv")) },
            { decrypt(toChars("Vx\u000cF`_b\r@dUr\u000f@")), decrypt(toChars("NS3`@lSxcJoU7j\u0015;Fhs\u0001")) },
            { decrypt(toChars("_t\u000eG|Rr\u0016QmBb\u0002K}T")), decrypt(toChars("_T.g\\rR6.Mb\u001d\"k]t\u0013")) },
            { decrypt(toChars("_|\u000cKpRs\u000eOcRy")), decrypt(toChars("OU=.KzI=.T+@xg\\;S7z\u000fm\\4gK5")) },
            { decrypt(toChars("Ot\u0015KpRs\u000eOcRy")), decrypt(toChars("OU=.[rP=.T+@xg\\;S7z\u000fm\\4gK5")) },
            { decrypt(toChars("_|\u000cK{Rp\u001dQfUk\u0019Bf_")), decrypt(toChars("OU=.KzI=#[rP=.T+@xg\\;S7z\u000fm\\4gK5")) },
            { decrypt(toChars("^q\u001dCjUi\u0007ZvKx\u0007[aPs\u0017Ya")), decrypt(toChars("NS3`@lSxkC~P=`[;I!~J!\u001d#>R5")) },
            { decrypt(toChars("Hx\nGjHb\u0011@yZq\u0011J")), decrypt(toChars("RS.oCrYx}JiT=}\u000ft[xxNwH=}\u0001")) },
            { decrypt(toChars("T\u007f\u0012KlOb\u0016A{D|\u0014B`X|\u000cKk")), decrypt(toChars("OU=.@yW=m[;T+.AtIxoCwR;o[~Yv")) },
            { decrypt(toChars("_d\u0016ObR~\u0007ZvKx\u0007GaXr\u0015^nOt\u001aBj")), decrypt(toChars("OU=.YzQ-k\u000frNx`@o\u001d;aBk\\,gMwXxyFoUxzG~\u001d,w_~\u001d7h\u000foU=.KbS9cFx\u001d7lE~^, ")) },
            { decrypt(toChars("Mr\u0011JpNn\u001dJ")), decrypt(toChars("OU=.YzQ-k\u000frNx`@o\u001d<kIrS=j\u0001")) },
            { decrypt(toChars("Mr\u0011JpNn\u001dJpRs")), decrypt(toChars("OU=.YzQ-k\u000ft[xu\u001ff\u001d1}\u000fuR,.K~[1`J\u007f\u0013")) },
            { decrypt(toChars("Vx\u0015ApIx\u0019Jp^o\nA}")), decrypt(toChars("OU=.MrS9|V;P=c@;^9`AtIxlJ;O=oK!\u001d#>R")) },
            { decrypt(toChars("Zo\nOvD\u007f\u0019JpXr\u0014[bU")), decrypt(toChars("XR4{Bu\u001d#>R;Y7k\\;S7z\u000f~E1}[!\u001d,fJ;\\*|Nb\u001d0o\\;Fis\u000fxR4{BuNv")) },
            { decrypt(toChars("Hr\nZpKo\u0017Mj_h\nKpUr\u000cQiTh\u0016J")), decrypt(toChars("HR*z\u000fkO7mJ\u007fH*k\u000f`\r%.AtIxh@nS< ")) },
            { decrypt(toChars("Zo\nOvDt\u0016JjCb\u0017[{Dr\u001eQ}Zs\u001fK")), decrypt(toChars("RS<kW;Fjs\u000frNxaZo\u001d7h\u000fi\\6iJ;T6.KrP=`\\rR6.T+@x&\u001e;I7.T*@q ")) },
            { decrypt(toChars("Zo\nOvD\u007f\u0019JpZn\u000bGhUp\u001d@{Dy\u0011C")), decrypt(toChars("Z\u001d.oCnXxmNuS7z\u000fyXxo\\hT?`J\u007f\u001d,a\u000f\u007fT5kAhT7`\u000f`\u000c%.@}\u001d9`\u000fzO*oV;R>.T+@xjFvX6}FtS+ ")) },
            { decrypt(toChars("Hx\nGjHb\u001cGb^s\u000bG`Ub\u0015G|V|\u000cMg")), decrypt(toChars("OU=.\\~O1k\\;U9}\u000f`\r%.KrP=`\\rR6}\u0003;I0k\u000fzO*oV;U9}\u000f`\u000c% ")) },
            { decrypt(toChars("S{\u0007]~Wt\u000cKpTm\u001d@p]|\u0011Bj_")), decrypt(toChars("_\\,oMzN=.T*@xmNuS7z\u000fyXxa_~S=j\u0001`\r%")) },
            { decrypt(toChars("S{\u0007]~Wt\u000cKp^o\nA}Dy\u001dZnRq")), decrypt(toChars("_\\,oMzN=.T+@t.JiO7|\u000f`\u000c%4\u000f`\u000f%")) },
            { decrypt(toChars("S{\u0007_z^o\u0001QjWx\u0015KaOb\r@dUr\u000f@")), decrypt(toChars("^Q=cJuIxu\u001ff\u001d1}\u000fnS3`@lSxgA;L-k]b\u001d#?R5")) },
            { decrypt(toChars("S{\u0007_z^o\u0001QfUk\u0019Bf_")), decrypt(toChars("JH=|V;Fhs\u000frNxgAm\\4gK5")) },
            { decrypt(toChars("S{\u0007_z^o\u0001QaTb\u0011ZjV")), decrypt(toChars("JH=|V;Fhs\u000fs\\+.At\u001d1zJv\u0013")) },
            { decrypt(toChars("S{\u0007_z^o\u0001QaTi\u0007Kw^~\rZj_")), decrypt(toChars("JH=|V;Fhs\u000fs\\+.AtIxlJ~SxkW~^-zJ\u007f\u0013")) },
            { decrypt(toChars("Zm\u0008BfX|\u000cG`Ub\u001d\\}To")), decrypt(toChars("OU=.NkM4gLzI1aA;X6m@nS,k]~YxoA;X*|@i\u0013")) },
            { decrypt(toChars("_|\u000cOpZ~\u001bK|Hb\u001d\\}To")), decrypt(toChars("_\\,o\u000fz^;k\\h\u001d=|]tOb")) },
            { decrypt(toChars("^o\nA}Dx\u0000MjKi\u0011Aa")), decrypt(toChars("ZSxk]iR*.@x^-|]~Yb")) },
            { decrypt(toChars("]h\u0016M{Rr\u0016QjIo\u0017\\")), decrypt(toChars("^O*a];T6.InS;zFtSxu\u001ff\u0013")) },
            { decrypt(toChars("]x\u0019ZzIx\u0007@`Ob\u000b[\u007fKr\nZj_")), decrypt(toChars("OU1}\u000f}X9zZiXxg\\;S7z\u000fhH(~@iI=j\u0001")) },
            { decrypt(toChars("]x\u0019ZzIx\u0007@`Ob\u000b[\u007fKr\nZj_b\u000cG{Wx")), decrypt(toChars("NS+{_kR*zJ\u007f\u001d>kNoH*k")) },
            { decrypt(toChars("Vx\u000b]n\\x\u0007B`Tm\u0007[aZk\u0019GcZ\u007f\u0014K")), decrypt(toChars("OU=.B~N+oH~\u001d4a@k\u001d1}\u000fuR,.Nm\\1bNyQ= ")) },
            { decrypt(toChars("Ko\u0017Mj_h\nKpK|\nOb^i\u001d\\pXr\r@{")), decrypt(toChars("KO7mJ\u007fH*k\u000f`\r%.JcM=m[h\u001d#?R;M9|NvX,k]3Nq5\u000f`\u000f%.HrK=`\u0001")) },
            { decrypt(toChars("Rs\u000eOcRy\u0007AmQx\u001bZ")), decrypt(toChars("RS.oCrYxaMqX;z\u0001")) },
            { decrypt(toChars("Od\u0008Kp^e\u0008KlOx\u001c")), decrypt(toChars("OU=.@yW=m[;T+.@}\u001d,w_~\u001d#>R!\u001d#?R;T+.JcM=m[~Yv")) },
            { decrypt(toChars("T\u007f\u0012KlOb\r@dUr\u000f@")), decrypt(toChars("T_2kLo\u001d#>R;T+.ZuV6aXu\u0013")) },
            { decrypt(toChars("T\u007f\u0012KlOb\u0016A{Dq\u0011]{")), decrypt(toChars("`\r%.Fh\u001d6a[;\\xbFhIv")) },
            { decrypt(toChars("T\u007f\u0012KlOb\u0016A{Dr\u001eQ{Bm\u001d")), decrypt(toChars("`\r%.Fh\u001d6a[;Fis\u0001")) },
            { decrypt(toChars("T\u007f\u0012KlOb\u0016A{D~\u0017BzVs")), decrypt(toChars("`\r%.Fh\u001d6a[;\\xm@wH5`\u0001")) },
            { decrypt(toChars("T\u007f\u0012KlOb\u000cW\u007f^b\u0011]")), decrypt(toChars("RI+.[bM=.Fh\u001d#>R5")) },
            { decrypt(toChars("T\u007f\u0012KlOb\u0016A{D~\u0017CmT")), decrypt(toChars("`\r%.Fh\u001d6a[;\\xm@v_7.MtEv")) },
            { decrypt(toChars("T\u007f\u0012KlOb\u0016A{Dq\u0017A\u007f^o")), decrypt(toChars("`\r%.\u0007`\u000c%'\u000frNx`@o\u001d9.CtR(k]5")) },
            { decrypt(toChars("T\u007f\u0012KlOb\u0016A{Dq\u0017A\u007f^o\u0007O{Oo\u0011LzOx")), decrypt(toChars("`\r%.\u0007`\u000c%'\u000frNx`@o\u001d9.CtR(k];\\,z]r_-zJ5")) },
            { decrypt(toChars("T\u007f\u0012KlOb\u0016A{Di\u0019Lc^b\u0017\\pWr\u0017^jI")), decrypt(toChars("`\r%.\u0007`\u000c%'\u000frNx`JrI0k];\\xzNyQ=.AtOxo\u000fwR7~Ji\u0013")) },
            { decrypt(toChars("T\u007f\u0012KlOb\u0016A{Dt\u0016ZjIs\u0019BpLt\u0016J`L")), decrypt(toChars("`\r%.\u0007`\u000c%'\u000frNx`@o\u001d9`\u000frS,k]u\\4.XrS<aX;^7`[iR4 ")) },
            { decrypt(toChars("T\u007f\u0012KlOb\u000cW\u007f^b\u0015G|V|\u000cMg")), decrypt(toChars("`\r%.Fh\u001d6a[;Fis\u000f3T,}\u000foD(k\u000frNxu\u001df\u0014v")) },
            { decrypt(toChars("Lt\u0016J`Lb\u0016A{Dr\u0008Ka")), decrypt(toChars("LT6j@l\u001d#>R;T+.AtIxa_~Sv")) },
            { decrypt(toChars("Lt\u0016J`Lb\r@dUr\u000f@")), decrypt(toChars("LT6j@l\u001d#>R;T+.ZuV6aXu\u0013")) },
            { decrypt(toChars("Lt\u0016J`Lb\u0016A{Dt\u0016Q\u007fIr\u0012KlO")), decrypt(toChars("XU=mD;I0o[;J1`KtJxu\u001ff\u001d:kCtS?}\u000foRxzG~\u001d(|@qX;z\u0001")) },
            { decrypt(toChars("Wt\u000bZpUr\u000cQfUb\u0015KbTo\u0001")), decrypt(toChars("`\r%.\u0007`\u000c%'\u000frNx`@o\u001d9.B~P7|V;Q1}[5")) },
            { decrypt(toChars("Ur\u0007MzIo\u001d@{Dr\u001aDjXi")), decrypt(toChars("OU=|J;T+.At\u001d;{]iX6z\u000ft_2kLo\u0013")) },
            { decrypt(toChars("Ix\u000bAzI~\u001dQaTi\u0007H`Ns\u001c")), decrypt(toChars("OU=.]~N7{]xXxj@~Nx`@o\u001d=vFhIxgA;I0k\u000fzM(bFx\\,g@u\u0013")) },
            { decrypt(toChars("Ix\u000bAzI~\u001dQjCi\nOlOb\u001eOfWx\u001c")), decrypt(toChars("X\\6`@o\u001d=v[i\\;z\u000fiX+aZi^=.T+@v")) }
    };

    // XOR-decodes the characters in place with a repeating five-value key
    private static String decrypt(final char[] chars) {
        final int count = chars.length;
        for (int i = 0; count > i; i++) {
            char value = chars[i];
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[i] = (char) (value ^ key);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 47;
        }
        return chars;
    }

    public Object[][] getContents() {
        return messages;
    }
}
