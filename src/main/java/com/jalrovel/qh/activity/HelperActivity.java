/*
 * Builds a three-page guide in a ViewPager with one indicator dot per page. The last page's enter
 * button goes to HelperEnterListener, and page changes go to HelperPageChangeListener. Both
 * listeners receive this activity. The activity also adds itself to UIHelper.activities.
 */
package com.jalrovel.qh.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.FragmentAdapter;
import com.jalrovel.qh.fragment.FragmentBeginA;
import com.jalrovel.qh.fragment.FragmentBeginB;
import com.jalrovel.qh.fragment.FragmentBeginC;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.DotView;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用帮助：三页引导，末页的进入按钮关闭本页
 */
public class HelperActivity extends FragmentActivity {

	private ViewPager viewPager;
	/**
	 * Package-private so HelperPageChangeListener, in the same package, can reach the dots; dot i
	 * belongs to page i.
	 */
	List<DotView> dots = new ArrayList<DotView>();
	/**
	 * Index of the dot that is highlighted now; it starts at 0 because the first dot is created
	 * focused.
	 */
	int oldPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.activities.add(this);
		setContentView(R.layout.activity_helper);

		List<Fragment> pages = new ArrayList<Fragment>();
		pages.add(FragmentBeginA.newInstance());
		pages.add(FragmentBeginB.newInstance());
		FragmentBeginC last = FragmentBeginC.newInstance();
		last.setEnterBackground(R.drawable.btn_enter_bg);
		last.setOnEnterClickListener(new HelperEnterListener(this));
		pages.add(last);

		// 每页一个圆点，当前页高亮
		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dot_layout);
		for (int i = 0; i < pages.size(); i++) {
			DotView dot = new DotView(this);
			// Only the first dot starts focused, to match the page the ViewPager shows first.
			dot.setDotBackground(i == 0 ? R.drawable.dot_focused : R.drawable.dot_normal);
			dotLayout.addView(dot);
			dots.add(dot);
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), pages));
		viewPager.setOnPageChangeListener(new HelperPageChangeListener(this));
	}
}
