/*
 * Stand-in for Baidu location SDK's LocationClientOption.
 */
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** The stand-in reports the device's own coordinates, whatever the type asked. */
	public void setCoorType(String coorType) {
	}

	/** Milliseconds between reports; 0 reports once. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
