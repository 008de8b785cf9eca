/*
 * Hosts the news tab and its settings screen together to check that the column choice makes a
 * round trip. The tab loads its four default columns and saves the choice to a file. The settings
 * activity, started from the tab's intent, reads that file into eight checkable rows that can be
 * dragged. Its result is handed back to the tab by hand through onActivityResult, and the tab
 * rebuilds its pagers in the new order. The reset button and the rule that at least three columns
 * stay chosen are checked last.
 */
package com.jalrovel.qh.fragment;

import static com.jalrovel.qh.InfoTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovel.qh.InfoTestSupport;
import com.jalrovel.qh.R;
import com.jalrovel.qh.activity.NewsSettingActivity;
import com.jalrovel.qh.views.dslv.SimpleDragSortCursorAdapter;
import com.jalrovel.stubs.WebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsSettingTest {

	@Before
	public void setUp() {
		WebServer.ensureStarted();
	}

	@After
	public void tearDown() throws Exception {
		// Stops the common service started in the test so it does not outlive the test.
		InfoTestSupport.stopCommonService();
	}

	/**
	 * the tab's choice is saved (task 1), read back in the settings (task 2); a change and a new order come back to the
	 * tab; 恢复默认 brings back the four default columns, of which at least three stay chosen
	 */
	@Test
	public void choiceSavedReadBackAndReturned() throws Exception {
		InfoTestSupport.startCommonService();
		final NewsFragment fragment = InfoTestSupport.host(new NewsFragment());
		await("tabs", () -> fragment.pagers != null && fragment.pagers.size() == 4);
		// The settings screen reads this file, so the test waits for it before opening settings.
		final File saved = new File(fragment.getActivity().getFilesDir(), "NewsSettingData.cfg");
		await("saved", saved::exists);

		fragment.getView().findViewById(R.id.btn_search).performClick();
		// The same request intent builds both settings activities below, and its requestCode is
		// passed back to the tab.
		ShadowActivity.IntentForResult request = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
		final NewsSettingActivity setting = Robolectric.buildActivity(NewsSettingActivity.class, request.intent)
				.setup().get();
		final ListView list = setting.findViewById(android.R.id.list);
		// Waits until all eight rows are bound and the list is shown, as the rows are loaded off
		// the main thread.
		await("rows", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 8);
		assertTrue(box(list, 0).isChecked());
		assertTrue(box(list, 3).isChecked());
		CheckBox top = box(list, 4);
		assertEquals("要闻精华", ((TextView) ((View) top.getParent()).findViewById(R.id.text)).getText().toString());
		// Checking row 4 makes five chosen columns; the drop below puts it first.
		top.setChecked(true);
		// dragged to the top; the rows are bound again in their new order
		((SimpleDragSortCursorAdapter) list.getAdapter()).drop(4, 0);
		for (int i = 0; i < 8; i++) {
			box(list, i);
		}
		// Result code 1 is what the tab takes as a changed choice.
		assertEquals(1, shadowOf(setting).getResultCode());

		// Robolectric does not deliver the result itself, so it is passed to the fragment by hand.
		fragment.onActivityResult(request.requestCode, shadowOf(setting).getResultCode(), null);
		// The dropped column comes first, and the four before it follow one place further on,
		// ending at index 4.
		await("five tabs", () -> fragment.pagers.size() == 5 && "要闻精华".equals(fragment.pagers.get(0).getPagerName()));
		assertEquals("美元", fragment.pagers.get(1).getPagerName());
		assertEquals("澳元", fragment.pagers.get(4).getPagerName());

		setting.findViewById(R.id.com_right).performClick();
		// The reset sets no result the test reads, so result 1 is sent again to make the tab
		// reload.
		fragment.onActivityResult(request.requestCode, 1, null);
		await("default tabs", () -> fragment.pagers.size() == 4 && "要闻精华".equals(fragment.pagers.get(0).getPagerName())
				&& "现货资讯".equals(fragment.pagers.get(1).getPagerName())
				&& "个股动态".equals(fragment.pagers.get(2).getPagerName())
				&& "大盘分析".equals(fragment.pagers.get(3).getPagerName()));

		// rows drawn again do not count as new choices: of the four, one may go, the next is kept
		final ListView again = Robolectric.buildActivity(NewsSettingActivity.class, request.intent).setup().get()
				.findViewById(android.R.id.list);
		await("rows again", () -> again.getVisibility() == View.VISIBLE && again.getAdapter().getCount() == 8);
		List<CheckBox> chosen = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			if (box(again, i).isChecked()) {
				chosen.add(box(again, i));
			}
		}
		// After the reset, exactly the four default columns are checked in a newly built screen.
		assertEquals(4, chosen.size());
		chosen.get(0).setChecked(false);
		// Four down to three is allowed.
		assertFalse(chosen.get(0).isChecked());
		chosen.get(1).setChecked(false);
		// Three is the minimum, so the second uncheck is turned back and the toast explains why.
		assertTrue(chosen.get(1).isChecked());
		assertEquals("最少选择三个资讯模块", ShadowToast.getTextOfLatestToast());
	}

	private static CheckBox box(ListView list, int position) {
		// A row is bound fresh each time, so reading a box also rebinds it from the adapter's
		// current data.
		return list.getAdapter().getView(position, null, list).findViewById(R.id.news_set_checkbox);
	}
}
