/*
 * Mutable, Serializable record of one listed activity: id, title, a status code, the signnum and
 * imgnum counts and an images string.
 */
package com.ku.kubeauty.bean;

import java.io.Serializable;

/**
 * One activity of the home feed and search lists.
 */
public class PageListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String title;
	private int status;
	/**
	 * These counts are stored as given; they are not derived from images.
	 */
	private int signnum;
	private int imgnum;
	private String images;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSignnum() {
		return signnum;
	}

	public void setSignnum(int signnum) {
		this.signnum = signnum;
	}

	public int getImgnum() {
		return imgnum;
	}

	public void setImgnum(int imgnum) {
		this.imgnum = imgnum;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}
}
