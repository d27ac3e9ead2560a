/*
 * Inherits the dial action unchanged, for the visitor view.
 */
package com.ku.kubeauty.ui;

/**
 * Call button of the visitor of a teaming activity: dials the organiser.
 */
class UnsignedCallClickListener extends StoppedCallClickListener {
    UnsignedCallClickListener(SignDetailLoadCallback owner) {
        super(owner);
    }
}
