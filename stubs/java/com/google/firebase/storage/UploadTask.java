// Stand-in for com.google.firebase.storage.UploadTask (Firebase Storage is not available here):
// POSTs the bytes to {base}storage/{path} of the stand-in server off the main thread, reporting
// progress as 64 KB parts go out; the server answers 200 {"name": path, "size": n}.
package com.google.firebase.storage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * The bytes go out as one plain POST rather than a resumable upload session. A failed upload gives
 * an IOException, where Firebase Storage gives a StorageException. The snapshot offers only byte
 * counts, with no metadata.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final int PART_SIZE = 64 * 1024;

    public static class TaskSnapshot {

        private final long mBytesTransferred;
        private final long mTotalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            mBytesTransferred = bytesTransferred;
            mTotalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return mBytesTransferred;
        }

        public long getTotalByteCount() {
            return mTotalByteCount;
        }
    }

    private final Call mCall;

    UploadTask(String path, final byte[] bytes) {
        String base = System.getProperty("kidifun.server", "http://127.0.0.1:8080/");
        HttpUrl url = HttpUrl.get(base).newBuilder().addPathSegment("storage").addPathSegments(path).build();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return bytes.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                int sent = 0;
                while (sent < bytes.length) {
                    int count = Math.min(PART_SIZE, bytes.length - sent);
                    sink.write(bytes, sent, count);
                    sink.flush();
                    sent += count;
                    reportProgress(new TaskSnapshot(sent, bytes.length));
                }
            }
        };
        mCall = CLIENT.newCall(new Request.Builder().url(url).post(body).build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mSource.trySetException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    mSource.trySetResult(new TaskSnapshot(bytes.length, bytes.length));
                } else {
                    mSource.trySetException(new IOException("Upload failed: HTTP " + response.code()));
                }
                response.close();
            }
        });
    }

    @Override
    void onCanceled() {
        mCall.cancel();
    }
}
