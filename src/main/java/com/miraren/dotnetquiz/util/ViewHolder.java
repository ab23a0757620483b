/*
 * Groups one row's text views, two buttons and image view as public fields for direct reuse.
 */
package com.miraren.dotnetquiz.util;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder{
 public TextView txtquename, txtans, txtqno,texthead;
 public Button bookmarkbtn,sharebtn;
 public ImageView marrow;
}
