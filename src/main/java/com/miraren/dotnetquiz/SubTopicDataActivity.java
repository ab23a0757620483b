/*
 * Shows the questions and answers of the chosen subtopics as a shuffled, swipeable set of pages,
 * one question per page. onCreate queries the question table once per subtopic name passed under
 * "bundleitems", copies the rows into the static ItemBean lists, and builds shuffled copies of
 * those lists. The pager adapter then reads the shuffled lists by page position. Each page can
 * share its text by SMS, Gmail, Facebook or Twitter, or save the question into a separate bookmark
 * database after a duplicate check. Going back clears all of this static state and the topic flags
 * set by TopicListActivity.
 */
package com.miraren.dotnetquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miraren.dotnetquiz.adapters.ShareCustomadapter;
import com.miraren.dotnetquiz.db.MyDataBase;
import com.miraren.dotnetquiz.db.SaveBookMark;
import com.miraren.dotnetquiz.twittershare.TwitterActivity;
import com.miraren.dotnetquiz.util.Constant;
import com.miraren.dotnetquiz.util.ItemBean;
import com.miraren.dotnetquiz.util.Util;
import com.miraren.dotnetquiz.util.ViewHolder;

import java.util.ArrayList;
import java.util.Random;

public class SubTopicDataActivity extends Activity {

