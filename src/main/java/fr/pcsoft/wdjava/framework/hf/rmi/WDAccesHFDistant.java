package fr.pcsoft.wdjava.framework.hf.rmi;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.rmi.IWDServeurRMI;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class WDAccesHFDistant
    implements Externalizable, HFQueryHandler {


  private static final long  serialVersionUID = 1L;

  private IWDServeurRMI      serveurRmi;
  private transient WDHF     wdhf;

  private transient HashMap  bindingsByHandle = new HashMap();


  private static char [] prepareLiteral(String str) {
    char []res = str.toCharArray();
    if (res.length<2) {
      res[0]^=0x50;
    }
    return res;
  }

  private static String decodeChars(char[] chaineAEncoder) {
    int l = chaineAEncoder.length;
    for (int i=0;l>i;i++) {
      char carAEncoder = chaineAEncoder[i];
      int mSK = 0;
      switch(i % 5) {
        case 0:
          mSK = 6;
          break;
        case 1:
          mSK = 2;
          break;
        case 2:
          mSK = 50;
          break;
        case 3:
          mSK = 7;
          break;
        default:
          mSK = 80;break;
      }
      chaineAEncoder[i] = (char)(carAEncoder^mSK);
    }
    return new String(chaineAEncoder).intern();
  }
  private static String [] strings = {
    decodeChars(prepareLiteral("NC\\i%jg`b3ng@d8c")),
    decodeChars(prepareLiteral("NA@b1rk]i")),
    decodeChars(prepareLiteral("NDWu=c")),
    decodeChars(prepareLiteral("US~K9uvWS1dnWt")),
    decodeChars(prepareLiteral("US~D?jm\\i5RcPk5")),
    decodeChars(prepareLiteral("NDWu=cA]i>cz[h>")),
    decodeChars(prepareLiteral("NMGq\"cC\\f<\u007fqW")),
    decodeChars(prepareLiteral("US~S9rpWD?j")),
    decodeChars(prepareLiteral("NC^n1u")),
    decodeChars(prepareLiteral("US~C5tl[b\"")),
    decodeChars(prepareLiteral("agFI2Cl@P8onWA9jn[i7")),
    decodeChars(prepareLiteral("NGJb3svWU5wwWs5")),
    decodeChars(prepareLiteral("NO]c9`kW")),
    decodeChars(prepareLiteral("NRSt#c")),
    decodeChars(prepareLiteral("NMGq\"c")),
    decodeChars(prepareLiteral("US~S\"glAf3rk]i")),
    decodeChars(prepareLiteral("NAZf>ag|h=")),
    decodeChars(prepareLiteral("NGJb3svWU5wwWs5US~")),
    decodeChars(prepareLiteral("NLPB>t")),
    decodeChars(prepareLiteral("agFW\"irtn3nkWu\u001cilU")),
    decodeChars(prepareLiteral("NCQs9pgtn<rpW")),
    decodeChars(prepareLiteral("agFI?kRZ~#osGb")),
    decodeChars(prepareLiteral("US~F&glQb")),
    decodeChars(prepareLiteral("ND[k$tg")),
    decodeChars(prepareLiteral("agFW\"ir`r2tkCr5Jm\\`")),
    decodeChars(prepareLiteral("NC\\i%jgsk9gq")),
    decodeChars(prepareLiteral("US~E1ug")),
    decodeChars(prepareLiteral("NQGw tk_b")),
    decodeChars(prepareLiteral("US~D?hlWd$c")),
    decodeChars(prepareLiteral("US~W\"caWc5hv")),
    decodeChars(prepareLiteral("ND[k$tgpn>Uv@n>a")),
    decodeChars(prepareLiteral("NAZf>ag`b ")),
    decodeChars(prepareLiteral("US~U5wwWs5")),
    decodeChars(prepareLiteral("US~U5ewBB>EmGu#")),
    decodeChars(prepareLiteral("NFWd\"ovqh>hgJn?h")),
    decodeChars(prepareLiteral("NQSr&cR]t9rk]i")),
    decodeChars(prepareLiteral("US~T%otSi$")),
    decodeChars(prepareLiteral("NAZf>agqh>hgJn?h")),
    decodeChars(prepareLiteral("ND[k$tgpn>Dk\\")),
    decodeChars(prepareLiteral("agFN4Em\\i5~k]i\u0018@")),
    decodeChars(prepareLiteral("NFWt1ev[q5@k^s\"c")),
    decodeChars(prepareLiteral("ND[k$tgas\"olUE9h")),
    decodeChars(prepareLiteral("US~I2Em^")),
    decodeChars(prepareLiteral("US~D?hlW\u007f9il")),
    decodeChars(prepareLiteral("NG@u5sp{i$ce@n$c")),
    decodeChars(prepareLiteral("NFWe<isGb\u001esowi\"")),
    decodeChars(prepareLiteral("NO]c5RmGt")),
    decodeChars(prepareLiteral("NA@b1rk]i\u0003oK\\b(oqFf>r")),
    decodeChars(prepareLiteral("NA]i#rpGn$Pc^D<c")),
    decodeChars(prepareLiteral("NG@u5sp")),
    decodeChars(prepareLiteral("NG@u5spvh%dn]i")),
    decodeChars(prepareLiteral("ND[k$tgqh=kg\\d5Vc@")),
    decodeChars(prepareLiteral("NC^n1uV]r#")),
    decodeChars(prepareLiteral("NO]c5")),
    decodeChars(prepareLiteral("NN[t$cPGe\"osGb")),
    decodeChars(prepareLiteral("oqqf>AkDb\u001edG\\u\u0007nk^b\u0016on^n>a")),
    decodeChars(prepareLiteral("ND[k$tg{c5hv[v%c@[i")),
    decodeChars(prepareLiteral("US~D?jm\\i5")),
    decodeChars(prepareLiteral("ugFQ1jgGu\u001esn^")),
    decodeChars(prepareLiteral("NTWu9`kWT$twQs%tg")),
    decodeChars(prepareLiteral("US~K9rA]k")),
    decodeChars(prepareLiteral("NG@u5sppk?ecUb")),
    decodeChars(prepareLiteral("NTWu#om\\")),
    decodeChars(prepareLiteral("N@^h!sg|r=Cl@")),
    decodeChars(prepareLiteral("ND]u3cGQu9rw@b")),
    decodeChars(prepareLiteral("agFW\"irtn3nkWu\u0003rp[i7")),
    decodeChars(prepareLiteral("NDmI\u0011RKdB\u000f@W|D\u0004OM|X\u001eIVmA\u001fSLv")),
    decodeChars(prepareLiteral("NLGj\u0015hp")),
    decodeChars(prepareLiteral("US~K9rOWj?RgJs5")),
    decodeChars(prepareLiteral("QFsd3cqzA\u0014oqFf>r\"Qf>hmF'2c\"Qk?hgV")),
    decodeChars(prepareLiteral("US~C5em\\i5evW")),
    decodeChars(prepareLiteral("agFW\"ir`r2tkCr5Uv@n>a")),
    decodeChars(prepareLiteral("agFN4TwPu9wwWO\u0016")),
    decodeChars(prepareLiteral("US~B>BgZh\"u")),
    decodeChars(prepareLiteral("US~N>`mub>c")),
    decodeChars(prepareLiteral("US~J5uG@u5sp")),
    decodeChars(prepareLiteral("US~B>EmGu#")),
    decodeChars(prepareLiteral("jkPb\"cp{c\u0013il\\b(om\\")),
    decodeChars(prepareLiteral("NR]t9rk]i\u0013iw@f>rg")),
    decodeChars(prepareLiteral("oq|r<j")),
    decodeChars(prepareLiteral("NMGq\"cA]i>cz[h>")),
    decodeChars(prepareLiteral("US~I2JkU")),
    decodeChars(prepareLiteral("NG@u5sp{i6i")),
    decodeChars(prepareLiteral("US~J?bkTn5")),
    decodeChars(prepareLiteral("ND[k$tgas\"olUT$tk\\`")),
    decodeChars(prepareLiteral("ND[k$tgqh=kg\\d5Vc@E9h")),
    decodeChars(prepareLiteral("US~D?j")),
    decodeChars(prepareLiteral("US~K9rOWj?")),
    decodeChars(prepareLiteral("oqwu\"cw@A1rc^b")),
    decodeChars(prepareLiteral("NG@u5sp\u007fh$Bgbf#ug")),
    decodeChars(prepareLiteral("rcPk5Pk@s%gn\u007fh&c")),
    decodeChars(prepareLiteral("US~B\"tgGu")),
    decodeChars(prepareLiteral("NC\\i%jgvb3jc@f$om\\")),
    decodeChars(prepareLiteral("US~B(ca")),
    decodeChars(prepareLiteral("US~A5toW")),
    decodeChars(prepareLiteral("agFI?stWk\u0015hpW`9uv@b=clF")),
    decodeChars(prepareLiteral("NN[e5tgbh#ov[h>")),
    decodeChars(prepareLiteral("NCXh%rg")),
    decodeChars(prepareLiteral("US~W\"co[b\"")),
    decodeChars(prepareLiteral("ND[k$tg{c5hv[v%c")),
    decodeChars(prepareLiteral("US~W?ukFn?hlW")),
    decodeChars(prepareLiteral("NAZf>agqk5")),
    decodeChars(prepareLiteral("oq|e\u0015hp|b5bRSu#c")),
  };

  
  public WDAccesHFDistant( IWDServeurRMI iServeurRmi) throws HFAccessException {
    super();
    this.serveurRmi = iServeurRmi;
    this.serveurRmi.export();
    wdhf = new WDHF();
    wdhf.initialise();
  }

  private String describeLinkError(String methodName, UnsatisfiedLinkError error) {
    String detail = WDMSG.getFormattedMessage(strings[66], methodName, wdhf.getNativeInfo());
    if (error.getMessage()!=null) {
      detail+="\n"+error.getMessage();
    }
    if (error.getCause()!=null) {
      detail+="\n"+error.getCause();
    }
    return detail;
  }

  private RowBatch buildResult(long hDI, ColumnBinding[] bindings, boolean fillValues, boolean hasRecord) throws HFAccessException {
    int flag = ColumnBinding.flowFlag;
    RowBatch result = new RowBatch();
    result.setFound(wdhf.jniGetHTrouve(wdhf.getHandle(), hDI));
    result.setOutOfRange(wdhf.jniGetHEnDehors(wdhf.getHandle(), hDI));
    if (fillValues) {
      Object[] values = new Object[bindings.length];
      for (int i=0;i<values.length;i++) {
        ColumnBinding binding = bindings[i];
        long columnPtr = binding.resolve(wdhf, hDI);
        try {
          // the value is read according to the HF type code of the column;
          // with a non-zero flag each case falls through to the next one
          switch(binding.getType()) {
            case 99:
            case 100:
              break;
            default:
              values[binding.getIndex()] = wdhf.readText(columnPtr);
              if (flag==0) break;
            case 37:
              values[binding.getIndex()] = new Boolean(wdhf.readBoolean(columnPtr));
              if (flag==0) break;
            case 4:
            case 36:
              values[binding.getIndex()] = new Byte(wdhf.readByte(columnPtr));
              if (flag==0) break;
            case 3:
            case 9:
              values[binding.getIndex()] = new Short(wdhf.readShort(columnPtr));
              if (flag==0) break;
            case 5:
            case 26:
            case 38:
              values[binding.getIndex()] = new Integer(wdhf.readInt(columnPtr));
              if (flag==0) break;
            case 24:
            case 25:
            case 27:
              values[binding.getIndex()] = new Long(wdhf.readLong(columnPtr));
              if (flag==0) break;
            case 6:
              values[binding.getIndex()] = new Float(wdhf.readFloat(columnPtr));
              if (flag==0) break;
            case 7:
              values[binding.getIndex()] = new Double(wdhf.readDouble(columnPtr));
              if (flag==0) break;
            case 17:
              values[binding.getIndex()] = new BigDecimal(wdhf.readText(columnPtr));
              if (flag==0) break;
            case 28:
            case 29:
            case 30:
              values[binding.getIndex()] = new WDChaine(wdhf.readChaine(columnPtr));
              break;
          }
        }
        catch(IllegalArgumentException iae) {
          binding.refresh(wdhf, hDI);
          i--;
        }
        if (flag!=0) {
          break;
        }
      }
      result.setValues(values);
      if (flag!=0) {
        result.setValues(null);
      }
    }
    else {
      result.setValues(null);
    }
    result.setSuccess(hasRecord);
    return result;
  }

  @Override
  public boolean hAnnuleRecherche(long iDValeur, long iDConnexion) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHAnnuleRecherche(wdhf.getHandle() , iDValeur, iDConnexion);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[0], ule));
    }
  }

  @Override
  public boolean hOuvreConnexion(long iDConnexion) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHOuvreConnexion(wdhf.getHandle() , iDConnexion);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[80], ule));
    }
  }

  @Override
  public boolean hCreation(long iDEnreg,String iNomFichier, String iRepertoire, String iListeNomRubInd,int iMode) throws HFAccessException ,ErrorWrapper {
    try {
      if (iRepertoire!=null && iRepertoire.equals("")) {
        iRepertoire = null;
      }
      if (iListeNomRubInd!=null &&iListeNomRubInd.equals("")) {
        iListeNomRubInd = null;
      }
      return wdhf.jniHCreation(wdhf.getHandle() , iDEnreg, iNomFichier, iRepertoire, iListeNomRubInd, iMode);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[1], ule));
    }
  }

  @Override
  public boolean hFerme(long iDEnreg) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHFerme(wdhf.getHandle() , iDEnreg);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[2], ule));
    }
  }

  @Override
  public String sqlListeTables(boolean bAvecProprietaires, boolean bUneConnexion) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLListeTables(wdhf.getHandle() , bAvecProprietaires, bUneConnexion);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[3], ule));
    }
  }

  @Override
  public String sqlColonneTable(int iNumCol, String iSTABLE, boolean bPrefixeOuSuffixe) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLColonneTable(wdhf.getHandle() , iNumCol, iSTABLE, bPrefixeOuSuffixe);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[4], ule));
    }
  }

  @Override
  public boolean hFermeConnexion(long iDConnexion) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHFermeConnexion(wdhf.getHandle() , iDConnexion);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[5], ule));
    }
  }

  @Override
  public boolean hOuvreAnalyse(String iNomAnalyse, String iFichier, String webLogin, String webMDP, String options) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHOuvreAnalyse(wdhf.getHandle() , iNomAnalyse, iFichier, webLogin, webMDP, options);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[6], ule));
    }
  }

  @Override
  public boolean hOuvreAnalyseDefaut(String iNomAnalyse,String iFichier) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHOuvreAnalyse(wdhf.getHandle() , iNomAnalyse, iFichier, null, null, null);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[6], ule));
    }
  }

  @Override
  public String[] sqlTitreCol() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLTitreCol(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[7], ule));
    }
  }

  @Override
  public boolean hAlias(long iDAlias, String iNom) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHAlias(wdhf.getHandle() , iDAlias, iNom);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[8], ule));
    }
  }

  @Override
  public void sqlDernier(String iSQL) throws HFAccessException, ErrorWrapper {
    try {
      wdhf.jniSQLDernier(wdhf.getHandle(), iSQL );
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[9], ule));
    }
  }

  @Override
  public long getNbEnrWhileFilling(long iDConnexion) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.getNbEnrWhileFilling(wdhf.getHandle(), iDConnexion );
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[10], ule));
    }
  }

  @Override
  public boolean hExecuteRequete(long iDConnexion, int iNumReq, String[] iListeNomParam) throws HFAccessException ,ErrorWrapper {
    try {
      return wdhf.jniHExecuteRequete(wdhf.getHandle(), iDConnexion, 0L, iNumReq, iListeNomParam );
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[11], ule));
    }
  }

  @Override
  public boolean hExecuteRequeteWithHandle(long iDConnexion, long iDHandle, int iNumReq, String[] iListeNomParam) throws HFAccessException ,ErrorWrapper {
    try {
      return wdhf.jniHExecuteRequete(wdhf.getHandle(), iDConnexion, iDHandle, iNumReq, iListeNomParam );
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[11], ule));
    }
  }

  @Override
  public boolean hModifieEnr(RowBatch batch, long iDEnreg, long iNumeroRecord, int retry) throws HFAccessException ,ErrorWrapper {
    boolean bOK = false;
    if (batch!=null && batch.getValues()!=null) {
      writeRowValues(iDEnreg, batch, (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg)));
      try {
        bOK = wdhf.jniHModifie(wdhf.getHandle(), iDEnreg, iNumeroRecord, retry );
      }
      catch (UnsatisfiedLinkError ule) {
        throw new ErrorWrapper(describeLinkError(strings[12], ule));
      }
    }
    return bOK;
  }

  @Override
  public boolean hModifie(RowBatch batch, long iDEnreg, int retry) throws HFAccessException ,ErrorWrapper {
    boolean bOK = false;
    if (batch!=null && batch.getValues()!=null) {
      writeRowValues(iDEnreg, batch, (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg)));
      try {
        bOK = wdhf.jniHModifie(wdhf.getHandle(), iDEnreg, retry );
      }
      catch (UnsatisfiedLinkError ule) {
        throw new ErrorWrapper(describeLinkError(strings[12], ule));
      }
    }
    return bOK;
  }

  @Override
  public RowBatch hModifieEnrWithResult(RowBatch batch, int iderrHDistant, long iDEnreg, long iNumeroRecord, int retry) throws HFAccessException ,ErrorWrapper {
    if (batch!=null && batch.getValues()!=null) {
      ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg));
      writeRowValues(iDEnreg, batch, bindings);

      try {
        boolean bOK = wdhf.jniHModifie(wdhf.getHandle(), iDEnreg, iNumeroRecord, retry );
        ColumnBinding binding = bindings[iderrHDistant];
        if (binding!=null) {
          Object[] values = new Object[]{readColumnValue(iDEnreg, binding)};
          batch.setSuccess(bOK);
          batch.setValues(values);
          return batch;
        }
      }
      catch (UnsatisfiedLinkError ule) {
        throw new ErrorWrapper(describeLinkError(strings[12], ule));
      }
    }
    return null;
  }

  @Override
  public RowBatch hModifieWithResult(RowBatch batch, int iderrHDistant, long iDEnreg, int retry) throws HFAccessException ,ErrorWrapper {
    if (batch!=null && batch.getValues()!=null) {
      ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg));
      writeRowValues(iDEnreg, batch, bindings);

      try {
        boolean bOK = wdhf.jniHModifie(wdhf.getHandle(), iDEnreg, retry );
        ColumnBinding binding = bindings[iderrHDistant];
        if (binding!=null) {
          Object[] values = new Object[]{readColumnValue(iDEnreg, binding)};
          batch.setSuccess(bOK);
          batch.setValues(values);
          return batch;
        }
      }
      catch (UnsatisfiedLinkError ule) {
        throw new ErrorWrapper(describeLinkError(strings[12], ule));
      }
    }
    return null;
  }

  private void writeRowValues(long iDEnreg, RowBatch batch, ColumnBinding[] bindings) throws
      HFAccessException {
    int flag = ColumnBinding.flowFlag;
    if (batch!=null && batch.getValues()!=null) {
      long ref;
      Object[] values = batch.getValues();
      for (int i=0;i<values.length;i++) {
        ColumnBinding binding = bindings[i];
        ref = binding.resolve(wdhf, iDEnreg);
        try {
          // the value is written according to the HF type code of the column;
          // with a non-zero flag each case falls through to the next one
          switch (binding.getType()) {
            case 99:
            case 100:
              break;
            default:
              wdhf.writeText(ref, (String) values[binding.getIndex()]);
              if (flag==0) break;
            case 37:
              wdhf.writeBoolean(ref, ( (Boolean) values[binding.getIndex()]).booleanValue());
              if (flag==0) break;
            case 4:
            case 36:
              wdhf.writeByte(ref, ( (Byte) values[binding.getIndex()]).byteValue());
              if (flag==0) break;
            case 3:
            case 9:
              wdhf.writeShort(ref, ( (Short) values[binding.getIndex()]).shortValue());
              if (flag==0) break;
            case 5:
            case 26:
            case 38:
              wdhf.writeInt(ref, ( (Integer) values[binding.getIndex()]).intValue());
              if (flag==0) break;
            case 24:
            case 25:
            case 27:
              wdhf.writeLong(ref, ( (Long) values[binding.getIndex()]).longValue());
              if (flag==0) break;
            case 6:
              wdhf.writeFloat(ref, ( (Float) values[binding.getIndex()]).floatValue());
              if (flag==0) break;
            case 7:
              wdhf.writeDouble(ref, ( (Double) values[binding.getIndex()]).doubleValue());
              if (flag==0) break;
            case 17:
              wdhf.writeText(ref, values[binding.getIndex()].toString());
              if (flag==0) break;
            case 28:
            case 29:
            case 30:
              wdhf.writeBinary(ref, ( (WDObjet) values[binding.getIndex()]).getDonneeBinaire());
              break;
          }
        }
        catch(IllegalArgumentException iae) {
          binding.refresh(wdhf, iDEnreg);
          i--;
        }
        if (flag!=0) {
          break;
        }
      }
    }
  }

  @Override
  public boolean hPasse(String iOrdre,String iConstante) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHPasse(wdhf.getHandle() , iOrdre, iConstante);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[13], ule));
    }
  }

  @Override
  public boolean hPasseDefaut(String iOrdre) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHPasse(wdhf.getHandle() , iOrdre, null);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[13], ule));
    }
  }

  @Override
  public boolean hOuvre(long iDConnexion, String iNomRepertoire, int iMode) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHOuvre(wdhf.getHandle(), iDConnexion, iNomRepertoire, iMode );
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[14], ule));
    }
  }

  @Override
  public boolean sqlTransaction(int iModeTransaction) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLTransaction(wdhf.getHandle(), iModeTransaction );
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[15], ule));
    }
  }

  @Override
  public boolean hChangeNom(long iDRubrique, String iAlias) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHChangeNom(wdhf.getHandle() , iDRubrique, iAlias);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[16], ule));
    }
  }

  @Override
  public boolean hExecuteRequeteSQL(long iDConnexion, int iNumReq, String iNomLigne) throws HFAccessException ,ErrorWrapper {
    try {
      return wdhf.jniHExecuteRequeteSQL(wdhf.getHandle(), iDConnexion, 0L, iNumReq, iNomLigne );
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[17], ule));
    }
  }

  @Override
  public boolean hExecuteRequeteSQLWithHandle(long iDConnexion, long iDHandle, int iNumReq, String iNomLigne) throws HFAccessException ,ErrorWrapper {
    try {
      return wdhf.jniHExecuteRequeteSQL(wdhf.getHandle(), iDConnexion, iDHandle, iNumReq, iNomLigne );
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[17], ule));
    }
  }

  @Override
  public long hNbEnr(long iDEnreg, int iMode) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHNbEnr(wdhf.getHandle(), iDEnreg, iMode );
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[18], ule));
    }
  }

  @Override
  public long getPropFichierLong(long iDdescription, int idProprieteFichier) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniGetPropFichierLong(wdhf.getHandle(), iDdescription, idProprieteFichier);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[19], ule));
    }
  }

  @Override
  public boolean hActiveFiltre(long iDFiltre) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHActiveFiltre(wdhf.getHandle(), iDFiltre);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[20], ule));
    }
  }

  @Override
  public String getNomPhysique(long iDFiltre) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniGetNomPhysique(wdhf.getHandle(), iDFiltre);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[21], ule));
    }
  }

  @Override
  public int sqlAvance(String iSQL) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLAvance(wdhf.getHandle(), iSQL);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[22], ule));
    }
  }

  @Override
  public String hFiltre(long iDRubrique1, String iNomAnalyse) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHFiltreStringString(wdhf.getHandle(), iDRubrique1, 0L,null,null, iNomAnalyse);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[23], ule));
    }
  }

  @Override
  public long getPropRubriqueLong(long iDDescription, long iNum, int idProprieteRubrique) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniGetPropRubriqueLong(wdhf.getHandle(), iDDescription, iNum, idProprieteRubrique);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[24], ule));
    }
  }

  @Override
  public boolean hAnnuleAlias(String iAlias) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHAnnuleAlias(wdhf.getHandle(),iAlias);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[25], ule));
    }
  }

  @Override
  public String sqlBase() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLBase(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[26], ule));
    }
  }

  @Override
  public boolean hSupprime(long iDEnreg, long iNumeroRecord, int iMode) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHSupprime(wdhf.getHandle(), iDEnreg, iNumeroRecord, iMode );
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[27], ule));
    }
  }

  @Override
  public int sqlConnecte(String iLogin,String iPwd, String usd,String ujd,String webLogin, String webPwd, String options) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLConnecte(wdhf.getHandle(), iLogin, iPwd, usd, ujd, webLogin,webPwd, options);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[28], ule));
    }
  }

  @Override
  public void sqlPrecedent(String iSQL) throws HFAccessException, ErrorWrapper {
    try {
      wdhf.jniSQLPrecedent(wdhf.getHandle(), iSQL);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[29], ule));
    }
  }

  @Override
  public String hFiltreBinString(long iDRubrique1, long iDRubrique2, byte[] iBinaire, String iFin, String iNomAnalyse) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHFiltreBinString(wdhf.getHandle(), iDRubrique1, iDRubrique2, iBinaire, iFin, iNomAnalyse);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[30], ule));
    }
  }

  @Override
  public boolean hChangeRep(String iRepertoireConnexion, String iRepertoireData) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHChangeRep(wdhf.getHandle() , iRepertoireConnexion, iRepertoireData);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[31], ule));
    }
  }

  @Override
  public int sqlRequete() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLRequete(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[32], ule));
    }
  }

  @Override
  public boolean sqlRecupEnCours() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLRecupEnCours(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[33], ule));
    }
  }

  @Override
  public boolean hDecritConnexion(String iNomConnexion, String iDescription, String iLogin, String iMDP, String iUsd, String iUjd, int iPOP, String iPrefixe,int ChouetteSyntaxique) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHDecritConnexion(wdhf.getHandle(), iNomConnexion, iDescription, iLogin, iMDP, iUsd, iUjd, iPOP, iPrefixe, ChouetteSyntaxique );
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[34], ule));
    }
  }

  @Override
  public int hSauvePosition(long iDConnexion, long iDEnreg) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHSauvePosition(wdhf.getHandle(), iDConnexion, iDEnreg);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[35], ule));
    }
  }

  @Override
  public int hSauvePositionDefaut(long iDConnexion) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHSauvePosition(wdhf.getHandle(), iDConnexion, 0L);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[35], ule));
    }
  }

  @Override
  public void sqlSuivant(String iSQL) throws HFAccessException, ErrorWrapper {
    try {
      wdhf.jniSQLSuivant(wdhf.getHandle(), iSQL);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[36], ule));
    }
  }

  @Override
  public boolean hChangeConnexion(long iDEnreg, long iDConnexion) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHChangeConnexion(wdhf.getHandle(), iDEnreg,iDConnexion );
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[37], ule));
    }
  }

  @Override
  public boolean hChangeConnexionTous(long iDConnexion) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHChangeConnexionTous(wdhf.getHandle(), iDConnexion );
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[37], ule));
    }
  }

  @Override
  public String hFiltreBinBin(long iDRubrique1, long iDRubrique2, byte[] iBinaire, byte[] iBinaireFin, String iNomAnalyse) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHFiltreBinBin(wdhf.getHandle(), iDRubrique1, iDRubrique2, iBinaire, iBinaireFin, iNomAnalyse);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[38], ule));
    }
  }

  @Override
  public long getIdConnexionHF(String iDescriptionConnexion) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniGetIdConnexionHF(wdhf.getHandle(), iDescriptionConnexion);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[39], ule));
    }
  }

  @Override
  public boolean hDesactiveFiltre(long iDFiltre) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHDesactiveFiltre(wdhf.getHandle(), iDFiltre);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[40], ule));
    }
  }

  @Override
  public String hFiltreStringBin(long iDRubrique1, long iDRubrique2, String iDebut, byte[] iBinaireFin, String iNomAnalyse) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHFiltreStringBin(wdhf.getHandle(), iDRubrique1, iDRubrique2, iDebut, iBinaireFin, iNomAnalyse);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[41], ule));
    }
  }

  @Override
  public int sqlNbCol() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLNbCol(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[42], ule));
    }
  }

  @Override
  public int sqlConnexion() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLConnexion(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[43], ule));
    }
  }

  @Override
  public boolean hErreurIntegrite() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHErreurIntegrite(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[44], ule));
    }
  }

  @Override
  public boolean hDebloqueNumEnr(long iDEnreg, long iNumeroRecord) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHDebloqueNumEnr(wdhf.getHandle(), iDEnreg, iNumeroRecord);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[45], ule));
    }
  }

  @Override
  public int hModeTous(int iMode,int iModeOnOff) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHModeTous(wdhf.getHandle() , iMode, iModeOnOff);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[46], ule));
    }
  }

  @Override
  public boolean hCreationSiInexistant(long iDEnreg,String iNomFichier, String iRepertoire, String iListeNomRubInd,int iMode) throws HFAccessException ,ErrorWrapper {
    try {
      if (iRepertoire!=null && iRepertoire.equals("")) {
        iRepertoire = null;
      }
      if (iListeNomRubInd!=null &&iListeNomRubInd.equals("")) {
        iListeNomRubInd = null;
      }
      return wdhf.jniHCreationSiInexistant(wdhf.getHandle() , iDEnreg, iNomFichier, iRepertoire, iListeNomRubInd, iMode);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[47], ule));
    }
  }

  @Override
  public WDChaine hConstruitValCle(long iDEnreg, long iDRubrique, String[] iListeNomParam) throws
      HFAccessException ,ErrorWrapper {
    try {
      return new WDChaine(wdhf.jniHConstruitValCle(wdhf.getHandle() , iDEnreg, iDRubrique,iListeNomParam));
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[48], ule));
    }
  }

  @Override
  public int hErreur(int  iIdErreur) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHErreur(wdhf.getHandle(), iIdErreur);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[49], ule));
    }
  }

  @Override
  public boolean hErreurDoublon() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHErreurDoublon(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[50], ule));
    }
  }

  @Override
  public String hFiltreCommencePar(long iDEnreg,long iDRubrique, String[] iDebut) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHFiltreCommencePar(wdhf.getHandle() , iDEnreg, iDRubrique, iDebut);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[51], ule));
    }
  }

  @Override
  public boolean hAliasTous() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHAliasTous(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[52], ule));
    }
  }

  @Override
  public int hMode(long iDEnreg,int iMode,int iModeOnOff) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHMode(wdhf.getHandle() , iDEnreg, iMode, iModeOnOff);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[53], ule));
    }
  }

  @Override
  public String hListeRubrique(long iDRubriqueOuFichier,String iLogin, String iPwd, int iMode) throws HFAccessException ,ErrorWrapper {
    try {
      return wdhf.jniHListeRubrique(wdhf.getHandle() , iDRubriqueOuFichier, iLogin, iPwd, iMode);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[54], ule));
    }
  }

  @Override
  public boolean isCanGiveNbEnrWhileFilling(long iDConnexion) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.isCanGiveNbEnrWhileFilling(wdhf.getHandle() , iDConnexion);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[55], ule));
    }
  }

  @Override
  public String hFiltreIdentiqueBin(long iDRubrique1, long iDRubrique2, byte[] iBinaire) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHFiltreIdentiqueBin(wdhf.getHandle(), iDRubrique1, iDRubrique2, iBinaire);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[56], ule));
    }
  }

  @Override
  public String sqlColonne(String iNomTable, boolean bPrefixeOuSuffixe) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLColonne(wdhf.getHandle() , iNomTable, bPrefixeOuSuffixe);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[57], ule));
    }
  }

  @Override
  public void setValeurNull(long iDEnreg,long iNum) {
    try {
      wdhf.jniSetValeurNull(wdhf.getHandle() , iDEnreg, iNum);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[58], ule));
    }
  }

  @Override
  public int hVerifieStructure(long iDEnreg, int iMode) throws HFAccessException, ErrorWrapper {
    try {
      // -1 checks every file
      if (iDEnreg==-1)
        return wdhf.jniHVerifieStrutureTous(wdhf.getHandle() , iMode);
      else
        return wdhf.jniHVerifieStruture(wdhf.getHandle() , iDEnreg, iMode);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[59], ule));
    }
  }

  @Override
  public String sqlLitCol(String byLogin, int iNum) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLLitCol(wdhf.getHandle(), byLogin, iNum);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[60], ule));
    }
  }

  @Override
  public boolean hErreurBlocage() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHErreurBlocage(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[61], ule));
    }
  }

  @Override
  public int hVersion(long iDDescription) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHVersion(wdhf.getHandle(), iDDescription);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[62], ule));
    }
  }

  @Override
  public boolean hBloqueNumEnr(long iDEnreg, long iNumeroRecord, int iCodeTypeAttente) throws
      HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHBloqueNumEnr(wdhf.getHandle(), iDEnreg, iNumeroRecord, iCodeTypeAttente);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[63], ule));
    }
  }

  @Override
  public void hForceEcriture(long iDEnreg) throws HFAccessException, ErrorWrapper {
    try {
      // -1 flushes every file
      if (iDEnreg==-1) {
        wdhf.jniHForceEcritureTous(wdhf.getHandle());
        if (ColumnBinding.flowFlag==0) {
          return;
        }
      }
      wdhf.jniHForceEcriture(wdhf.getHandle() , iDEnreg);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[64], ule));
    }
  }

  @Override
  public String getPropFichierString(long iDdescription, int idPropriete) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniGetPropFichierString(wdhf.getHandle(), iDdescription, idPropriete);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[65], ule));
    }
  }

  @Override
  public long hNumEnr(long iDEnreg) throws HFAccessException ,ErrorWrapper {
    try {
      return wdhf.jniHNumEnr(wdhf.getHandle() , iDEnreg);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[67], ule));
    }
  }

  @Override
  public String sqlLitMemoTexte(String byLogin, int iNum) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLLitMemoTexte(wdhf.getHandle(), byLogin, iNum);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[68], ule));
    }
  }

  @Override
  public void sqlDeconnecte() throws HFAccessException, ErrorWrapper {
    try {
      wdhf.jniSQLDeconnecte(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[70], ule));
    }
  }

  @Override
  public String getPropRubriqueString(long iDdescription, long iNum, int idProprieteRubrique) throws
      HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniGetPropRubriqueString(wdhf.getHandle(), iDdescription, iNum, idProprieteRubrique);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[71], ule));
    }
  }

  @Override
  public long getIdRubriqueHF(long iDConnexion, String iPIRubriqueHF) throws HFAccessException ,ErrorWrapper
  {
    try {
      return wdhf.jniGetIdRubriqueHF(wdhf.getHandle(),iDConnexion, iPIRubriqueHF);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[72], ule));
    }
  }

  @Override
  public boolean sqlEnDehors() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLEnDehors(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[73], ule));
    }
  }

  @Override
  public void sqlInfoGene(String iSQL) throws HFAccessException ,ErrorWrapper {
    try {
      wdhf.jniSQLInfoGene(wdhf.getHandle() , iSQL);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[74], ule));
    }
  }

  @Override
  public String sqlMesErreur() throws HFAccessException ,ErrorWrapper {
    try {
      String resErreur = wdhf.jniSQLMesErreur(wdhf.getHandle());
      return resErreur==null ? "" : resErreur;
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[75], ule));
    }
  }

  @Override
  public int sqlEnCours() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLEnCours(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[76], ule));
    }
  }

  @Override
  public void libererIdConnexion(long iDconnexion) throws HFAccessException, WDException {
    try {
      wdhf.jniLibererIdConnexion(wdhf.getHandle(), iDconnexion);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[77], ule));
    }
  }

  @Override
  public int hPositionCourante(long iDConnexion, long iDEnreg, int bFlagAppel) throws HFAccessException ,ErrorWrapper {
    try {
      return wdhf.jniHPositionCourante(wdhf.getHandle() , iDConnexion, iDEnreg, bFlagAppel);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[78], ule));
    }
  }

  @Override
  public boolean isNull(long iColHandle, long iRowHandle) {
    try {
        return wdhf.jniIsNull(wdhf.getHandle(), iColHandle, iRowHandle);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[79], ule));
    }
  }

  @Override
  public boolean hOuvreNouvelleConnexion(long iDConnexion,String iUserLogin, String iUserPwd,String iUsd, String iUjd, String iNomHFconf,int iPOP,String iPrefixeTable, int ChouetteSyntaxique) throws HFAccessException,ErrorWrapper {
    try {
      return wdhf.jniHOuvreNouvelleConnexion(wdhf.getHandle(), iDConnexion,iUserLogin, iUserPwd, iUsd, iUjd, iNomHFconf, iPOP, iPrefixeTable, ChouetteSyntaxique);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[80], ule));
    }
  }

  @Override
  public int sqlNbLig() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLNbLig(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[81], ule));
    }
  }

  @Override
  public String hErreurInfo(int iIdErreur) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHErreurInfo(wdhf.getHandle() , iIdErreur);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[82], ule));
    }
  }

  @Override
  public void sqlModifie(String iNomRubique,int iType,String iValeur) throws HFAccessException,ErrorWrapper {
    try {
      wdhf.jniSQLModifie(wdhf.getHandle() , iNomRubique,iType,iValeur);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[83], ule));
    }
  }

  @Override
  public String hFiltreStringString(long iDRubrique1, long iDRubrique2, String iDebut, String iFin, String iNomAnalyse) throws HFAccessException,ErrorWrapper {
    try {
      return wdhf.jniHFiltreStringString(wdhf.getHandle(),iDRubrique1, iDRubrique2, iDebut, iFin, iNomAnalyse);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[84], ule));
    }
  }

  @Override
  public String hFiltreCommenceParBin(long iDRubrique1, long iDRubrique2, byte[] iDebut) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHFiltreCommenceParBin(wdhf.getHandle(), iDRubrique1, iDRubrique2, iDebut);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[85], ule));
    }
  }

  @Override
  public String sqlCol(String byLogin, int iNum) throws HFAccessException ,ErrorWrapper {
    try {
      return wdhf.jniSQLCol(wdhf.getHandle(), byLogin, iNum);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[86], ule));
    }
  }

  @Override
  public byte[] sqlLitMemo(String byLogin, int iNum) throws HFAccessException ,ErrorWrapper {
    try {
      return wdhf.jniSQLLitMemo(wdhf.getHandle(), byLogin, iNum);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[87], ule));
    }
  }

  @Override
  public boolean isErreurFatale() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniIsErreurFatale(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[88], ule));
    }
  }

  @Override
  public boolean hErreurMotDePasse() throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHErreurMotDePasse(wdhf.getHandle());
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[89], ule));
    }
  }

  @Override
  public long tableVirtualMove(long iDDescription, long iDTable, long deplacement, int iPosition) throws
      HFAccessException ,ErrorWrapper {
    try {
      return wdhf.tableVirtualMove(wdhf.getHandle() , iDDescription, iDTable, deplacement, iPosition);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[90], ule));
    }
  }

  @Override
  public String sqlErreur() throws HFAccessException, ErrorWrapper {
    try {
      String resErreur = wdhf.jniSQLErreur(wdhf.getHandle());
      return resErreur==null ? "" : resErreur;
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[91], ule));
    }
  }

  @Override
  public boolean hAnnuleDeclaration(long iDEnreg) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHAnnuleDeclaration(wdhf.getHandle(), iDEnreg);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[92], ule));
    }
  }

  @Override
  public int sqlExec(String iNomRequeteSQL, String iNomLigne) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniSQLExec(wdhf.getHandle() , iNomRequeteSQL, iNomLigne);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[93], ule));
    }
  }

  @Override
  public void sqlFerme(String byLogin) throws HFAccessException ,ErrorWrapper {
    try {
      wdhf.jniSQLFerme(wdhf.getHandle() , byLogin);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[94], ule));
    }
  }

  @Override
  public boolean getNouvelEnregistrement(long iDEnreg) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniGetNouvelEnregistrement(wdhf.getHandle() , iDEnreg);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[95], ule));
    }
  }

  @Override
  public boolean hLiberePosition(int iDerrHDistant) throws HFAccessException, ErrorWrapper {
    try {
      return wdhf.jniHLiberePosition(wdhf.getHandle() , iDerrHDistant);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[96], ule));
    }
  }

  @Override
  public boolean hAjoute(RowBatch batch, long iDEnreg, int retry) throws HFAccessException ,ErrorWrapper {
    boolean bOK = false;
    if (batch!=null && batch.getValues()!=null) {
      writeRowValues(iDEnreg, batch, (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg)));
      try {
        bOK = wdhf.jniHAjoute(wdhf.getHandle() , iDEnreg, retry);
      }
      catch (UnsatisfiedLinkError ule) {
        throw new ErrorWrapper(describeLinkError(strings[97], ule));
      }
    }
    return bOK;
  }

  @Override
  public RowBatch hAjouteWithResult(RowBatch batch, int iderrHDistant, long iDEnreg, int retry) throws HFAccessException ,ErrorWrapper {
    if (batch!=null && batch.getValues()!=null) {
      ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg));
      writeRowValues(iDEnreg, batch, bindings);

      try {
        boolean bOK = wdhf.jniHAjoute(wdhf.getHandle(), iDEnreg, retry );
        ColumnBinding binding = bindings[iderrHDistant];
        if (binding!=null) {
          Object[] values = new Object[]{readColumnValue(iDEnreg, binding)};
          batch.setSuccess(bOK);
          batch.setValues(values);
          return batch;
        }
      }
      catch (UnsatisfiedLinkError ule) {
        throw new ErrorWrapper(describeLinkError(strings[97], ule));
      }
    }
    return null;
  }

  @Override
  public void sqlPremier(String iNomRequeteSQL,int iMode) throws HFAccessException ,ErrorWrapper {
    try {
      wdhf.jniSQLPremier(wdhf.getHandle() , iNomRequeteSQL,iMode);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[98], ule));
    }
  }

  @Override
  public String hFiltreIdentique(long iDEnreg, long iDRubrique, String[] iDebut) throws HFAccessException,ErrorWrapper {
    try {
      return wdhf.jniHFiltreIdentique(wdhf.getHandle(), iDEnreg, iDRubrique, iDebut);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[99], ule));

    }
  }

  @Override
  public void sqlPositionne(String iNomRequeteSQL,int iPosition) throws HFAccessException ,ErrorWrapper {
    try {
      wdhf.jniSQLPositionne(wdhf.getHandle(), iNomRequeteSQL,iPosition);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[100], ule));
    }
  }

  @Override
  public boolean hChangeCle(long iDRubrique, long iNewValue, int iNomCle) throws HFAccessException,ErrorWrapper {
    try {
      return wdhf.jniHChangeCle(wdhf.getHandle() , iDRubrique, iNewValue, iNomCle);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[101], ule));
    }
  }

  @Override
  public boolean isNbEnrNeedParse(long iDEnreg,long iDEnreg2) throws HFAccessException,ErrorWrapper {
    try {
      return wdhf.isNbEnrNeedParse(wdhf.getHandle() , iDEnreg, iDEnreg2);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ErrorWrapper(describeLinkError(strings[102], ule));
    }
  }

  @Override
  public boolean isDistant() throws HFAccessException {
    return true;
  }

  @Override
  public Object evaluate(String iParam1, String iParam2) throws HFAccessException, ErrorWrapper {
    return wdhf.evaluate(iParam1, iParam2);
  }

  @Override
  public long getBindingId(long idStructure, int iRubrique, boolean refresh) throws HFAccessException, ErrorWrapper {
    ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(idStructure));
    long id;
    if (bindings!=null) {
      ColumnBinding binding = bindings[iRubrique];
      if (refresh) {
        binding.refresh(wdhf, idStructure);
        id = binding.getId();
        if (ColumnBinding.flowFlag!=0) {
          id = binding.getId();
        }
      }
      else {
        id = binding.getId();
      }
      // an unresolved column is resolved on demand
      if (id==-1L) {
        binding.refresh(wdhf, idStructure);
        id = binding.getId();
      }
    }
    else {
      id = -1L;
    }
    return id;
  }

  @Override
  public RowBatch hLit(long iDEnreg, long iNumeroRecord, int retry) throws HFAccessException,ErrorWrapper {
    return buildResult(iDEnreg, (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg)), true, wdhf.jniHLit(wdhf.getHandle() , iDEnreg, iNumeroRecord, retry));
  }

  @Override
  public RowBatch hLitRecherche(boolean premier, long iDEnreg, int iDerrHDistant, String sValMin, int retry) throws HFAccessException,ErrorWrapper {
    ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg));
    long columnPtr = bindings[iDerrHDistant].resolve(wdhf, iDEnreg);
    boolean isOk;
    if (premier) {
      isOk = wdhf.jniHLitRecherchePremier(wdhf.getHandle(), iDEnreg, columnPtr, sValMin, retry);
      if (ColumnBinding.flowFlag!=0) {
        isOk = wdhf.jniHLitRechercheDernier(wdhf.getHandle(), iDEnreg, columnPtr, sValMin, retry);
      }
    }
    else {
      isOk = wdhf.jniHLitRechercheDernier(wdhf.getHandle(), iDEnreg, columnPtr, sValMin, retry);
    }
    return buildResult(iDEnreg, bindings, true, isOk);
  }

  @Override
  public RowBatch hLitRechercheBin(boolean premier, long iDEnreg, int iDerrHDistant, byte[] sValMin, int retry) throws HFAccessException,ErrorWrapper {
    ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg));
    long columnPtr = bindings[iDerrHDistant].resolve(wdhf, iDEnreg);
    boolean isOk;
    if (premier) {
      isOk = wdhf.jniHLitRecherchePremierBin(wdhf.getHandle(), iDEnreg, columnPtr, sValMin, retry);
      if (ColumnBinding.flowFlag!=0) {
        isOk = wdhf.jniHLitRechercheDernierBin(wdhf.getHandle(), iDEnreg, columnPtr, sValMin, retry);
      }
    }
    else {
      isOk = wdhf.jniHLitRechercheDernierBin(wdhf.getHandle(), iDEnreg, columnPtr, sValMin, retry);
    }
    return buildResult(iDEnreg, bindings, true, isOk);
  }

  @Override
  public RowBatch hLitSuivantOuPrecedent(boolean suivant, long iDEnreg, int iDerrHDistant, int retry) throws HFAccessException,ErrorWrapper {
    ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg));
    long columnPtr = bindings[iDerrHDistant].resolve(wdhf, iDEnreg);
    boolean isOk;
    if (suivant) {
      isOk = wdhf.jniHLitSuivant(wdhf.getHandle(), iDEnreg, columnPtr, retry);
      if (ColumnBinding.flowFlag!=0) {
        isOk = wdhf.jniHLitPrecedent(wdhf.getHandle(), iDEnreg, columnPtr, retry);
      }
    }
    else {
      isOk = wdhf.jniHLitPrecedent(wdhf.getHandle(), iDEnreg, columnPtr, retry);
    }
    return buildResult(iDEnreg, bindings, true, isOk);
  }

  @Override
  public RowBatch hRecherche(boolean premier, long iDEnreg, int iDerrHDistant, String sValMin, int retry) throws HFAccessException,ErrorWrapper {
    ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg));
    long columnPtr = bindings[iDerrHDistant].resolve(wdhf, iDEnreg);
    boolean isOk;
    if (premier) {
      isOk = wdhf.jniHRecherchePremier(wdhf.getHandle(), iDEnreg, columnPtr, sValMin, retry);
      if (ColumnBinding.flowFlag!=0) {
        isOk = wdhf.jniHRechercheDernier(wdhf.getHandle(), iDEnreg, columnPtr, sValMin, retry);
      }
    }
    else {
      isOk = wdhf.jniHRechercheDernier(wdhf.getHandle(), iDEnreg, columnPtr, sValMin, retry);
    }
    return buildResult(iDEnreg, bindings, false, isOk);
  }

  @Override
  public RowBatch hRechercheBin(boolean premier, long iDEnreg, int iDerrHDistant, byte[] sValMin, int retry) throws HFAccessException,ErrorWrapper {
    int flag = ColumnBinding.flowFlag;
    RowBatch result;
    ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg));
    long columnPtr = bindings[iDerrHDistant].resolve(wdhf, iDEnreg);
    boolean isOk;
    if (premier) {
      isOk = wdhf.jniHRecherchePremierBin(wdhf.getHandle(), iDEnreg, columnPtr, sValMin, retry);
      if (flag!=0) {
        isOk = wdhf.jniHRechercheDernierBin(wdhf.getHandle(), iDEnreg, columnPtr, sValMin, retry);
      }
    }
    else {
      isOk = wdhf.jniHRechercheDernierBin(wdhf.getHandle(), iDEnreg, columnPtr, sValMin, retry);
    }
    result = buildResult(iDEnreg, bindings, false, isOk);
    if (WDObjet.flowCounter!=0) {
      ColumnBinding.flowFlag = flag+1;
    }
    return result;
  }

  @Override
  public RowBatch hPremierOuDernier(boolean premier, long iDEnreg, int iDerrHDistant, int retry) throws HFAccessException,ErrorWrapper {
    ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg));
    long columnPtr = bindings[iDerrHDistant].resolve(wdhf, iDEnreg);
    boolean isOk;
    if (premier) {
      isOk = wdhf.jniHPremier(wdhf.getHandle(), iDEnreg, columnPtr, retry);
      if (ColumnBinding.flowFlag!=0) {
        isOk = wdhf.jniHDernier(wdhf.getHandle(), iDEnreg, columnPtr, retry);
      }
    }
    else {
      isOk = wdhf.jniHDernier(wdhf.getHandle(), iDEnreg, columnPtr, retry);
    }
    return buildResult(iDEnreg, bindings, false, isOk);
  }

  @Override
  public RowBatch hRetourPosition(long iDEnreg, int iPosition, int iMode) throws HFAccessException,ErrorWrapper {
    return buildResult(iDEnreg, (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg)), true, wdhf.jniHRetourPosition(wdhf.getHandle() , iDEnreg, iPosition, iMode));
  }

  @Override
  public RowBatch hRazTous(long iDEnreg) throws HFAccessException,ErrorWrapper {
    return buildResult(iDEnreg, (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg)), true, wdhf.jniHRazTous(wdhf.getHandle() , iDEnreg));
  }

  @Override
  public RowBatch hRaz(long iDEnreg, int iDerrHDistant) throws HFAccessException,ErrorWrapper {
    int flag = ColumnBinding.flowFlag;
    ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg));
    long columnPtr = bindings[iDerrHDistant].resolve(wdhf, iDEnreg);
    boolean isOk = wdhf.jniHRaz( wdhf.getHandle() , iDEnreg, columnPtr);

    RowBatch result =  buildResult(iDEnreg, bindings, false, isOk);
    result.setValues(new Object[]{readColumnValue(iDEnreg, bindings[iDerrHDistant])});
    if (flag!=0) {
      WDObjet.flowCounter++;
    }
    return result;
  }

  @Override
  public RowBatch hAvanceOuRecule(boolean avance, long iDEnreg, int iDerrHDistant, long nbEnr, int retry) throws HFAccessException,ErrorWrapper {
    ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg));
    long columnPtr = bindings[iDerrHDistant].resolve(wdhf, iDEnreg);
    boolean isOk;
    if (avance) {
      isOk = wdhf.jniHAvance(wdhf.getHandle(), iDEnreg, columnPtr, nbEnr, retry);
      if (ColumnBinding.flowFlag!=0) {
        isOk = wdhf.jniHRecule(wdhf.getHandle(), iDEnreg, columnPtr, nbEnr, retry);
      }
    }
    else {
      isOk = wdhf.jniHRecule(wdhf.getHandle(), iDEnreg, columnPtr, nbEnr, retry);
    }
    return buildResult(iDEnreg, bindings, true, isOk);
  }

  @Override
  public RowBatch hLitPremierOuDernier(boolean premier, long iDEnreg, int iDerrHDistant, int retry) throws HFAccessException,ErrorWrapper {
    ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg));
    long columnPtr = bindings[iDerrHDistant].resolve(wdhf, iDEnreg);
    boolean isOk;
    if (premier) {
      isOk = wdhf.jniHLitPremier(wdhf.getHandle(), iDEnreg, columnPtr, retry);
      if (ColumnBinding.flowFlag!=0) {
        isOk = wdhf.jniHLitDernier(wdhf.getHandle(), iDEnreg, columnPtr, retry);
      }
    }
    else {
      isOk = wdhf.jniHLitDernier(wdhf.getHandle(), iDEnreg, columnPtr, retry);
    }
    return buildResult(iDEnreg, bindings, true, isOk);
  }


  @Override
  public RowBatch hSuivantOuPrecedent(boolean suivant, long iDEnreg, int iDerrHDistant, int retry) throws HFAccessException,ErrorWrapper {
    ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(iDEnreg));
    long columnPtr = bindings[iDerrHDistant].resolve(wdhf, iDEnreg);
    boolean isOk;
    if (suivant) {
      isOk = wdhf.jniHSuivant(wdhf.getHandle(), iDEnreg, columnPtr, retry);
      if (ColumnBinding.flowFlag!=0) {
        isOk = wdhf.jniHPrecedent(wdhf.getHandle(), iDEnreg, columnPtr, retry);
      }
    }
    else {
      isOk = wdhf.jniHPrecedent(wdhf.getHandle(), iDEnreg, columnPtr, retry);
    }
    return buildResult(iDEnreg, bindings, false, isOk);
  }

  public Object readColumnValue(long iDconnexion, ColumnBinding binding) throws
      HFAccessException ,ErrorWrapper {
    try {
      switch (binding.getType()) {
        case 3:
        case 9:
          return new Short(wdhf.readShort(binding.getId()));
        case 4:
        case 36:
          return new Byte(wdhf.readByte(binding.getId()));
        case 5:
        case 26:
        case 38:
          return new Integer(wdhf.readInt(binding.getId()));
        case 6:
          return new Float(wdhf.readFloat(binding.getId()));
        case 7:
          return new Double(wdhf.readDouble(binding.getId()));
        case 17:
          return new BigDecimal(wdhf.readText(binding.getId()));
        case 24:
        case 25:
        case 27:
          return new Long(wdhf.readLong(binding.getId()));
        case 28:
        case 29:
        case 30:
          return new WDChaine(wdhf.readChaine(binding.getId()));
        case 37:
          return new Boolean(wdhf.readBoolean(binding.getId()));
        case 99:
        case 100:
          return null;
        default:return wdhf.readText(binding.getId());
      }
    }
    catch(IllegalArgumentException iae) {
      binding.refresh(wdhf, iDconnexion);
      return readColumnValue(iDconnexion, binding);
    }
  }

  @Override
  public long getStructureId(String stucture) throws HFAccessException ,ErrorWrapper {
    return wdhf.getStructureId(stucture);
  }

  @Override
  public long declareStructure(String structure, ColumnBinding[] bindings) throws HFAccessException {
    long idStructure = wdhf.getStructureId(structure);
    bindingsByHandle.put(new Long(idStructure), bindings);
    return idStructure;
  }

  @Override
  public void releaseStructure(long idStructure) throws HFAccessException, WDException {
    int flag = ColumnBinding.flowFlag;
    ColumnBinding[] bindings = (ColumnBinding[])bindingsByHandle.get(new Long(idStructure));
    if (bindings!=null) {
      ArrayList la = new ArrayList(20);
      long res;
      for (int i=0;i<bindings.length;i++) {
        res = bindings[i].getId();
        if (res!=-1) {
          la.add(new Long(res));
        }
        if (flag!=0) {
          break;
        }
      }
      la.trimToSize();
      long[] idsRuM = new long[la.size()];
      for (int i=0;i<la.size();i++) {
        idsRuM[i] = ( (Long) la.get(i)).longValue();
        if (flag!=0) {
          break;
        }
      }
      bindingsByHandle.remove(new Long(idStructure));
      wdhf.releaseFields(idsRuM);
      wdhf.releaseStructure(idStructure);
    }
  }

  @Override
  public RmiRecord[] describeRecord(long iDEnreg) throws ErrorWrapper, HFAccessException {
    RmiRecord[] res = wdhf.describeRecord(iDEnreg);
    bindingsByHandle.put(new Long(iDEnreg), res);
    return res;
  }

  @Override
  public void terminate() throws HFAccessException, WDException {
    int flag = ColumnBinding.flowFlag;
    try {

      if (bindingsByHandle.size()>0) {
        ArrayList l = new ArrayList(30);
        ArrayList la = new ArrayList(200);
        long res;
        ColumnBinding[] bindings;
        for (Long key : (Set<Long>) bindingsByHandle.keySet()) {
          l.add(key);
          bindings = (ColumnBinding[])bindingsByHandle.get(key);
          for (int i=0;i<bindings.length;i++) {
            res = bindings[i].getId();
            if (res!=-1) {
              la.add(new Long(res));
            }
            if (flag!=0) {
              break;
            }
          }
          if (flag!=0) {
            break;
          }
        }
        l.trimToSize();
        long[] idsStructe = new long[l.size()];
        for (int i=0;i<l.size();i++) {
          idsStructe[i] = ( (Long) l.get(i)).longValue();
          if (flag!=0) {
            break;
          }
        }
        la.trimToSize();
        long[] idsRuM = new long[la.size()];
        for (int i=0;i<la.size();i++) {
          idsRuM[i] = ( (Long) la.get(i)).longValue();
          if (flag!=0) {
            break;
          }
        }
        bindingsByHandle.clear();
        wdhf.releaseFields(idsRuM);
        wdhf.releaseStructures(idsStructe);
      }
      wdhf.terminate();
    }
    catch(IllegalArgumentException iae) {
      // the server is released below in any case
    }
    serveurRmi.deconnection();
    serveurRmi.unexport();
    serveurRmi = null;
    wdhf = null;
  }

  @Override
  public HFQueryHandler duplicate() {
    WDAccesHFDistant res;
    try {
      res = (WDAccesHFDistant)super.clone();
      res.bindingsByHandle = new HashMap();
      if (wdhf!=null)
        res.wdhf = (WDHF)wdhf.duplicate();
    }
    catch (HFAccessException e) {
      WDErrorHandler.showException(e);
      res = null;
    }
    catch (CloneNotSupportedException e) {
      Logger.logError(strings[69], e);
      res = this;
    }
    return res;
  }

  // The engine calls that have no twin among the HF functions are served by the local engine of the server

  @Override
  public boolean hasAnalyse() throws HFAccessException, ErrorWrapper {
    return wdhf.hasAnalyse();
  }

  @Override
  public int getInt(long handle, int options) throws HFAccessException, ErrorWrapper {
    return wdhf.getInt(handle, options);
  }

  @Override
  public boolean hasConnexion() throws HFAccessException, ErrorWrapper {
    return wdhf.hasConnexion();
  }

  @Override
  public boolean hasPendingChanges() throws HFAccessException, ErrorWrapper {
    return wdhf.hasPendingChanges();
  }

  @Override
  public boolean hasQueryOpen() throws HFAccessException, ErrorWrapper {
    return wdhf.hasQueryOpen();
  }

  @Override
  public boolean isServerOpen() throws HFAccessException, ErrorWrapper {
    return wdhf.isServerOpen();
  }

  @Override
  public boolean validate(String nomFichier) throws HFAccessException, ErrorWrapper {
    return wdhf.validate(nomFichier);
  }

  @Override
  public boolean changeConnexion(String nomFichier, long idConnexion) throws HFAccessException, ErrorWrapper {
    return wdhf.changeConnexion(nomFichier, idConnexion);
  }

  @Override
  public boolean open(long handle) throws HFAccessException, ErrorWrapper {
    return wdhf.open(handle);
  }

  @Override
  public long prepare(String nomRequete) throws HFAccessException, ErrorWrapper {
    return wdhf.prepare(nomRequete);
  }

  @Override
  public void releaseRecord(long handle) throws HFAccessException, ErrorWrapper {
    wdhf.releaseRecord(handle);
  }

  @Override
  public int getIntValue(long handle, int propriete) throws HFAccessException, ErrorWrapper {
    return wdhf.getIntValue(handle, propriete);
  }

  @Override
  public int getRecordCount(long handle) throws HFAccessException, ErrorWrapper {
    return wdhf.getRecordCount(handle);
  }

  @Override
  public long count(long handle) throws HFAccessException, ErrorWrapper {
    return wdhf.count(handle);
  }

  @Override
  public boolean delete(long handle, String filtre) throws HFAccessException, ErrorWrapper {
    return wdhf.delete(handle, filtre);
  }

  @Override
  public boolean executeRequest(String requete) throws HFAccessException, ErrorWrapper {
    return wdhf.executeRequest(requete);
  }

  @Override
  public boolean seekRecord(long handle, long rubrique, int options) throws HFAccessException, ErrorWrapper {
    return wdhf.seekRecord(handle, rubrique, options);
  }

  @Override
  public boolean checkRecordAt(long handle, long rubrique) throws HFAccessException, ErrorWrapper {
    return wdhf.checkRecordAt(handle, rubrique);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
  }

  @Override
  public void readExternal(ObjectInput in) throws IOException,
      ClassNotFoundException {
  }

}
