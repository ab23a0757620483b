/*
 * Fills two text views from the launching intent's "question" and "answer" extras. The post button
 * reads their current text, joins it with a newline into one string for
 * FacebookStandIn.postStatus, and shows a success toast.
 */
package com.miraren.dotnetquiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookStandIn;

/**
 * Shows the question and answer handed in as extras and posts them as one status.
 */
public class FacebookpostStatus extends Activity {

	private TextView question, ans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebookpost);
		question = (TextView) findViewById(R.id.question);
		ans = (TextView) findViewById(R.id.ans);
		// getExtras returns null when the intent carries no extras, so a launcher must set both
		// keys. A missing key only leaves its view empty.
		Bundle b = getIntent().getExtras();
		question.setText(b.getString("question"));
		ans.setText(b.getString("answer"));
		findViewById(R.id.postStatusUpdateButton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FacebookStandIn.postStatus(question.getText() + "\n"
								+ ans.getText());
						Toast.makeText(FacebookpostStatus.this,
								R.string.successfully_posted, Toast.LENGTH_LONG)
								.show();
					}
				});
	}
}
