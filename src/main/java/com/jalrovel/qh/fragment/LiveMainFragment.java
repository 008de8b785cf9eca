/*
 * Live forex tab that builds four pages of the same live view, each set up with a title and a
 * filter value, and hands them to a sliding tab host. Views and pages are created in
 * onViewCreated. The search button listener is attached in onActivityCreated, after the button has
 * been bound.
 */
package com.jalrovel.qh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.pagerviews.PagerViewBoHaiLive;
import com.jalrovel.qh.views.AnimationSlideHost;
import com.jalrovel.qh.views.IPagerView;

import java.util.ArrayList;

/**
 *  外汇直播 Fragment
 */
public class LiveMainFragment extends Fragment {
	private AnimationSlideHost animationTabHost;
	private Button btn_search;
	private TextView tv_title;
	
	private void setPagerView() {
		ArrayList<IPagerView> pageViews = new ArrayList<IPagerView>();
		PagerViewBoHaiLive pagerviewLive1=new PagerViewBoHaiLive(getActivity());
		// The first page uses an empty filter value; the others use "1" to "3".
		pagerviewLive1.setup("全部","");
		pageViews.add(pagerviewLive1);
		PagerViewBoHaiLive pagerviewLive2=new PagerViewBoHaiLive(getActivity());
		pagerviewLive2.setup("开仓","1");
		pageViews.add(pagerviewLive2);
		PagerViewBoHaiLive pagerviewLive3=new PagerViewBoHaiLive(getActivity());
		pagerviewLive3.setup("平仓","2");
		pageViews.add(pagerviewLive3);
		PagerViewBoHaiLive pagerviewLive4=new PagerViewBoHaiLive(getActivity());
		pagerviewLive4.setup("观点","3");
		pageViews.add(pagerviewLive4);
		animationTabHost.setPageView(pageViews);
		// Only the first page is loaded here; the change listener receives the page list for later
		// switches.
		animationTabHost.setOnPageChnageListener(new LivePageChangeListener(this,pageViews));
		if (pageViews.size()>0) {
			PagerViewBoHaiLive pw=(PagerViewBoHaiLive) pageViews.get(0);
			pw.loadData();
			pw.invalidate();
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onViewCreated, which bound btn_search, so the button is non-null here.
		btn_search.setOnClickListener(new LiveSearchClickListener(this));
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_live_main, null);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		btn_search=(Button) view.findViewById(R.id.btn_search);
		animationTabHost=(AnimationSlideHost) view.findViewById(R.id.live_tabs);
		tv_title=(TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("外汇直播");
		// Pages are built only after the tab host is bound above, since setPagerView uses it.
		setPagerView();
	}
}