	Bundle b;
	private SharedPreferences _sharedPreferences;
	private String que, ans, topic, subtopic, sno;
	Cursor c;
	/**
	 * Merged result of graphQuery; it stays null when neither topic flag is set or no subtopic
	 * names were passed.
	 */
	private MergeCursor mc = null;
	private SubTopicDataActivity _activity = null;
	private MyDataBase mdb = null;
	/**
	 * Selection string shared by graphQuery and the bookmark lookup; each sets it just before
	 * querying.
	 */
	private String addrWhere;
	ArrayList<String> _subitemlist = new ArrayList<String>();
	/**
	 * Opened in onCreate and closed once the rows are copied; the bookmark save opens it again.
	 */
	SQLiteDatabase db;
	public static String headerValue = "";
	ListView lv = null;
	Button bookmarkbtn, sharebtn;
	private Random randGenerator = new Random();
	private String showqueno;
	/**
	 * Page numbers start at 1 and grow by one per shuffled question, so random_quesno holds "1",
	 * "2", ... in page order.
	 */
	private int countforsno = 1;
	private boolean addflag = false;
	/**
	 * Read once here from this activity's private preferences; it stays false until a page has
	 * been built on an earlier visit.
	 */
	private boolean shown;
	Animation animation;
	ViewPager viewPager;
	/**
	 * Question texts read back from the bookmark table, refilled on each duplicate check.
	 */
	private ArrayList<String> bookmarkques_arry = new ArrayList<String>();
	private SaveBookMark bookmarkdb;
	/**
	 * Column values of the question row matched by the bookmark lookup, later written into the
	 * bookmark table.
	 */
	private String bsno, bquestion, banswer, btopic, bsubtopic;
	private String matchbque;
	SQLiteDatabase bdb;
	private String smsbody;
	PagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_main);
		this._activity = this;
		// Its Preferenc of sharedPreferences
		this._sharedPreferences = this.getPreferences(Context.MODE_PRIVATE);
		this.shown = _sharedPreferences.getBoolean(Constant.key, false);

		b = getIntent().getExtras();

		// Each name in this list becomes the subtopic argument of one query and one part of the
		// header.
		_subitemlist = b.getStringArrayList("bundleitems");
		System.out.println("subitemlist is" + _subitemlist);
		// The header and lists are static, so a screen built again (on rotation, say) finds them
		// filled: they start empty here.
		headerValue = "";
		ItemBean._sno.clear();
		ItemBean._que.clear();
		ItemBean._ans.clear();
		ItemBean._topic.clear();
		ItemBean._subtopic.clear();
		ItemBean.randomList.clear();
		ItemBean.random_topic.clear();
		ItemBean.random_subtopic.clear();
		ItemBean.random_answer.clear();
		ItemBean.random_question.clear();
		ItemBean.random_quesno.clear();
		for (int i = 0; i < _subitemlist.size(); i++) {
			// headerValue is static and built as "A,B," before the trailing comma is trimmed.
			// ["Arrays","Loops"] becomes "Arrays,Loops".
			headerValue += _subitemlist.get(i) + ",";
		}

		// check headertextvalue.

		if (headerValue.endsWith(",")) {
			headerValue = headerValue.substring(0, headerValue.length() - 1);
			System.out.println("Headertextvalue is " + headerValue);
		}
		mdb = new MyDataBase(_activity);
		db = mdb.openDatabase();

		// If the check fails, an alert is shown and c stays null. The copy below is then skipped,
		// every list stays empty and the pager has no pages.
		if (Util.dbcheck(db, Constant.DB_TABLE_NAME, Constant.col)) {
			// Database exists and all column exists
			c = this.graphQuery(_subitemlist);
			if (c != null)
				c.getCount();
		} else {
			// Something went wrong in Database check
			Util.showAlert(_activity, getString(R.string.catchtitle),
					getString(R.string.catchmsg), true);

		}
		try {

			if (c != null) {
				// Each row fills the same index in all five lists, so index i across them
				// describes one question row.
				c.moveToFirst();
				do {
					ItemBean._sno.add(c.getString(c
							.getColumnIndex(Constant.DB_SNO)));
					ItemBean._que.add(c.getString(c
							.getColumnIndex(Constant.DB_QUE)));
					ItemBean._ans.add(c.getString(c
							.getColumnIndex(Constant.DB_ANS)));
					ItemBean._topic.add(c.getString(c
							.getColumnIndex(Constant.DB_TOPIC)));
					ItemBean._subtopic.add(c.getString(c
							.getColumnIndex(Constant.DB_SUBTOPIC)));
				} while (c.moveToNext());

				c.close();
				db.close();
			}

			// Redraws until it gets an index not yet taken, so after n passes randomList holds
			// every index from 0 to n-1 once. For n = 3 it might be [2, 0, 1].
			for (int i = 0; i < ItemBean._que.size(); i++) {

				int randNum = randGenerator.nextInt(ItemBean._que.size());
				while (ItemBean.randomList.contains(randNum)) {
					randNum = randGenerator.nextInt(ItemBean._que.size());
				}
				ItemBean.randomList.add(randNum);

				Log.d("rand no:" + i, String.valueOf(randNum));
			}

			// The shuffled lists follow randomList. With [2, 0, 1], page 0 shows row 2 and is
			// numbered "1", so page numbers never match database serial numbers.
			for (int i = 0; i < ItemBean.randomList.size(); i++) {
				ItemBean.random_question.add(ItemBean._que.get(ItemBean.randomList
						.get(i)));
				ItemBean.random_topic.add(ItemBean._topic.get(ItemBean.randomList
						.get(i)));
				ItemBean.random_subtopic.add(ItemBean._subtopic
						.get(ItemBean.randomList.get(i)));
				ItemBean.random_answer.add(ItemBean._ans
						.get(ItemBean.randomList.get(i)));

				ItemBean.random_quesno.add("" + countforsno);

				Log.d("id:" + i,
						String.valueOf(ItemBean._que.get(ItemBean.randomList
								.get(i))));
				Log.d("ansid:" + i,
						String.valueOf(ItemBean.random_question.get(i)));
				countforsno++;

			}

		} catch (Exception e) {
			Util.showAlert(_activity, getString(R.string.catchtitle),
					getString(R.string.catchmsg), true);
		}
		// The adapter reads the static lists directly, so they must be filled before setAdapter.
		viewPager = (ViewPager) findViewById(R.id.pager);
		adapter = new ViewPagerAdapter(_activity);
		viewPager.setAdapter(adapter);
	}

	/**
	 * Runs one query per subtopic name, pairing it with the topic string of whichever flag is set,
	 * and merges the cursors in list order. For ["Arrays","Loops"] the rows for Arrays come first,
	 * then those for Loops.
	 */
	private Cursor graphQuery(ArrayList<String> _subitemlist2) {
		addrWhere = Constant.DB_TOPIC + " = ? AND " + Constant.DB_SUBTOPIC
				+ " = ? ";

		// The cshp flag is tested first, so if both flags are set the cshp topic is used.
		if (TopicListActivity._cspflag) {

			Cursor[] c = new Cursor[_subitemlist2.size()];
			for (int i = 0; i < _subitemlist2.size(); i++) {

				c[i] = db.query(Constant.DB_TABLE_NAME, Constant.col,
						addrWhere,
						new String[] { getResources().getString(R.string.cshp),
								_subitemlist2.get(i) }, null, null, null);
				mc = new MergeCursor(c);
			}
		} else if (TopicListActivity._aspflag) {

			Cursor[] c = new Cursor[_subitemlist2.size()];
			for (int i = 0; i < _subitemlist2.size(); i++) {

				c[i] = db.query(Constant.DB_TABLE_NAME, Constant.col,
						addrWhere,
						new String[] { getResources().getString(R.string.asp),
								_subitemlist2.get(i) }, null, null, null);
				mc = new MergeCursor(c);
			}

		}

		return mc;
	}

	/**
	 * Only this path clears the topic flags; it clears the static ItemBean lists and headerValue
	 * too, so that the next screen does not find this one's questions in them.
	 */
	@Override
	public void onBackPressed() {
		// The activity finishes first; the static state below is cleared afterwards in the same
		// call.
		super.onBackPressed();

		if (ItemBean._sno != null) {
			ItemBean._sno.clear();
			ItemBean._que.clear();
			ItemBean._ans.clear();
			ItemBean._topic.clear();
			ItemBean._subtopic.clear();
		}
		ItemBean.random_topic.clear();
		ItemBean.random_subtopic.clear();
		ItemBean.random_answer.clear();
		ItemBean.QuesNolist.clear();
		ItemBean.randomList.clear();
		headerValue = "";
		ItemBean.random_question.clear();
		ItemBean.random_quesno.clear();
		_subitemlist.clear();
		// The topic screen's own static selection list is emptied as well, so it starts with
		// nothing selected.
		TopicListActivity.subitemlist.clear();
		TopicListActivity._aspflag = false;// Reset aspflag
		TopicListActivity._cspflag = false;// Reset cspflag

	}

	/**
	 * Pages are built from the static shuffled ItemBean lists, so the page count is the number of
	 * loaded questions.
	 */
	public class ViewPagerAdapter extends PagerAdapter {

		LayoutInflater inflater;
		Context context;

		/**
		 * The argument is not stored; the adapter reaches the activity through its enclosing
		 * instance.
		 */
		public ViewPagerAdapter(SubTopicDataActivity _activity) {

		}

		@Override
		public int getCount() {

			return ItemBean.random_quesno.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated view itself, so the view serves as its own key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The view is not attached here; it is added to the container explicitly before
			// instantiateItem returns.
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
			holder.marrow = (ImageView) itemView.findViewById(R.id.arrow);

			holder.marrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(_activity, getString(R.string.swipe), Toast.LENGTH_LONG)
							.show();

				}
			});
			itemView.setTag(holder);

			// The shown field is not read again after onCreate. On a first visit the arrow is
			// visible on page 0 and invisible on every later page, while the stored flag makes
			// every later visit hide it with GONE.
			if (shown == false) {

				if (position == 0) {
					holder.marrow.setVisibility(View.VISIBLE);
				} else {
					holder.marrow.setVisibility(View.INVISIBLE);
				}
				SharedPreferences.Editor edit = _sharedPreferences.edit();
				edit.putBoolean(Constant.key, true);
				edit.commit();
			} else {
				holder.marrow.setVisibility(View.GONE);
			}

			holder.sharebtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// A new dialog is built on each tap, with its list adapter and click handler.
					final Dialog shareDialog = new Dialog(_activity);
					shareDialog.setContentView(R.layout.dialog_list);
					shareDialog.setTitle(_activity.getResources().getString(
							R.string.share));
					shareDialog.getWindow().setFeatureInt(
							Window.FEATURE_CUSTOM_TITLE,
							R.layout.dialog_title);
					lv = (ListView) shareDialog.findViewById(R.id.list);
					TopicListActivity.homeflag = false;

					/**
					 * Extracting the question and answer by using textview.
					 * */
					smsbody = holder.txtquename.getText().toString() + "\n"
							+ holder.txtans.getText().toString();

					/**
					 * Setting the adapter to list view.
					 * */
					lv.setAdapter(new ShareCustomadapter(_activity));

					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {

							// Rows are matched by position alone, so the cases must follow
							// ShareCustomadapter's row order. Any other position does nothing and
							// leaves the dialog open.
							switch (position) {
							case 0:
								// Sending SMS
								Util.sendSms(_activity, smsbody);
								shareDialog.dismiss();
								break;
							case 1:
								// Sharing to gmail
								Util.shareToGMail(_activity,
										getString(R.string.app_name), smsbody);
								shareDialog.dismiss();
								break;
							case 2:
								// Facebook gets the question and answer as two separate extras,
								// both still with their page prefixes.
								Bundle b = new Bundle();
								b.putString("question", holder.txtquename
										.getText().toString());
								b.putString("answer", holder.txtans.getText()
										.toString());
								Intent in = new Intent(getApplicationContext(),
										FacebookpostStatus.class);
								in.putExtras(b);
								in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(in);
								shareDialog.dismiss();
								break;
							case 3:
								// Code to share the content to twitter
								Intent twitterIntent = new Intent(_activity,
										TwitterActivity.class);
								twitterIntent.putExtra(
										Constant.EXTRA_TWITTER_INTENT_EMBEDDED_STATUS,
										smsbody);
								startActivity(twitterIntent);
								shareDialog.dismiss();
								break;
							default:
								break;
							}

						}
					});

					shareDialog.show();
				}
			});

			// The pager builds neighbouring pages ahead of time, so this field holds the number of
			// the last page built, which need not be the visible one.
			showqueno = ItemBean.random_quesno.get(position);
			System.out.println("bookmark serilal number is " + showqueno);
			// The page text has the form "number)question", for example "3)What is CLR?". The
			// bookmark lookup splits on the first ")" and takes the rest to get back the stored
			// question text.
			holder.txtquename.setText(showqueno + ")" + ItemBean.random_question.get(position));

			System.out.println("textquestionissssssss" + holder.txtquename.getText());
			holder.txtans.setText("Ans: " + ItemBean.random_answer.get(position));
			// Shows the position in the set, for example "3 / 10".
			holder.txtqno.setText(ItemBean.random_quesno.get(position)
					+ " / " + ItemBean.random_quesno.size());
			holder.texthead.setText(headerValue);
			holder.bookmarkbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					AlertDialog.Builder ad = new AlertDialog.Builder(_activity);
					ad.setTitle(R.string.bookmark_que);
					ad.setMessage(R.string.addto_bookmark)
							.setCancelable(false)
							.setPositiveButton(R.string.dialog_save,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.dismiss();

											createBookmarkDataBase();
										}

										private void createBookmarkDataBase() {

											// Reopened because onCreate closed the database once
											// its rows were copied.
											db = mdb.openDatabase();

											String qval = holder.txtquename
													.getText().toString();

											System.out
													.println("bookmark question val is"
															+ qval);
											// The limit of 2 splits only at the first ")", so
											// "3)What is f(x)?" gives "What is f(x)?" and keeps
											// the later parenthesis.
											String[] arr = qval.split("\\)", 2);

											matchbque = arr[1];

											if (Constant.LOG) {
												System.out
														.println("Match Question value iss"
																+ matchbque);
											}
											addrWhere = Constant.DB_QUE
													+ " = ?";
											if (Util.dbcheck(db,
													Constant.DB_TABLE_NAME,
													Constant.col)) {

												// The question text is matched exactly. If several
												// rows match, the loop leaves the last row's values
												// in the b fields; if none match, the fields are not
												// assigned here.
												Cursor cur = db
														.query(Constant.DB_TABLE_NAME,
																Constant.col,
																addrWhere,
																new String[] { matchbque },
																null, null,
																null);
												System.out.println("COUNT IS"
														+ cur.getCount());

												if (cur.getCount() > 0) {
													cur.moveToFirst();
													do {
														bquestion = cur
																.getString(cur
																		.getColumnIndex(Constant.DB_QUE));
														System.out
																.println("bquestion id is"
																		+ bquestion);

														banswer = cur
																.getString(cur
																		.getColumnIndex(Constant.DB_ANS));
														btopic = cur
																.getString(cur
																		.getColumnIndex(Constant.DB_TOPIC));
														System.out
																.println("topic id is"
																		+ btopic);
														bsubtopic = cur
																.getString(cur
																		.getColumnIndex(Constant.DB_SUBTOPIC));
														System.out
																.println("bsubtopic id is"
																		+ bsubtopic);
													} while (cur.moveToNext());

												}
												cur.close();
												db.close();
											} else {
												Util.showAlert(
														_activity,
														_activity
																.getResources()
																.getString(
																		R.string.catchtitle),
														_activity
																.getResources()
																.getString(
																		R.string.catchmsg),
														true);

											}

											// A new SaveBookMark helper for the bookmark database
											// is built on each save.
											bookmarkdb = new SaveBookMark(
													_activity,
													Constant.BOOKMARK_DB_NAME,
													null,
													1);

											// A question already in the bookmark table only brings
											// up the saved message; otherwise a new row is
											// inserted.
											addflag = isQueAvailable();

											if (addflag) {
												Toast.makeText(
														_activity,
														_activity
																.getResources()
																.getString(
																		R.string.bookmark_saved),
														Toast.LENGTH_LONG)
														.show();
											} else {
												bdb = bookmarkdb
														.getWritableDatabase();
												ContentValues cv = new ContentValues();
												// Stores this page's displayed number in the serial
												// number column, not the database serial number.
												cv.put(Constant.BOOKMARK_DB_SNO,
														ItemBean.random_quesno.get(position));
												cv.put(Constant.BOOKMARK_DB_QUE,
														bquestion);
												cv.put(Constant.BOOKMARK_DB_ANS,
														banswer);
												cv.put(Constant.BOOKMARK_DB_TOPIC,
														btopic);
												cv.put(Constant.BOOKMARK_DB_SUBTOPIC,
														bsubtopic);
												bdb.insert(
														Constant.BOOKMARK_DB_TABLE_NAME,
														null, cv);
												Toast.makeText(
														getApplicationContext(),
														"bookmark saved",
														Toast.LENGTH_LONG)
														.show();
												bdb.close();
											}
										}

										// Reads every bookmarked question and compares each with
										// bquestion by exact string equality. Any exception is
										// swallowed, and the method then returns addflag as it
										// stood.
										private boolean isQueAvailable() {

											bdb = bookmarkdb
													.getReadableDatabase();
											try {
												if (bdb != null) {
													Cursor getvalues = bdb
															.query(Constant.BOOKMARK_DB_TABLE_NAME,
																	Constant.column,
																	null, null,
																	null, null,
																	null);
													if (getvalues != null) {
														bookmarkques_arry
																.clear();
														getvalues.moveToFirst();
														do {
															String bookquestion = getvalues
																	.getString(getvalues
																			.getColumnIndex(Constant.BOOKMARK_DB_QUE));

															bookmarkques_arry
																	.add(bookquestion);

														} while (getvalues
																.moveToNext());
														getvalues.close();
														bdb.close();
													}

													// Stops at the first equal entry; a later mismatch
													// would otherwise set the flag back to false.
													for (int count = 0; count < bookmarkques_arry
															.size(); count++) {
														if (bquestion
																.equals(bookmarkques_arry
																		.get(count))) {
															System.out
																	.println("BQUESTIONISSSSSSSS"
																			+ bquestion
																			+ " matches "
																			+ bookmarkques_arry
																					.get(count));
															addflag = true;
															Log.v("Flag", ""
																	+ addflag);
															// already bookmarked; stop so later entries don't reset the flag
															break;
														} else {
															addflag = false;
															Log.v("Flag in bdb !=null ",
																	""
																			+ addflag);

														}

													}

												} else {
													addflag = false;
												}

											} catch (Exception e) {
											}

											return addflag;

										}

									})
							.setNegativeButton(R.string.dialog_cancel,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// Cancel only closes the dialog; nothing is read or
											// written.
											dialog.cancel();
										}
									});
					ad.show();

				}

			});

			// Attached here because the inflate above passed false for attaching to the container.
			container.addView(itemView);

			return itemView;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The cast relies on the page layout's root being a RelativeLayout.
			container.removeView((RelativeLayout) object);

		}

	}
}
