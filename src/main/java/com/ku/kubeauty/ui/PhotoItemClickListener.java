package com.ku.kubeauty.ui;

import android.view.View;

class PhotoItemClickListener implements View.OnClickListener{
	
	private final PhotosActivity.ViewHolder checkBoxHolder;
	final PhotosActivity.ImagesAdapter adapterHolder;
	PhotoItemClickListener(PhotosActivity.ImagesAdapter adapterHolder,PhotosActivity.ViewHolder checkBoxHolder){
		this.adapterHolder=adapterHolder;
		this.checkBoxHolder=checkBoxHolder;
	}
	@Override
	public void onClick(View v) {	
		// Tapping anywhere on the item toggles the checkbox, so selection goes through its change
		// handling.
		checkBoxHolder.checkBox.performClick();
	}
}
