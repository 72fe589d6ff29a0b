package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.MathUtils;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.math.BigDecimal;

public class WDMonetaire extends OperationResult implements IWDDecimal {
    private static String[] encodedStrings;
    private BigDecimal montant;
    
    public WDMonetaire() {
        this.montant = new BigDecimal(0);
    }
    
    public WDMonetaire(final BigDecimal montant) {
        this.montant = montant.setScale(6, 4);
    }
    
    public WDMonetaire(final boolean boolean1) {
        BigDecimal montant = null;
        if (boolean1) {
            montant = new BigDecimal(1);
            if (!OperationResult.controlFlag) {
                this.montant = montant.setScale(6, 4);
                return;
            }
        }
        montant = new BigDecimal(0);
        this.montant = montant.setScale(6, 4);
    }
    
    public WDMonetaire(final double val) {
        this.montant = new BigDecimal(val).setScale(6, 4);
    }
    
    public WDMonetaire(final int val) {
        this.montant = new BigDecimal(val).setScale(6, 4);
    }
    
    public WDMonetaire(final long val) {
        this.montant = new BigDecimal(val).setScale(6, 4);
    }
    
    public WDMonetaire(final String s) {
        BigDecimal montant;
        try {
            Double.parseDouble(s);
            montant = new BigDecimal(s);
        }
        catch (NumberFormatException ex) {
            montant = new BigDecimal(new WDChaine(s).atof());
        }
        this.montant = montant.setScale(6, 4);
    }
    
    public WDMonetaire(final WDObjet wdObjet) {
        this.setValeur(wdObjet);
    }
    
    // XOR-decodes a string of the table with a 5-character rotating key
    private static String decryptString(final char[] array) {
        for (int length = array.length, i = 0; length > i; ++i) {
            final char c = array[i];
            int n = 0;
            switch (i % 5) {
                default: {
                    n = 113;
                    break;
                }
                case 0: {
                    n = 43;
                    break;
                }
                case 1: {
                    n = 54;
                    break;
                }
                case 2: {
                    n = 76;
                    break;
                }
                case 3: {
                    n = 83;
                    break;
                }
            }
            array[i] = (char)(c ^ n);
        }
        return new String(array).intern();
    }
    
