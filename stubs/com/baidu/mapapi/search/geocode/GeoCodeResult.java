/*
 * Stand-in for Baidu map SDK's GeoCodeResult: the answer to an address lookup.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
	private final String address;

	GeoCodeResult(String address) {
		this.address = address;
		error = address.length() == 0 ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
	}

	public String getAddress() {
		return address;
	}
}
