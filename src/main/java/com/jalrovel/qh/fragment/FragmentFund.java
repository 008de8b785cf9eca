/*
 * Shows a paged fund list with pull-to-refresh and load-more. A first load is posted 500 ms after
 * the activity is created. Each load asks FundManager for the current page and pagesize, and
 * FundLoadListener passes the result to setupList, which replaces or extends mFunds and decides
 * whether more pages exist. mFunds and adapter are set only by a replacing result, so an append
 * needs one of those first.
 */
package com.jalrovel.qh.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.FundAdapter;
import com.jalrovel.qh.entity.Fund;
import com.jalrovel.qh.entity.FundList;
import com.jalrovel.qh.net.FundManager;
import com.jalrovel.qh.views.LoadMoreListView;

import java.util.List;

public class FragmentFund extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	
	SwipeRefreshLayout swipeRefreshLayout;
	RelativeLayout rLayout;
	LoadMoreListView listView;
	int page=1;
	private int pagesize=20;
	
	private FundAdapter adapter;
	private List<Fund> mFunds;
	
	boolean isRun=false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_fund, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView=(LoadMoreListView)view.findViewById(R.id.listView1);
		rLayout=(RelativeLayout)view.findViewById(R.id.head_flan);
		rLayout.setFocusable(true);
		rLayout.setClickable(true);
		// The header is made focusable, clickable and opaque black, and it shares the list's kind
		// of touch listener.
		rLayout.setBackgroundColor(0xff000000);
		
		rLayout.setOnTouchListener(new FundScrollTouchListener(this));
		listView.setOnTouchListener(new FundScrollTouchListener(this));
		
		// Load-more stays allowed until a short or null page turns it off.
		listView.setHasMore(true);
		
		swipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_light,
				android.R.color.transparent, android.R.color.holo_blue_light,
				android.R.color.transparent);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Handler h=new Handler();
		// The first load runs through FundLoadRunnable 500 ms later; the load-more listener is
		// attached right after it is posted.
		h.postDelayed(new FundLoadRunnable(this), 500);
		listView.setOnLoadMoreListener(new FundLoadMoreListener(this));
	}
	
	/**
	 * isLoadmore travels with the listener to setupList and decides between append and replace;
	 * the request uses the current page field.
	 */
	final void loadFund(boolean isLoadmore) {
		FundManager manager = new FundManager(this.getActivity());
		FundLoadListener listener = new FundLoadListener(this,isLoadmore);
		manager.setOnWebLoadListener(listener);
		manager.loadFundList(pagesize, page);
	}
	
	final void setupList(FundList list,boolean isLoadMore) {
		if(isLoadMore){
			List<Fund> newList=list.getResult();
			// A null result stops paging and keeps the current rows.
			if(newList==null){
				listView.setHasMore(false);
				return;
			}
			mFunds.addAll(newList);
			adapter.notifyDataSetChanged();
			// Paging continues only after a full page, e.g. 20 of 20 keeps load-more on and 7 of
			// 20 turns it off.
			if(newList.size()>=pagesize){
				listView.setHasMore(true);
			}else{
				listView.setHasMore(false);
			}
		}else{
			List<Fund> newList=list.getResult();
			if(newList==null){
				listView.setHasMore(false);
				return;
			}
			// The field and the new adapter share the list from getResult, so later appends grow
			// it in place.
			mFunds=newList;
			adapter=new FundAdapter(this.getActivity(), R.layout.item_commission, mFunds, rLayout);
			listView.setAdapter(adapter);
			if(newList.size()>=pagesize){
				listView.setHasMore(true);
			}else{
				listView.setHasMore(false);
			}
		}
		
	}
	
	@Override
	public void onRefresh() {
		// Starts over from page 1 with load-more turned back on, replacing the rows; nothing is
		// requested while isRun is true.
		if (!isRun) {
			page = 1;
			listView.setHasMore(true);
			loadFund(false);
		}
	}
	
	
}
