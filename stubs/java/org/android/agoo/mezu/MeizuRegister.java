// Stand-in for the Umeng mezu push channel (org.android.agoo.mezu, not served by Maven): registers with no vendor service.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
