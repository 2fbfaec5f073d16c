// Stand-in for the WeCom SDK's Video message.
package com.tencent.wework.api.model;

public class WWMediaVideo extends WWMediaMessage {
    public String fileName;
    public String filePath;
}
