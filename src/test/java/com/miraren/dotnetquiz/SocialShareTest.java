/*
 * Each test clears shared state and opens the first page of C# Basics. It reaches a social screen
 * through that page's share dialog, using row 2 for the Facebook screen and row 3 for the Twitter
 * one. The lists in FacebookStandIn and TwitterStandIn record what each button sent, and the
 * latest toast shows the success message.
 */
package com.miraren.dotnetquiz;

import static com.miraren.dotnetquiz.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.facebook.FacebookStandIn;
import com.twitter.TwitterStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The Facebook and Twitter screens, opened from a question page's share dialog. */
@RunWith(RobolectricTestRunner.class)
public class SocialShareTest {

	private View page;

	@Before
	public void setUp() throws Exception {
		reset();
		page = page(questions(home(), R.id.csbtn, 1), 0);
	}

	@Test
	public void facebookShowsAndPostsTheQuestionAndAnswer() throws Exception {
		Activity facebook = start(share(page.findViewById(R.id.sharebtn), 2));
		// The views are read through the decor view and must match the page's text exactly, "1)"
		// and "Ans: " prefixes included.
		assertEquals(text(page, R.id.txtque), text(facebook.getWindow().getDecorView(), R.id.question));
		assertEquals(text(page, R.id.ANS), text(facebook.getWindow().getDecorView(), R.id.ans));

		tap(facebook.findViewById(R.id.postStatusUpdateButton));
		assertEquals(Arrays.asList(text(page, R.id.txtque) + "\n" + text(page, R.id.ANS)), FacebookStandIn.posted);
		assertEquals("Successfully posted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void twitterTweetsTheEditedTextAndCancelTweetsNothing() throws Exception {
		Activity twitter = start(share(page.findViewById(R.id.sharebtn), 3));
		EditText status = (EditText) twitter.findViewById(R.id.revieew);
		assertEquals(text(page, R.id.txtque) + "\n" + text(page, R.id.ANS), status.getText().toString());

		// Replacing the text before save shows that the tweet takes the field's current text, not
		// the original extra.
		status.setText("Edited tweet");
		tap(twitter.findViewById(R.id.save_button));
		assertEquals(Arrays.asList("Edited tweet"), TwitterStandIn.tweets);
		assertEquals("Successfully posted", ShadowToast.getTextOfLatestToast());

		// The list is cleared by hand so the cancel check starts from no tweets.
		TwitterStandIn.tweets.clear();
		twitter = start(share(page.findViewById(R.id.sharebtn), 3));
		tap(twitter.findViewById(R.id.cancel_button));
		assertTrue(twitter.isFinishing());
		assertEquals(Collections.emptyList(), TwitterStandIn.tweets);
	}
}
