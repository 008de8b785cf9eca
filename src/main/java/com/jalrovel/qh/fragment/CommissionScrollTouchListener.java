/*
 * Passes each touch on its view to the fragment's horizontal scroll view, which is looked up by id
 * on every event. It returns false so the touched view still handles the event itself.
 */
package com.jalrovel.qh.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.jalrovel.qh.R;

final class CommissionScrollTouchListener implements View.OnTouchListener {
	final FragmentCommission	fragment;

	CommissionScrollTouchListener(FragmentCommission fragmentcommission) {
		super();
		fragment = fragmentcommission;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		HorizontalScrollView horizontalScrollView = (HorizontalScrollView) fragment.rLayout.findViewById(R.id.horizontalScrollView1);
		horizontalScrollView.onTouchEvent(event);
		return false;
	}
}
