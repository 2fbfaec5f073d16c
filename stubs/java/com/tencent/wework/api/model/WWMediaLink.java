// Stand-in for the WeCom SDK's link message.
package com.tencent.wework.api.model;

public class WWMediaLink extends WWMediaMessage {
    public String thumbUrl;
    public String webpageUrl;
}
