/*
 * Shows a paged list of commission records with pull-to-refresh and load-more. A first load is
 * posted 500 ms after the activity is created. Each load asks CommisionManager for the current
 * page and pagesize, and CommissionLoadListener hands the result to setupList. setupList either
 * replaces the list or appends to it, then decides whether more pages exist. mCommisions and
 * adapter are set only by a replacing result, so a load-more result needs one of those first.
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
import com.jalrovel.qh.adapter.CommissionAdapter;
import com.jalrovel.qh.entity.Commision;
import com.jalrovel.qh.entity.CommisionList;
import com.jalrovel.qh.net.CommisionManager;
import com.jalrovel.qh.views.LoadMoreListView;

import java.util.List;

public class FragmentCommission extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
	
	SwipeRefreshLayout swipeRefreshLayout;
	RelativeLayout rLayout;
	LoadMoreListView listView;
	int page=1;
	private int pagesize=20;
	
	private CommissionAdapter adapter;
	private List<Commision> mCommisions;
	
	boolean isRun=false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_commission, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView=(LoadMoreListView)view.findViewById(R.id.listView1);
		rLayout=(RelativeLayout) view.findViewById(R.id.head_flan);
		// The header is made focusable, clickable and opaque black, and both it and the list get
		// the same kind of touch listener.
		rLayout.setFocusable(true);
		rLayout.setClickable(true);
		rLayout.setBackgroundColor(0xff000000);
		
		rLayout.setOnTouchListener(new CommissionScrollTouchListener(this));
		listView.setOnTouchListener(new CommissionScrollTouchListener(this));
		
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
		// The first load runs through CommissionLoadRunnable 500 ms later; the load-more listener
		// is attached right after it is posted.
		h.postDelayed(new CommissionLoadRunnable(this), 500);
		
		listView.setOnLoadMoreListener(new CommissionLoadMoreListener(this));
	}
	
	/**
	 * The listener carries isLoadmore through to setupList, where it chooses between appending and
	 * replacing; the request uses the current page field.
	 */
	final void loadCommision(boolean isLoadmore) {
		CommisionManager manager = new CommisionManager(this.getActivity());
		CommissionLoadListener listener = new CommissionLoadListener(this,isLoadmore);
		manager.setOnWebLoadListener(listener);
		manager.getCommision(pagesize, page);
	}

	final void setupList(CommisionList list,boolean isLoadMore) {
		if(isLoadMore){
			List<Commision> newList=list.getResult();
			// A null result ends paging and leaves the list on screen unchanged.
			if(newList==null){
				listView.setHasMore(false);
				return;
			}
			mCommisions.addAll(newList);
			adapter.notifyDataSetChanged();
			// A full page means more may follow: 20 items with pagesize 20 keeps load-more on,
			// while 13 items turns it off.
			if(newList.size()>=pagesize){
				listView.setHasMore(true);
			}else{
				listView.setHasMore(false);
			}
		}else{
			List<Commision> newList=list.getResult();
			if(newList==null){
				listView.setHasMore(false);
				return;
			}
			// The field now refers to the list returned by getResult, so later addAll calls grow
			// that same list behind the new adapter.
			mCommisions=newList;
			adapter=new CommissionAdapter(this.getActivity(), R.layout.item_commission, mCommisions, rLayout);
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
		// Resets to page 1, turns load-more back on and requests a replacing first page; nothing
		// is requested while isRun is true.
		if (!isRun) {
			page = 1;
			listView.setHasMore(true);
			loadCommision(false);
		}
	}
	
	
}
