/*
 * Builds a tabbed live screen with four PagerViewBoHaiLive pages, each set up with a label and a
 * code from "0" to "3", and hands them to an AnimationSlideHost. Page changes go to a
 * LivePageChangeListener that gets the same list.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jalrovel.qh.R;
import com.jalrovel.qh.pagerviews.PagerViewBoHaiLive;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.AnimationSlideHost;
import com.jalrovel.qh.views.IPagerView;

import java.util.ArrayList;

public class LiveMainActivity extends Activity {

	private AnimationSlideHost animationTabHost; // tab栏

	/**
	 * 初始化pagerView
	 */
	private void setPagerView() {

		// Every element added here is a PagerViewBoHaiLive, which makes the cast further down
		// valid.
		ArrayList<IPagerView> pagerViews = new ArrayList<IPagerView>();

		PagerViewBoHaiLive q = new PagerViewBoHaiLive(this);
		q.setup("全部", "0");
		pagerViews.add(q);
		PagerViewBoHaiLive w = new PagerViewBoHaiLive(this);
		w.setup("开仓", "1");
		pagerViews.add(w);
		PagerViewBoHaiLive e = new PagerViewBoHaiLive(this);
		e.setup("平仓", "2");
		pagerViews.add(e);
		PagerViewBoHaiLive r = new PagerViewBoHaiLive(this);
		r.setup("观点", "3");
		pagerViews.add(r);

		// 初始化viewPager
		animationTabHost.setPageView(pagerViews);

		// 设置滑动到页面时的事件处理
		animationTabHost
				.setOnPageChnageListener(new LivePageChangeListener(this,
						pagerViews));

		// 只加载第一页的数据
		if (pagerViews.size() > 0) {
			// Only the first page is loaded and redrawn here; this method loads no data for the
			// other three.
			PagerViewBoHaiLive pv = (PagerViewBoHaiLive) pagerViews.get(0);

			pv.loadData();

			pv.invalidate();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.activities.add(this);
		setContentView(R.layout.activity_live_main);

		animationTabHost = (AnimationSlideHost) findViewById(R.id.live_tabs);

		// animationTabHost must be found before setPagerView runs, because that method uses it
		// right away.
		setPagerView();
	}

}
