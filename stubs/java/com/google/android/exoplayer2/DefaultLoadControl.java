// Stand-in for com.google.android.exoplayer2.DefaultLoadControl (see Player): the plain player
// loads a stream whole.
package com.google.android.exoplayer2;

public class DefaultLoadControl {

    public DefaultLoadControl() {
    }
}
