// Stand-in for RongCloud's RongPushClient (not served by Maven): takes the push config and registers nowhere.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    public static void setPushConfig(PushConfig config) {
    }
}
