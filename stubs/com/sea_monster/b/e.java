/*
 * Stand-in for the parcel helpers of RongIM's com.sea_monster library, as the
 * app's custom messages call them: strings and Parcelables (UserInfo) written
 * to and read back from a Parcel, null included.
 */
package com.sea_monster.b;

import android.os.Parcel;
import android.os.Parcelable;

public class e {
	public static void a(Parcel dest, String value) {
		dest.writeString(value);
	}

	public static String f(Parcel in) {
		return in.readString();
	}

	public static void a(Parcel dest, Parcelable value) {
		dest.writeParcelable(value, 0);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Parcelable> T a(Parcel in, Class<T> type) {
		return (T) in.readParcelable(type.getClassLoader());
	}
}
