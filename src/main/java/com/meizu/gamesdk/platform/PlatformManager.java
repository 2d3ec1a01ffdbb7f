/*
 * One shared instance, made when the class loads, holds the current account. setAccountInfo
 * replaces it, and passing null clears it.
 */
package com.meizu.gamesdk.platform;

import com.meizu.gamesdk.model.model.MzAccountInfo;

/**
 * Holds the account that is logged in, or null.
 */
public class PlatformManager {
    private static final PlatformManager instance = new PlatformManager();

    public MzAccountInfo accountInfo;

    public static PlatformManager getInstance() {
        return instance;
    }

    public void setAccountInfo(MzAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public MzAccountInfo getAccountInfo() {
        return accountInfo;
    }
}
