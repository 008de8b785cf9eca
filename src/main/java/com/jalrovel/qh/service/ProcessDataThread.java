/*
 * Worker loop for CommonService. While isRun is set, it blocks on taskQueue.take() and runs each
 * task through toProcessTask, logging exceptions so the loop keeps going.
 */
package com.jalrovel.qh.service;

import com.jalrovel.qh.utils.Log;

class ProcessDataThread implements Runnable {
    final CommonService service;

    ProcessDataThread(CommonService commonService) {
        this.service = commonService;
    }

    @Override
    public void run() {
        Thread.currentThread().setName("ProcessDataThread");
        while (CommonService.isRun) {
            try {
                this.service.toProcessTask(CommonService.taskQueue.take());
            } catch (Exception e) {
                Log.e("CommonService", e.toString());
            }
        }
    }
}
