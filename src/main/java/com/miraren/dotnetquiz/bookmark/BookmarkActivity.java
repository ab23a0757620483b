/*
 * Lists the bookmarked questions stored in the SQLite bookmark table, opens a tapped one in
 * BookmarkViewpagerActivity and deletes one through a long-press context menu. CallCursor copies
 * every row into the static ItemBean lists. This list's adapter and the pager both read those
 * lists by position, so the lists must be filled before either adapter builds views. onResume
 * reloads the lists after the screen returns and after each delete, and onBackPressed empties them
 * when the user leaves.
 */
package com.miraren.dotnetquiz.bookmark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miraren.dotnetquiz.R;
import com.miraren.dotnetquiz.db.SaveBookMark;
import com.miraren.dotnetquiz.util.Constant;
import com.miraren.dotnetquiz.util.ItemBean;
import com.miraren.dotnetquiz.util.Util;

public class BookmarkActivity extends Activity {

	ListView bookmarklist;
	private BookmarkActivity _mactivity = null;
	CustomAdapter adapter;
	SaveBookMark bdb;
	int selpos;
	SQLiteDatabase db;

	Cursor cursor1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmark_activity);
		initComponents();
		_mactivity = this;
		bdb = new SaveBookMark(_mactivity, Constant.BOOKMARK_DB_TABLE_NAME,
				null, 1);
		db = bdb.getReadableDatabase();
		
		// The lists must be loaded before the adapter is created, because getCount reads
		// QuesNolist.size() straight away.
		CheckforDatabase();

		adapter = new CustomAdapter(_mactivity);
		bookmarklist.setAdapter(adapter);
		registerForContextMenu(bookmarklist);
		bookmarklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the row position is passed as "key". The pager uses it as its start page,
				// and this works because both screens index the same ItemBean lists in the same
				// order.
				Intent in = new Intent(_mactivity,BookmarkViewpagerActivity.class);
				Bundle b = new Bundle();
				b.putInt("key",position);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				in.putExtras(b);
				startActivity(in);
			}
		});
	}

	/**
	 * The ItemBean lists are reloaded only when Util.dbcheck returns true. Otherwise an alert is
	 * shown and QuesNolist, which sizes the list and the pager, is emptied.
	 */
	private void CheckforDatabase() {
		if (!Util.dbcheck(db, Constant.BOOKMARK_DB_TABLE_NAME,
				Constant.column)) {
			ItemBean.QuesNolist.clear();
			Util.showAlert(_mactivity, _mactivity.getResources().getString(
					R.string.nobookmarksadded),
					_mactivity.getResources().getString(
							R.string.nobookmarksmsg), true);
		} else {
			CallCursor();
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// The lists are reloaded before the position is stored, so selpos indexes the data as it
		// is now.
		CheckforDatabase();
		// selpos is kept in a field because onContextItemSelected reads only the menu item, not
		// the long-pressed row.
		selpos = info.position;
		System.out.println("selposition is" + selpos);
		menu.setHeaderTitle(_mactivity.getResources().getString(
				R.string.bookmarkquestiondelete));
		menu.add(_mactivity.getResources().getString(R.string.bookmarkremove));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean flag = false;
		// Only one menu item is added, with the default order 0, so case 0 is the remove action.
		switch (item.getOrder()) {
		case 0:
			// Rows are matched on question and answer text rather than serial number. If two rows
			// have the same question and answer, both are deleted.
			String whereClause = Constant.BOOKMARK_DB_QUE + " = ? AND "+Constant.BOOKMARK_DB_ANS+" =?";
			System.out.println("where arg is"+whereClause);
			db.delete(Constant.BOOKMARK_DB_TABLE_NAME, whereClause,
					new String[] { ItemBean.random_question.get(selpos) ,ItemBean.random_answer.get(selpos)});
			flag = true;
			// Calling onResume directly reruns CheckforDatabase and installs a fresh adapter, so
			// the deleted row disappears from the list.
			_mactivity.onResume();
			break;

		default:
			flag = super.onContextItemSelected(item);
			break;
		}
		return flag;
	}

	@Override
	protected void onResume() {
		System.out.println("ONRESUME METHOD CALLEDDDDDDDDDDDDDD");
		
		super.onResume();

		CheckforDatabase();
		System.out.println("CAL CURSOR CALLEDDDDDDDDDDDDDDDDDD");
		// A new adapter is set instead of notifying the old one. Each rebuild reads the static
		// lists again, including when they have just been emptied.
		bookmarklist.setAdapter(new CustomAdapter(_mactivity));

	}

	private void CallCursor() {

		// Every column in Constant.column is queried with no filter or ordering, so list order is
		// the order the table returns.
		cursor1 = db.query(Constant.BOOKMARK_DB_TABLE_NAME, Constant.column,
				null, null, null, null, null);

		// All six lists are cleared before refilling. CheckforDatabase runs from onCreate,
		// onResume and the context menu, and without the clear each run would append duplicates.
		ItemBean.random_topic.clear();
		ItemBean.random_subtopic.clear();
		ItemBean.random_answer.clear();
		ItemBean.random_question.clear();
		ItemBean.random_quesno.clear();
		ItemBean.QuesNolist.clear();

		if (cursor1 != null) {
			cursor1.moveToFirst();
			do {
				// The try wraps each row. If a column read throws, an alert is shown, the
				// remaining fields of that row are skipped, and values already added for that row
				// stay in their lists.
				try {
					ItemBean.QuesNolist.add(""
							+ cursor1.getInt(cursor1
									.getColumnIndex(Constant.BOOKMARK_DB_SNO)));
					ItemBean.random_question.add(cursor1.getString(cursor1
							.getColumnIndex(Constant.BOOKMARK_DB_QUE)));
					ItemBean.random_answer.add(cursor1.getString(cursor1
							.getColumnIndex(Constant.BOOKMARK_DB_ANS)));

					ItemBean.random_topic.add(cursor1.getString(cursor1
							.getColumnIndex(Constant.BOOKMARK_DB_TOPIC)));
					ItemBean.random_subtopic.add(cursor1.getString(cursor1
							.getColumnIndex(Constant.BOOKMARK_DB_SUBTOPIC)));

				} catch (Exception e) {
					Util.showAlert(
							_mactivity,
							_mactivity.getResources().getString(
									R.string.catchtitle),
							_mactivity.getResources()
									.getString(R.string.catchmsg), true);
				}

			} while (cursor1.moveToNext());
			cursor1.close();
		}

		// random_quesno holds display numbers from 1 to n, independent of the stored serial
		// number. For example, three rows give "1", "2" and "3" even if their serials are 4, 9 and
		// 12.
		int count = 1;
		for (int i = 0; i < ItemBean.random_question.size(); i++) {
			ItemBean.random_quesno.add("" + count);
			count++;
			System.out.println("items rrrrrr"
					+ ItemBean.random_quesno.get(i));
		}
		System.out.println("_SQNoList size iss"
				+ ItemBean.random_quesno.size());

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The shared lists are emptied on leaving, so the next screen that reads ItemBean does not
		// see bookmark rows.
		if (ItemBean.QuesNolist != null) {
			ItemBean.QuesNolist.clear();
			ItemBean.random_quesno.clear();
			ItemBean.random_question.clear();
			ItemBean.random_answer.clear();
			ItemBean.random_topic.clear();
			ItemBean.random_subtopic.clear();
		}
	}

	private void initComponents() {
		bookmarklist = (ListView) findViewById(R.id.bookmarklist);
		
	}
	
	class CustomAdapter extends BaseAdapter {

		Context context;

		public CustomAdapter(BookmarkActivity _mactivity) {
			context = _mactivity;
		}

		@Override
		public int getCount() {
			// The count comes from QuesNolist while getView reads the other lists. CallCursor
			// fills all of them in the same loop.
			return ItemBean.QuesNolist.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return ItemBean.QuesNolist.size();
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A new row is inflated on every call and the recycled view is not reused.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View view1 = inflater.inflate(R.layout.bookmark_listitem, null);

			TextView b_qno = (TextView) view1.findViewById(R.id.qno);
			TextView b_qname = (TextView) view1.findViewById(R.id.qname);
			TextView b_subtopic = (TextView) view1.findViewById(R.id.subtopic);

			b_qno.setText(ItemBean.random_quesno.get(position));
			b_qname.setText(ItemBean.random_question.get(position));
			b_subtopic.setText(ItemBean.random_subtopic.get(position));
			return view1;
		}

	}

}
