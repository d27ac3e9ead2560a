/*
 * Inherits the dial action unchanged, for the teaming state.
 */
package com.ku.kubeauty.ui;

/**
 * Call button of the signed member, activity teaming: dials the organiser.
 */
class TeamingCallClickListener extends StoppedCallClickListener {
    TeamingCallClickListener(SignDetailLoadCallback owner) {
        super(owner);
    }
}
