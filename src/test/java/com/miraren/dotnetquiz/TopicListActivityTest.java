/*
 * Robolectric tests of the home screen: the two topic dialogs and the pages they open, the
 * select-all row, Next with nothing ticked, the back-key exit alert and the home share dialog. The
 * other test classes also call assertPages. It compares the pager with questions.txt as read by
 * Screens.data, so the expected set comes from the shipped asset, not from the database.
 */
package com.miraren.dotnetquiz;

import static com.miraren.dotnetquiz.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.miraren.dotnetquiz.twittershare.TwitterActivity;
import com.miraren.dotnetquiz.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

	@Before
	public void setUp() throws Exception {
		reset();
	}

	/** Every page holds one question of the chosen subtopics, with its answer; none repeats. */
	static void assertPages(Activity pages, String topic, String header, String... subtopics) throws Exception {
		Map<String, List<String>> data = data();
		Set<String> expected = new HashSet<String>();
		for (Map.Entry<String, List<String>> row : data.entrySet()) {
			// A question is expected when its topic matches and its subtopic is any of those
			// ticked.
			if (row.getValue().get(0).equals(topic) && Arrays.asList(subtopics).contains(row.getValue().get(1))) {
				expected.add(row.getKey());
			}
		}
		int count = pager(pages).getAdapter().getCount();
		Set<String> shown = new HashSet<String>();
		for (int i = 0; i < count; i++) {
			View page = page(pages, i);
			// The prefix grows with the page number: page index 9 strips "10)", three characters,
			// not two.
			String question = text(page, R.id.txtque).substring((i + 1 + ")").length());
			shown.add(question);
			assertEquals((i + 1) + ")" + question, text(page, R.id.txtque));
			assertEquals("Ans: " + data.get(question).get(2), text(page, R.id.ANS));
			assertEquals((i + 1) + " / " + count, text(page, R.id.qno));
			assertEquals(header, text(page, R.id.texthead));
		}
		// Equal sizes rule out a question shown twice; equal sets rule out one missing or foreign.
		assertEquals(count, shown.size());
		assertEquals(expected, shown);
	}

	@Test
	public void csharpOpensTheQuestionsOfTheTickedSubtopics() throws Exception {
		TopicListActivity home = home();
		ListView list = topicDialog(home, R.id.csbtn);
		// The first four rows must match the cspSubList resource in order; row 4 is Next.
		assertEquals(Arrays.asList(home.getResources().getStringArray(R.array.cspSubList)),
				Arrays.asList(text(list.getChildAt(0), R.id.textitem), text(list.getChildAt(1), R.id.textitem),
						text(list.getChildAt(2), R.id.textitem), text(list.getChildAt(3), R.id.textitem)));
		tapRow(list, 1);
		((CheckBox) list.getChildAt(3).findViewById(R.id.checkBox1)).performClick();
		idle();
		list.getChildAt(4).performClick();

		Activity pages = start(nextStarted());
		// The header joins the ticked subtopics with a comma and no space.
		assertPages(pages, "C#", "Basics,Collections", "Basics", "Collections");
	}

	@Test
	public void aspNetOpensItsOwnQuestions() throws Exception {
		Activity pages = questions(home(), R.id.aspbtn, 2);
		assertPages(pages, "ASP.NET", "State Management", "State Management");
	}

	@Test
	public void firstRowTicksAndClearsEveryRow() {
		ListView list = topicDialog(home(), R.id.csbtn);
		for (boolean ticked : new boolean[] { true, false }) {
			((CheckBox) list.getChildAt(0).findViewById(R.id.checkBox1)).performClick();
			idle();
			for (int row = 0; row < 4; row++) {
				assertEquals(ticked, ((CheckBox) list.getChildAt(row).findViewById(R.id.checkBox1)).isChecked());
			}
		}
	}

	@Test
	public void nextWithNothingTickedKeepsTheDialogOpen() {
		Dialog topics = tap(home().findViewById(R.id.csbtn));
		ListView list = (ListView) topics.findViewById(R.id.listview);
		// Next is the last row of the list.
		list.getChildAt(list.getCount() - 1).performClick();
		idle();
		assertEquals("please select topic", ShadowToast.getTextOfLatestToast());
		assertTrue(topics.isShowing());
		assertNull(nextStarted());
	}

	@Test
	public void backAsksToExitAndOkClosesWhileOtherKeysAskNothing() {
		TopicListActivity home = home();
		// A key other than back must not raise the exit alert.
		home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		idle();
		assertNull(ShadowDialog.getLatestDialog());

		// Back is sent as a down and up pair, as a device delivers it. The alert must appear while
		// the screen stays open until OK.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals("Exit Application", title(alert));
		assertFalse(home.isFinishing());
		ok(alert);
		assertTrue(home.isFinishing());
	}

	@Test
	public void homeShareSendsTheAppAndItsStoreLink() {
		TopicListActivity home = home();
		View share = home.findViewById(R.id.btnshare);
		// Every home share row carries this link. The Facebook row puts the app name and the link
		// in the "question" and "answer" extras.
		String link = "https://play.google.com/store/apps/details?id=com.dotnetquiz.home&hl=en";

		Intent sms = share(share, 0);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("DotNet Quiz\n" + link, sms.getStringExtra("sms_body"));

		Intent mail = share(share, 1);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("DotNet Quiz", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(link, mail.getStringExtra(Intent.EXTRA_TEXT));

		Intent facebook = share(share, 2);
		assertEquals(FacebookpostStatus.class.getName(), facebook.getComponent().getClassName());
		assertEquals("DotNet Quiz", facebook.getStringExtra("question"));
		assertEquals(link, facebook.getStringExtra("answer"));

		Intent twitter = share(share, 3);
		// Only the Twitter text adds the availability line between the name and the link.
		assertEquals("DotNet Quiz\n Available on google play at:\n" + link,
				twitter.getStringExtra(Constant.EXTRA_TWITTER_INTENT_EMBEDDED_STATUS));
		assertEquals(TwitterActivity.class.getName(), twitter.getComponent().getClassName());
	}
}
