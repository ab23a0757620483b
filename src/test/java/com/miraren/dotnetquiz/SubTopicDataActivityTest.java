/*
 * Robolectric tests of the question pages opened from a topic dialog. They cover the swipe hint,
 * the clearing of shared lists on back, a rebuild from the same intent, the error path when the
 * question table is gone, sharing and bookmarking. Each test resets the static lists first,
 * because the screens read them and they outlive a single test.
 */
package com.miraren.dotnetquiz;

import static com.miraren.dotnetquiz.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.miraren.dotnetquiz.db.MyDataBase;
import com.miraren.dotnetquiz.db.SaveBookMark;
import com.miraren.dotnetquiz.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubTopicDataActivityTest {

	@Before
	public void setUp() throws Exception {
		reset();
	}

	@Test
	public void swipeHintShowsOnTheFirstPageOfTheFirstVisitOnly() throws Exception {
		TopicListActivity home = home();
		Activity pages = questions(home, R.id.csbtn, 1);
		assertEquals(View.VISIBLE, page(pages, 0).findViewById(R.id.arrow).getVisibility());
		// Only page 0 shows the arrow; later pages hide it but keep its space.
		assertEquals(View.INVISIBLE, page(pages, 1).findViewById(R.id.arrow).getVisibility());
		pages.onBackPressed();

		pages = questions(home, R.id.csbtn, 1);
		// A second visit from the same home screen shows no hint at all, not even on page 0.
		assertEquals(View.GONE, page(pages, 0).findViewById(R.id.arrow).getVisibility());
	}

	@Test
	public void backClearsTheListsSoASecondChoiceShowsOnlyItsOwn() throws Exception {
		TopicListActivity home = home();
		// Rows 1 and 2 are ticked, then left through back; no C# question may reach the next
		// choice.
		questions(home, R.id.csbtn, 1, 2).onBackPressed();

		Activity pages = questions(home, R.id.aspbtn, 3);
		TopicListActivityTest.assertPages(pages, "ASP.NET", "Web Controls", "Web Controls");
	}

	@Test
	public void aRebuiltScreenShowsItsQuestionsOnceAndWithNoTopicFlagLoadsNothing() throws Exception {
		Activity pages = questions(home(), R.id.csbtn, 1);
		// built again from its intent, as on rotation, while the shared lists are still filled
		TopicListActivityTest.assertPages(start(pages.getIntent()), "C#", "Basics", "Basics");

		// restored after the process was gone, so the static topic flags are false again
		TopicListActivity._cspflag = false;
		// Clearing the flag alone must leave the rebuilt pager with no pages.
		assertEquals(0, pager(start(pages.getIntent())).getAdapter().getCount());
	}

	@Test
	public void missingQuestionTableShowsTheLoadErrorAndOkCloses() throws Exception {
		TopicListActivity home = home();
		// Dropping the question table after home is built makes the pages screen's load fail when
		// it opens.
		new MyDataBase(home).openDatabase().execSQL("DROP TABLE " + Constant.DB_TABLE_NAME);

		Activity pages = questions(home, R.id.csbtn, 1);
		assertEquals("Error", title(ShadowDialog.getLatestDialog()));
		// The pager stays empty under the Error alert, and OK then finishes the screen.
		assertEquals(0, pager(pages).getAdapter().getCount());
		ok(ShadowDialog.getLatestDialog());
		assertTrue(pages.isFinishing());
	}

	@Test
	public void questionPageShareCarriesItsQuestionAndAnswer() throws Exception {
		assertSharesQuestion(page(questions(home(), R.id.csbtn, 1), 0));
	}

	@Test
	public void bookmarkSavesAQuestionOnce() throws Exception {
		Activity pages = questions(home(), R.id.csbtn, 1);
		View page = page(pages, 0);
		// substring(2) drops the "1)" prefix, leaving the text the bookmark row should hold.
		String question = text(page, R.id.txtque).substring(2);

		assertEquals("Bookmark question", title(tap(page.findViewById(R.id.bookmarkbtn))));
		ok(ShadowDialog.getLatestDialog());
		assertEquals("bookmark saved", ShadowToast.getTextOfLatestToast());
		// A second save of the same page goes through the dialog again but only shows the
		// duplicate toast.
		bookmark(page);
		assertEquals("This question is already bookmarked", ShadowToast.getTextOfLatestToast());

		SQLiteDatabase db = new SaveBookMark(pages, Constant.BOOKMARK_DB_NAME, null, 1).getReadableDatabase();
		Cursor rows = db.query(Constant.BOOKMARK_DB_TABLE_NAME, Constant.column, null, null, null, null, null);
		// Exactly one row shows the duplicate was refused. Columns 1 to 4 of Constant.column then
		// hold topic, subtopic, question and answer.
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		assertEquals("C#", rows.getString(1));
		assertEquals("Basics", rows.getString(2));
		assertEquals(question, rows.getString(3));
		assertEquals(data().get(question).get(2), rows.getString(4));
		rows.close();
	}

	@Test
	public void bookmarkKeepsAQuestionWithAParenthesisWhole() throws Exception {
		TopicListActivity home = home();
		SQLiteDatabase questions = new MyDataBase(home).openDatabase();
		// Every OOP question is replaced by one whose text holds "()", so page 0 of row 2's choice
		// is that question.
		questions.delete(Constant.DB_TABLE_NAME, Constant.DB_SUBTOPIC + " = ?", new String[] { "OOP" });
		questions.execSQL("INSERT INTO " + Constant.DB_TABLE_NAME + " (topic, subtopic, question, ans) VALUES (?, ?, ?, ?)",
				new String[] { "C#", "OOP", "What does base() call?", "The base class constructor." });
		Activity pages = questions(home, R.id.csbtn, 2);
		bookmark(page(pages, 0));

		Cursor rows = new SaveBookMark(pages, Constant.BOOKMARK_DB_NAME, null, 1).getReadableDatabase()
				.query(Constant.BOOKMARK_DB_TABLE_NAME, Constant.column, null, null, null, null, null);
		rows.moveToFirst();
		// Both the question and its answer must come back whole, not cut at the parenthesis.
		assertEquals("What does base() call?", rows.getString(3));
		assertEquals("The base class constructor.", rows.getString(4));
		rows.close();
	}
}
