/*
 * Serializable login result holding chg_pwd, last IP and time, message, module_id, name and
 * session_id, all as strings. equals and hashCode rest only on session_id. Two logins with the
 * same session id are therefore equal whatever their other fields hold.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;

/**
 * 登录信息
 */
public class LoginInfo implements Serializable {

	private static final long serialVersionUID = -2491903632859166328L;
	private String chg_pwd;
	private String last_ip;
	private String last_time;
	private String message;
	private String module_id;
	private String name;
	private String session_id;

	/**
	 * Null session ids count as equal to each other, and an instance of a subclass is never equal,
	 * because classes must match exactly.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		LoginInfo info = (LoginInfo) o;
		if (session_id == null) {
			if (info.session_id != null)
				return false;
		} else if (!session_id.equals(info.session_id))
			return false;
		return true;
	}

	public String getChg_pwd() {
		return chg_pwd;
	}

	public String getLast_ip() {
		return last_ip;
	}

	public String getLast_time() {
		return last_time;
	}

	public String getMessage() {
		return message;
	}

	public String getModule_id() {
		return module_id;
	}

	public String getName() {
		return name;
	}

	public String getSession_id() {
		return session_id;
	}

	/**
	 * Computes 31 * 1 plus the session_id hash, so a null id gives 31; equal session ids give
	 * equal results, which keeps this consistent with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((session_id == null) ? 0 : session_id.hashCode());
		return result;
	}

	public void setChg_pwd(String chg_pwd) {
		this.chg_pwd = chg_pwd;
	}

	public void setLast_ip(String last_ip) {
		this.last_ip = last_ip;
	}

	public void setLast_time(String last_time) {
		this.last_time = last_time;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Changing this after the object is stored in a hash set or used as a map key breaks later
	 * lookups.
	 */
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
