/*
 * Receives a login's result code, the account and a message.
 */
package com.meizu.gamesdk.model.callback;

import com.meizu.gamesdk.model.model.MzAccountInfo;

public interface MzLoginListener {
    void onLoginResult(int code, MzAccountInfo account, String msg);
}
