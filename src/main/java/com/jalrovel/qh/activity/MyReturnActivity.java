/*
 * Shows one of three record lists in a single fragment container, chosen by the "type" intent
 * extra at start and switched later by the three radio buttons. Both paths go through
 * changeFragment, which swaps whatever fragment the container holds for a new instance.
 */
package com.jalrovel.qh.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.jalrovel.qh.R;
import com.jalrovel.qh.fragment.FragmentCommission;
import com.jalrovel.qh.fragment.FragmentFund;
import com.jalrovel.qh.fragment.FragmentPayRecord;
import com.jalrovel.qh.utils.UIHelper;

public class MyReturnActivity extends FragmentActivity implements View.OnClickListener{

	private RadioButton r_yjmx;
	private RadioButton r_zjmx;
	private RadioButton r_zfjl;
	private String type = "0";
	/**
	 * Replaces the container's current fragment and commits at once; each call builds a fresh
	 * fragment, so no list state carries over between switches.
	 */
	private void changeFragment(Fragment fragment){
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction t = fm.beginTransaction();
		t.replace(R.id.fragment_container, fragment);
		t.commit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.activities.add(this);
		setContentView(R.layout.activity_return);

		r_yjmx = (RadioButton)findViewById(R.id.r_yjmx);
		r_zjmx = (RadioButton)findViewById(R.id.r_zjmx);
		r_zfjl = (RadioButton)findViewById(R.id.r_zfjl);
		
		
		// Maps "0" to the commission list, "1" to the fund list and any other value to the payment
		// records, checking the matching radio button first.
		type = getIntent().getStringExtra("type");
		if(type.equals("0")){
			r_yjmx.setChecked(true);
			changeFragment(new FragmentCommission());
		}else if(type.equals("1")){
			r_zjmx.setChecked(true);
			changeFragment(new FragmentFund());
		}else{
			r_zfjl.setChecked(true);
			changeFragment(new FragmentPayRecord());
		}
		
		

	}

	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.r_yjmx:
			changeFragment(new FragmentCommission());
			break;
		case R.id.r_zjmx:
			changeFragment(new FragmentFund());
			break;
		case R.id.r_zfjl:
			changeFragment(new FragmentPayRecord());
			break;
		}
	}

}
