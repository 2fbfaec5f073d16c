// Stand-in for the Umeng vivo push channel (org.android.agoo.vivo, not served by Maven): registers with no vendor service.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
