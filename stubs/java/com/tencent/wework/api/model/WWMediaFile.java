// Stand-in for the WeCom SDK's File message.
package com.tencent.wework.api.model;

public class WWMediaFile extends WWMediaMessage {
    public String fileName;
    public String filePath;
}
