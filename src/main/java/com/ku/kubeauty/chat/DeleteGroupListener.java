/*
 * Dialog callback that asks the group screen to dissolve its current group when option 0 is
 * picked; every other option is ignored.
 */
package com.ku.kubeauty.chat;

import com.ku.kubeauty.widght.DialogHelper;

class DeleteGroupListener implements DialogHelper.ItemSelectCallback {
    final GroupInfoActivity activity;

    DeleteGroupListener(GroupInfoActivity groupInfoActivity)
    {
        activity = groupInfoActivity;
    }

    public void onSelect(int item)
    {
        if (item == 0)
            activity.dissolveGroup(activity.groupId);
    }
}
