// Stand-in for the WeCom SDK's WWMediaMessage: fields shared by the media messages.
package com.tencent.wework.api.model;

public abstract class WWMediaMessage extends WWBaseMessage {
    public byte[] thumbData;
    public String title;
    public String description;
}
