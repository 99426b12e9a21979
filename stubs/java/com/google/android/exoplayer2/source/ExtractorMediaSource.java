// Stand-in for com.google.android.exoplayer2.source.ExtractorMediaSource (see
// com.google.android.exoplayer2.Player): fetches the stream over HTTP, as a device would, without
// decoding it. Its duration is exact for a WAV stream (from its header); for any other stream it is
// estimated from its length at 128 kbit/s, the usual bit rate of MP3 streams.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class ExtractorMediaSource implements MediaSource {

    public interface EventListener {

        void onLoadError(IOException error);
    }

    private final Uri mUri;
    private final DefaultHttpDataSourceFactory mDataSourceFactory;

    /**
     * The extractors factory, event handler and listener are ignored in this stub, so onLoadError
     * is never called and load failures are thrown from load instead; the real source extracts
     * samples with the factory's extractors and reports load errors to the listener through the
     * handler.
     */
    public ExtractorMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        mUri = uri;
        mDataSourceFactory = dataSourceFactory;
    }

    @Override
    public long load() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mUri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", mDataSourceFactory.getUserAgent());
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("Response code: " + code);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[16 * 1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            in.close();
            return durationMs(bytes.toByteArray());
        } finally {
            connection.disconnect();
        }
    }

    private static long durationMs(byte[] data) {
        if (data.length >= 12 && text(data, 0).equals("RIFF") && text(data, 8).equals("WAVE")) {
            long byteRate = 0;
            int offset = 12;
            while (offset + 8 <= data.length) {
                String id = text(data, offset);
                long size = littleEndian(data, offset + 4);
                if (id.equals("fmt ") && offset + 20 <= data.length) {
                    // The byte rate follows the format, channel count and sample rate.
                    byteRate = littleEndian(data, offset + 16);
                } else if (id.equals("data") && byteRate > 0) {
                    return size * 1000 / byteRate;
                }
                offset = (int) Math.min(data.length, offset + 8 + size + (size & 1));
            }
        }
        return data.length * 8L / 128;
    }

    private static String text(byte[] data, int offset) {
        return new String(data, offset, 4, StandardCharsets.US_ASCII);
    }

    private static long littleEndian(byte[] data, int offset) {
        return (data[offset] & 0xffL) | (data[offset + 1] & 0xffL) << 8
                | (data[offset + 2] & 0xffL) << 16 | (data[offset + 3] & 0xffL) << 24;
    }
}
