// Stand-in for RongCloud IMLib's Message (not served by Maven): a received message's ids, times, body and extra.
package io.rong.imlib.model;

public class Message {
    /**
     * Nothing sets these fields, so the getters give null or zero; IMLib's Message has setters.
     */
    private int messageId;
    private String targetId;
    private String senderUserId;
    private long receivedTime;
    private long sentTime;
    private MessageContent content;
    private String extra;

    public int getMessageId() {
        return messageId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "Message{messageId=" + messageId + ", targetId=" + targetId + ", senderUserId=" + senderUserId + "}";
    }
}
