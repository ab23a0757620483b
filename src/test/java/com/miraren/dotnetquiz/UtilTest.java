/*
 * Runs dbcheck through each case: no table, an empty table, one row, and a column list naming a
 * column the table lacks. That last case must report false rather than throw.
 */
package com.miraren.dotnetquiz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.miraren.dotnetquiz.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void dbcheckNeedsTheTableItsColumnsAndARow() {
		// create(null) gives an in-memory database, so each run starts with no tables.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		String[] columns = { "sno", "question" };
		assertFalse(Util.dbcheck(db, "questions", columns));
		db.execSQL("CREATE TABLE questions (sno INTEGER, question TEXT)");
		assertFalse(Util.dbcheck(db, "questions", columns));
		db.execSQL("INSERT INTO questions VALUES (?, ?)", new Object[] { 1, "What is C#?" });
		assertTrue(Util.dbcheck(db, "questions", columns));
		assertFalse(Util.dbcheck(db, "questions", new String[] { "sno", "answer" }));
	}
}
