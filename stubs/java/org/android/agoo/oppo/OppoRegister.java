// Stand-in for the Umeng oppo push channel (org.android.agoo.oppo, not served by Maven): registers with no vendor service.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
