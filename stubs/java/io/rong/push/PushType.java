// Stand-in for RongCloud's PushType (not served by Maven): the push channel a notification came through.
package io.rong.push;

public enum PushType {
    RONG, XIAOMI, HUAWEI, MEIZU, OPPO, VIVO, FCM
}
