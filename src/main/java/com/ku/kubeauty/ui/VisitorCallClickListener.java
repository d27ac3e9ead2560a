/*
 * Inherits SignedStoppedCallClickListener's dial action unchanged.
 */
package com.ku.kubeauty.ui;

/**
 * 拨打活动发起人的电话
 */
class VisitorCallClickListener extends SignedStoppedCallClickListener {
    VisitorCallClickListener(PublishDetailCallback owner) {
        super(owner);
    }
}
