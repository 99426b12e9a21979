// Stand-in for com.google.android.exoplayer2.extractor.DefaultExtractorsFactory (see
// com.google.android.exoplayer2.Player): the plain player does not decode streams.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {

    public DefaultExtractorsFactory() {
    }
}
