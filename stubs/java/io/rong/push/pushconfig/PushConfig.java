// Stand-in for RongCloud's PushConfig and its Builder (not served by Maven): holds the vendor push settings.
package io.rong.push.pushconfig;

public class PushConfig {
    String miAppId, miAppKey, appKey;
    boolean enableHWPush;

    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder enableMiPush(String miAppId, String miAppKey) {
            config.miAppId = miAppId;
            config.miAppKey = miAppKey;
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            config.enableHWPush = enable;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
