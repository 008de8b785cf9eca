/*
 * Fragment that only inflates the fragment_begin_main layout; its lifecycle overrides just call
 * the superclass.
 */
package com.jalrovel.qh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrovel.qh.R;

public class FragmentBeginMain extends Fragment{

	/**
	 * Builds the fragment without an arguments Bundle, so it gives the same result as calling the
	 * constructor.
	 */
	public static FragmentBeginMain newInstance(){
		FragmentBeginMain fragment=new FragmentBeginMain();
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_begin_main, null);
		
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
}
