// Stand-in for the Umeng Meizu push receiver (org.android.agoo.mezu, not served by Maven): receives nothing.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
