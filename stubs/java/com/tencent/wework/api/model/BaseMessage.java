// Stand-in for the WeCom SDK's message base class (lib_wwapi, not served by Maven).
package com.tencent.wework.api.model;

public abstract class BaseMessage {
}
