package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the device's contacts provider, which Robolectric does not have. It answers the
 * authorities "contacts" (the legacy people, phones, contact methods, organizations, groups and
 * group memberships) and "com.android.contacts" (its data table, where each person is its own raw
 * contact and contact), and holds the rows written to it in an SQLite database in memory.
 * <p>
 * A URI names a table ("people"), one row ("people/3") or the rows of a person in a child table
 * ("people/3/phones"); "contact_methods/email" names the e-mail addresses. A new database holds one
 * group, the default group of the contacts (system id "Contacts"). A person's display name is its
 * name unless it is given.
 */
public class LegacyContactsProvider extends ContentProvider
{
	private SQLiteDatabase db;

	@Override
	public boolean onCreate()
	{
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE people (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, display_name TEXT, notes TEXT,"
				+ " phonetic_name TEXT, sort_string TEXT, custom_ringtone TEXT, times_contacted INTEGER DEFAULT 0,"
				+ " last_time_contacted INTEGER DEFAULT 0, starred INTEGER DEFAULT 0, send_to_voicemail INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, person INTEGER, type INTEGER, number TEXT, label TEXT)");
		db.execSQL("CREATE TABLE contact_methods (_id INTEGER PRIMARY KEY AUTOINCREMENT, person INTEGER, kind INTEGER, type INTEGER,"
				+ " data TEXT, label TEXT)");
		db.execSQL("CREATE TABLE organizations (_id INTEGER PRIMARY KEY AUTOINCREMENT, person INTEGER, type INTEGER, company TEXT,"
				+ " title TEXT, label TEXT)");
		db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, system_id TEXT)");
		db.execSQL("CREATE TABLE groupmembership (_id INTEGER PRIMARY KEY AUTOINCREMENT, person INTEGER, group_id INTEGER)");
		db.execSQL("CREATE VIEW data AS SELECT _id, _id AS raw_contact_id, _id AS contact_id FROM people");
		db.execSQL("INSERT INTO groups (name, system_id) VALUES ('My Contacts', 'Contacts')");
		return true;
	}

	/**
	 * @return the table of the URI, then the column and value that the URI itself selects (none for a
	 *         whole table).
	 */
	private static String[] target(Uri uri)
	{
		List<String> segments = uri.getPathSegments();
		String[] target = {segments.get(0), null, null};
		if (segments.size() >= 2)
		{
			boolean emails = target[0].equals("contact_methods") && segments.get(1).equals("email");
			target[1] = emails ? "kind" : "_id";
			target[2] = emails ? "1" : segments.get(1);
		}
		if (segments.size() >= 3)
		{
			target[0] = segments.get(2);
			target[1] = "person";
		}
		return target;
	}

	private static String where(String[] target, String selection)
	{
		if (target[1] == null)
			return selection;
		return (selection != null ? "(" + selection + ") AND " : "") + target[1] + "=?";
	}

	private static String[] whereArgs(String[] target, String[] selectionArgs)
	{
		List<String> args = new ArrayList<String>();
		if (selectionArgs != null)
			args.addAll(Arrays.asList(selectionArgs));
		if (target[1] != null)
			args.add(target[2]);
		return args.toArray(new String[args.size()]);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		String[] target = target(uri);
		return db.query(target[0], projection, where(target, selection), whereArgs(target, selectionArgs), null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		String[] target = target(uri);
		ContentValues row = new ContentValues(values);
		if ("person".equals(target[1]))
			row.put("person", target[2]);
		if (target[0].equals("people") && !row.containsKey("display_name"))
			row.put("display_name", row.getAsString("name"));
		long id = db.insert(target[0], null, row);
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		String[] target = target(uri);
		return db.update(target[0], values, where(target, selection), whereArgs(target, selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		String[] target = target(uri);
		int count = db.delete(target[0], where(target, selection), whereArgs(target, selectionArgs));
		if (target[0].equals("people"))
		{
			// The rows of the deleted people go with them
			for (String child : new String[]{"phones", "contact_methods", "organizations", "groupmembership"})
				db.delete(child, "person NOT IN (SELECT _id FROM people)", null);
		}
		return count;
	}

	@Override
	public void shutdown()
	{
		db.close();
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}
}
