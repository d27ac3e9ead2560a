/*
 * Mutable, Serializable record for one notice, with plain getters and setters and no checks. The
 * id, activityid and the accept, status and type codes are ints. The sender's userid, name and
 * icon, and the message, content and crtime texts, are strings kept exactly as given.
 */
package com.ku.kubeauty.bean;

import java.io.Serializable;

/**
 * One notice of the message centre; type 1 asks the owner to accept or reject a request.
 */
public class NoticeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private int activityid;
	private String message;
	private String content;
	private int accept;
	private int status;
	private int type;
	private String userid;
	private String username;
	private String usericon;
	/**
	 * Kept as text; nothing in this class parses or orders it.
	 */
	private String crtime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getActivityid() {
		return activityid;
	}

	public void setActivityid(int activityid) {
		this.activityid = activityid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getAccept() {
		return accept;
	}

	public void setAccept(int accept) {
		this.accept = accept;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsericon() {
		return usericon;
	}

	public void setUsericon(String usericon) {
		this.usericon = usericon;
	}

	public String getCrtime() {
		return crtime;
	}

	public void setCrtime(String crtime) {
		this.crtime = crtime;
	}
}
