package com.jalrovel.qh.pagerviews;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.utils.NetType;

final class RefreshClickListener implements View.OnClickListener {
	
	final PagerViewBoHaiLive owner;
	
	RefreshClickListener(PagerViewBoHaiLive pagerViewBoHaiLive){
		this.owner = pagerViewBoHaiLive ;
	}

	@Override
	public final void onClick(View view) {
		// With a connection this swaps the refresh view for the loading view and loads again.
		// Without one it only shows a toast.
		if(AppContext.networkType!=NetType.NOT_NET){
			owner.refreshLayout.setVisibility(View.GONE);
			owner.loadLayout.setVisibility(View.VISIBLE);
			owner.getItemData();
		}else{
			Toast.makeText(owner.context, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
		}
	
	}
}
