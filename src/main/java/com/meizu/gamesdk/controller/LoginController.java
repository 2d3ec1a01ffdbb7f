/*
 * Turns the game center's login answers into MzLoginListener results and into the account info
 * stored in PlatformManager. It supplies the login request fields both as TransferActivity extras
 * and as the bound-service request. It maps the results, errors and exceptions from BaseController
 * to listener calls, clearing the stored account on each failure.
 */
package com.meizu.gamesdk.controller;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.gamecenter.IGameCallback;
import com.meizu.gamecenter.IGameService;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.model.GameAppInfo;
import com.meizu.gamesdk.model.model.LoginResultCode;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.platform.PlatformManager;

public final class LoginController extends BaseController {
    private static final String TAG = "LoginController";

    /**
     * Required; the constructor rejects null because every outcome is reported through it.
     */
    public MzLoginListener listener;

    public LoginController(Activity activity, MzLoginListener callBackListener, GameAppInfo gameAppInfo) {
        super(activity, gameAppInfo);
        this.listener = callBackListener;

        if (this.listener == null) {
            throw new IllegalArgumentException("MzLoginListener cant be null!");
        }
    }

    // 获取结果 回调
    @Override
    public final void onServiceResult(Bundle result) {
        // Success needs all three keys. A bundle with only some of them and no retry key is
        // treated as an unknown error.
        if (result.containsKey("accountName") && result.containsKey("accountUid")
                && result.containsKey("authToken")) {
            String accountName = result.getString("accountName");
            String accountUid = result.getString("accountUid");
            String authToken = result.getString("authToken");
            MzAccountInfo mzAccountInfo = new MzAccountInfo(accountName, accountUid, authToken);

            // 游戏服务框架和游戏中心的版本限制
            if (requestType == 5 && PackageVersions
                    .getVersionCode("com.meizu.gamecenter.service", this.activity) < 4005000) {
                // Reached for a type 5 login with game center below 4005000, even though the
                // account fields arrived. For example, version 4004999 yields code 102, while
                // 4005000 succeeds.
                PlatformManager.getInstance().setAccountInfo(null);
                listener.onLoginResult(102,
                        null,
                        "魅族游戏框架版本过低");
                return;
            }

            PlatformManager.getInstance().setAccountInfo(mzAccountInfo);
            listener.onLoginResult(LoginResultCode.LOGIN_SUCCESS,
                    mzAccountInfo,
                    null);
        } else if (result.containsKey("retry")) {
            // A retry answer resends as request type 1, whatever the original type was, and goes
            // through sendRequest's path selection again.
            sendRequest(1); // 重试
        } else {
            PlatformManager.getInstance().setAccountInfo(null);
            listener.onLoginResult(LoginResultCode.LOGIN_ERROR_UNKNOWN,
                    null,
                    "未知异常");
        }
    }

    @Override
    public final Bundle createRequestBundle() {
        Bundle bundle = new Bundle();
        // transaction_type appears only in this bundle, not in the one built by invokeService; the
        // other fields match.
        bundle.putInt("transaction_type", 10001);

        // Reads the requestType that sendRequest stores before calling this method.
        if (this.requestType == 5) {
            bundle.putBoolean("is_pay_game", true);
        }

        String packageName = this.activity.getPackageName();
        bundle.putString("packageName", packageName);
        bundle.putString("appid", this.gameInfo.getAppId());
        bundle.putString("appkey", this.gameInfo.getAppKey());
        // vc and vn describe this game's own package, not the game center.
        bundle.putString("vc", String.valueOf(PackageVersions.getVersionCode(packageName, this.activity)));
        bundle.putString("vn", String.valueOf(PackageVersions.getVersionName(packageName, this.activity)));
        bundle.putString("update_path", UpdateConfig.updatePath);
        bundle.putInt("login_request_type", this.requestType);
        return bundle;
    }

    @Override
    public final void onServiceError(int errNo, String errMsg) {
        Log.e(TAG, "service error : " + errMsg + " , " + errNo);
        PlatformManager.getInstance().setAccountInfo(null);
        // errNo 重新编码
        listener.onLoginResult(LoginResultCode.fixCode(errNo), null, errMsg);
    }

    @Override
    public final void onServiceException() {
        Log.e(TAG, "service exception");
        PlatformManager.getInstance().setAccountInfo(null);
        // A service exception carries no code of its own, so a fixed 100 is reported.
        listener.onLoginResult(100, null, "游戏服务发生异常");
    }

    /*
        bind service 后发送登录请求
     */
    @Override
    public final void invokeService(IGameService iGameService,
                              IGameCallback callback) throws RemoteException {
        Bundle bundle = new Bundle();

        if (this.requestType == 5) {
            bundle.putBoolean("is_pay_game", true);
        }

        String packageName = this.activity.getPackageName();
        bundle.putString("packageName", packageName);
        bundle.putString("appid", this.gameInfo.getAppId());
        bundle.putString("appkey", this.gameInfo.getAppKey());
        bundle.putString("vc", String.valueOf(PackageVersions.getVersionCode(packageName, this.activity)));
        bundle.putString("vn", String.valueOf(PackageVersions.getVersionName(packageName, this.activity)));
        bundle.putString("update_path", UpdateConfig.updatePath);
        bundle.putInt("login_request_type", this.requestType);

        // Adds systemUiVisibility as the direct path does, then hands the service the callback
        // created in bindServiceAsync.
        putSystemUiVisibility(bundle);
        iGameService.request(bundle, callback);
    }
}
