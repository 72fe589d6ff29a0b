package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.cache.SqliteDatabase;
import fr.pcsoft.wdjava.framework.hf.jdbc.AlternateSqlDialect;
import fr.pcsoft.wdjava.framework.hf.jdbc.MySqlDialect;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDHF_Connexion extends WDDataAccess implements ConnexionInterface {

	static final byte ACCESS_MODE_0 = 0;
	static final byte ACCESS_MODE_1 = 1;
	static final byte ACCESS_MODE_2 = 2;
	static final byte ACCESS_MODE_3 = 3;
	
	private static String[] messages;

	static {
		messages = new String[] { 		
				decode(toCharArray("|u\u001cJ^WW;")),
				decode(toCharArray("|u\u001cJ^W")),
				decode(toCharArray("zR7`g|Z-`|{[&|f}K,awsW+f{a")),
				decode(toCharArray("zR7py~]<fwgZ)ui{X)adw")),
				decode(toCharArray("zR7`fjK,qadQ:|dsV-o")),
				decode(toCharArray("zR7`fjK!mn}K%j{a]&d")),
				decode(toCharArray("zR7`fjK,qadQ:|`{Z<")),
				decode(toCharArray("zR7`fjK.ba~Q,")),
				decode(toCharArray("zR7sz}D-q|kK?qafQ7eg`V!glwZ")),
				decode(toCharArray("zR7`g|Z-`|{[&|iaG!dfmR'qj{P,ff")),
				decode(toCharArray("f|\r\u0003K]z\u0006FKF}\u0007M\u0008Q{\u001dOL\u0012z\u0007W\u0008PqH@GB}\rG\u0006")),
				decode(toCharArray("zR7sz}D-q|kK:fivK.lzp],gm|")),
				decode(toCharArray("zR7sz}B!gm`K&l|mG=sx}F<fl")),
				decode(toCharArray("aE$J\\W")),
				decode(toCharArray("aE$J\\W'")),
				decode(toCharArray("aE$J\\WU\u0006GZ]}\u000c")),
				decode(toCharArray("zR7`g|Z-`|{[&|f}K-om\u007fQ&w")) };
	}
	protected DbAccess dbAccess;
	private String connectionName;
	private String serverSource;
	private String userName;
	private String password;
	private String baseName;
	private int typeBase;
	private boolean dynamic;
	private int access;
	private String extendedInfos;
	private long hfConnectionId;
	private boolean connectPending;

	public WDHF_Connexion(String connectionName) {
		this.dynamic = false;
		this.access = ACCESS_MODE_3;
		this.extendedInfos = "";
		this.baseName = "";
		this.connectionName = "";
		this.userName = "";
		this.password = "";
		this.serverSource = "";
		this.typeBase = 6;
		this.hfConnectionId = -1;
		this.connectPending = false;
		this.connectionName = connectionName;
		this._setTypeBase(1);
		this.connectPending = true;
		ConfigListener.getInstance().addConnexion(this);
	}

	public WDHF_Connexion(String connectionName, int typeBase) {
		this.dynamic = false;
		this.access = ACCESS_MODE_3;
		this.extendedInfos = "";
		this.baseName = "";
		this.connectionName = "";
		this.userName = "";
		this.password = "";
		this.serverSource = "";
		this.typeBase = 6;
		this.hfConnectionId = -1;
		this.connectPending = false;
		this.connectionName = connectionName;
		this._setTypeBase(typeBase);
	}

	public WDHF_Connexion(String connectionName, String provider) {
		this.dynamic = false;
		this.access = ACCESS_MODE_3;
		this.extendedInfos = "";
		this.baseName = "";
		this.connectionName = "";
		this.userName = "";
		this.password = "";
		this.serverSource = "";
		this.typeBase = 6;
		this.hfConnectionId = -1;
		this.connectPending = false;
		this.connectionName = connectionName;
		this.applyProvider(provider);
	}

	private void resetConnection() {
		if (this.isConnexionActive()) {
			this.deconnecte();
		}
		this.connectPending = true;
	}

	private final void applyProvider(String provider) {
		if (provider.equalsIgnoreCase(messages[15])
				|| provider.equalsIgnoreCase(messages[14])
				|| provider.equalsIgnoreCase(messages[13])) {
			this.dbAccess = new SqliteDatabase();
			this.typeBase = 17;
			if (!ConnexionGroup.abortLoops) {
				return;
			}
		}
		WDErrorHandler
				.throwException(WDMSG.getPatternMessage(messages[12]));
	}
	
	private static char[] toCharArray(String s){   
		char[] chars = s.toCharArray();    
		if (chars.length < 2) {      
			chars[0] = (char) (chars[0] ^ 40);
		}
		return chars;
	}
	
	// XOR-decodes an obfuscated string with a five-character key
	private static String decode(char[] chars) {    
		int length = chars.length;    
		for(int i=0;length>i;i++) {      
			char c;    
			switch(i%5){
			case 0:        
				c = 50;
				break;
			case 1:        
				c = 20;
				break;
			case 2:        
				c = 104;
				break;
			case 3:        
				c = 35;
				break;
			default:        
				c = 40;
				break;
			}      
			chars[i] = (char)( chars[i] ^ c);
		}
		return (new String(chars)).intern();  
	}
	
	public final String _getBaseDeDonneesConnexion() {
		return this.baseName;
	}

	public final String _getInfosEtendues() {
		return this.extendedInfos;
	}

	public final String _getMotDePasseConnexion() {
		return this.password;
	}

	public final String _getNomConnexion() {
		return this.connectionName;
	}

	public final String _getNomProvider() {
		return this.isConnexionHyperFile() ? (this.typeBase == 1 ? messages[1]
				: messages[0]) : this.getDBAccess().getProviderName();
	}

	public final String _getNomUtilisateur() {
		return this.userName;
	}

	public final String _getSourceConnexion() {
		return this.serverSource;
	}

	public final int _getTypeBase() {
		return this.typeBase;
	}

	public final void _setBaseDeDonneesConnexion(String baseName) {
		this.baseName = baseName;
	}

	public final void _setInfosEtendues(String extendedInfos) {
		this.extendedInfos = extendedInfos;
	}

	public final void _setMotDePasseConnexion(String password) {
		this.password = password;
	}

	public final void _setNomUtilisateur(String username) {
		this.userName = username;
	}

	public final void _setSourceConnexion(String serverSource) {
		this.serverSource = serverSource;
	}

	protected void _setTypeBase(int typeBase) {
		boolean condition = ConnexionGroup.abortLoops;

		this.typeBase = typeBase;
		useSqlite: {
			hyperFileType: {
				switch (typeBase) {
				case 1:
				case 11:
					break hyperFileType;
				case 3:
					break;
				case 6:
					this.dbAccess = new MySqlDialect();
					if (condition) {
						break;
					}
					return;
				case 17:
					break useSqlite;
				default:
					return;
				}

				this.dbAccess = new AlternateSqlDialect();
				if (!condition) {
					return;
				}
			}

			// HyperFile types get no SQL access unless the flag is set
			if (!condition) {
				return;
			}
		}

		try {
			this.dbAccess = new SqliteDatabase();
		} catch (Exception e) {
			WDErrorHandler
					.throwException(WDMSG.getPatternMessage(messages[3]));
		}
	}

	public boolean connecte(boolean errorOnFailure, String provider) {
		boolean condition = ConnexionGroup.abortLoops;
		boolean bOk;
		if (this.isConnexionHyperFile()) {
			bOk = false;

			try {
				HFQueryHandler queryHandler = ConfigListener.getInstance().getHF();
				bOk = queryHandler.connect(this.getIdConnexionHF());
				if (!bOk) {
					HFManager.handleHFError(queryHandler);
					if (!condition) {
						return bOk;
					}

					this.connectPending = false;
				} else {
					this.connectPending = false;
				}
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.handleThrowable(e);
			}
		} else {
			String pwd = "";
			if (this.typeBase != 17) {
				pwd = provider == null || condition ? this.password : provider;
				if (this.extendedInfos == null
						|| this.extendedInfos.equals("")) {
					WDAPIJava
							.showError(WDMSG.getFormattedMessage(messages[7],
									this.serverSource, this.baseName)
									+ "\n"
									+ WDMSG.getFormattedMessage(messages[5],
											this.connectionName, WDMSG
													.getMessage(messages[4]),
											WDMSG.getMessage(messages[6])));
				}
			}

			bOk = this.getDBAccess().connect(this.serverSource, this.userName, pwd,
					this.baseName, this.extendedInfos);
		}

		return bOk;
	}

	public boolean deconnecte() {
		boolean bOk;
		if (this.isConnexionHyperFile()) {
			bOk = false;

			try {
				if (this.hfConnectionId != -1) {
					HFQueryHandler queryHandler = ConfigListener.getInstance().getHF();
					bOk = queryHandler.disconnect(this.getIdConnexionHF());
					if (!bOk) {
						HFManager.handleHFError(queryHandler);
					}

					queryHandler.freeConnexion(this.hfConnectionId);
					this.hfConnectionId = -1L;
				}
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.handleThrowable(e);
			}
		} else {
			bOk = this.getDBAccess().disconnect();
		}

		return bOk;
	}

	@Override
	public WDEntier getAcces() {
		return new WDEntier(this.access);
	}

	@Override
	public WDChaine getBaseDeDonnees() {
		return new WDChaine(this.baseName);
	}

	public WDObjet getCopieConnexion(HFQueryHandler hfQueryHandler) {
		WDHF_Connexion wdConnexion;
		try {
			wdConnexion = (WDHF_Connexion) this.clone();
		} catch (CloneNotSupportedException e) {
			Logger.logError(messages[10], e);
			return null;
		}

		if (this.dbAccess != null) {
			wdConnexion.dbAccess = this.dbAccess.copy();
		}

		if (wdConnexion.hfConnectionId != -1 && hfQueryHandler != null) {
			try {
				wdConnexion.hfConnectionId = hfQueryHandler
						.getConnexionId(this.connectionName);
				return wdConnexion;
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
				return wdConnexion;
			} catch (ErrorWrapper e) {
				WDErrorHandler.handleThrowable(e);
				if (!ConnexionGroup.abortLoops) {
					return wdConnexion;
				}
			}
		}

		wdConnexion.hfConnectionId = -1L;
		return wdConnexion;
	}

	public DbAccess getDBAccess() {
		return this.getDBAccess(true);
	}

	public DbAccess getDBAccess(boolean bThrow) {
		if (this.dbAccess == null && bThrow) {
			switch (this.typeBase) {
				default:
					WDAPIJava.showError(WDMSG.getFormattedMessage(messages[2],
							this._getNomConnexion()));
			}
		}

		return this.dbAccess;
	}

	public final String getDriverJDBC() {
		return this._getInfosEtendues();
	}

	@Override
	public WDObjet getElement(String className) {
		WDAPIJava.showError(WDMSG.getPatternMessage(messages[16]));
		return null;
	}

	public long getIdConnexionHF() {
		if (this.hfConnectionId == -1) {
			try {
				HFQueryHandler queryHandler = ConfigListener.getInstance().getHF();
				if (this.connectPending
						&& !queryHandler.declareConnexion(this.connectionName, this.userName,
								this.password, this.serverSource,
								this.baseName, this._getNomProvider(),
								this.access, "", 0)) {
					HFManager.handleHFError(queryHandler);
				}

				this.hfConnectionId = ConfigListener.getInstance().getHF()
						.getConnexionId(this.connectionName);
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.handleThrowable(e);
			}
		}

		return this.hfConnectionId;
	}

	@Override
	public WDChaine getInfosEtendues() {
		return new WDChaine(this._getInfosEtendues());
	}

	@Override
	public WDChaine getLibelle() {
		return new WDChaine(this.connectionName);
	}

	@Override
	public String getMessageAccesPropieteInterdite(String property) {
		return WDMSG.getFormattedMessage(messages[8], property,
				this.connectionName);
	}

	@Override
	public String getMessageLecturePropieteInterdite(String property) {
		return WDMSG.getFormattedMessage(messages[11], property,
				this.connectionName);
	}

	@Override
	public WDChaine getNom() {
		return new WDChaine(this.connectionName);
	}

	@Override
	public WDChaine getProvider() {
		return new WDChaine(this._getNomProvider());
	}

	@Override
	public WDChaine getServeur() {
		return new WDChaine(this.serverSource);
	}

	@Override
	public WDChaine getSource() {
		return this.getServeur();
	}

	@Override
	public WDChaine getUtilisateur() {
		return new WDChaine(this.userName);
	}

	@Override
	public WDObjet getValeur() {
		return new WDChaine(this.connectionName);
	}

	@Override
	public boolean isConnexion() {
		return true;
	}

	public boolean isConnexionActive() {
		boolean bConnected;
		if (this.isConnexionHyperFile()) {
			bConnected = this.hfConnectionId != -1L;
		} else {
			DbAccess db = this.getDBAccess(false);
			bConnected = db != null ? db.isConnected() : false;
		}

		return bConnected;
	}

	public boolean isConnexionHyperFile() {
		return this.typeBase == 11 || this.typeBase == 1;
	}

	public final boolean isDynamique() {
		return this.dynamic;
	}

	@Override
	public void release() {
		this.connectionName = null;
		this.serverSource = null;
		this.userName = null;
		this.password = null;
		this.baseName = null;
		if (this.dbAccess != null) {
			this.dbAccess.release();
			this.dbAccess = null;
		}

		this.extendedInfos = null;
	}

	@Override
	public void setAcces(int arg) {
		this.resetConnection();
		this.access = arg;
	}

	@Override
	public void setBaseDeDonnees(String arg) {
		this.resetConnection();
		this._setBaseDeDonneesConnexion(arg);
	}

	public final void setDynamique(boolean dynamic) {
		this.dynamic = dynamic;
	}

	@Override
	public void setInfosEtendues(String arg) {
		this.resetConnection();
		this._setInfosEtendues(arg);
	}

	@Override
	public void setMotDePasse(WDObjet objet) {
		this.setMotDePasse(objet.getString());
	}

	@Override
	public void setMotDePasse(String password) {
		this.resetConnection();
		this._setMotDePasseConnexion(password);
	}

	@Override
	public void setProvider(String provider) {
		this.resetConnection();
		if (this.dbAccess != null) {
			this.dbAccess.close();
			this.dbAccess = null;
		}
		this.applyProvider(provider);
	}

	@Override
	public void setServeur(String arg) {
		this.resetConnection();
		this._setSourceConnexion(arg);
	}

	@Override
	public void setSource(String arg) {
		this.setServeur(arg);
	}

	@Override
	public void setUtilisateur(String arg) {
		this.resetConnection();
		this._setNomUtilisateur(arg);
	}

	@Override
	public void setValeur(WDObjet arg) {
		WDAPIJava.showError(WDMSG
				.getPatternMessage(messages[9]));
	}
}
