/*
 * Stand-in for Baidu map SDK's BitmapDescriptor: a marker image. The app only
 * declares a field of this type.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
