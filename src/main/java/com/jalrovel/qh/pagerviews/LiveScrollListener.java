/*
 * Tracks list position and asks for more items when scrolling stops at the bottom. onScroll stores
 * into the owner the index just past the last visible row, the total count and the first visible
 * index. onScrollStateChanged treats equal end index and total as reaching the bottom, except for
 * the page whose name matches the literal in its condition. With loading enabled and more
 * available, it grows pageSize and calls getItemData. Without a network it shows the refresh
 * panel.
 */
package com.jalrovel.qh.pagerviews;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;

final class LiveScrollListener implements AbsListView.OnScrollListener{

	final PagerViewBoHaiLive owner;
	
	LiveScrollListener(PagerViewBoHaiLive p){
		this.owner = p ;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

		// 计算获得数据后，更新其相关数值数据
		owner.pendingCount = firstVisibleItem + visibleItemCount;
		// This is overwritten on every scroll callback, so it tracks the list's current total
		// rather than the last loaded count.
		owner.messageCount = totalItemCount;
		owner.visibleCount=firstVisibleItem;

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// 停止滚动且已到达列表底部时加载更多
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)&&(owner.messageCount==owner.pendingCount) && !owner.pagerName.equals("渤海直播")) {
			
			// 判断到达了底部，
			if(owner.loadEnabled){

				// When hasMore is false, the toast appears at once and pageSize is left unchanged.
				if(!owner.hasMore){
					Toast.makeText(owner.context, "没有更多内容", Toast.LENGTH_SHORT).show();
				}else{
					if(AppContext.networkType!=NetType.NOT_NET){
						// Each load-more grows pageSize by 10 and refetches. Starting from 15,
						// sizes 25, 35 and 45 load and 55 shows the no-more toast.
						owner.pageSize=owner.pageSize+10;
						// Past the cap, pageSize still grows by 10 on each bottom-out, but no
						// request is made.
						if(owner.pageSize<=50){
							// 正在获取更多，适合用于显示提示；
							UIHelper.showDialog(owner.context, "正在获取更多...");
							owner.getItemData();
						}else{
							Toast.makeText(owner.context, "没有更多内容", Toast.LENGTH_SHORT).show();
						}
					}else{
						// The offline branch drops any progress dialog and resets the list before
						// showing the tap-to-refresh panel.
						UIHelper.dismissDialog();
						owner.resetList();
						owner.loadLayout.setVisibility(View.GONE);
						owner.refreshText.setText("点击刷新");
						owner.refreshLayout.setVisibility(View.VISIBLE);
						Toast.makeText(owner.context, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}

	}
}
