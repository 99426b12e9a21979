// Stand-in for com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory (see
// com.google.android.exoplayer2.Player): the user agent of stream requests.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory {

    private final String mUserAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        mUserAgent = userAgent;
    }

    public String getUserAgent() {
        return mUserAgent;
    }
}
