/*
 * Test helpers for the info screens: await spins the main looper until a condition holds, host
 * adds a fragment to a bare FragmentActivity and marks it visible, and clickRow clicks a list row.
 * startCommonService and stopCommonService make sure only this test's CommonService workers take
 * queued tasks.
 */
package com.jalrovel.qh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.jalrovel.qh.service.CommonService;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared steps of the info-screen tests: host a tab fragment the way MainActivity's pager does,
 * and wait for answers of the web stand-in.
 */
public final class InfoTestSupport {
	private InfoTestSupport() {
	}

	/** runs the main looper until the condition holds, at most 10 s */
	public static void await(String what, Callable<Boolean> condition) throws Exception {
		// 500 rounds with a 20 ms sleep is about 10 s plus the time spent idling; the final assert
		// checks once more, so a condition met during the last sleep still passes.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out: " + what, condition.call());
	}

	/** adds the fragment to a fragment activity and makes it the visible tab */
	public static <T extends Fragment> T host(T fragment) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow adds the fragment at once; it is then marked visible, as the pager does for
		// the current tab.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		fragment.setUserVisibleHint(true);
		shadowOf(Looper.getMainLooper()).idle();
		return fragment;
	}

	/** clicks row position of the list, with the row view the adapter builds for it */
	public static void clickRow(ListView list, int position) {
		// A fresh row view is built from the adapter, so the click doesn't depend on the list
		// having laid out its children; position is passed as the id too.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
	}

	/**
	 * starts CommonService with one worker thread: workers that services of earlier tests left
	 * waiting on the shared queue are stopped first, so that the tasks go to this test's service
	 */
	public static void startCommonService() throws Exception {
		stopCommonService();
		Robolectric.buildService(CommonService.class).create();
	}

	/** stops the workers of CommonService, so that none takes a task of a later test */
	public static void stopCommonService() throws Exception {
		List<Thread> workers = workers();
		if (workers.isEmpty()) {
			return;
		}
		// A throwaway instance is created and destroyed first.
		Robolectric.buildService(CommonService.class).create().destroy();
		// The list is read again, since some workers may have ended meanwhile.
		workers = workers();
		for (int i = 0; i < workers.size(); i++) {
			// One task per live worker, so each worker waiting on the queue takes one.
			CommonService.addTaskToExecute(0);
		}
		for (Thread t : workers) {
			// Waits up to 5 s for each worker to finish.
			t.join(5000);
		}
	}

	private static List<Thread> workers() {
		List<Thread> list = new ArrayList<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Workers are recognised only by the thread name ProcessDataThread.
			if (t.isAlive() && "ProcessDataThread".equals(t.getName())) {
				list.add(t);
			}
		}
		return list;
	}
}
