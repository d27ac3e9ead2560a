/*
 * Stand-in for the request type of RongIM's com.sea_monster request library;
 * the app only passes it on (BaseApiActivity).
 */
package com.sea_monster.e;

public class a_2 {
}
