package fr.pcsoft.wdjava.framework.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.Contacts;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.conversion.WaitableTask;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class ContactStore {
	
	public static int callCount = 0;
	
	public static final int CONTACT_PREMIER=1;
	public static final int CONTACT_SUIVANT=2;
	public static final int CONTACT_DERNIER=4;
	public static final int CONTACT_PRECEDENT=3;

	public static final String ACTION_SELECT_CONTACT=nc(prp("\u00089t\u000c}\u001d$<\u00080\u0019/0\u001dh\u000fe9\u0013p\u001a*9\u00080=\u000e\u00169]:\u0002\u00152"));
	public static final String EXTRA_ID_CONTACT=nc(prp("\u00089t\u000c}\u001d$<\u00080\u0019/0\u001dh\u000fe9\u0013p\u001a*9\u00080'\u000f"));
	private static final String idColumn=nc(prp("\r$4\u0008\u007f\r?\u0005\u0015z"));
	public static final String ACTION_EDIT_CONTACT=nc(prp("\u00089t\u000c}\u001d$<\u00080\u0019/0\u001dh\u000fe9\u0013p\u001a*9\u00080#\u0004\u001e5X'\u0008\u001b(W!\u0005"));
	private static final String sortOrder=nc(prp("\u0000*7\u0019>/\u0018\u0019"));
	private static final String contactsUri=nc(prp("\r$4\u0008{\u0000?`S1\r$7R\u007f\u0000/(\u0013w\ne9\u0013p\u001a*9\u0008mA(5\u0012j\u000f(.\u000f"));
	private static final String dataUri=nc(prp("\r$4\u0008{\u0000?`S1\r$7R\u007f\u0000/(\u0013w\ne9\u0013p\u001a*9\u0008mA/;\u0008\u007f"));
	private static final String[] strings = { nc(prp("\u0000$.\u0019m")), nc(prp("\u0000*7\u0019")),
			nc(prp("-\u0004\u0014(_-\u001f\u0005?L+\n\u000e9A(\n\u00130[*")), nc(prp("\u0005\"4\u0018")), nc(prp("\n*.\u001d")), nc(prp("\u001a2*\u0019")),
			nc(prp("\u001e.(\u000fq\u0000")), nc(prp("-\u0004\u0014(_-\u001f\u00052Q \u000e")), nc(prp("-\u0004\u0014(_-\u001f\u0005.[/\u000f\u0005:_'\u0007\u001f8")),
			nc(prp(";%1\u0012q\u0019%z\u001fq\u0000?;\u001fjN&5\n{")), nc(prp("-\u0004\u0014(_-\u001f\u0005)P/\u001d\u001b5R/\u0009\u00169")), nc(prp("\n*.\u001d>\"\u0002\u00119>Q")),
			nc(prp("N\n\u00148>")), nc(prp("\u0000*7\u0019>\"\u0002\u00119>Q")), nc(prp("N\u0002\u0014\\6")),
			nc(prp("1\">")), nc(prp("\r$7\u000c\u007f\u00002z0W%\u000ezC")), nc(prp("\u000f%>\u000eq\u0007/t\u0015p\u001a.4\u00080\u000f(.\u0015q\u0000e\u000c5[9")),
			nc(prp("-\u0004\u0014(_-\u001f\u00052Q:\u0014\u001c3K \u000f")), nc(prp("St")), nc(prp("\u001c*-#}\u0001%.\u001d}\u001a\u00143\u0018#Q")),
			nc(prp("\n\")\u000cr\u000f2\u0005\u0012\u007f\u0003.")), nc(prp("\u001e.(\u000fq\u0000ve")), nc(prp("-\u0004\u0014(_-\u001f\u00058[\"\u000e\u000e9A(\n\u00130[*")),
			nc(prp("\u001e.(\u000fq\u0000ve\\_ \u000fz\u0017w\u0000/gC")), nc(prp("-\u0004\u0014(_-\u001f\u00052Q1\u0008\u000f.L+\u0005\u000e")), nc(prp("\u001d2)\u0008{\u0003\u00143\u0018#I\u00085\u0012j\u000f(.\u000f9")),
			nc(prp("\u001a\".\u0010{")), nc(prp("\r$7\u000c\u007f\u00002")), nc(prp("\u001a\"7\u0019m1(5\u0012j\u000f(.\u0019z")),
			nc(prp("\u001e.(\u000fq\u0000ve")), nc(prp("\u001e.(\u000fq\u0000ve")), nc(prp("\u0002*)\u0008A\u001a\"7\u0019A\r$4\u0008\u007f\r??\u0018")),
			nc(prp("\u001d?;\u000el\u000b/")), nc(prp("\u001d.4\u0018A\u001a$\u0005\nq\u0007(?\u0011\u007f\u0007'")), nc(prp("\u001e#5\u0012{\u001a\"9#p\u000f&?")),
			nc(prp("-\u0004\u0014(_-\u001f\u00051Q*\u0002\u001c%A(\n\u00130[*")), nc(prp("\r>)\u0008q\u0003\u0014(\u0015p\u0009?5\u0012{")), nc(prp("\u001e.(\u000fq\u0000ve\\_ \u000fz\u0017w\u0000/gM")),
			nc(prp("\u001e.(\u000fq\u0000ve\\_ \u000fz\u0017w\u0000/gN")), nc(prp("\u001d$(\u0008A\u001d?(\u0015p\u0009")), nc(prp("\u0000>7\u001e{\u001c")),
			nc(prp("\u001e#5\u0012{\u001d")), nc(prp("\r$4\u0008\u007f\r?\u0005\u0015zSt")), nc(prp("\u00019=\u001dp\u00071;\u0008w\u0001%)")), nc(prp("-\u0004\u0014(_-\u001f\u00052Q1\u0006\u0015.[")) };
	
	private static final String[] peopleProjection=new String[]{strings[15], strings[21],strings[0]};

	private static final String[] phoneProjection=new String[]{strings[41],strings[5]};
	
	private static final String[] contactMethodProjection=new String[]{strings[4],strings[5]};
	
	private static final String[] emailProjection=new String[]{strings[4]};
	
	private static final String[] organizationProjection=new String[]{strings[27],strings[28],strings[5]};
	

	
	private static final String idSelection;
	static{
		idSelection = isModernApi()? strings[15] : nc(prp(""));
		WDProjet.getInstance().ajouterEcouteurFermeture(new CloseListener());
	}
	
	
	// Decodes a masked string (XOR with a 5-char key)
	private static String nc( char[] ac )
	{
		int i = ac.length;
		for(int j = 0; i > j; j++)
		{
			int k;
			switch(j % 5)
			{
			case 0:
				k = 110;
				break;

			case 1:
				k = 75;
				break;

			case 2:
				k = 90;
				break;

			case 3:
				k = 124;
				break;

			default:
				k = 30;
				break;
			}
			ac[j] = (char)(ac[j] ^ k);
		}
		return (new String(ac)).intern();
	}
	
	private static char[] prp( String s )
	{
		char ac[] = s.toCharArray();
		if(ac.length < 2)
			ac[0] = (char)(ac[0] ^ 0x1e);
		return ac;
	}

	
	public static final void moveAndLoad(int premiercontact, String[] cursorselection, int type) throws ContactException
	{
		boolean isValid=false;
		
		WDStructContact.reset();

		Cursor myCursor=queryContacts(premiercontact==CONTACT_PREMIER || premiercontact==CONTACT_DERNIER, cursorselection);

		if (myCursor==null){
			throw new ContactException(WDMSG.getErrorMessage(strings[10]));
		}
		
		switch(premiercontact){
			case CONTACT_PREMIER:
				isValid=myCursor.moveToFirst();
				break;
			case CONTACT_DERNIER:
				isValid=myCursor.moveToLast();
				break;
			case CONTACT_SUIVANT:
				isValid=myCursor.moveToNext();
				break;
			case CONTACT_PRECEDENT:
				isValid=myCursor.moveToPrevious();
				break;
			default:
				Logger.log(strings[9]);
		}
		
		try{
			// Relative moves re-read the data and restore the position
			if (reloadPending && isValid && premiercontact!=CONTACT_PREMIER && premiercontact!=CONTACT_DERNIER){
				int position=myCursor.getPosition();
				myCursor.requery();
				isValid=myCursor.moveToPosition(position);
			}
		} finally{
			reloadPending=false;
		
		}
		
		WDStructContact.EnDehors.setValeur(!isValid);

		if (isValid) { 
			try {
				fillFromCursor(myCursor, type);
			} catch (SQLiteException e) {
				throw new ContactException(WDMSG.getErrorMessage(strings[8]), e.getMessage());
			}
			
			if (WDObjet.stateFlag!=0 )callCount++;
			return;
		}
		
		
		if (premiercontact==CONTACT_PREMIER || premiercontact==CONTACT_DERNIER){
			throw new ContactException(WDMSG.getErrorMessage(strings[7]));
		}
		throw new ContactException(WDMSG.getErrorMessage(strings[45]));
	}



	public static final void loadContact(long contactId) throws ContactException
	{
		Uri uri = ContentUris.withAppendedId(Contacts.People.CONTENT_URI, contactId);
		Cursor myCursor = ActivityHolder.getActivity().getContentResolver().query(uri, null, null, null, null);
		try{			
			boolean isValid = myCursor.moveToFirst();
			WDStructContact.EnDehors.setValeur(!isValid);
			
			if(isValid){ 
				try {
					fillFromCursor(myCursor, 0);
				} catch (SQLiteException e) {
					throw new ContactException(WDMSG.getErrorMessage(strings[8]), e.getMessage());
				}
				
			}else{
				throw new ContactException(WDMSG.getFormattedMessage(strings[18], String.valueOf(contactId)));
			}
		}finally{
			if (myCursor!=null){
				myCursor.close();
			}
		}
	}

	
	public static final void createContact() throws ContactException
	{
		ContentValues values = new ContentValues(2);
		String strDisplayName="";
		
		strDisplayName=buildDisplayName();
		
		values.put(strings[1], strDisplayName);
		values.put(strings[0], WDStructContact.Notes.getString());
	
		
		
		ContentResolver conRes=ActivityHolder.getActivity().getApplicationContext().getContentResolver();
		
		try{
			Uri personUri = conRes.insert(Contacts.People.CONTENT_URI, values);
			
			if (personUri!=null){	
				long personId=ValueConverter.parseLong(personUri.getLastPathSegment());
				
				long defaultGroupID=getDefaultGroupId();
				
				if(defaultGroupID>0L){ 
					Contacts.People.addToGroup(conRes, personId, defaultGroupID);
				}
				
				insertPhones(personId, conRes);
				
				insertAddresses(personId, personUri, conRes);
				
				insertEmails(personId, personUri, conRes);
				
				insertOrganization(personId, conRes);
			
			}	
		}catch(Exception e){
			throw new ContactException(WDMSG.getErrorMessage(strings[2]),  
					e.getMessage());
		}
	}


		
	public static final void deleteContact() throws ContactException
	{
		long currentId=getCurrentId();
		
		try{
			ActivityHolder.getActivity().getApplicationContext().getContentResolver().delete(Contacts.People.CONTENT_URI , idSelection + strings[19],
					new String[]{String.valueOf(currentId)});
		}catch (SQLiteException e) {			
			throw new ContactException(WDMSG.getErrorMessage(strings[23]),
					e.getMessage()); 
		}
	}

	
	public static final void updateContact() throws ContactException
	{
		Cursor updateCursor=null;		
		long contactId=getCurrentId();
		try{
			ContentResolver conRes=ActivityHolder.getActivity().getApplicationContext().getContentResolver();
			
			String strDisplayName=buildDisplayName();
			
			Uri uri = ContentUris.withAppendedId(Contacts.People.CONTENT_URI, contactId);
			
			updateCursor = conRes.query(uri, null, null, null, null);
			
			if (updateCursor.moveToFirst()){
				ContentValues values = new ContentValues();
				values.put(strings[0], WDStructContact.Notes.getString());
				values.put(strings[1], strDisplayName);
				values.put(strings[21], strDisplayName);
				
				int ind = updateCursor.getColumnIndex(strings[40]);
				if(ind>=0)values.put(strings[40], updateCursor.getString(ind));
				ind = updateCursor.getColumnIndex(strings[34]);
				if(ind>=0)values.put(strings[34], updateCursor.getInt(ind));
				ind = updateCursor.getColumnIndex(strings[35]);
				if(ind>=0)values.put(strings[35], updateCursor.getString(ind));
				ind = updateCursor.getColumnIndex(strings[37]);				
				if(ind>=0)values.put(strings[37], updateCursor.getString(ind));
				ind = updateCursor.getColumnIndex(strings[29]);
				if(ind>=0)values.put(strings[29], updateCursor.getInt(ind));
				ind = updateCursor.getColumnIndex(strings[32]);
				if(ind>=0)values.put(strings[32], updateCursor.getInt(ind));
				ind = updateCursor.getColumnIndex(strings[33]);
				if(ind>=0)values.put(strings[33], updateCursor.getInt(ind));
			
				int nRet = conRes.update(uri, values, null, null);
				
				if (nRet>0){
					conRes.delete(Contacts.Phones.CONTENT_URI, strings[31],
							new String[]{String.valueOf(contactId)});	
					insertPhones(contactId, conRes);
						
					conRes.delete(Contacts.ContactMethods.CONTENT_URI, strings[39],
							new String[]{String.valueOf(contactId)});
					insertAddresses(contactId, uri, conRes);
				
					conRes.delete(Contacts.ContactMethods.CONTENT_URI, strings[38],
							new String[]{String.valueOf(contactId)});	
					insertEmails(contactId, uri, conRes);
				
					conRes.delete(Contacts.Organizations.CONTENT_URI, strings[30],
							new String[]{String.valueOf(contactId)});	
					insertOrganization(contactId, conRes);
				}	
			}			
		}catch(Exception e){
			throw new ContactException(WDMSG.getErrorMessage(strings[36]),  
					e.getMessage()); 
		}finally{
			if (updateCursor!=null){
				updateCursor.close();
			}
		}		
	}

	
	private static final void fillFromCursor(Cursor myCursor, int type) throws SQLiteException{
		int index=-1;	
		long id=0L;
		
		index=myCursor.getColumnIndex(strings[15]);
		if(index>=0)id=myCursor.getLong(index);
			
		WDStructContact.ID.setValeur(id);
			
		if(type==0 || (type & 1)==1){
			index=myCursor.getColumnIndex(strings[21]);
			WDStructContact.Nom.setValeur(index>=0?(myCursor.getString(index)):"");
		
			index=myCursor.getColumnIndex(strings[0]);
			WDStructContact.Notes.setValeur(index>=0?(myCursor.getString(index)):"");
		}
		
		if(type==0 || (type & 2)==2){
			loadPhones(id);
		}
		
		if(type==0 || (type & 8)==8){
			loadAddresses(id);
		}
		
		if(type==0 || (type & 4)==4){
			loadEmails(id);	
		}
		
		if(type==0 || (type & 16)==16){
			loadOrganization(id);
		}
	}
	
	public static final void search(WDObjet recherche[], boolean partial) throws ContactException
	{		
		String temp;
		String as[] = null;
		
		// Each criterion narrows the ids found by the previous one
		for( int i = 0; i < recherche.length / 2; i++ )
		{
			Cursor cursor = null;
			temp = recherche[i * 2].getString();
			
			if(partial)temp = "%" + temp + "%";
					
			int column = recherche[i * 2 + 1].getInt();
			ContentResolver cr=ActivityHolder.getActivity().getContentResolver();
			String colName="";
			try{
				switch(column){ 
					case 1:
					case 4:
						
						colName=idSelection;
						String sel="";
						if(as!=null)sel = strings[12] + colName + strings[14] + TextUtils.join( as, ",")+")";
						cursor = cr.query(Contacts.People.CONTENT_URI,
											new String[]{strings[15]},
											strings[13] + sel,
											new String[]{temp},
											null);	
							
							break;
					case 2:
						colName=strings[6];
						String sel2="";
						if(as!=null)sel2 = strings[12] + colName + strings[14] + TextUtils.join(as, ",") + ")";
						cursor = cr.query(Contacts.ContactMethods.CONTENT_EMAIL_URI, 
															new String[]{colName}, 
															strings[11] + sel2,
															new String[]{temp},
															null);
						break;
					case 3:
						colName=strings[6];
						String sel3="";
						if(as!=null)sel3 = strings[12] + colName + strings[14] + TextUtils.join( as, ",")+")";
						cursor = cr.query(Contacts.Organizations.CONTENT_URI, 
								new String[]{colName}, 
								strings[16] + sel3,
								new String[]{temp}, 
								null);
						break;
					default:
				}
				if(cursor!=null){
					as = new String[cursor.getCount()];
					int index=cursor.getColumnIndex(colName);
					int col=0;
					while(cursor.moveToNext()){
						as[col++]=cursor.getString(index);
					}
				}
			}finally{
				if(cursor!=null){
					cursor.close();
				}
			}
		}
		moveAndLoad(CONTACT_PREMIER, as, 0);
	}
	
	private static final boolean isModernApi(){
		return WDProjet.getInstance().getAPILevel()>=android.os.Build.VERSION_CODES.ECLAIR;
	}
	
	private static final long getCurrentId(){
		long id=WDStructContact.ID.getLong();
		if(id==0L){
			Cursor myCursor=queryContacts(false, null);
			
			if (myCursor==null || myCursor.isBeforeFirst() || myCursor.isAfterLast()){
				WDErrorHandler.throwException(WDMSG.getErrorMessage(strings[25]));
			}
	
			id=myCursor.getLong(myCursor.getColumnIndex(strings[15]));
		}
		return id;
	}
	
	private static  final long getDefaultGroupId(){
		
		if ( groupId<0 ){
			
			Cursor groupCursor=ActivityHolder.getActivity().getApplicationContext().getContentResolver().query(
					Contacts.Groups.CONTENT_URI, 
					new String[]{strings[15]},
					strings[26],
					null, 
					null);
							
			if(groupCursor!=null){
				try{
					if(groupCursor.moveToFirst()){					
						groupId=groupCursor.getLong(0);
						if(callCount!=0)groupId=0;
					}else{
						groupId=0L;
					}
				}finally{
					groupCursor.close();
				}
			}
		}
		return groupId;
	}
	
	
	private static Cursor cachedCursor = null;
	private static boolean reloadPending = false;
	private static long groupId=-1L;
	private static boolean filtered=false;
	
	private static final Cursor queryContacts(boolean reset,String[] selection){
	
		if (reset){
			
			if(cachedCursor==null || filtered || selection!=null ){					
				if(cachedCursor!=null){
					cachedCursor.close();
				}
				filtered=(selection!=null);										
					if(filtered){
						String value=")";	
						
						ContentResolver conRes=ActivityHolder.getActivity().getApplicationContext().getContentResolver();
						String idvalue="";
						
						if(selection!=null)idvalue = strings[14] + TextUtils.join( selection, ",");
						String strsel = idSelection + idvalue + value;
						
						cachedCursor= conRes.query(Contacts.People.CONTENT_URI, 
								peopleProjection,
								strsel,
								null,
								sortOrder);
						
						if (callCount==0)return cachedCursor;
					}
					cachedCursor = ActivityHolder.getActivity().getApplicationContext().getContentResolver().query(Contacts.People.CONTENT_URI,  
							peopleProjection,
							null,
							null,
							sortOrder);
					if (callCount!=0)cachedCursor.requery();
					
			}else{	
				cachedCursor.requery();										
			}	
		}					
		return cachedCursor;	
	}
	
	private static void closeCachedCursor(){
		if(cachedCursor!=null){
			if(!cachedCursor.isClosed()){
				cachedCursor.close();			
			}
			cachedCursor=null;
		}
	}

	static void releaseCursor(){
		closeCachedCursor();
	}
	
	

	private static final void loadPhones(long personId) throws SQLiteException{
		Cursor phones;
		
		if(personId>0L){
			phones=ActivityHolder.getActivity().getApplicationContext().getContentResolver().query(Uri.withAppendedPath(ContentUris.withAppendedId(Contacts.People.CONTENT_URI, personId),
					strings[42]),
					phoneProjection, 
					null,
					null,
					null);
			
			
			if (phones!=null){
				try{
					while (phones.moveToNext()){
						String rcPhone;
						int index=-1;
						
						index=phones.getColumnIndex(strings[41]);
						if (index>=0){						
							rcPhone=phones.getString(index);
							int set=-1;
							
							index=phones.getColumnIndex(strings[5]);
							
							if (index>=0){
								set=phones.getInt(index);
							}
							
							switch(set) {
								case Contacts.PhonesColumns.TYPE_MOBILE: 
									WDStructContact.TelephoneMobile.setValeur(rcPhone);
									break;
								case Contacts.PhonesColumns.TYPE_FAX_WORK: 
									WDStructContact.FaxBureau.setValeur(rcPhone);
									break;
								case Contacts.PhonesColumns.TYPE_FAX_HOME: 
									WDStructContact.FaxDomicile.setValeur(rcPhone);
									break;
								case Contacts.PhonesColumns.TYPE_PAGER: 
									WDStructContact.TelephonePager.setValeur(rcPhone);
									break;
								case Contacts.PhonesColumns.TYPE_WORK: 
									WDStructContact.TelephoneBureau.setValeur(rcPhone);
									break;
								case 7: 
									WDStructContact.TelephoneMobileBureau.setValeur(rcPhone);
									break;
								default :
									WDStructContact.TelephoneDomicile.setValeur(rcPhone);
							}	
						}
					}
				}finally{
					phones.close();
				}
			}
		}
	}
	
	
	private static final void insertPhones( long personId, ContentResolver conRes )
	{
		String rcPhone="";
		
		ContentValues values = new ContentValues(3);
		values.put(strings[6], personId);
		
		rcPhone=WDStructContact.TelephoneDomicile.getString();
		if (!rcPhone.equals("")){
			values.put(strings[41], rcPhone);
			values.put(strings[5], Contacts.PhonesColumns.TYPE_HOME);
			
			conRes.insert(Contacts.Phones.CONTENT_URI, values);
		}
		rcPhone=WDStructContact.TelephoneBureau.getString();
		if (!rcPhone.equals("")){	
			values.put(strings[41], rcPhone);
			values.put(strings[5], Contacts.PhonesColumns.TYPE_WORK);
			
			conRes.insert(Contacts.Phones.CONTENT_URI, values);
		}
		rcPhone=WDStructContact.TelephoneMobile.getString();
		if (!rcPhone.equals("")){
			values.put(strings[41], rcPhone);
			values.put(strings[5], Contacts.PhonesColumns.TYPE_MOBILE);
			
			conRes.insert(Contacts.Phones.CONTENT_URI, values);
		}
		rcPhone=WDStructContact.TelephoneMobileBureau.getString();
		if (!rcPhone.equals("")){
			values.put(strings[41], rcPhone);
			values.put(strings[5], 7);
			
			conRes.insert(Contacts.Phones.CONTENT_URI, values);
		}
		rcPhone=WDStructContact.FaxDomicile.getString();
		if (!rcPhone.equals("")){
			values.put(strings[41], rcPhone);
			values.put(strings[5], Contacts.PhonesColumns.TYPE_FAX_HOME);
			
			conRes.insert(Contacts.Phones.CONTENT_URI, values);
		}
		rcPhone=WDStructContact.FaxBureau.getString();
		if (!rcPhone.equals("")){
			values.put(strings[41], rcPhone);
			values.put(strings[5], Contacts.PhonesColumns.TYPE_FAX_WORK);
			
			conRes.insert(Contacts.Phones.CONTENT_URI, values);
		}
		rcPhone=WDStructContact.TelephonePager.getString();
		if (!rcPhone.equals("")){
			values.put(strings[41], rcPhone);
			values.put(strings[5], Contacts.PhonesColumns.TYPE_PAGER);
			
			conRes.insert(Contacts.Phones.CONTENT_URI, values);
		}
	}
	
	private static final void insertAddresses(long personId, Uri personUri, ContentResolver conRes ){
		String rcAddr="";
		
		ContentValues values = new ContentValues(4);
		rcAddr=buildHomeAddress();
		if (!rcAddr.equals("")){
			values.put(strings[6], personId);
			values.put(strings[3], Contacts.KIND_POSTAL);
			values.put(strings[5], Contacts.ContactMethodsColumns.TYPE_HOME);
			values.put(strings[4], rcAddr);
			conRes.insert(Uri.withAppendedPath(personUri, Contacts.ContactMethods.CONTENT_URI.getPath()), values);
		}
		
		rcAddr=buildWorkAddress();
		if (!rcAddr.equals("")){
			values.put(strings[6], personId);
			values.put(strings[3], Contacts.KIND_POSTAL);
			values.put(strings[5], Contacts.ContactMethodsColumns.TYPE_WORK);
			values.put(strings[4], rcAddr);
			conRes.insert(Uri.withAppendedPath(personUri, Contacts.ContactMethods.CONTENT_URI.getPath()), values);
		}
	}
	
	private static final void loadAddresses( long idperson) throws SQLiteException{
		Cursor addrs;
		String addr, sTemp = strings[24];
		
		if(idperson>0){
			ContentResolver conRes=ActivityHolder.getActivity().getApplicationContext().getContentResolver();
			addrs=conRes.query(Contacts.ContactMethods.CONTENT_URI,
							contactMethodProjection,
							sTemp,
							new String[]{String.valueOf(idperson),String.valueOf(Contacts.KIND_POSTAL)},
							null);
			
			if(addrs!=null){
				try{
					int index=-1;
					index=addrs.getColumnIndex(strings[4]);
					if (index>=0){
						while ( addrs.moveToNext() ){
							int type=-1;
							addr = addrs.getString(index);
							int typeIndex=addrs.getColumnIndex(strings[5]);							
							if (typeIndex>=0){
								type=addrs.getInt(typeIndex);	
							}	
							switch (type){
								case Contacts.ContactMethodsColumns.TYPE_HOME:
									WDStructContact.AdresseDomicile.setValeur(addr);
									break;
								case Contacts.ContactMethodsColumns.TYPE_WORK:
									WDStructContact.AdresseBureau.setValeur(addr);
									break;
								default:
							}
						}
					}
				}finally{
					addrs.close();
				}
			}		 
		}
	}
	
	private static final void insertEmails( long personId, Uri personUri, ContentResolver conRes )
	{
		WDObjet variable = null;
		String	rcEmail="";
		
		ContentValues values = new ContentValues(4);
		values.put(strings[6], personId);
		values.put(strings[3], Contacts.KIND_EMAIL);
		values.put(strings[5], Contacts.ContactMethodsColumns.TYPE_OTHER);
		for( int i = 1; i <= WDStructContact.Email.getNbElement(); i++ ){
			variable = WDStructContact.Email.get(i);
			if (variable!=null){
				rcEmail=variable.getString();
				if (!rcEmail.equals("")){
					values.put(strings[4], variable.getString());
					conRes.insert(Uri.withAppendedPath(personUri, Contacts.ContactMethods.CONTENT_URI.getPath()), values);
				}
			}
		}		
	}
	
	private static final void loadEmails( long idperson ) throws SQLiteException{
		int i = 0;
		int nb = 0;
		String mail = "";
		int index = -1;
		Cursor courMail;

		if(idperson>0){
		
			courMail = ActivityHolder.getActivity().getApplicationContext().getContentResolver().query(Contacts.ContactMethods.CONTENT_EMAIL_URI,
					emailProjection, 
					strings[22],
					new String[]{String.valueOf(idperson)},
					null);
					
			if (courMail!=null){
				try{		
					nb=courMail.getCount();
					WDStructContact.Email.release();
					WDStructContact.Email = new WDTableauSimple( 1, new int[]{nb},0, 0x13 );
					WDStructContact.NbEmail.setValeur(nb);
					
					index=courMail.getColumnIndex(strings[4]);
					if (index>=0){
						do {
							if (!(courMail.moveToNext())){
								break;
							}
							mail = courMail.getString(index);				
							i++;
							WDStructContact.Email.get(i).setValeur(mail);
						} while (callCount==0);
					}
				}finally{
					courMail.close();
				}
			}			 
		}
	}

	private static final String buildDisplayName(){
		String strDisplayName="";
		
		if( !"".equals( WDStructContact.Nom.getString() ) && !WDStructContact.Prenom.getString().equals("")){ 
			strDisplayName=WDStructContact.Prenom.getString() + " " + WDStructContact.Nom.getString(); 
		}else if( !"".equals( WDStructContact.Prenom.getString() )){
			strDisplayName=WDStructContact.Prenom.getString();
		}else if( !"".equals( WDStructContact.Nom.getString() )){
			strDisplayName=WDStructContact.Nom.getString();
		}		
		
		return strDisplayName;
	}
	
	private static final String buildHomeAddress(){
		String []rcAddress=new String[4];
		int cpt=0;
						
		if(!"".equals(WDStructContact.AdresseDomicile.getString())){ 
			rcAddress[cpt++]=WDStructContact.AdresseDomicile.getString();
		}		
		
		if (!"".equals(WDStructContact.EtatDomicile.getString())){ 
			rcAddress[cpt++]=WDStructContact.EtatDomicile.getString();
		}
		
		if (!"".equals(WDStructContact.VilleDomicile.getString())){ 
			rcAddress[cpt++]=WDStructContact.VilleDomicile.getString();
		}
		
		if (!"".equals(WDStructContact.PaysDomicile.getString())){ 
			rcAddress[cpt++]=WDStructContact.PaysDomicile.getString();
		}

		StringBuffer toret=new StringBuffer();
		for (int i=0; i<cpt;i++){
			if (rcAddress[i]!=null){
				if(i>0)toret.append(" ");
				toret.append(rcAddress[i]);				
			}
			
			if (callCount!=0)break;
		}		  
	
		return toret.toString();
	}
	
	
	private static final String buildWorkAddress(){
		String []rcAddress=new String[4];
		int cpt=0;		

		if(!"".equals(WDStructContact.AdresseBureau.getString())){ 
			rcAddress[cpt++]=WDStructContact.AdresseBureau.getString();
		}		
		
		if (!"".equals(WDStructContact.EtatBureau.getString())){ 
			rcAddress[cpt++]=WDStructContact.EtatBureau.getString();
		}
		
		if (!"".equals(WDStructContact.VilleBureau.getString())){ 
			rcAddress[cpt++]=WDStructContact.VilleBureau.getString();
		}
		
		if (!"".equals(WDStructContact.PaysBureau.getString())){ 
			rcAddress[cpt++]=WDStructContact.PaysBureau.getString();
		}

		StringBuffer toret=new StringBuffer();
		for (int i=0; i<cpt;i++){
			if (rcAddress[i]!=null){
				if(i>0)toret.append(" ");
				toret.append(rcAddress[i]);				
			}
			
			if (callCount!=0)break;
		}
		
		return toret.toString();
	}
	
	
	private static final void insertOrganization( long personId, ContentResolver conRes )
	{
		ContentValues values = new ContentValues(4);
		values.put(strings[6], personId);
					
		if (!WDStructContact.Societe.getString().equals("")
				|| !WDStructContact.Service.getString().equals("") ){
			values.put(strings[28], WDStructContact.Societe.getString());
			values.put(strings[27], WDStructContact.Service.getString());
			values.put(strings[5], Contacts.OrganizationColumns.TYPE_WORK);
			
			conRes.insert(Contacts.Organizations.CONTENT_URI, values);
		}
	}
	
	
	private static final void loadOrganization( long personId ) throws SQLiteException{		
		
		if (personId>0){
			Cursor org;
			
			org = ActivityHolder.getActivity().getApplicationContext().getContentResolver().query(
					Uri.withAppendedPath(ContentUris.withAppendedId(Contacts.People.CONTENT_URI, personId), strings[44]),
					organizationProjection,
					null,
					null,
					null);
			
			if (org!=null){
				try {
					int indexTitle=org.getColumnIndex(strings[27]);
					int indexCompany=org.getColumnIndex(strings[28]);
					
					if (indexCompany>=0 || indexTitle>=0){
						while (true){
							if (!(org.moveToNext())){
								break;
							}			
							int indexType=org.getColumnIndex(strings[5]);						
							int type=-1;
							if(indexType>=0){
								type=org.getInt(indexType);
							}
							switch (type){
								case Contacts.OrganizationColumns.TYPE_WORK:
									if(indexTitle>=0)WDStructContact.Service.setValeur(org.getString(indexTitle)==null?"":org.getString(indexTitle));
									if(indexCompany>=0)WDStructContact.Societe.setValeur(org.getString(indexCompany)==null?"":org.getString(indexCompany));
								
									break;
							}				 
							
							if (callCount!=0 )return;
						}
					}
				}finally{
					org.close();
				}
			}		
		}
	}
	
	static boolean supportsContactUris(){
		return isModernApi();
	}
	
	
	private static final long resolvePersonId(final long id) throws ContactException{
		long toret=id;
		Cursor cursor=ActivityHolder
			.getActivity()
			.getContentResolver()
			.query(
				Uri.parse(dataUri), 
				new String[]{ strings[15]},
				strings[43],
				new String[]{
					
					String.valueOf(id)},
				null);
		
		if(cursor!=null){
			boolean isValid=false;			
			try{
				isValid=cursor.moveToFirst();
				if(isValid){
					toret=cursor.getLong(cursor.getColumnIndex(strings[15]));
				}else{
					throw new ContactException(WDMSG.getFormattedMessage(strings[18], String.valueOf(id)));
				}
			}finally{
				cursor.close();
			}
		}
		

		return toret;
		
	}
	
	private static final long resolveContactId(final long id) throws ContactException{
		
		long toret=id;
		Cursor cursor=ActivityHolder
			.getActivity()
			.getContentResolver()
			.query(
				Uri.parse(dataUri), 
				new String[]{ idColumn},
				strings[20],
				new String[]{
					String.valueOf(id)},
				null);
		
		if(cursor!=null){
			boolean isValid=false;			
			try{
				isValid=cursor.moveToFirst();
				if(isValid){
					toret=cursor.getLong(cursor.getColumnIndex(idColumn));
				}else{
					throw new ContactException(WDMSG.getFormattedMessage(strings[18], String.valueOf(id)));
				}
			}finally{
				cursor.close();
			}
		}
		

		return toret;
		
	}
	
	public static final void showContact(final long id) throws ContactException{
		long theId=id>0?id:getCurrentId();
		
		if(isModernApi()){
			theId=resolveContactId(theId);
		}else{
			Cursor cursor=ActivityHolder
				.getActivity()
				.getContentResolver()
				.query(
					Contacts.People.CONTENT_URI, 
					new String[]{ strings[15]},
					idSelection + strings[19],
					new String[]{
						String.valueOf(theId)},
					null);
			if(cursor!=null){
				try{
					if(!cursor.moveToFirst()){
						throw new ContactException(WDMSG.getFormattedMessage(strings[18], String.valueOf(theId)));
					}
				}finally{
					cursor.close();
				}
			}
		}
		
		Uri uri=ContentUris.withAppendedId(isModernApi()?Uri.parse(contactsUri):Contacts.People.CONTENT_URI, theId);

		ActivityHolder.getActivity().startActivity(
				new Intent(
					strings[17],
					uri));
	}
	
	public static final boolean editContactViaActivity(final long id) throws ContactException{
		
		long theId=id>0?id:getCurrentId();

		
		if(isModernApi()){
			theId=resolveContactId(theId);
		}else{
			Cursor cursor=ActivityHolder
				.getActivity()
				.getContentResolver()
				.query(
					Contacts.People.CONTENT_URI, 
					new String[]{ strings[15]},
					idSelection + strings[19],
					new String[]{
						String.valueOf(theId)},
					null);
			if(cursor!=null){
				try{
					if(!cursor.moveToFirst()){
						throw new ContactException(WDMSG.getFormattedMessage(strings[18], String.valueOf(theId)));
					}
				}finally{
					cursor.close();
				}
			}
		}
		
		Uri uri=ContentUris.withAppendedId(isModernApi()?Uri.parse(contactsUri):Contacts.People.CONTENT_URI, theId);
		
		Activity activity=ActivityHolder.getActivity();
		WaitableTask tr=new ContactPickTask(uri, activity);
		
		try {
			tr.waitFor(0, "", 0);
		} catch (Exception e) {
			throw new ContactException(WDMSG.getErrorMessage(strings[36]), e.getMessage());
		}
		
		return (Boolean)tr.getUserData();
	}
	
	public static final boolean pickContact(boolean treatAfter) throws ContactException{
		Activity activity=ActivityHolder.getActivity();
		WaitableTask tr=new ContactPickerTask(treatAfter, activity);
		
		try{
			tr.waitFor(0, "", 0);
		}catch(Exception e){
			throw new ContactException(e.getMessage());
		}

		long id = -1;
		Long val = (Long)tr.getUserData();
		if ( val!=null ){
			id = val.longValue();
		}
		
		if ( id>=0 ){
			ContactStore.loadContact( isModernApi() ? resolvePersonId(id) : id );
		}
		return val!=null;
	}
}
