/*
 * Stand-in for Baidu map SDK's Projection. The stand-in map has no scale, so
 * every screen point maps to the map's centre (null before it has one).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final LatLng centre;

	Projection(LatLng centre) {
		this.centre = centre;
	}

	public LatLng fromScreenLocation(Point point) {
		return centre;
	}
}
