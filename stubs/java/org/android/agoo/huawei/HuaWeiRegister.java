// Stand-in for the Umeng huawei push channel (org.android.agoo.huawei, not served by Maven): registers with no vendor service.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
