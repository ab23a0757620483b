package com.miraren.dotnetquiz.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miraren.dotnetquiz.R;

/**
 * Adapter for the four-row share dialog. Row order (SMS, email, Facebook, Twitter) matches the
 * switch cases in the pager activity's share click handler.
 */
public class ShareCustomadapter extends BaseAdapter{
	
	private Activity act=null;
	
	// reference variable to layoutinflater.
	LayoutInflater inflater=null;
	
	// int array contains resource id's of the share option icons.
	private int img[]={
			R.drawable.sms_img,R.drawable.email,R.drawable.fb,R.drawable.twitter_1
			};
	
	// String array containing the labels of the share options.
	private String itemsarr[]=null;
	
	
	// Constructor
	public ShareCustomadapter(Activity mactivity) {
		
		act=mactivity;
		
		// creating an object for LayoutInflater.
		inflater=(LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemsarr=act.getResources().getStringArray(R.array.share_items);
	}
	
	@Override
	public int getCount() {

		// The row count comes from the icon array, so adding an option means adding both an icon
		// and a label.
		return  img.length;
		
	}

	@Override
	public Object getItem(int position) {
        
		return position;
		
	}

	@Override
	public long getItemId(int position) {
		return position;
		
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        
        
		// creating an reference for a view.
        View vi=inflater.inflate(R.layout.menulayout,null);
        
        ImageView icon=(ImageView)vi.findViewById(R.id.imgbtnShare);
        TextView tvtxt=(TextView)vi.findViewById(R.id.text);
        tvtxt.setText(itemsarr[position]);
        
        // setting resource images to the imageview.
        icon.setBackgroundResource(img[position]);
        
      return vi;
	}
	
}
