/*
 * Shows the bookmarked questions one per page, starting at the index received as the "key" extra,
 * and offers a share dialog on each page. Pages read the static ItemBean lists that
 * BookmarkActivity fills, and the page count is the size of QuesNolist. The share dialog lists the
 * options from ShareCustomadapter. The tapped index sends the page's question and answer text by
 * SMS or mail, or hands it to the Facebook or Twitter activity.
 */
package com.miraren.dotnetquiz.bookmark;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miraren.dotnetquiz.FacebookpostStatus;
import com.miraren.dotnetquiz.R;
import com.miraren.dotnetquiz.SubTopicDataActivity;
import com.miraren.dotnetquiz.TopicListActivity;
import com.miraren.dotnetquiz.adapters.ShareCustomadapter;
import com.miraren.dotnetquiz.twittershare.TwitterActivity;
import com.miraren.dotnetquiz.util.Constant;
import com.miraren.dotnetquiz.util.ItemBean;
import com.miraren.dotnetquiz.util.Util;
import com.miraren.dotnetquiz.util.ViewHolder;

public class BookmarkViewpagerActivity extends Activity  {

	int startPosition;
	ViewPager viewPager;
	PagerAdapter adapter;
	SubTopicDataActivity subdata = null;
	public BookmarkViewpagerActivity _mActivity = null;
	ListView lv = null;
	private String smsbody = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_main);

		_mActivity = this;
		subdata = new SubTopicDataActivity();
		
		Bundle b=getIntent().getExtras();
		// Without extras, startPosition stays 0 and the pager opens on the first page.
		if(b!=null)
		{
			startPosition=b.getInt("key");
			System.out.println("AAAAAAAa"+startPosition);
		}
		/** Getting a reference to ViewPager from the layout */
		viewPager = (ViewPager) findViewById(R.id.pager);

		/** Defining a Adapter */
		adapter = new ViewPagerAdapter2(_mActivity);

		/** Setting the pagerAdapter to the pager object */
		viewPager.setAdapter(adapter);

		/** Setting current item to position received from Activity **/
		viewPager.setCurrentItem(startPosition);
	}
	

	public class ViewPagerAdapter2 extends PagerAdapter {

		LayoutInflater inflater;
		Context context = null;

		public ViewPagerAdapter2(BookmarkViewpagerActivity _mActivity) {
			context = _mActivity;
		}

		@Override
		public int getCount() {
			return ItemBean.QuesNolist.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key object, so an identity check
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The page is inflated against the container so its layout parameters apply, but
			// attachToRoot is false because addView below attaches it.
			View itemView = inflater.inflate(R.layout.subtopicdata_activity,
					container, false);
			final ViewHolder holder = new ViewHolder();
			holder.texthead = (TextView) itemView.findViewById(R.id.texthead);
			holder.txtans = (TextView) itemView.findViewById(R.id.ANS);
			holder.txtquename = (TextView) itemView.findViewById(R.id.txtque);
			holder.txtqno = (TextView) itemView.findViewById(R.id.qno);
			holder.sharebtn = (Button) itemView.findViewById(R.id.sharebtn);
			holder.bookmarkbtn = (Button) itemView
					.findViewById(R.id.bookmarkbtn);
			// The bookmark button is hidden on these pages, so share is the only action offered.
			holder.bookmarkbtn.setVisibility(View.GONE);
			holder.txtquename.setText(ItemBean.random_quesno.get(position) + ")"
					+ ItemBean.random_question.get(position));

			holder.txtans.setText("Ans: "
					+ ItemBean.random_answer.get(position));

			// On page index 1 of five bookmarks, this shows "2 / 5".
			holder.txtqno.setText(ItemBean.random_quesno.get(position) + " / "
					+ ItemBean.random_quesno.size());

			holder.texthead.setText("     "
					+ getResources().getString(R.string.bookmark_questions));

			holder.sharebtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					final Dialog d = new Dialog(_mActivity);
					d.setContentView(R.layout.dialog_list);
					d.setTitle(_mActivity.getResources().getString(
							R.string.share));
					d.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
							R.layout.dialog_title);

					lv = (ListView) d.findViewById(R.id.list);

					// The share text is built when the button is clicked, from this page's own
					// text views. It is stored in a field that the dialog's item listener reads.
					smsbody = holder.txtquename.getText().toString() + "\n"
							+ holder.txtans.getText().toString();

					lv.setAdapter(new ShareCustomadapter(_mActivity));

				
					TopicListActivity.homeflag = false;
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							// Positions follow ShareCustomadapter's icon order, from 0 to 3. The
							// dialog stays open if any other position is tapped.
							switch (position) {
							case 0:

								Util.sendSms(_mActivity, smsbody);
								d.dismiss();
								break;
							case 1:

								
									Util.shareToGMail(_mActivity,
											getString(R.string.app_name),
											smsbody);
							
								d.dismiss();
								break;
							case 2:
								Bundle b = new Bundle();
								// Facebook receives the question and the answer as separate
								// extras, not the combined smsbody.
								b.putString("question", holder.txtquename
										.getText().toString());

								b.putString("answer", holder.txtans.getText()
										.toString());
								Intent in = new Intent(
										getApplicationContext(),
										FacebookpostStatus.class);
								in.putExtras(b);
								in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(in);

								d.dismiss();
								break;
							case 3:
								Intent twitterIntent = new Intent(
										_mActivity, TwitterActivity.class);
								// Twitter receives the combined question and answer text as one
								// extra.
								twitterIntent
										.putExtra(
												Constant.EXTRA_TWITTER_INTENT_EMBEDDED_STATUS,
												smsbody);
								startActivity(twitterIntent);
								d.dismiss();
								break;
							default:
								break;
							}
						}
					});

					d.show();

				}
			});

			// The page must be added to the container here, because the pager does not attach it.
			// destroyItem removes it again.
			container.addView(itemView);

			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The root of subtopicdata_activity must be a RelativeLayout, or this cast fails.
			container.removeView((RelativeLayout) object);
		}
	}
}
