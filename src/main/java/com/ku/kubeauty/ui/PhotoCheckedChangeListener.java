package com.ku.kubeauty.ui;

import android.widget.CompoundButton;

import com.ku.kubeauty.utils.CommonTools;

/**
 * Keeps checkedStates, the selected paths and the position map in step.
 */
class PhotoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	final PhotosActivity.ImagesAdapter adapterHolder;
	private final int index;
	private final int position;
	private final PhotosActivity.ViewHolder checkBoxHolder;
	PhotoCheckedChangeListener(PhotosActivity.ImagesAdapter adapterHolder,int index,int position,PhotosActivity.ViewHolder checkBoxHolder){
		this.adapterHolder=adapterHolder;
		this.index=index;
		this.position=position;
		this.checkBoxHolder=checkBoxHolder;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		// 记录该item的checkbox选中状态
		adapterHolder.checkedStates[index] = isChecked;
		
		if (isChecked) {
			String index = position + "";
			if (adapterHolder.activity.mSelectedPostionsMap.get(index) == null) {
				// 当前position没有被选中
				adapterHolder.activity.mSelectedImagePaths.add(adapterHolder.activity.mImagePaths.get(position));
			}
			Integer selectedPosition = adapterHolder.activity.mSelectedImagePaths.size();
			adapterHolder.activity.mSelectedPostionsMap.put(index, selectedPosition);
			// Checked after adding: with a maximum of 9, the tenth pick is rolled back.
			if(adapterHolder.activity.mSelectedImagePaths.size() > adapterHolder.activity.maxPhotoNumToSeleceted){
				// 如果选择数目大于最多可选择数目
				checkBoxHolder.checkBox.setChecked(false);		
				adapterHolder.checkedStates[this.index] = false;
				CommonTools.showShortToast(adapterHolder.activity.getApplicationContext(), "最多可以选择" + adapterHolder.activity.maxPhotoNumToSeleceted + "张");	
				// The arithmetic unboxes the Integer, so remove drops by index, not by object.
				adapterHolder.activity.mSelectedImagePaths.remove(adapterHolder.activity.mSelectedPostionsMap.get(index) + 0 - 1);
				adapterHolder.activity.mSelectedPostionsMap.remove(index);
				return;
			}
		}
		else {
			try {
				String index = position + "";
				adapterHolder.activity.mSelectedImagePaths.remove(adapterHolder.activity.mImagePaths.get(position));
				adapterHolder.activity.mSelectedPostionsMap.remove(index);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		adapterHolder.activity.tv_buttom.setText("已选择("+adapterHolder.activity.mSelectedImagePaths.size()+")张");
	}
}
