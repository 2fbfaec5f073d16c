// Stand-in for the WeCom SDK's Image message.
package com.tencent.wework.api.model;

public class WWMediaImage extends WWMediaMessage {
    public String fileName;
    public String filePath;
    public byte[] fileData;
}
