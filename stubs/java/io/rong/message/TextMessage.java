// Stand-in for RongCloud's TextMessage (not served by Maven).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private String content;

    public String getContent() {
        return content;
    }
}
