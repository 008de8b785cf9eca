/*
 * Opens NewsDetailActivity for a tapped home news row by copying that row's NewsEntity into a new
 * NewsCenterListItem and passing it as the "item" extra.
 */
package com.jalrovel.qh.fragment;

import android.content.Intent;
import android.view.View;

import com.jalrovel.qh.activity.NewsDetailActivity;
import com.jalrovel.qh.entity.NewsCenterListItem;
import com.jalrovel.qh.entity.NewsEntity;
import com.jalrovel.qh.views.LinearListViewOption;
import com.jalrovel.qh.views.LinearListViewOption.OnItemClickListener;

final class HomeNewsItemClickListener implements OnItemClickListener {
	final HomeFragment fragment;

	HomeNewsItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(LinearListViewOption parent, View view,
			int position, long id) {
		// The adapter must hold a NewsEntity at each position, or the cast fails.
		NewsEntity entity = (NewsEntity) parent.getAdapter()
				.getItem(position);
		Intent intent = new Intent(fragment.getActivity(), NewsDetailActivity.class);
		NewsCenterListItem item = new NewsCenterListItem();
		item.setT(entity.getTitle());
		item.setC(entity.getTime());
		// The detail address is built by appending the entity's id to a fixed content address.
		item.setUrl("http://www.news-host.example:8080//portal/cms/getindexcontent.do?id="
				+ entity.getId());
		intent.putExtra("item", item);
		fragment.startActivity(intent);
	}
}
