/*
 * A Parcelable pair of a folder name and its image paths, so folders can be passed between screens
 * in intents.
 */
package com.ku.kubeauty.widght;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One image folder of the device: its name and the paths of its images.
 */
public class FileTraversal implements Parcelable {

	public String filename;
	public List<String> imagePaths = new ArrayList<String>();

	public FileTraversal() {
	}

	FileTraversal(Parcel in) {
		filename = in.readString();
		// Fields are read in the order writeToParcel writes them, name then paths. Changing one
		// side without the other breaks unparcelling.
		in.readStringList(imagePaths);
	}

	@Override
	public int describeContents() {
		// No file descriptors are carried, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(filename);
		dest.writeStringList(imagePaths);
	}

	public static final Parcelable.Creator<FileTraversal> CREATOR = new Parcelable.Creator<FileTraversal>() {
		@Override
		public FileTraversal createFromParcel(Parcel in) {
			return new FileTraversal(in);
		}

		@Override
		public FileTraversal[] newArray(int size) {
			return new FileTraversal[size];
		}
	};
}
