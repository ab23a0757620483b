/*
 * Robolectric tests of the bookmark list, each starting from a fresh home screen with shared state
 * cleared. They save questions through the real question pages and bookmark dialog, then check the
 * list rows, the page opened from a row, removal by long press and the empty-list alert. The saved
 * array carries the question texts from saveTwo to the assertions, so saveTwo must run first.
 */
package com.miraren.dotnetquiz;

import static com.miraren.dotnetquiz.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.miraren.dotnetquiz.bookmark.BookmarkViewpagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

	private TopicListActivity home;
	private String[] saved = new String[2];

	@Before
	public void setUp() throws Exception {
		reset();
		home = home();
	}

	/** Bookmarks the first two questions of C# Basics, then leaves the pages. */
	private void saveTwo() throws Exception {
		Activity pages = questions(home, R.id.csbtn, 1);
		for (int i = 0; i < 2; i++) {
			View page = page(pages, i);
			// The page text starts with "1)" or "2)", so dropping two characters leaves the bare
			// question that the list row shows.
			saved[i] = text(page, R.id.txtque).substring(2);
			bookmark(page);
		}
		pages.onBackPressed();
	}

	private ListView openBookmarks() throws Exception {
		tap(home.findViewById(R.id.homebookmark));
		// Under Robolectric the home button only records an intent, so start builds the activity
		// it names before the list is read.
		return (ListView) start(nextStarted()).findViewById(R.id.bookmarklist);
	}

	@Test
	public void noBookmarksShowsTheAlertAndOkCloses() throws Exception {
		ListView list = openBookmarks();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("No bookmarks added", title(alert));
		assertEquals(0, list.getCount());
		ok(alert);
		// isFinishing shows that OK closes the list screen itself, not only the alert.
		assertTrue(((Activity) list.getContext()).isFinishing());
	}

	@Test
	public void listShowsTheSavedQuestionsAndATapOpensOneWithoutItsBookmarkButton() throws Exception {
		saveTwo();
		ListView list = openBookmarks();
		assertEquals(2, list.getCount());
		for (int i = 0; i < 2; i++) {
			// Rows are numbered from 1 and keep the order of saving, so row i holds saved[i].
			assertEquals("" + (i + 1), text(list.getChildAt(i), R.id.qno));
			assertEquals(saved[i], text(list.getChildAt(i), R.id.qname));
			assertEquals("Basics", text(list.getChildAt(i), R.id.subtopic));
		}

		tapRow(list, 1);
		Activity pages = start(nextStarted());
		assertEquals(BookmarkViewpagerActivity.class, pages.getClass());
		// Tapping row 1 opens the pager on its second page, so the tapped question shows at once.
		assertEquals(1, pager(pages).getCurrentItem());
		View page = page(pages, 1);
		assertEquals("2)" + saved[1], text(page, R.id.txtque));
		assertEquals("Ans: " + data().get(saved[1]).get(2), text(page, R.id.ANS));
		assertEquals("2 / 2", text(page, R.id.qno));
		// GONE, not INVISIBLE: a page opened from the bookmark list has no bookmark button taking
		// space.
		assertEquals(View.GONE, page.findViewById(R.id.bookmarkbtn).getVisibility());
	}

	private void removeFirst(ListView list) {
		list.showContextMenuForChild(list.getChildAt(0));
		idle();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		// The long-press menu appears as an AlertDialog, and its first item must read Remove
		// before it is clicked.
		assertEquals("Remove", menu.getListView().getAdapter().getItem(0).toString());
		shadowOf(menu).clickOnItem(0);
		idle();
	}

	@Test
	public void longPressRemovesABookmarkAndOkAfterTheLastLeavesNoQuestionBehind() throws Exception {
		saveTwo();
		ListView list = openBookmarks();
		removeFirst(list);
		assertEquals(1, list.getCount());
		assertEquals(saved[1], text(list.getChildAt(0), R.id.qname));

		removeFirst(list);
		assertEquals(0, list.getCount());
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("No bookmarks added", title(alert));
		ok(alert);
		// Once the last bookmark is gone, an ASP.NET choice must show only its own questions, so
		// nothing from the earlier C# pages lingers in the shared lists.
		TopicListActivityTest.assertPages(questions(home, R.id.aspbtn, 3), "ASP.NET", "Web Controls", "Web Controls");
	}

	@Test
	public void bookmarkPageShareCarriesItsQuestionAndAnswer() throws Exception {
		saveTwo();
		tapRow(openBookmarks(), 0);
		View page = page(start(nextStarted()), 0);
		assertEquals("1)" + saved[0], text(page, R.id.txtque));
		assertEquals("Ans: " + data().get(saved[0]).get(2), text(page, R.id.ANS));
		assertSharesQuestion(page);
	}
}
