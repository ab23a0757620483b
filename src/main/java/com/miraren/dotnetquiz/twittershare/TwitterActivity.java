/*
 * Prefills an editable field from the Constant.EXTRA_TWITTER_INTENT_EMBEDDED_STATUS extra. Save
 * hands whatever the field holds at click time to TwitterStandIn.updateStatus, shows a success
 * toast and leaves the screen open. Cancel only finishes the activity and sends nothing.
 */
package com.miraren.dotnetquiz.twittershare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.miraren.dotnetquiz.R;
import com.miraren.dotnetquiz.util.Constant;
import com.twitter.TwitterStandIn;

/**
 * Lets the user edit the status handed in as an extra and tweet it.
 */
public class TwitterActivity extends Activity {

	private EditText review;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_custompost);
		review = (EditText) findViewById(R.id.revieew);
		// getStringExtra returns null for a missing extra, which leaves the field empty.
		review.setText(getIntent().getStringExtra(
				Constant.EXTRA_TWITTER_INTENT_EMBEDDED_STATUS));
		findViewById(R.id.save_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TwitterStandIn.updateStatus(review.getText().toString());
						Toast.makeText(TwitterActivity.this,
								R.string.successfully_posted, Toast.LENGTH_LONG)
								.show();
					}
				});
		findViewById(R.id.cancel_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
}
