/*
 * Holds one entry of a message list with creation time, content, title and source. Identity is
 * decided by the content text alone.
 */
package com.jalrovel.qh.entity;

public class MsgListItem {
	private String CreateTime;
	private String MsgContent;
	private String MsgTitle;
	private String Source;

	/**
	 * Only MsgContent takes part. Two items with the same content but different titles or sources
	 * are equal, and two items whose content is null are equal to each other.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MsgListItem other = (MsgListItem) obj;
		if (MsgContent == null) {
			if (other.MsgContent != null) {
				return false;
			}
		} else if (!MsgContent.equals(other.MsgContent)) {
			return false;
		}
		return true;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getMsgContent() {
		return MsgContent;
	}

	public String getMsgTitle() {
		return MsgTitle;
	}

	public String getSource() {
		return Source;
	}

	/**
	 * Kept in step with equals by hashing only MsgContent; with null content the result is 31 * 1
	 * + 0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((MsgContent == null) ? 0 : MsgContent.hashCode());
		return result;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setMsgContent(String msgContent) {
		MsgContent = msgContent;
	}

	public void setMsgTitle(String msgTitle) {
		MsgTitle = msgTitle;
	}

	public void setSource(String source) {
		Source = source;
	}

}
