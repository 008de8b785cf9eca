/*
 * Returns the Chinese weekday label for a day of the calendar's current month.
 */
package com.jalrovel.qh.utils;

import java.util.Calendar;

public class DateUtils {
	
	public static String getWeekDay(Calendar calendar, int day){
	    // Alters the caller's calendar; a lenient calendar rolls day 32 of January to 1 February.
	    calendar.set(Calendar.DAY_OF_MONTH, day);
	    
		String weekday = "周一"; 
				
	    if(null != calendar ){
		    switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.MONDAY:
				weekday = "周一"; 
				break;
			case Calendar.TUESDAY:
				weekday = "周二"; 
				break;
			case Calendar.WEDNESDAY:
				weekday = "周三"; 
				break;
			case Calendar.THURSDAY:
				weekday = "周四"; 
				break;
			case Calendar.FRIDAY:
				weekday = "周五"; 
				break;
			case Calendar.SATURDAY:
				weekday = "周六"; 
				break;
			case Calendar.SUNDAY:
				weekday = "周日"; 
				break;
			}
	    }
	    
		return weekday;
	}
}
