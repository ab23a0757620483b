/*
 * Wraps one SQLite file named by Constant.DB_NAME at schema version 1. SQLiteOpenHelper calls
 * onCreate only when that file does not yet exist, and the openDatabase handle is what triggers
 * it. The asset is read inside that first call, so its rows exist before the first open returns.
 */
package com.miraren.dotnetquiz.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miraren.dotnetquiz.util.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The question database. Its first open creates the table and fills it from assets/questions.txt,
 * one question a line: topic, subtopic, question and answer, tab-separated.
 */
public class MyDataBase extends SQLiteOpenHelper {

	private Context context;

	public MyDataBase(Context context) {
		super(context, Constant.DB_NAME, null, 1);
		this.context = context;
	}

	public SQLiteDatabase openDatabase() {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// sno is the INTEGER PRIMARY KEY, so SQLite fills it from the row id because the insert
		// leaves it out.
		db.execSQL("CREATE TABLE " + Constant.DB_TABLE_NAME + " ("
				+ Constant.DB_SNO + " INTEGER PRIMARY KEY, " + Constant.DB_QUE
				+ " TEXT, " + Constant.DB_ANS + " TEXT, " + Constant.DB_TOPIC
				+ " TEXT, " + Constant.DB_SUBTOPIC + " TEXT)");
		String insert = "INSERT INTO " + Constant.DB_TABLE_NAME + " ("
				+ Constant.DB_TOPIC + ", " + Constant.DB_SUBTOPIC + ", "
				+ Constant.DB_QUE + ", " + Constant.DB_ANS
				+ ") VALUES (?, ?, ?, ?)";
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("questions.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// The String[] from split is bound in field order to topic, subtopic, question and
				// answer. A stray tab inside a field would shift the later columns.
				db.execSQL(insert, line.split("\t"));
			}
			reader.close();
		} catch (IOException e) {
			// onCreate declares no checked exceptions, so the IOException is wrapped. A missing or
			// unreadable asset then fails the open instead of leaving an empty table.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
