/*
 * Asks the package manager for the launch intent, so the manifest's launcher entry is what starts,
 * and builds that activity through Screens.start. It then reads, in order, the buttons of the
 * first view under the content frame, prints them with the title, and expects exactly four labels.
 */
package com.miraren.dotnetquiz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as its launcher would and prints the home screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheHomeScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Screens.start(launch);

		ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < screen.getChildCount(); i++) {
			// The cast needs every child of that layout to be a Button; any other view fails the
			// test.
			labels.add(((Button) screen.getChildAt(i)).getText().toString());
		}
		System.out.println(activity.getTitle() + " home screen buttons: " + labels);
		assertEquals("[C#, ASP.NET, Bookmarks, Share]", labels.toString());
	}
}
