// Stand-in for the WeCom SDK's WWMediaMessage: fields shared by the media messages.
package com.tencent.wework.api.model;

public abstract class WWMediaMessage extends WWBaseMessage {
    public byte[] thumbData;
    public String title;
    public String description;

    /** Keeps the thumbnail as PNG bytes in thumbData (null clears it). */
    public void setThumbImage(android.graphics.Bitmap bitmap) {
        if (bitmap == null) { thumbData = null; return; }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }
}
