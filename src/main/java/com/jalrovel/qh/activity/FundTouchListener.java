/*
 * Forwards every touch on the view to the activity's horizontal scroll view. Returning false lets
 * the touched view still handle the event itself.
 */
package com.jalrovel.qh.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.jalrovel.qh.R;

final class FundTouchListener implements View.OnTouchListener {
	
	
	final FundActivity activity;
	
	FundTouchListener(FundActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		((HorizontalScrollView)activity.rLayout.findViewById(R.id.horizontalScrollView1)).onTouchEvent(event);
        return false;
	}

}
