/*
 * Read-only name, host and port of one server; the port is kept as text.
 */
package com.jalrovel.qh.entity;

/**
 * 行情服务器信息（configdata 中 server 列表的一项）
 */
public class ServerInfo {

	private String name;
	private String host;
	private String port;

	public String getName() {
		return name;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}
}
