/*
 * Shows a paged payment-history list with pull-to-refresh and load-more. A first load is posted
 * 500 ms after the activity is created. Each load asks PayHistoryManager for the current page and
 * pagesize, and PayRecordLoadListener gives the result to setupList. setupList either starts
 * mPayHistories afresh or appends to it, then sets whether more pages exist. mPayHistories and
 * adapter are set only by a replacing result, so an append needs one of those first.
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
import com.jalrovel.qh.adapter.PayHistoryAdapter;
import com.jalrovel.qh.entity.PayHistory;
import com.jalrovel.qh.entity.PayHistoryList;
import com.jalrovel.qh.net.PayHistoryManager;
import com.jalrovel.qh.views.LoadMoreListView;

import java.util.List;

public class FragmentPayRecord extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
	
	SwipeRefreshLayout swipeRefreshLayout;
	RelativeLayout rLayout;
	LoadMoreListView listView;
	int page=1;
	private int pagesize=20;
	
	private PayHistoryAdapter adapter;
	private List<PayHistory> mPayHistories;
	
	boolean isRun=false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pay_history, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView=(LoadMoreListView)view.findViewById(R.id.listView1);
		rLayout=(RelativeLayout) view.findViewById(R.id.head_flan);
		rLayout.setFocusable(true);
		rLayout.setClickable(true);
		// The header is made focusable, clickable and opaque black, and both it and the list get a
		// PayRecordTouchListener.
		rLayout.setBackgroundColor(0xff000000);
		
		rLayout.setOnTouchListener(new PayRecordTouchListener(this));
		listView.setOnTouchListener(new PayRecordTouchListener(this));
		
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
		// The first load runs through PayRecordLoadRunnable 500 ms later; the load-more listener
		// is attached right after it is posted.
		h.postDelayed(new PayRecordLoadRunnable(this), 500);
		listView.setOnLoadMoreListener(new PayRecordLoadMoreListener(this));
	}
	
	/**
	 * isLoadmore is held by the listener and handed to setupList to pick append or replace; the
	 * request uses the current page field.
	 */
	final void loadPayHistory(boolean isLoadmore) {
		PayHistoryManager manager = new PayHistoryManager(this.getActivity());
		PayRecordLoadListener listener = new PayRecordLoadListener(this,isLoadmore);
		manager.setOnWebLoadListener(listener);
		manager.loadPayHisList(pagesize, page);
	}

	final void setupList(PayHistoryList list,boolean isLoadMore) {
		if(isLoadMore){
			List<PayHistory> newList=list.getResult();
			// A null result ends paging and keeps the rows already shown.
			if(newList==null){
				listView.setHasMore(false);
				return;
			}
			mPayHistories.addAll(newList);
			adapter.notifyDataSetChanged();
			// Only a full page keeps load-more on: 20 rows with pagesize 20 keeps it, 5 rows turns
			// it off.
			if(newList.size()>=pagesize){
				listView.setHasMore(true);
			}else{
				listView.setHasMore(false);
			}
		}else{
			List<PayHistory> newList=list.getResult();
			if(newList==null){
				listView.setHasMore(false);
				return;
			}
			// The field refers to the list from getResult, which the new adapter also uses, so
			// appends add to that same list.
			mPayHistories=newList;
			adapter=new PayHistoryAdapter(this.getActivity(), R.layout.item_pay_history, mPayHistories, rLayout);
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
		// Goes back to page 1, turns load-more back on and requests a replacing first page;
		// nothing is requested while isRun is true.
		if (!isRun) {
			page = 1;
			listView.setHasMore(true);
			loadPayHistory(false);
		}
	}
	
	
}
