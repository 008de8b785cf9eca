/*
 * Serializable pair of server lists: TradeServer entries with a name and address, and HqServer
 * entries that add a port. The lists are public fields and can also be reached through accessors.
 * The accessors are named QHSERVER but read and write the HQSERVER field.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 交易与行情服务器列表
 */
public class IpServer implements Serializable {
	/**
	 * Public, so direct assignment and setTRADESERVER change the same list.
	 */
	public List<TradeServer> TRADESERVER;
	public List<HqServer> HQSERVER;

	public List<HqServer> getQHSERVER() {
		return HQSERVER;
	}

	public List<TradeServer> getTRADESERVER() {
		return TRADESERVER;
	}

	public void setQHSERVER(List<HqServer> qhServers) {

		this.HQSERVER = qhServers;
	}

	public void setTRADESERVER(List<TradeServer> tradeServers) {
		this.TRADESERVER = tradeServers;
	}

	
	/**
	 * Name and address only, with no port field, unlike HqServer.
	 */
	public static class TradeServer implements Serializable {
		private String NAME;// 名称
		private String SERVICE;// 服务器地址

		public String getNAME() {
			return NAME;
		}

		public String getSERVICE() {
			return SERVICE;
		}

		public void setNAME(String nAME) {
			NAME = nAME;
		}

		public void setSERVICE(String sERVICE) {
			SERVICE = sERVICE;
		}

	}
	
	public static class HqServer  implements Serializable {
		private String NAME;//名称
		private String SERVICE;//服务器地址
		/**
		 * Held as a String, so it has to be converted before it can be used as a numeric port.
		 */
		private String PORT;
		
		public String getNAME() {
			return NAME;
		}
		public String getSERVICE() {
			return SERVICE;
		}
		public String getPORT() {
			return PORT;
		}
		public void setNAME(String nAME) {
			NAME = nAME;
		}
		public void setSERVICE(String sERVICE) {
			SERVICE = sERVICE;
		}
		public void setPORT(String pORT) {
			PORT = pORT;
		}
		
		
	}
	
}
