// Stand-in for the WeCom (WeChat Work) SDK's IWWAPI (lib_wwapi, not served by Maven).
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {
    boolean registerApp(String schema);

    boolean sendMessage(BaseMessage message);
}
