/*
 * Turns a six-digit enum ID into a short domain ID.
 */
package com.jalrovel.qh.utils;

public class DomainUtil {
	
	/**
	 * 返回领域分类ID。
	 * 前三位为880、881、882时，后三位分别加100、200、300，其它加600。
	 * @param enumId 六位枚举ID
	 * @return 领域分类ID，enumId为空或长度不为6时返回0
	 */
	public static short getDomain(String enumId){
		if(null == enumId || enumId.length() != 6)
			return 0;
		
		// Non-digits throw NumberFormatException; 881023 gives 200+23=223, 123456 gives
		// 600+456=1056.
		short dd = Short.parseShort(enumId.substring(0, 3));
		short idx = Short.parseShort(enumId.substring(3, 6));
		
		short id = 0;
		switch(dd){
			case 880:
				id = (short) (100 + idx);
				break;
			case 881:
				id = (short) (200 + idx);
				break;
			case 882:
				id = (short) (300 + idx);
				break;
			default:
				id = (short) (600 + idx);
				break;
		}

		return id;
	}
}
