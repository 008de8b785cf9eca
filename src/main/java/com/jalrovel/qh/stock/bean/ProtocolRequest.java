/*
 * Request body holding a single short protocol number.
 */
package com.jalrovel.qh.stock.bean;

/**
 * 只含请求类型的请求体（如 4209 心跳）
 */
public final class ProtocolRequest {
	public short protocol;
}
