// Stand-in for com.google.android.exoplayer2.DefaultRenderersFactory (see Player): the plain player
// renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }
}
