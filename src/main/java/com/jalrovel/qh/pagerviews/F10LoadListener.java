/*
 * Builds the F10 page from a parsed JSON array. Each element becomes an item_f10 row whose
 * checkbox title is the Base64-decoded UTF-8 text of its "t" field. Each checkbox is tied by an
 * F10CheckListener to the table in its own row. Once all rows are added, the first checkbox is
 * checked, and that fires its listener so the first section opens and loads. A null or empty array
 * only shows a failure toast. The start, end and error callbacks do nothing.
 */
package com.jalrovel.qh.pagerviews;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrovel.qh.R;
import com.jalrovel.qh.net.AbstractWebManager.OnWebLoadListener;
import com.jalrovel.qh.utils.Base64;

import java.io.UnsupportedEncodingException;

final class F10LoadListener implements OnWebLoadListener {

	final PagerViewF10New owner;
	
	F10LoadListener(PagerViewF10New pagerViewF10New){
		this.owner=pagerViewF10New;
	}
	
	@Override
	public final void onLoadStart() {
	}

	@Override
	public final void onPaserEnd(Object returnData) {
		// Null passes this cast and falls through to the toast; any other type than JsonArray
		// throws ClassCastException.
		JsonArray array=(JsonArray) returnData;
		if(array!=null&&array.size()>0){
			LinearLayout view;
			CheckBox[] buttons=new CheckBox[array.size()];
			if (owner.contentLayout != null) {
				// Old rows are removed first, so a repeated load replaces the sections instead of
				// appending to them.
				owner.contentLayout.removeAllViews();
			}
			for(int i=0;i<array.size();i++){
				// 创建一个主体
				view=(LinearLayout) PagerViewF10New.inflate(owner.context, R.layout.item_f10, null);
				// 获取里面的控件，通过View提供的方式，需要制定范围
				TableLayout tb = (TableLayout) view.findViewById(R.id.f10_tb);
				CheckBox b = (CheckBox) view.findViewById(R.id.f10_bt);
				buttons[i]=b;
				// Only UnsupportedEncodingException is caught. A missing "t" field or a non-object
				// element throws out of onPaserEnd. If the catch is taken, the row is still added,
				// keeping its layout text.
				try {
					JsonElement jsonElement = array.get(i);
					JsonObject jsonObject=jsonElement.getAsJsonObject();
					String title=jsonObject.get("t").getAsString();
					
					String s = new String(Base64.decode(title),"UTF-8");
					b.setText(s);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				b.setOnCheckedChangeListener(new F10CheckListener(this,b,tb));

				owner.contentLayout.addView(view);
			}
			
			// With three elements, buttons holds three boxes and only buttons[0] is checked; that
			// check is what triggers the first data load.
			if(buttons.length>0&&buttons[0]!=null){
				buttons[0].setChecked(true);
			}
		}else{
			Toast.makeText(owner.context, "加载数据失败，请检查网络", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onLoadEnd() {

	}

	@Override
	public final void onLoadError(String msg) {

	}

}
