/*
 * Stand-in for the Meizu game center's account service, a sign-in service that can't be had here.
 * Not the real service: it answers a login request with the account it was made with and a token
 * it makes for that request, or with an error when it has no account.
 */
package com.meizu.gamecenter;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.UUID;

public class GameServiceStandIn extends IGameService.Stub {
    public static final int NO_ACCOUNT = 4;

    public String accountName;
    public String accountUid;

    public GameServiceStandIn(String accountName, String accountUid) {
        this.accountName = accountName;
        this.accountUid = accountUid;
    }

    @Override
    public void request(Bundle bundle, IGameCallback callback) throws RemoteException {
        if (accountUid == null) {
            callback.onError(NO_ACCOUNT, "no account on this device");
            return;
        }
        Bundle result = new Bundle();
        result.putString("accountName", accountName);
        result.putString("accountUid", accountUid);
        result.putString("authToken", bundle.getString("appid") + "-" + accountUid + "-" + UUID.randomUUID());
        callback.onResult(result);
    }
}
