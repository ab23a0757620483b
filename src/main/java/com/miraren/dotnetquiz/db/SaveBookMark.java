/*
 * Opens the bookmark store with the name, factory and version its caller passes, and creates its
 * single five-column table on first creation. Unlike the question table, sno here is a plain
 * INTEGER, so SQLite neither fills it nor keeps it unique; the inserting code must do that.
 */
package com.miraren.dotnetquiz.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.miraren.dotnetquiz.util.Constant;

/**
 * The bookmark database: one table of saved questions with their answer, topic and subtopic.
 */
public class SaveBookMark extends SQLiteOpenHelper {

	public SaveBookMark(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + Constant.BOOKMARK_DB_TABLE_NAME + " ("
				+ Constant.BOOKMARK_DB_SNO + " INTEGER, "
				+ Constant.BOOKMARK_DB_TOPIC + " TEXT, "
				+ Constant.BOOKMARK_DB_SUBTOPIC + " TEXT, "
				+ Constant.BOOKMARK_DB_QUE + " TEXT, "
				+ Constant.BOOKMARK_DB_ANS + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
