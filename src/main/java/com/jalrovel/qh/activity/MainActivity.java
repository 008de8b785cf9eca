/*
 * Hosts the app's main screen: a pager with five fragments switched by five radio buttons, and a
 * sliding side menu holding a menu fragment. onCreate sets up the side menu, inflates the layout,
 * looks up the tab buttons and then attaches the fragment adapter, so the pager and buttons exist
 * before they are used. Tab clicks move the pager, and the menu button toggles the side menu.
 * Pressing Back while the menu is closed opens an exit-confirmation dialog built in
 * onCreateDialog. Destroying the activity stops the stock and common services.
 */
package com.jalrovel.qh.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.FragmentAdapter;
import com.jalrovel.qh.fragment.CjrlFragment;
import com.jalrovel.qh.fragment.FutureFragment;
import com.jalrovel.qh.fragment.HomeFragment;
import com.jalrovel.qh.fragment.LiveMainFragment;
import com.jalrovel.qh.fragment.MenuFragment;
import com.jalrovel.qh.fragment.NewsFragment;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.utils.Log;
import com.jalrovel.qh.utils.TYUiHelper;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.CustomViewPager;
import com.jalrovel.qh.views.sidenavigation.SlidingMenu;
import com.jalrovel.qh.views.sidenavigation.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends SlidingFragmentActivity implements
		View.OnClickListener {

	protected SlidingMenu mSlidingMenu;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Holds the tabs found as radio0 to radio4; its length of five must match the five fragments
	 * added in onCreate and the pager indexes used in onClick.
	 */
	private RadioButton[] radioButtons = new RadioButton[5];
	private CustomViewPager customViewPager;
	private RadioGroup radioGroup;

	/** 搜索 */
	private Button btn_search;
	/** dialog 退出 应用 */
	private final int APP_EXIT = 1101;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.activities.add(this);
		// Runs before setContentView because initSlidingMenu installs the menu's behind-content
		// layout and menu fragment on this activity.
		initSlidingMenu();
		setContentView(R.layout.activity_main);

		// The pager and buttons must be looked up before the adapter is set on customViewPager
		// below.
		initView();
		// List order fixes the pager index of each page: Home is 0 and LiveMain is 4, matching
		// radio0 to radio4.
		fragments.add(new HomeFragment());
		fragments.add(new FutureFragment());
		fragments.add(new NewsFragment());
		fragments.add(new CjrlFragment());
		fragments.add(new LiveMainFragment());
		FragmentAdapter fragmentAdapter = new FragmentAdapter(
				getSupportFragmentManager(), fragments);
		customViewPager.setAdapter(fragmentAdapter);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		try {
			// If the activity is already finishing, no dialog is built and null is returned; any
			// exception while building is logged and also yields null.
			if (!this.isFinishing())
				switch (id) {
				case APP_EXIT:
					Dialog dialog = new AlertDialog.Builder(this)
							.setMessage("确定退出示例应用?")
							.setTitle("用户退出")
							.setNegativeButton("确定",
									new MainExitDialogListener(this))
							.setPositiveButton("取消",
									new MainDismissDialogListener(this))
							.create();
					return dialog;
				default:
					break;
				}
		} catch (Exception e) {
			Log.e("mainactivity", e.toString());
		}

		return null;
	}

	/**
	 * 退出前注销登录：清掉当前用户和会话cookie
	 */
	void cancelIdLoginSync() {
		AppContext.setLoginUser(null);
		AppContext.setCookieStore(null);
	}

	private void exitApp() {
		UIHelper.exitApp();

	}

	private void initView() {
		customViewPager = (CustomViewPager) findViewById(R.id.viewpage);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		for (int i = 0; i < radioButtons.length; i++) {
			// Resolves each id by name at runtime, so the layout must define radio0 to radio4; a
			// missing name would leave a null entry and fail at setOnClickListener.
			radioButtons[i] = (RadioButton) findViewById(TYUiHelper
					.getResourceIdByName(this, "radio" + i));
			radioButtons[i].setOnClickListener(this);

		}

	}

	private void toActivity(Class<?> viewClass) {
		Intent intent = new Intent(this, viewClass);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

		// Each radio id selects the pager page with the same number, and btn_menu opens or closes
		// the side menu.
		switch (v.getId()) {
		case R.id.radio0:
			customViewPager.setCurrentItem(0);
			break;
		case R.id.radio1:
			customViewPager.setCurrentItem(1);
			break;
		case R.id.radio2:
			customViewPager.setCurrentItem(2);
			break;
		case R.id.radio3:
			customViewPager.setCurrentItem(3);
			break;
		case R.id.radio4:
			customViewPager.setCurrentItem(4);
			break;
		case R.id.btn_menu:
			mSlidingMenu.toggle();
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化侧边栏
	 */
	private void initSlidingMenu() {

		// 添加侧边栏的布局与菜单栏对应
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		int screenWidth = localDisplayMetrics.widthPixels;
		setBehindContentView(R.layout.menu_layout);
		android.support.v4.app.FragmentTransaction localFragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		MenuFragment localMenuFragment = new MenuFragment();
		localFragmentTransaction.replace(R.id.main_left_fragment,
				localMenuFragment);
		localFragmentTransaction.commit();
		mSlidingMenu = getSlidingMenu();
		mSlidingMenu.setMode(0);
		// Sizes scale with the screen width: for a 1080-pixel-wide screen the shadow is 1080/40 =
		// 27 px and the behind offset is 1080/6 = 180 px.
		mSlidingMenu.setShadowWidth(screenWidth / 40);
		mSlidingMenu.setBehindOffset(screenWidth / 6);
		mSlidingMenu.setFadeDegree(0.35F);
		mSlidingMenu.setTouchModeAbove(0);
		mSlidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow);
		mSlidingMenu.setSecondaryShadowDrawable(R.drawable.right_shadow);

		mSlidingMenu.setFadeEnabled(true);
		mSlidingMenu.setBehindScrollScale(0.333F);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopService(new Intent(this, StockService.class));
		stopService(new Intent(this, CommonService.class));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ok = false;
		// While the menu is open, every key returns false without reaching super.onKeyDown.
		if (!mSlidingMenu.isMenuShowing()) {
			// 按下的如果是BACK，同时没有重复
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {

				this.showDialog(APP_EXIT);
				return true;
			} else {
				ok = super.onKeyDown(keyCode, event);
			}
		}

		return ok;
	}

}
