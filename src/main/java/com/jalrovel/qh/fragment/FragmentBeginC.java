/*
 * Inflates fragment_begin_c and sets up its enter button, using a background resource and an
 * OnEnterClickListener that the host supplies through the two setters. The background is applied
 * only in onViewCreated, so setEnterBackground must be called before the view is created. The
 * button's clicks go to a BeginEnterClickListener that holds this fragment.
 */
package com.jalrovel.qh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalrovel.qh.R;

public class FragmentBeginC extends Fragment{

	public interface OnEnterClickListener{
		public void OnEnter();
	}
	
	private Button btnEnter;
	/**
	 * Background resource for the enter button; it stays 0 if setEnterBackground is not called
	 * first, and setBackgroundResource(0) leaves the button with no background.
	 */
	private int resId;
	/**
	 * Null until setOnEnterClickListener is called.
	 */
	OnEnterClickListener onEnterClickListener;
	
	public static FragmentBeginC newInstance(){
		FragmentBeginC fragment=new FragmentBeginC();
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_begin_c, null);
		
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		btnEnter = (Button) view.findViewById(R.id.btn_enter);
		btnEnter.setBackgroundResource(resId);
		btnEnter.setOnClickListener(new BeginEnterClickListener(this));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	public void setEnterBackground(int resId){
		this.resId=resId;
	}
	
	public void setOnEnterClickListener(OnEnterClickListener onEnterClickListener){
		this.onEnterClickListener=onEnterClickListener;
	}
	
}
