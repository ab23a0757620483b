package com.miraren.dotnetquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookStandIn;
import com.miraren.dotnetquiz.util.Constant;
import com.miraren.dotnetquiz.util.ItemBean;
import com.twitter.TwitterStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Drives the screens as a user would: taps, dialogs, and the activities that they start. */
final class Screens {

	/** The screens share static lists, which live as long as the test run: each test starts empty. */
	static void reset() throws Exception {
		for (Field f : ItemBean.class.getFields()) {
			((List<?>) f.get(null)).clear();
		}
		SubTopicDataActivity.headerValue = "";
		TopicListActivity._cspflag = TopicListActivity._aspflag = false;
		TopicListActivity.subitemlist.clear();
		FacebookStandIn.posted.clear();
		TwitterStandIn.tweets.clear();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static Dialog tap(View view) {
		view.performClick();
		idle();
		return ShadowDialog.getLatestDialog();
	}

	static void tapRow(ListView list, int row) {
		list.performItemClick(list.getChildAt(row), row, row);
		idle();
	}

	static void ok(Dialog alert) {
		((AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static String title(Dialog alert) {
		return shadowOf((AlertDialog) alert).getTitle().toString();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static TopicListActivity home() {
		return Robolectric.buildActivity(TopicListActivity.class).setup().get();
	}

	/** Opens a topic's dialog on the home screen and returns its list. */
	static ListView topicDialog(TopicListActivity home, int topicButton) {
		return (ListView) tap(home.findViewById(topicButton)).findViewById(R.id.listview);
	}

	/** Taps the given rows of a topic's dialog, then Next; returns the question pages it starts. */
	static Activity questions(TopicListActivity home, int topicButton, int... rows) throws Exception {
		ListView list = topicDialog(home, topicButton);
		for (int row : rows) {
			tapRow(list, row);
		}
		list.getChildAt(list.getCount() - 1).performClick();
		return start(nextStarted());
	}

	/** Starts the activity that an intent names, as the system would. */
	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static ViewPager pager(Activity pages) {
		return (ViewPager) pages.findViewById(R.id.pager);
	}

	static View page(Activity pages, int position) {
		ViewPager pager = pager(pages);
		return (View) pager.getAdapter().instantiateItem(pager, position);
	}

	/** Taps the page's bookmark button and saves. */
	static void bookmark(View page) {
		ok(tap(page.findViewById(R.id.bookmarkbtn)));
	}

	/** Taps Share on a screen, then a row of the share dialog; returns the intent it starts. */
	static Intent share(View shareButton, int row) {
		tapRow((ListView) tap(shareButton).findViewById(R.id.list), row);
		return nextStarted();
	}

	/** A page's share dialog: each of its four rows hands on the page's question and answer. */
	static void assertSharesQuestion(View page) {
		String question = text(page, R.id.txtque), answer = text(page, R.id.ANS);
		View share = page.findViewById(R.id.sharebtn);
		assertEquals(question + "\n" + answer, share(share, 0).getStringExtra("sms_body"));
		Intent mail = share(share, 1);
		assertEquals("DotNet Quiz", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(question + "\n" + answer, mail.getStringExtra(Intent.EXTRA_TEXT));
		Intent facebook = share(share, 2);
		assertEquals(question, facebook.getStringExtra("question"));
		assertEquals(answer, facebook.getStringExtra("answer"));
		assertEquals(question + "\n" + answer,
				share(share, 3).getStringExtra(Constant.EXTRA_TWITTER_INTENT_EMBEDDED_STATUS));
	}

	/** The shipped questions as question: {topic, subtopic, answer}. */
	static Map<String, List<String>> data() throws Exception {
		Map<String, List<String>> rows = new HashMap<String, List<String>>();
		BufferedReader in = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getAssets().open("questions.txt"), "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] f = line.split("\t");
			rows.put(f[2], Arrays.asList(f[0], f[1], f[3]));
		}
		return rows;
	}
}
