package com.miraren.dotnetquiz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

/**
 * Alerts, the database check and the SMS and email shares used by the screens.
 */
public class Util {

	/**
	 * Shows an alert with an OK button. When finish is true, OK also closes the activity as back does,
	 * so its onBackPressed clears the shared lists.
	 */
	public static void showAlert(final Activity activity, String title,
			String message, final boolean finish) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								if (finish) {
									activity.onBackPressed();
								}
							}
						}).show();
	}

	/**
	 * True when the table can be queried for these columns and holds at least one row.
	 */
	public static boolean dbcheck(SQLiteDatabase db, String table,
			String[] columns) {
		try {
			Cursor c = db.query(table, columns, null, null, null, null, null);
			boolean hasRows = c.getCount() > 0;
			c.close();
			return hasRows;
		} catch (SQLiteException e) {
			return false;
		}
	}

	public static void sendSms(Activity activity, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", body);
		activity.startActivity(intent);
	}

	public static void shareToGMail(Activity activity, String subject,
			String body) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		activity.startActivity(intent);
	}

	public static void shareToGMailfromhome(Activity activity, String subject,
			String body) {
		shareToGMail(activity, subject, body);
	}
}
