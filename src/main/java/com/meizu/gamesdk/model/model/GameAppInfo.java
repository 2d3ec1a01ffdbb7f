/*
 * Holds the game's app id and app key, given together to the constructor and read back through
 * getters.
 */
package com.meizu.gamesdk.model.model;

public class GameAppInfo {
    public String appId;
    public String appKey;

    public GameAppInfo(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
