/*
 * Collects the shared constants: the question and bookmark database names and column names, the
 * Twitter OAuth endpoint URLs, an intent extra key and a share title. It also holds a helper that
 * reduces the default display's rotation to one of two integer orientation codes. Most fields are
 * plain static values, not final, so any code can reassign them at run time.
 */
package com.miraren.dotnetquiz.util;

import android.content.Context;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class Constant {

	public static final String EXTRA_TWITTER_INTENT_EMBEDDED_STATUS = "com.miraren.technicalquestions.EXTRA_TWITTER_INTENT_EMBEDDED_STATUS";
	public static final String	TWITTER_REQUEST_URL = "https://api.twitter.com/oauth/request_token";
	public static final String	TWITTER_ACCESS_TOKEN_URL = "http://api.twitter.com/oauth/access_token";
	public static final String	TWITTER_AUTHORZE_URL = "https://api.twitter.com/oauth/authorize";
	public static final int ORIENTATION_LANDSCAPE=1;
	public static final int ORIENTATION_PORTRAIT=0;
	public static final String SHARE_TITLE = "Technical Questions";
	public static String DB_NAME = "androidtest";
	public static String DB_TABLE_NAME = "testdatabase";
	public static String DB_SNO = "sno";
	public static String DB_QUE = "question";
	public static String DB_ANS = "ans";
	public static String DB_TOPIC = "topic";
	public static String DB_SUBTOPIC = "subtopic";
	public static boolean LOG = true;
	public static String key = "key";

	public static String BOOKMARK_DB_NAME = "savedbookmarks";
	public static String BOOKMARK_DB_TABLE_NAME = "savedbookmarks";
	public static String BOOKMARK_DB_QUE = "question";
	public static String BOOKMARK_DB_ANS = "answer";
	public static String BOOKMARK_DB_TOPIC = "topic";
	public static String BOOKMARK_DB_SUBTOPIC = "subtopic";
	public static String BOOKMARK_DB_SNO = "sno";
	// Column Array
	public static String[] col = {DB_SNO,DB_QUE,DB_ANS,DB_TOPIC,DB_SUBTOPIC};
	/**
	 * Both arrays are built from the column-name fields when the class loads, so later reassigning
	 * those fields leaves the arrays unchanged. This one also orders topic and subtopic before
	 * question and answer, unlike col.
	 */
	public static String[] column = {BOOKMARK_DB_SNO,BOOKMARK_DB_TOPIC,BOOKMARK_DB_SUBTOPIC,BOOKMARK_DB_QUE,BOOKMARK_DB_ANS};

	/**
	 * Rotation is measured from the device's natural orientation, so the code reflects how the
	 * display is turned, not its actual width and height.
	 */
	public static int getOrientation(Context context){
		    int orientation;
		    // Get the default display
		    Display display =
		((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		    //Find the orientation of the screen
		    switch(display.getRotation()){
		    case Surface.ROTATION_90:
		    case Surface.ROTATION_270:
		        orientation = ORIENTATION_LANDSCAPE;
		        break;
		    // Reached for ROTATION_0 and ROTATION_180, so upside-down is also reported as
		    // portrait.
		    default:
		        orientation = ORIENTATION_PORTRAIT;
		    }

		    return orientation;
		}
}
