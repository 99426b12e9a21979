package com.app.kidifun.util;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.RemoteControlClient;

/**
 * Wraps the framework's RemoteControlClient, which shows the playing track and its transport
 * controls on the lock screen. The media button intent is sent when one of those controls is used.
 */
public class RemoteControlClientCompat {

    private RemoteControlClient mActualRemoteControlClient;

    public RemoteControlClientCompat(PendingIntent pendingIntent) {
        mActualRemoteControlClient = new RemoteControlClient(pendingIntent);
    }

    /**
     * startEmpty true drops the metadata set before; the changes show once apply() is called.
     */
    public MetadataEditorCompat editMetadata(boolean startEmpty) {
        return new MetadataEditorCompat(mActualRemoteControlClient.editMetadata(startEmpty));
    }

    /**
     * state is one of RemoteControlClient.PLAYSTATE_*.
     */
    public void setPlaybackState(int state) {
        mActualRemoteControlClient.setPlaybackState(state);
    }

    /**
     * flags is a combination of RemoteControlClient.FLAG_KEY_MEDIA_*.
     */
    public void setTransportControlFlags(int transportControlFlags) {
        mActualRemoteControlClient.setTransportControlFlags(transportControlFlags);
    }

    public final RemoteControlClient getActualRemoteControlClient() {
        return mActualRemoteControlClient;
    }

    /**
     * Chainable editor of the track metadata (title, artist, artwork).
     */
    public class MetadataEditorCompat {

        private RemoteControlClient.MetadataEditor mActualMetadataEditor;

        private MetadataEditorCompat(RemoteControlClient.MetadataEditor actualMetadataEditor) {
            mActualMetadataEditor = actualMetadataEditor;
        }

        /**
         * key is a MediaMetadataRetriever.METADATA_KEY_* text key.
         */
        public MetadataEditorCompat putString(int key, String value) {
            mActualMetadataEditor.putString(key, value);
            return this;
        }

        /**
         * key is RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK.
         */
        public MetadataEditorCompat putBitmap(int key, Bitmap bitmap) {
            mActualMetadataEditor.putBitmap(key, bitmap);
            return this;
        }

        public void apply() {
            mActualMetadataEditor.apply();
        }
    }
}
