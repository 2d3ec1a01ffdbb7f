/*
 * Drives LoginController against an auth service binder registered for the account auth action in
 * the game-center package, and against the package manager's record of the game-center version.
 * The listener folds each answer into a "code:uid" string, so a test can compare the whole
 * sequence of answers. login sends a request, then polls the main looper until an answer arrives.
 * The tests cover a login stored in PlatformManager, service errors, an unbindable service, and
 * the TransferActivity path with its binder callback.
 */
package com.meizu.gamesdk.controller;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.meizu.gamecenter.GameServiceStandIn;
import com.meizu.gamecenter.IGameCallback;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.model.GameAppInfo;
import com.meizu.gamesdk.platform.PlatformManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginControllerTest {
    private static final String ACTION = "com.meizu.account.auth.service";
    private static final String GAME_CENTER = "com.meizu.gamecenter.service";

    private final Application application = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    /**
     * A null account shows as "null", so every failure reads "code:null".
     */
    private final MzLoginListener listener = (code, account, msg) ->
            results.add(code + ":" + (account == null ? null : account.getUid()));
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private LoginController send(int requestType) {
        LoginController controller = new LoginController(activity, listener, new GameAppInfo("app-1", "key-1"));
        controller.sendRequest(requestType);
        return controller;
    }

    /**
     * Polls at most 1000 rounds of 10 ms, about ten seconds, and stops at the first result; the
     * sleep between idles gives work on other threads time to post back.
     */
    private LoginController login(int requestType) throws InterruptedException {
        LoginController controller = send(requestType);
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return controller;
    }

    private void installService(GameServiceStandIn service) {
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setPackage(GAME_CENTER), new ComponentName(GAME_CENTER, "Auth"), service);
    }

    private void installGameCenter(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = GAME_CENTER;
        info.versionCode = versionCode;
        shadowOf(application.getPackageManager()).installPackage(info);
    }

    @Test
    public void logsInThroughTheAccountService() throws Exception {
        installService(new GameServiceStandIn("player", "42"));
        login(1);

        assertEquals(List.of("0:42"), results);
        assertEquals("42", PlatformManager.getInstance().getAccountInfo().getUid());
        // The service builds its token as appid, uid and a random UUID joined by dashes, so the
        // prefix "app-1-42-" shows the controller sent app-1 as appid.
        assertTrue(PlatformManager.getInstance().getAccountInfo().getToken().startsWith("app-1-42-"));
    }

    @Test
    public void serviceErrorAndAnOldGameCenterFailTheLogin() throws Exception {
        installService(new GameServiceStandIn(null, null));
        login(1);
        // A service with no uid answers onError with NO_ACCOUNT, which reaches the listener
        // unchanged as 4.
        assertEquals(List.of(GameServiceStandIn.NO_ACCOUNT + ":null"), results);

        results.clear();
        installService(new GameServiceStandIn("player", "42"));
        // No game-center package is installed here, so request type 5 ends with 102 even though
        // the service could log in, and the platform holds no account info.
        login(5);
        assertEquals(List.of("102:null"), results);
        assertNull(PlatformManager.getInstance().getAccountInfo());
    }

    @Test
    public void noServiceIsAnExceptionAfterOneRetry() throws Exception {
        // Binding the action fails, so the controller reports 100 and clears serviceRecoverable.
        shadowOf(application).declareActionUnbindable(ACTION);
        LoginController controller = login(1);

        assertEquals(List.of("100:null"), results);
        assertEquals(false, controller.serviceRecoverable);
    }

    @Test
    public void newGameCenterAnswersThroughTheTransferActivity() throws Exception {
        // With version 4008005 installed, type 5 starts TransferActivity instead of binding the
        // service, so there is no polling: answers come through the binder callback in the extras.
        installGameCenter(4008005);
        send(5);
        Intent request = shadowOf(application).getNextStartedActivity();
        assertEquals("com.meizu.account.login.TransferActivity", request.getComponent().getClassName());
        assertEquals(5, request.getIntExtra("login_request_type", 0));
        // The callback travels as an IBinder extra under binder_response; asInterface gives calls
        // that reach the controller in this process.
        IGameCallback callback = IGameCallback.Stub.asInterface(request.getExtras().getBinder("binder_response"));

        Bundle retry = new Bundle();
        retry.putBoolean("retry", true);
        // A result with retry set reports nothing and starts the activity again, now with request
        // type 1.
        callback.onResult(retry);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(application).getNextStartedActivity().getIntExtra("login_request_type", 0));

        // An empty result and an onError with code 0 each give 101; onStartIntent with an intent
        // for the app's own Activity gives 100 and starts nothing.
        callback.onResult(new Bundle());
        callback.onError(0, "no error number");
        Bundle ownIntent = new Bundle();
        ownIntent.putParcelable("intent", new Intent(activity, Activity.class));
        callback.onStartIntent(ownIntent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("101:null", "101:null", "100:null"), results);
        assertNull(shadowOf(application).getNextStartedActivity());
    }
}
