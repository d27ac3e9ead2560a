/*
 * Same dial behaviour as SignedStoppedCallClickListener, for the teaming state.
 */
package com.ku.kubeauty.ui;

/**
 * 拨打活动发起人的电话
 */
class SignedTeamingCallClickListener extends SignedStoppedCallClickListener {
    SignedTeamingCallClickListener(PublishDetailCallback owner) {
        super(owner);
    }
}
