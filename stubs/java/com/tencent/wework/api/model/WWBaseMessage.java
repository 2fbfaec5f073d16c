// Stand-in for the WeCom SDK's WWBaseMessage: the sender fields every WeCom message carries.
package com.tencent.wework.api.model;

public abstract class WWBaseMessage extends BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}
