/*
 * Drives the guide screen: its pager and dot indicators must both hold three pages, each later
 * page must be reachable without animation while the activity tracks the position, and the enter
 * button on the last page must finish the activity.
 */
package com.jalrovel.qh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrovel.qh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperActivityTest {

	@Test
	public void guideWalksToItsEnterButton() {
		HelperActivity activity = Robolectric.buildActivity(HelperActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, activity.dots.size());

		for (int page = 1; page < 3; page++) {
			pager.setCurrentItem(page, false);
			// Idling the main looper runs the page-change callbacks posted by setCurrentItem, so
			// oldPosition is current before it is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(page, activity.oldPosition);
		}
		View enter = activity.findViewById(R.id.btn_enter);
		assertTrue(enter.isShown());
		assertFalse(activity.isFinishing());
		enter.performClick();
		assertTrue(activity.isFinishing());
	}
}
