/*
 * Keeps SMS rows in an in-memory SQLite table; target turns the URI's first path segment into a
 * condition and argument, which where and args place in front of the caller's selection for query,
 * update and delete.
 */
package com.android.providers.telephony;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the device's SMS provider (authority "sms"), which Robolectric does not have. It
 * holds the messages inserted into it in an SQLite database in memory: "sms/inbox" names the
 * received messages (type 1, newest first), "sms/3" one message.
 */
public class SmsProvider extends ContentProvider
{
	private static final int INBOX = 1;

	private SQLiteDatabase db;

	@Override
	public boolean onCreate()
	{
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, date INTEGER, body TEXT, type INTEGER)");
		return true;
	}

	/**
	 * @return the condition that the URI itself sets, then its argument (none for all the messages).
	 */
	private static String[] target(Uri uri)
	{
		String segment = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
		if (segment.equals("inbox"))
			return new String[] {"type = ?", String.valueOf(INBOX)};
		if (!segment.equals(""))
			return new String[] {"_id = ?", segment};
		return new String[] {null, null};
	}

	private static String where(String condition, String selection)
	{
		if (selection == null || selection.equals(""))
			return condition;
		return condition == null ? selection : condition + " AND (" + selection + ")";
	}

	private static String[] args(String argument, String[] selectionArgs)
	{
		int n = selectionArgs == null ? 0 : selectionArgs.length;
		if (argument == null)
			return selectionArgs;
		String[] all = new String[n + 1];
		all[0] = argument;
		if (n > 0)
			System.arraycopy(selectionArgs, 0, all, 1, n);
		return all;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		String[] target = target(uri);
		return db.query("sms", projection, where(target[0], selection), args(target[1], selectionArgs), null, null,
				sortOrder != null ? sortOrder : "date DESC");
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		ContentValues row = new ContentValues(values);
		if ("inbox".equals(uri.getLastPathSegment()) && !row.containsKey("type"))
			row.put("type", INBOX);
		return ContentUris.withAppendedId(uri, db.insert("sms", null, row));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		String[] target = target(uri);
		return db.delete("sms", where(target[0], selection), args(target[1], selectionArgs));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		String[] target = target(uri);
		return db.update("sms", values, where(target[0], selection), args(target[1], selectionArgs));
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}
}
