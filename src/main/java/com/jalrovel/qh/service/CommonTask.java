/*
 * Describes one background task as an integer id, an arbitrary parameter map, a priority and a UI
 * callback, each set through plain accessors. Its compare method orders tasks by priority, highest
 * first.
 */
package com.jalrovel.qh.service;

import java.util.Comparator;
import java.util.Map;

public class CommonTask implements Comparator<CommonTask> {
    private UIListener mUIListener;
    private int taskId;                                                            // 任务ID
    private Map<?, ?> taskParamas;                                                // 任务参数
    private int taskPriority = 0;                                                    // 任务优先级(0-5 最高为5)

    public CommonTask() {
        super();
    }

    public CommonTask(int taskId) {
        super();
        this.taskId = taskId;
    }

    /*
     * 按优先级从高到低排序
     */
    @Override
    public int compare(CommonTask first, CommonTask second) {
        // Subtracting first from second puts higher priority earlier: priorities 5 and 2 give 2 -
        // 5 = -3, so the priority-5 task sorts first. The 0-5 range keeps the subtraction from
        // overflowing.
        return second.taskPriority - first.taskPriority;
    }

    public int getTaskId() {
        return taskId;
    }

    public Map<?, ?> getTaskParamas() {
        return taskParamas;
    }

    public int getTaskPriority() {
        return taskPriority;
    }

    public UIListener getmUIListener() {
        return mUIListener;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskParamas(Map<?, ?> taskParamas) {
        this.taskParamas = taskParamas;
    }

    public void setTaskPriority(int taskPriority) {
        // Values outside 0-5 are ignored silently, and the previous priority stays.
        if (taskPriority <= 5 && taskPriority >= 0)
            this.taskPriority = taskPriority;
    }

    public void setmUIListener(UIListener mUIListener) {
        this.mUIListener = mUIListener;
    }

}
