/*
 * Describes a queued task by its id, a priority from 0 to 5, a UIListener and a parameter map, and
 * also serves as a Comparator that orders tasks by descending priority.
 */
package com.jalrovel.qh.task;

import com.jalrovel.qh.service.UIListener;

import java.util.Comparator;
import java.util.Map;

public class TradeTask implements Comparator<TradeTask>
{
	private int iTaskID;// 任务编号
	private int iTaskPriority;// 任务优先级
	private UIListener mUIListener;// 任务监听器
	private Map<? extends Object, ? extends Object> mTaskParamas;// 保存任务的参数

	public TradeTask()
	{
		super();
		this.iTaskPriority=0;
	}

	/**
	 * Subtracting tr1 from tr2 puts the higher priority first: priorities 5 and 2 give 2 - 5 = -3,
	 * so the task with 5 sorts ahead, and the 0 to 5 range keeps the subtraction from overflowing;
	 * the receiver's own fields are never read.
	 */
	@Override
	public int compare(TradeTask tr1,TradeTask tr2)
	{
		return tr2.iTaskPriority - tr1.iTaskPriority;
	}

	public int getiTaskID()
	{
		return iTaskID;
	}

	public int getiTaskPriority()
	{
		return iTaskPriority;
	}

	public Map<? extends Object,? extends Object> getmTaskParamas()
	{
		return mTaskParamas;
	}

	public UIListener getmUIListener()
	{
		return mUIListener;
	}

	public void setiTaskID(int iTaskID)
	{
		this.iTaskID=iTaskID;
	}

	/**
	 * Values outside the range are dropped without any error, so the field keeps its previous
	 * value, which is 0 for a new task.
	 */
	public void setiTaskPriority(int iTaskPriority)
	{
		// 只接受 0 到 5 之间的优先级
		if((iTaskPriority<=5)&&(iTaskPriority>=0))
		{
			this.iTaskPriority=iTaskPriority;
		}
	}

	public void setmTaskParamas(Map<? extends Object,? extends Object> mTaskParamas)
	{
		this.mTaskParamas=mTaskParamas;
	}

	public void setmUIListener(UIListener mUIListener)
	{
		this.mUIListener=mUIListener;
	}

}
