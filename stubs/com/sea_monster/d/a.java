/*
 * Stand-in for the error type of RongIM's com.sea_monster request library;
 * the app only passes it on (BaseApiActivity.onFailure).
 */
package com.sea_monster.d;

public class a extends Exception {
}
