// Stand-in for the WeCom SDK's WWAPIFactory: the API it makes talks to no WeCom app, so registering and sending fail.
package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.BaseMessage;

public class WWAPIFactory {
    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return false;
            }

            @Override
            public boolean sendMessage(BaseMessage message) {
                return false;
            }
        };
    }
}
