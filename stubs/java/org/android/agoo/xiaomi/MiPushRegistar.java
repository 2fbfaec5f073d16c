// Stand-in for the Umeng xiaomi push channel (org.android.agoo.xiaomi, not served by Maven): registers with no vendor service.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
