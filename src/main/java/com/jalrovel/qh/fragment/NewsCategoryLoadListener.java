/*
 * Builds the news category tabs from the server's category list. A failed or empty load shows four
 * fixed currency tabs and a toast. A good load is stored as allCategorys. Then, if the settings
 * file exists, the saved tab settings are read; if not, default tabs are picked, shown and queued
 * for writing.
 */
package com.jalrovel.qh.fragment;

import android.widget.Toast;

import com.jalrovel.qh.entity.NewsCenterCategory;
import com.jalrovel.qh.net.AbstractWebManager;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.CommonTaskType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

final class NewsCategoryLoadListener implements AbstractWebManager.OnWebLoadListener {
	final NewsFragment	fragment;

	NewsCategoryLoadListener(NewsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onLoadEnd() {
	}

	@Override
	public final void onLoadError(String erro) {
		// Load errors fall back to four fixed categories with ids 0 to 3, the same as an empty
		// result below; allCategorys is left as it was.
		ArrayList alist = new ArrayList();
		alist.add(new NewsCenterCategory("usd", "usd", 0));
		alist.add(new NewsCenterCategory("eur", "eur", 1));
		alist.add(new NewsCenterCategory("jpy", "jpy", 2));
		alist.add(new NewsCenterCategory("aud", "aud", 3));
		fragment.setPagerView(alist);
		Toast.makeText(fragment.getActivity(), "\u52A0\u8F7D\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onLoadStart() {

	}

	@Override
	public final void onPaserEnd(Object res) {
		ArrayList pagerList = (ArrayList) res;// 数据在这里获得
		try {
			// Only the settings file's existence is checked here; reading and writing it are
			// handed to CommonService tasks.
			File filesDir = fragment.getActivity().getFilesDir();
			File file = new File(filesDir, "NewsSettingData.cfg");
			if (pagerList != null && pagerList.size() > 0) {
				fragment.allCategorys = pagerList;
				if (!file.exists()) {
					// No saved settings yet: pick the default currencies
					ArrayList alist = new ArrayList();
					// Titles are compared exactly, and each match is given a fixed id: usd 0, eur
					// 1, jpy 2, aud 3.
					for (NewsCenterCategory category : (ArrayList<NewsCenterCategory>) pagerList) {
						if (category.getT().equals("usd"))
						{
							category.setId(0);
							alist.add(category);
							continue;
						}
						if (category.getT().equals("eur"))
						{
							category.setId(1);
							alist.add(category);
							continue;
						}
						if (category.getT().equals("jpy"))
						{
							category.setId(2);
							alist.add(category);
							continue;
						}
						if (category.getT().equals("aud"))
						{
							category.setId(3);
							alist.add(category);
						}
					}

					// When none of the four titles came back, up to the first two server categories
					// are used instead.
					if (alist.size() > 0) {
						fragment.customCategorys = alist;
					} else {
						for (int j = 0; j < 2 && j < pagerList.size(); j++)
							alist.add((NewsCenterCategory) pagerList.get(j));

						fragment.customCategorys = alist;
					}
					// A new NewsCenterCategory serves as the Comparator. Since customCategorys
					// refers to this same list, the sort reorders it as well.
					Collections.sort(alist, new NewsCenterCategory());
					fragment.setPagerView(alist);
					HashMap map = new HashMap();
					map.put("categorys", alist);
					CommonService.addTaskToExecute(map, CommonTaskType.NEWS_WRITE_SETTING);
				} else {
					// With saved settings, the read task builds the tabs and gets the fragment as
					// its target; setPagerView is not called here.
					CommonService.addTaskToExecute(fragment, new HashMap(), CommonTaskType.NEWS_READ_SETTING);
				}
			} else {
				// A null or empty result is handled like a load error.
				ArrayList alist = new ArrayList();
				alist.add(new NewsCenterCategory("usd", "usd", 0));
				alist.add(new NewsCenterCategory("eur", "eur", 1));
				alist.add(new NewsCenterCategory("jpy", "jpy", 2));
				alist.add(new NewsCenterCategory("aud", "aud", 3));
				fragment.setPagerView(alist);
				Toast.makeText(fragment.getActivity(), "\u52A0\u8F7D\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

}
