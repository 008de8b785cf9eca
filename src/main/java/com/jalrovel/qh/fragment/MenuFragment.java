/*
 * Drives the side menu: it fills a header with the current user's details and sends each menu
 * button to a screen. A broadcast receiver for the login action is registered with the host
 * activity in onCreate and removed in onDestroy, so it lasts as long as the fragment object, not
 * its view. onViewCreated binds the views and makes the fragment the click listener of every
 * button. onActivityCreated then calls setUserInfo, which fills the header only when
 * AppContext.currentUser is set. onClick switches on the view id, and three items first require a
 * logged-in user.
 */
package com.jalrovel.qh.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.activity.AboutActivity;
import com.jalrovel.qh.activity.ForexIntroActivity;
import com.jalrovel.qh.activity.LoginActivity;
import com.jalrovel.qh.activity.MessageActivity;
import com.jalrovel.qh.activity.MyReturnActivity;
import com.jalrovel.qh.activity.SettingActivity;
import com.jalrovel.qh.activity.SuggestActivity;
import com.jalrovel.qh.activity.WebViewActivity;
import com.jalrovel.qh.entity.User9Forex;
import com.jalrovel.qh.entity.WebContentData;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.MagicTextView;
import com.jalrovel.qh.views.meg7.widget.CustomShapeImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MenuFragment extends Fragment implements View.OnClickListener{
	private Button btn_msg,btn_myfy,btn_myfund,
	btn_mypay,btn_fyjs,btn_ptjs,btn_khzx,
	btn_home,btn_login;
	private ImageButton btn_about,btn_settings;
	/**
	 * Reused by every onClick branch that builds its Intent in steps; it only holds the most
	 * recently started Intent.
	 */
	private Intent intent;
	/**
	 * Package-private rather than private, so other classes in this package can reach these amount
	 * views; onViewCreated binds them but gives them no listener.
	 */
	MagicTextView tv_lostmoney,tv_payedmonty;
	private TextView tv_user_name;
	private CustomShapeImageView userAvatar;
	private LinearLayout layout_zijin;
	
	/**
	 * Created with the fragment itself, at field initialisation, so it exists before onCreate
	 * registers it.
	 */
	private BroadcastReceiver mBroadcastReceiver =  new LoginReceiver(this);

	
	
	
	private void registLoginReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		// Only this action is received; the sender must broadcast exactly "com.jalrovel.qh.login".
		intentFilter.addAction("com.jalrovel.qh.login");
		// Registered on the host activity rather than on the view, so the matching unregister in
		// onDestroy must use the same activity.
		getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
	}
	
	/**
	 * Switches the header to the logged-in state by showing the funds row and hiding the login
	 * button. It does nothing while AppContext.currentUser is null and needs the views from
	 * onViewCreated to be bound.
	 */
	final void setUserInfo(){
		// Read once here; the later delayed task receives this same reference even if
		// AppContext.currentUser changes during the delay.
		User9Forex user=AppContext.currentUser;
		if(user==null){
			// An early return leaves the views as they are, so a missing user does not hide a
			// funds row that is already shown.
			return;
		}
		layout_zijin.setVisibility(View.VISIBLE);
		btn_login.setVisibility(View.GONE);
		// The avatar URL is the fixed host prefix followed by the user's avatar path; loading and
		// caching follow the options from AppContext.
		ImageLoader.getInstance().displayImage("http://www.broker-site.example:8080/"+user.getAvater(), userAvatar, AppContext.getDisplayImageOptions());
		tv_user_name.setText(user.getUsername());
		// A Handler built with no argument posts to the calling thread's looper, which is the UI
		// thread when called from onActivityCreated.
		Handler handler=new Handler();
		// After 500 ms, UserInfoUpdater runs with this fragment and the user captured above.
		handler.postDelayed(new UserInfoUpdater(this,user), 500);
	}

	private void unregistLoginReceiver(){
		getActivity().unregisterReceiver(mBroadcastReceiver);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated runs after onViewCreated, so layout_zijin, btn_login and the other
		// header views are bound before setUserInfo uses them.
		setUserInfo();
	}
	
	@Override
	public void onClick(View view) {

		switch(view.getId()){
			case R.id.btn_login://登陆
				intent=new Intent(getActivity(),LoginActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_msg://消息
				intent=new Intent(getActivity(),MessageActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_myfy://我的返佣
				// Each of the three account items repeats this check; with no user it shows a
				// toast and returns before any Intent is built.
				if(AppContext.currentUser==null){
					UIHelper.showToast(getActivity(), R.string.login_first);
					return;
				}
				intent=new Intent(getActivity(),MyReturnActivity.class);
				// The three account items open the same activity and differ only in this string
				// extra: "0", "1" or "2".
				intent.putExtra("type", "0");
				startActivity(intent);
				break;
			case R.id.btn_myfund://我的基金
				if(AppContext.currentUser==null){
					UIHelper.showToast(getActivity(), R.string.login_first);
					return;
				}
				intent=new Intent(getActivity(),MyReturnActivity.class);
				intent.putExtra("type", "1");
				startActivity(intent);
				break;
			case R.id.btn_mypay://我的充值
				if(AppContext.currentUser==null){
					UIHelper.showToast(getActivity(), R.string.login_first);
					return;
				}
				intent=new Intent(getActivity(),MyReturnActivity.class);
				intent.putExtra("type", "2");
				startActivity(intent);
				break;
			case R.id.btn_fyjs://返佣介绍
				intent=new Intent(getActivity(),ForexIntroActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_ptjs://平台介绍
				// Both web entries pass a serializable WebContentData under the key "data" instead
				// of a plain URL extra.
				WebContentData data = new WebContentData("http://www.broker-site.example/whmo/platmo.htm",
						"返佣平台介绍", 10);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", data);
				startActivity(new Intent(getActivity(),WebViewActivity.class).putExtras(bundle));
				break;
			case R.id.btn_home:
				WebContentData data1 = new WebContentData("http://www.broker-site.example/",
						"示例网主页", 10);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("data", data1);
				startActivity(new Intent(getActivity(),WebViewActivity.class).putExtras(mBundle));
				break;
			case R.id.btn_khzx://客户咨询
				intent=new Intent(getActivity(),SuggestActivity.class);
				// The type extra is passed as a string, "1" here, just as for the account items.
				intent.putExtra("type", "1");
				startActivity(intent);
				break;
			case R.id.btn_settings:
				intent=new Intent(getActivity(),SettingActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_about:
				intent=new Intent(getActivity(),AboutActivity.class);
				startActivity(intent);
				// An id that matches no case falls out of the switch and does nothing.
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering in onCreate and unregistering in onDestroy ties the receiver to the
		// fragment's whole life, across any number of view rebuilds.
		registLoginReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root, the root element's layout_* attributes are not applied at inflation
		// time.
		return inflater.inflate(R.layout.menu_fragment, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregistLoginReceiver();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		// Every id looked up here must exist in menu_fragment; a missing one gives null, and the
		// setOnClickListener calls below would then throw.
		layout_zijin = (LinearLayout) view.findViewById(R.id.layout_zijin);
		userAvatar = (CustomShapeImageView) view.findViewById(R.id.iv_user_icon);
		btn_about = (ImageButton) view.findViewById(R.id.btn_about);
		btn_settings = (ImageButton) view.findViewById(R.id.btn_settings);
		//UI
		btn_msg=(Button)view.findViewById(R.id.btn_msg);
		btn_myfy=(Button)view.findViewById(R.id.btn_myfy);
		btn_myfund=(Button)view.findViewById(R.id.btn_myfund);
		btn_mypay=(Button)view.findViewById(R.id.btn_mypay);
		btn_fyjs=(Button)view.findViewById(R.id.btn_fyjs);
		btn_ptjs=(Button)view.findViewById(R.id.btn_ptjs);
		btn_khzx=(Button)view.findViewById(R.id.btn_khzx);
		btn_home = (Button) view.findViewById(R.id.btn_home);
		tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
		
		//要显示的金额
		tv_lostmoney=(MagicTextView)view.findViewById(R.id.tv_lostmoney);
		tv_payedmonty=(MagicTextView)view.findViewById(R.id.tv_payedmonty);
		
		//设置监听
		btn_about.setOnClickListener(this);
		btn_settings.setOnClickListener(this);
		btn_msg.setOnClickListener(this);
		btn_myfy.setOnClickListener(this);
		btn_myfund.setOnClickListener(this);
		btn_mypay.setOnClickListener(this);
		btn_fyjs.setOnClickListener(this);
		btn_ptjs.setOnClickListener(this);
		btn_khzx.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		
		// The login button is bound and wired here as well; setUserInfo later hides it for a
		// logged-in user.
		btn_login=(Button)view.findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
	}
	
	
	
}
