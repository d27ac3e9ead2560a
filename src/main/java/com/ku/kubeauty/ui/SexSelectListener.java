package com.ku.kubeauty.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ku.kubeauty.utils.PopupWindowTool;

class SexSelectListener implements AdapterView.OnItemClickListener {
    private final PopupWindowTool popupTool;
    final PersonDataActivity activity;

    SexSelectListener(PersonDataActivity activity, PopupWindowTool popupTool) {
        this.activity = activity;
        this.popupTool = popupTool;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Resets count just as the popup's dismiss listener does.
        activity.count = 0;
        // position indexes sexes, so the popup's items must be in the same order as sexes.
        activity.txt_sex.setText(activity.sexes[position]);
        popupTool.dismiss();
    }
}
