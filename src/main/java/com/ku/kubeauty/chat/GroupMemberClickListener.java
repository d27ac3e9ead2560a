/*
 * Tapping a row in the group member list opens the profile screen for that member.
 */
package com.ku.kubeauty.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class GroupMemberClickListener implements AdapterView.OnItemClickListener {
    final GroupInfoActivity activity;

    GroupMemberClickListener(GroupInfoActivity groupInfoActivity)
    {
        activity = groupInfoActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, NumberInfoActivity.class);
        // position indexes activity.members directly, so the rows must be in the same order as
        // members; the member's user id is sent as a string under SEARCH_USERID.
        intent.putExtra("SEARCH_USERID", String.valueOf(activity.members.get(position).getUserid()));
        activity.startActivity(intent);
    }
}
