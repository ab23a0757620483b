/*
 * Shows a home screen with two topic buttons, a bookmark button and a share button. Each topic
 * button opens a dialog listing topic names from a string array, backed by the listitems list that
 * DataAdapter both renders and updates as boxes are ticked. The dialog's Next footer collects the
 * selected names into the static subitemlist and starts SubTopicDataActivity with them.
 * createDialog must run before a topic adapter is built and before getSubTopicData, since it
 * creates the dialog, its list view and footer button and empties listitems. The share button
 * opens a separate dialog that dispatches to SMS, mail or one of two posting activities.
 */
package com.miraren.dotnetquiz;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miraren.dotnetquiz.adapters.ShareCustomadapter;
import com.miraren.dotnetquiz.bookmark.BookmarkActivity;
import com.miraren.dotnetquiz.twittershare.TwitterActivity;
import com.miraren.dotnetquiz.util.Constant;
import com.miraren.dotnetquiz.util.ItemBean;
import com.miraren.dotnetquiz.util.Util;

import java.util.ArrayList;

public class TopicListActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Topic rows for the open dialog; the adapter holds this same list, so the selections it
	 * records are what the Next button reads.
	 */
	ArrayList<ItemBean> listitems = new ArrayList<ItemBean>();
	/**
	 * Selected topic names, rebuilt on each Next press and cleared on back; being static, one list
	 * serves every instance of the activity.
	 */
	static ArrayList<String> subitemlist = new ArrayList<String>();
	String[] cshpitems, aspitems;
	Button csbtn, asbtn, bookmarkbtn, btnshare;
	DataAdapter adapter;
	Dialog d;
	public ListView listview;
	/**
	 * Set as an exclusive pair by the two topic buttons to mark which topic set is open; both are
	 * reset in onBackPressed.
	 */
	public static boolean _cspflag = false, _aspflag = false;
	public ProgressDialog pd = null;
	/**
	 * Set just before FacebookpostStatus is started from the share dialog and cleared when Back is
	 * pressed.
	 */
	public static boolean homeflag = false;
	private TopicListActivity mactivity = null;
	private ListView lv = null;
	private String smsbody = null;
	private Button next = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topics_activity);
		findViewbyId();
		mactivity = this;
		initListeners();
	}

	private void initListeners() {
		csbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_cspflag = true;
				_aspflag = false;
				// Order matters: createDialog empties listitems and creates listview before
				// getcspTopics refills the list and the adapter is attached to that new view.
				createDialog();
				DataAdapter adapter = new DataAdapter(getApplicationContext(),
						getcspTopics());
				listview.setAdapter(adapter);
				getSubTopicData();
			}
		});

		asbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_aspflag = true;
				_cspflag = false;
				createDialog();
				DataAdapter adapter = new DataAdapter(getApplicationContext(),
						getAspTopics());
				listview.setAdapter(adapter);
				getSubTopicData();
			}
		});

		bookmarkbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent bookmarkIntent = new Intent(getApplicationContext(),
						BookmarkActivity.class);
				startActivity(bookmarkIntent);

			}
		});
		btnshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A local dialog, so opening the share list leaves the topic dialog field d
				// untouched.
				final Dialog d = new Dialog(mactivity);
				d.setContentView(R.layout.dialog_list);
				d.setTitle(mactivity.getResources().getString(R.string.share));
				d.getWindow()
						.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
								R.layout.dialog_title);
				lv = (ListView) d.findViewById(R.id.list);
				lv.setAdapter(new ShareCustomadapter(mactivity));

				smsbody = "https://play.google.com/store/apps/details?id=com.dotnetquiz.home&hl=en";

				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// The cases assume ShareCustomadapter lists its rows in this order; any
						// other position matches no case and leaves the dialog open.
						switch (position) {
						case 0:// SMS
							Util.sendSms(
									mactivity,
									getString(R.string.app_name) + "\n"
											+ smsbody);
							d.dismiss();
							break;
						case 1:// GMAIL
							Util.shareToGMailfromhome(mactivity,
									getString(R.string.app_name), smsbody);
							d.dismiss();
							break;
						case 2:// FACEBOOK
							homeflag = true;
							Bundle b = new Bundle();
							b.putString("question", getString(R.string.app_name));
							b.putString("answer", smsbody);
							Intent in = new Intent(getApplicationContext(),
									FacebookpostStatus.class);
							in.putExtras(b);
							in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(in);
							d.dismiss();
							break;
						case 3:// TWITTER

							Intent twitterIntent = new Intent(mactivity,
									TwitterActivity.class);
							twitterIntent.putExtra(
									Constant.EXTRA_TWITTER_INTENT_EMBEDDED_STATUS,
									getString(R.string.app_name) + "\n "
											+ "Available on google play at:"
											+ "\n" + smsbody);
							startActivity(twitterIntent);
							d.dismiss();
							break;
						}
					}
				});
				d.show();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks before leaving and is consumed here; other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Util.showAlert(mactivity, "Exit Application", "Yes Please...!", true);
			// Clears the flag that the FacebookpostStatus share path sets.
			homeflag = false;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// ***************SHOWING DIALOG *************************
	protected void createDialog() {
		// A fresh dialog and list view are built on every call, so the footer is only ever added
		// once to a given list.
		d = new Dialog(mactivity);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.dialog_topiclist);
		listview = (ListView) d.findViewById(R.id.listview);
		next = new Button(mactivity);
		next.setText(mactivity.getResources().getString(R.string.next));
		// The footer is counted by listview.getCount(), which is why the select-all loop in
		// DataAdapter stops one short of that count.
		listview.addFooterView(next);
		next.setTextColor(mactivity.getResources().getColor(R.color.White));
		next.setBackgroundResource(R.drawable.action_item_btn);
		// Emptied here because getcspTopics and getAspTopics only append.
		listitems.clear();
	}

	private void getSubTopicData() {
		listview.setOnItemClickListener(mactivity);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pd = new ProgressDialog(mactivity);
				pd.setMessage("Loading...");
				pd.show();
				// Rebuilt from scratch so names from an earlier press don't linger; for topics A,
				// B, C with B and C ticked the result is [B, C]. Row 0 is a bean too and is
				// included whenever it is ticked.
				subitemlist.clear();
				for (int i = 0; i < listitems.size(); i++) {
					if (listitems.get(i).isSelected()) {
						subitemlist.add(listitems.get(i).getName());
					}
				}
				Intent in = new Intent(getApplicationContext(),
						SubTopicDataActivity.class);
				System.out.println("sub itemlist is" + subitemlist);
				// With nothing ticked the progress dialog is closed and the topic dialog stays
				// open for another try.
				if (subitemlist.isEmpty()) {
					pd.dismiss();
					Toast.makeText(getApplicationContext(),
							"please select topic", Toast.LENGTH_LONG).show();

				} else {
					Bundle b = new Bundle();
					b.putStringArrayList("bundleitems", subitemlist);
					in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtras(b);
					startActivity(in);
					pd.dismiss();
					d.dismiss();
				}
			}
		});
		d.show();
	}

	/**
	 * Appends one bean per string in cspSubList and returns listitems itself, so the caller and
	 * the adapter share one list.
	 */
	private ArrayList<ItemBean> getcspTopics() {
		cshpitems = getResources().getStringArray(R.array.cspSubList);
		for (int i = 0; i < cshpitems.length; i++) {
			listitems.add(new ItemBean(cshpitems[i]));
		}
		return listitems;
	}

	/**
	 * Same as getcspTopics but reads the asp_sub_topic array.
	 */
	protected ArrayList<ItemBean> getAspTopics() {
		aspitems = getResources().getStringArray(R.array.asp_sub_topic);
		for (int i = 0; i < aspitems.length; i++) {
			listitems.add(new ItemBean(aspitems[i]));
		}
		return listitems;
	}

	private void findViewbyId() {
		csbtn = (Button) findViewById(R.id.csbtn);
		asbtn = (Button) findViewById(R.id.aspbtn);
		bookmarkbtn = (Button) findViewById(R.id.homebookmark);
		btnshare = (Button) findViewById(R.id.btnshare);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
		// getView stored the row's checkbox under R.id.checkBox1; changing its state fires the
		// box's change listener, which records the choice in the bean.
		CheckBox checkbox = (CheckBox) v.getTag(R.id.checkBox1);
		if (checkbox.isChecked()) {
			checkbox.setChecked(false);

		} else {
			checkbox.setChecked(true);
		}
	}

	private String isCheckedOrNot(CheckBox checkbox) {
		return checkbox.isChecked() ? "is checked" : "is not checked";
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, drops all selections and both topic flags so the next
		// dialog starts clean.
		super.onBackPressed();
		if (subitemlist != null)
			subitemlist.clear();
		listitems.clear();
		_aspflag = false;
		_cspflag = false;
	}

	/*
	 * 
	 * CUSTOM ADAPTER FOR INFLATING THE TOPIC ITEMS INTO LIST_ITEMS ROWS.
	 * VIEW HOLDER IS USED TO CACHE THE ROW VIEWS
	 */
	public class DataAdapter extends BaseAdapter {
		ArrayList<ItemBean> _sublist = new ArrayList<ItemBean>();
		/**
		 * Holds whichever row getView bound last; the change listener reads this field rather than
		 * the row that fired.
		 */
		ViewHolder viewHolder = null;
		Context con;

		public DataAdapter(Context applicationContext,
				ArrayList<ItemBean> listitems) {
			// Keeps the caller's list itself, so selections set here are visible to the activity's
			// Next handler.
			_sublist = listitems;
			con = applicationContext;
		}

		@Override
		public int getCount() {
			return _sublist.size();
		}

		@Override
		public Object getItem(int arg0) {
			return _sublist.size();
		}

		@Override
		public long getItemId(int arg0) {
			return _sublist.size();
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			View v = convertView;

			// convertView should be reused whenever possible
			if (convertView == null) {
				// Inflate the layout from XML
				LayoutInflater vi = (LayoutInflater) con
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.list_items, null);

				// Here we create a "ViewHolder" so that we can cache the
				// instances of the inflated view's
				// children that this adapter uses.
				viewHolder = new ViewHolder();
				viewHolder.text = (TextView) v.findViewById(R.id.textitem);
				viewHolder.checkbox = (CheckBox) v.findViewById(R.id.checkBox1);
				viewHolder.checkbox
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								// The position comes from the tag that getView sets before each
								// setChecked.
								int position = (Integer) buttonView.getTag();
								// toggling the first row selects or clears all topics; getView restoring
								// its stored state on a recycled box does not
								if (position == 0 && isChecked != _sublist.get(0).isSelected()) {
									// listview.getCount() includes the Next footer, so with 5
									// topics it returns 6 and i runs from 0 to 4, covering every
									// topic.
									for (int i = 0; i < listview.getCount() - 1; i++) {
										Log.v("count", "" + listview.getCount());
										Log.v("childcount", ""
												+ listview.getChildCount());
										_sublist.get(i).setSelected(
												buttonView.isChecked());
										viewHolder.checkbox.setChecked(_sublist
												.get(i).isSelected());

										// Redraws the rows so their checkboxes and text colours
										// match the new selection.
										notifyDataSetChanged();
									}
								} else {
									_sublist.get(position).setSelected(
											buttonView.isChecked());
									notifyDataSetChanged();
								}
							}
						});
				v.setTag(viewHolder);
				v.setTag(R.id.textitem, viewHolder.text);
				v.setTag(R.id.checkBox1, viewHolder.checkbox);
			} else {
				// Get the ViewHolder back to get fast access to the TextView
				// and the CheckBox.
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Tagged before setChecked below, so a listener fired while restoring state on a
			// recycled box sees this row's position rather than the one it had before.
			viewHolder.checkbox.setTag(pos);
			viewHolder.text.setText(_sublist.get(pos).getName());
			// Row 0 is the select-all row and is drawn larger than the others.
			if (pos == 0) {
				viewHolder.text.setTextSize(20);
			} else {
				viewHolder.text.setTextSize(16);
			}

			viewHolder.checkbox.setChecked(_sublist.get(pos).isSelected());
			// Ticked rows get OrangeRed text and the rest get list_text; notifyDataSetChanged in
			// the listener re-runs this on each toggle.
			if (viewHolder.checkbox.isChecked()) {
				viewHolder.text.setTextColor(getResources().getColor(
						R.color.OrangeRed));
			} else {
				viewHolder.text.setTextColor(getResources().getColor(
						R.color.list_text));
			}
			return v;
		}

		class ViewHolder {
			protected TextView text;
			protected CheckBox checkbox;

		}
	}
}
