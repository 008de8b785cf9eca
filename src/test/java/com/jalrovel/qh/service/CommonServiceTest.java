/*
 * Checks that CommonService's picture task downloads a photo and hands it back through the
 * UIListener. The task queue, the run flag and the worker threads are static and outlive any
 * single service. For that reason setUp and tearDown both stop stray workers, before and after
 * each service's life.
 */
package com.jalrovel.qh.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrovel.qh.entity.SitePicture;
import com.jalrovel.stubs.WebServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * CommonService's picture task (the live room's analyst photos) fetches through the web stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonServiceTest {
	private ServiceController<CommonService> controller;

	@Before
	public void setUp() throws InterruptedException {
		WebServer.ensureStarted();
		// Runs before the service is created, so the new service's worker is the only one taking
		// tasks.
		stopWorkers();
		controller = Robolectric.buildService(CommonService.class).create();
	}

	@After
	public void tearDown() throws InterruptedException {
		controller.destroy();
		stopWorkers();
	}

	/**
	 * Ends the worker threads that services of this or earlier tests left waiting on the shared
	 * task queue, so that none of them takes another test's task.
	 */
	private static void stopWorkers() throws InterruptedException {
		CommonService.isRun = false;
		CommonService.taskQueue.clear();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if ("ProcessDataThread".equals(t.getName()) && t.isAlive()) {
				// Task 0 wakes a worker that is blocked on the queue, so with isRun false it can
				// leave its loop. join then waits up to 5 s for it.
				CommonService.addTaskToExecute(0);
				t.join(5000);
			}
		}
		// Drops any wake-up tasks that no worker took.
		CommonService.taskQueue.clear();
	}

	@Test
	public void pictureTaskDownloadsThePhoto() throws Exception {
		final Object[][] result = new Object[1][];
		Map<String, String> params = new HashMap<String, String>();
		params.put("url", "http://www.quotes.example:8081/live/photo/1.png");
		params.put("uid", "3");
		CommonService.addTaskToExecute(new UIListener() {
			@Override
			public void refreshUI(Object... o) {
				result[0] = o;
			}
		}, params, CommonTaskType.GET_PICTURE);
		// Polls for about ten seconds, idling the main looper so the callback posted there can
		// run.
		for (int i = 0; i < 500 && result[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertNotNull("no answer", result[0]);
		// The listener receives the picture at index 1 and, at index 2, the uid passed in params.
		SitePicture picture = (SitePicture) result[0][1];
		assertEquals(SitePicture.PICTURE_STATUS_LOAD_COMPLETED, picture.status);
		// The bytes are compared with the file the server serves, read from a path relative to the
		// working directory.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/web/pic.png")), picture.picByteArray);
		assertEquals("3", result[0][2]);
	}
}