    // Converts to characters; a single character is pre-masked before decoding
    private static char[] encryptChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= 'q';
        }
        return charArray;
    }
    
    @Override
    protected double compare(final WDObjet wdObjet) {
        return 0.0;
    }
    
    @Override
    public boolean getBoolean() {
        return this.getInt() != 0;
    }
    
    @Override
    public String getDate() {
        WDAPIJava.showError(WDMSG.getFormattedMessage(WDMonetaire.encodedStrings[0], WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]), WDMSG.getLogMessage(WDMonetaire.encodedStrings[9])));
        return null;
    }
    
    @Override
    public String getDateHeure() {
        WDAPIJava.showError(WDMSG.getFormattedMessage(WDMonetaire.encodedStrings[0], WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]), WDMSG.getLogMessage(WDMonetaire.encodedStrings[2])));
        return null;
    }
    
    @Override
    public double getDouble() {
        return this.montant.doubleValue();
    }
    
    @Override
    public long getDuree() {
        return this.montant.longValue();
    }
    
    @Override
    public String getHeure() {
        WDAPIJava.showError(WDMSG.getFormattedMessage(WDMonetaire.encodedStrings[0], WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]), WDMSG.getLogMessage(WDMonetaire.encodedStrings[8])));
        return null;
    }
    
    @Override
    public int getInt() {
        return this.montant.intValue();
    }
    
    @Override
    public long getLong() {
        return this.montant.longValue();
    }
    
    @Override
    public BigDecimal getMonetaire() {
        return this.montant;
    }
    
    @Override
    public String getNomType() {
        return WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]);
    }
    
    @Override
    public String getString() {
        final String string = this.montant.toString();
        if (string.indexOf(".") != -1) {
            String substring = string;
            while (substring.endsWith("0")) {
                substring = substring.substring(0, substring.length() - 1);
                if (OperationResult.controlFlag) {
                    break;
                }
            }
            if (substring.endsWith(".")) {
                substring = substring.substring(0, substring.length() - 1);
            }
            return substring;
        }
        return string;
    }
    
    @Override
    public int getTypeVar() {
        return 10;
    }
    
    @Override
    public String getTypeXMLPourSerialisation() {
        return WDMonetaire.encodedStrings[5];
    }
    
    @Override
    public boolean isDecimal() {
        return true;
    }
    
    @Override
    public boolean isMonetaire() {
        return true;
    }
    
    @Override
    public boolean isNotNull() {
        return this.opDiff(0);
    }
    
    @Override
    public boolean isNull() {
        return this.opEgal(0);
    }
    
    @Override
    public boolean isNumerique() {
        return true;
    }
    
    @Override
    public OperationResult opDec() {
        this.montant = this.montant.subtract(new BigDecimal("1"));
        return this;
    }
    
    @Override
    public boolean opDiff(final WDObjet wdObjet) {
        final WDObjet valeur = wdObjet.getValeur();
        boolean b = false;
        if (valeur.isChaine()) {
            b = (this.getString().compareTo(valeur.getString()) != 0);
        }
        else if (valeur.isEntier() || valeur.isBooleen()) {
            b = (this.montant.compareTo(new BigDecimal(valeur.getString())) != 0);
        }
        else if (valeur.isReel()) {
            b = !MathUtils.areEqual(this.getDouble(), valeur.getDouble());
        }
        else if (valeur.isMonetaire()) {
            b = (this.montant.compareTo(valeur.getMonetaire()) != 0);
        }
        else {
            WDAPIJava.showError(WDMSG.getFormattedMessage(WDMonetaire.encodedStrings[3], WDMonetaire.encodedStrings[11], WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]), valeur.getNomType()));
        }
        return b;
    }
    
    @Override
    public OperationResult opDiv(final WDObjet wdObjet) {
        final WDObjet valeur = wdObjet.getValeur();
        OperationResult operationResult = null;
        if (!valeur.isEntier() && !valeur.isBooleen() && !valeur.isReel()) {
            if (valeur.isMonetaire()) {
                if (valeur.getDouble() == 0.0) {
                    WDAPIJava.showError(WDMSG.getPatternMessage(WDMonetaire.encodedStrings[6]));
                }
                else {
                    operationResult = new WDMonetaire(this.montant.divide(valeur.getMonetaire(), 4));
                }
            }
            else {
                WDAPIJava.showError(WDMSG.getFormattedMessage(WDMonetaire.encodedStrings[3], "/", WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]), valeur.getNomType()));
            }
        }
        else if (valeur.getDouble() == 0.0) {
            WDAPIJava.showError(WDMSG.getPatternMessage(WDMonetaire.encodedStrings[6]));
        }
        else {
            operationResult = new WDMonetaire(this.montant.divide(new BigDecimal(valeur.getValeur().getString()), 4));
        }
        return operationResult;
    }
    
    @Override
    public boolean opEgal(final WDObjet wdObjet) {
        final WDObjet valeur = wdObjet.getValeur();
        boolean b = false;
        if (valeur.isChaine()) {
            b = (this.getString().compareTo(valeur.getString()) == 0);
        }
        else if (valeur.isEntier() || valeur.isBooleen()) {
            b = (this.montant.compareTo(new BigDecimal(valeur.getString())) == 0);
        }
        else if (valeur.isReel()) {
            b = MathUtils.areEqual(this.getDouble(), valeur.getDouble());
        }
        else if (valeur.isMonetaire()) {
            b = (this.montant.compareTo(valeur.getMonetaire()) == 0);
        }
        else {
            WDAPIJava.showError(WDMSG.getFormattedMessage(WDMonetaire.encodedStrings[3], "=", WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]), valeur.getNomType()));
        }
        return b;
    }
    
    @Override
    public OperationResult opInc() {
        this.montant = this.montant.add(new BigDecimal("1"));
        return this;
    }
    
    @Override
    public boolean opInf(final WDObjet wdObjet) {
        final WDObjet valeur = wdObjet.getValeur();
        boolean b = false;
        if (valeur.isChaine()) {
            b = (this.getString().compareTo(valeur.getString()) < 0);
        }
        else if (valeur.isEntier() || valeur.isBooleen() || valeur.isReel()) {
            b = (this.montant.compareTo(new BigDecimal(valeur.getString())) < 0);
        }
        else if (valeur.isMonetaire()) {
            b = (this.montant.compareTo(valeur.getMonetaire()) < 0);
        }
        else {
            WDAPIJava.showError(WDMSG.getFormattedMessage(WDMonetaire.encodedStrings[3], "<", WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]), valeur.getNomType()));
        }
        return b;
    }
    
    @Override
    public boolean opInfEgal(final WDObjet wdObjet) {
        final WDObjet valeur = wdObjet.getValeur();
        boolean b = false;
        if (valeur.isChaine()) {
            b = (this.getString().compareTo(valeur.getString()) <= 0);
        }
        else if (valeur.isEntier() || valeur.isBooleen() || valeur.isReel()) {
            b = (this.montant.compareTo(new BigDecimal(valeur.getString())) <= 0);
        }
        else if (valeur.isMonetaire()) {
            b = (this.montant.compareTo(valeur.getMonetaire()) <= 0);
        }
        else {
            WDAPIJava.showError(WDMSG.getFormattedMessage(WDMonetaire.encodedStrings[3], WDMonetaire.encodedStrings[4], WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]), valeur.getNomType()));
        }
        return b;
    }
    
    @Override
    public OperationResult opMod(final WDObjet wdObjet) {
        final WDObjet valeur = wdObjet.getValeur();
        OperationResult operationResult = null;
        if (valeur.isEntier() || valeur.isReel() || valeur.isMonetaire()) {
            if (valeur.getInt() == 0) {
                WDAPIJava.showError(WDMSG.getPatternMessage(WDMonetaire.encodedStrings[6]));
            }
            else {
                operationResult = new WDEntier(this.getInt() % valeur.getInt());
            }
        }
        else {
            WDAPIJava.showError(WDMSG.getFormattedMessage(WDMonetaire.encodedStrings[3], WDMonetaire.encodedStrings[7], WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]), valeur.getNomType()));
        }
        return operationResult;
    }
    
    @Override
    public OperationResult opMoins(final WDObjet wdObjet) {
        final WDObjet valeur = wdObjet.getValeur();
        OperationResult operationResult = null;
        if (!valeur.isEntier() && !valeur.isBooleen() && !valeur.isReel()) {
            if (valeur.isMonetaire()) {
                operationResult = new WDMonetaire(this.montant.subtract(valeur.getMonetaire()));
            }
            else {
                WDAPIJava.showError(WDMSG.getFormattedMessage(WDMonetaire.encodedStrings[3], "-", WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]), valeur.getNomType()));
            }
        }
        else {
            operationResult = new WDMonetaire(this.montant.subtract(new BigDecimal(valeur.getValeur().getString())));
        }
        return operationResult;
    }
    
    @Override
    public OperationResult opMoinsUnaire() {
        return new WDMonetaire(this.montant.negate());
    }
    
    @Override
    public OperationResult opMult(final WDObjet wdObjet) {
        final WDObjet valeur = wdObjet.getValeur();
        OperationResult operationResult = null;
        if (!valeur.isEntier() && !valeur.isBooleen() && !valeur.isReel()) {
            if (valeur.isMonetaire()) {
                operationResult = new WDMonetaire(this.montant.multiply(valeur.getMonetaire()));
            }
            else {
                WDAPIJava.showError(WDMSG.getFormattedMessage(WDMonetaire.encodedStrings[3], "*", WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]), valeur.getNomType()));
            }
        }
        else {
            operationResult = new WDMonetaire(this.montant.multiply(new BigDecimal(valeur.getValeur().getString())));
        }
        return operationResult;
    }
    
    @Override
    public OperationResult opPlus(final WDObjet wdObjet) {
        final WDObjet valeur = wdObjet.getValeur();
        OperationResult operationResult;
        if (valeur.isChaine() || valeur.isDate() || valeur.isHeure() || valeur.isDateHeure()) {
            operationResult = new WDChaine(this.getString() + valeur.getString());
        }
        else if (valeur.isMonetaire()) {
            operationResult = new WDMonetaire(this.montant.add(valeur.getMonetaire()));
        }
        else {
            operationResult = new WDMonetaire(this.montant.add(new BigDecimal(valeur.getValeur().getString())));
        }
        return operationResult;
    }
    
    @Override
    public boolean opSup(final WDObjet wdObjet) {
        final WDObjet valeur = wdObjet.getValeur();
        boolean b = false;
        if (valeur.isChaine()) {
            b = (this.getString().compareTo(valeur.getString()) > 0);
        }
        else if (valeur.isEntier() || valeur.isBooleen() || valeur.isReel()) {
            b = (this.montant.compareTo(new BigDecimal(valeur.getString())) > 0);
        }
        else if (valeur.isMonetaire()) {
            b = (this.montant.compareTo(valeur.getMonetaire()) > 0);
        }
        else {
            WDAPIJava.showError(WDMSG.getFormattedMessage(WDMonetaire.encodedStrings[3], ">", WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]), valeur.getNomType()));
        }
        return b;
    }
    
    @Override
    public boolean opSupEgal(final WDObjet wdObjet) {
        final WDObjet valeur = wdObjet.getValeur();
        boolean b = false;
        if (valeur.isChaine()) {
            b = (this.getString().compareTo(valeur.getString()) >= 0);
        }
        else if (valeur.isEntier() || valeur.isBooleen() || valeur.isReel()) {
            b = (this.montant.compareTo(new BigDecimal(valeur.getString())) >= 0);
        }
        else if (valeur.isMonetaire()) {
            b = (this.montant.compareTo(valeur.getMonetaire()) >= 0);
        }
        else {
            WDAPIJava.showError(WDMSG.getFormattedMessage(WDMonetaire.encodedStrings[3], WDMonetaire.encodedStrings[10], WDMSG.getLogMessage(WDMonetaire.encodedStrings[1]), valeur.getNomType()));
        }
        return b;
    }
    
    @Override
    public void razVariable() {
        this.montant = new BigDecimal(0);
    }
    
    @Override
    public void release() {
        this.montant = null;
    }
    
    @Override
    public void setValeur(final WDObjet wdObjet) {
        this.montant = wdObjet.getMonetaire().setScale(6, 4);
    }
    
    @Override
    public void setValeur(final String s) {
        this.montant = ValueConverter.parseBigDecimal(s).setScale(6, 4);
    }
    
    static {
        WDMonetaire.encodedStrings = new String[] { decryptString(encryptChars("hy\u0002\u00054ye\u0005\u001c?t\u007f\u0001\u0003>xe\u0005\u0011=n")), decryptString(encryptChars("\u007fo\u001c\u0016.fy\u0002\u0016%j\u007f\u001e\u0016")), decryptString(encryptChars("\u007fo\u001c\u0016.ow\u0018\u00169nc\u001e\u0016")), decryptString(encryptChars("df\u0009\u00010\u007fy\u001e\u000c8ff\u0003\u0000\"bt\u0000\u0016")), decryptString(encryptChars("\u0017\u000b")), decryptString(encryptChars("FY\"6\u0005J_>6")), decryptString(encryptChars("o\u007f\u001a\u001a\"by\u0002\u000c3ri\u0016\u0016#d")), decryptString(encryptChars("\u007f")), decryptString(encryptChars("\u007fo\u001c\u0016.cs\u0019\u00014")), decryptString(encryptChars("\u007fo\u001c\u0016.ow\u0018\u0016")), decryptString(encryptChars("\u0015\u000b")), decryptString(encryptChars("\u0017\u0008")) };
    }
}
