package com.wt.sdk;

import java.util.Properties;

/**
 * The SDK params that the app ships (WT_ChannelID, notifyUrl, the WT server's URLs).
 */
public class SDKParams {

    private final Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }

    public int getInt(String key) {
        return Integer.parseInt(getString(key).trim());
    }
}
