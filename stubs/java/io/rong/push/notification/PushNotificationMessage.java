// Stand-in for RongCloud's PushNotificationMessage (not served by Maven): the pushed notification's content.
package io.rong.push.notification;

public class PushNotificationMessage {
    private String pushContent;

    public String getPushContent() {
        return pushContent;
    }

    @Override
    public String toString() {
        return "PushNotificationMessage{pushContent=" + pushContent + "}";
    }
}
