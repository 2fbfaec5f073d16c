package com.melrerel.mc;

import android.graphics.Bitmap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * The device's part of FFmpegMediaMetadataRetriever: its decoder is native code, which Robolectric cannot load. Here a
 * clip (a file that must exist) lasts six seconds and every frame is a small blank bitmap.
 */
@Implements(FFmpegMediaMetadataRetriever.class)
public class ShadowFFmpegMediaMetadataRetriever {
    @Implementation
    protected static void __staticInitializer__() {}

    @Implementation
    protected void setDataSource(String path) {
        if (!new java.io.File(path).isFile()) throw new IllegalArgumentException("no such clip: " + path);
    }

    @Implementation
    protected String extractMetadata(String key) {
        return FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION.equals(key) ? "6000" : null;
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        return Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
    }
}
