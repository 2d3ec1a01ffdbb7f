/*
 * Sends a request to the game center service and routes its answers back to a subclass.
 * sendRequest picks one of three paths by request type and installed versions. It can start
 * TransferActivity directly with a callback binder in the extras, start it first and bind once a
 * broadcast arrives, or bind right away. Binding runs on an AsyncTask worker that asks the
 * subclass to issue its call through invokeService and then unbinds. Results, errors and
 * exceptions reported to the abstract onService* hooks are all posted through the main-looper
 * handler, so those hooks run on the main thread.
 */
package com.meizu.gamesdk.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.gamecenter.IGameCallback;
import com.meizu.gamecenter.IGameService;
import com.meizu.gamesdk.core.controller.binder.BinderConverter;
import com.meizu.gamesdk.model.model.GameAppInfo;

public abstract class BaseController extends ControllerBase {
    private static final String TAG = "BaseController";
    public Activity activity;
    /**
     * Bound to the activity's main looper; postOnMainThread uses it, so callbacks that arrive on
     * binder or worker threads reach the subclass hooks on the main thread.
     */
    public Handler handler;
    public GameAppInfo gameInfo;
    /**
     * Set by sendRequest before any path runs. It is read by bindWithReceiver's version gate and
     * by subclasses when they build request bundles.
     */
    public int requestType;
    /**
     * Created anew by each bindWithReceiver call. bindServiceAsync, triggerBind and retryBind read
     * it, so a bind path must have run first.
     */
    public BinderConverter<IGameService> serviceConnector;
    /**
     * Only set on the broadcast path. It unregisters itself after the first matching broadcast, or
     * is unregistered when TransferActivity fails to start.
     */
    public BroadcastReceiver resultReceiver;

    public BaseController(Activity activity, GameAppInfo gameInfo) {
        this.activity = activity;
        this.handler = new Handler(this.activity.getMainLooper());
        this.gameInfo = gameInfo;

        if (this.activity == null) {
            throw new IllegalArgumentException("activity cant be null!");
        }
    }

    // 收到广播后bind service
    public static void triggerBind(BaseController baseController) {
        baseController.bindServiceAsync();
    }

    // 结果广播接收器
    public static BroadcastReceiver getResultReceiver(BaseController baseController) {
        return baseController.resultReceiver;
    }

    /**
     * Returns the connector built by the last bindWithReceiver call, or null if none has run yet.
     */
    public static BinderConverter<IGameService> getServiceConnector(BaseController baseController) {
        return baseController.serviceConnector;
    }

    // 获取结果
    public abstract void onServiceResult(Bundle bundle);

    // 异常
    public abstract void onServiceException();

    // 错误
    public abstract void onServiceError(int code, String msg);

    // 请求service
    public abstract void invokeService(IGameService iGameService, IGameCallback iGameCallback) throws RemoteException;

    /*
       异步请求服务
    */
    private void bindServiceAsync() {
        // doInBackground runs off the main thread, so getService and the remote invokeService call
        // do not block the UI; onPostExecute then runs on the main thread.
        new AsyncTask<Void, Void, Void>() { // AsyncTask 匿名函数 线程池
            @Override
            protected Void doInBackground(Void[] objects) {
                IGameService iGameService = BaseController.getServiceConnector(BaseController.this).getService();

                if (iGameService != null) {
                    try { // 直接回调bind service
                        // This stub is the only channel for answers on the bind path. Its methods
                        // run on binder threads, so onResult and onError repost to the main thread
                        // before reaching the subclass hooks, while onStartIntent hands the intent
                        // straight to launchIntent.
                        invokeService(iGameService, new IGameCallback.Stub() {
                            @Override
                            public void onResult(final Bundle bundle) throws RemoteException { // 获取结果
                                postRunnable(BaseController.this, new Runnable() {
                                    @Override
                                    public void run() {
                                        BaseController.this.onServiceResult(bundle);
                                    }
                                });
                            }

                            @Override
                            public void onStartIntent(Bundle bundle) throws RemoteException { // 启动服务要求的Intent
                                // An onStartIntent bundle without an intent key is ignored:
                                // nothing is launched or reported.
                                if (bundle.containsKey("intent")) {
                                    launchIntent(BaseController.this, bundle.getParcelable("intent"));
                                }
                            }

                            @Override
                            public void onError(final int i, final String s) throws RemoteException {
                                postRunnable(BaseController.this, new Runnable() {
                                    @Override
                                    public void run() {
                                        BaseController.this.onServiceError(i, s);
                                    }
                                });
                            }
                        });
                    } catch (RemoteException e) {
                        Log.w(TAG, e);// 异常
                        // Only a RemoteException from invokeService lands here. It becomes
                        // onServiceException rather than onServiceError, so no code or message
                        // reaches the subclass.
                        postRunnable(BaseController.this, new Runnable() {
                            @Override
                            public void run() {
                                BaseController.this.onServiceException();
                            }
                        });
                    }
                } else { // 服务不可用
                    postRunnable(BaseController.this, new Runnable() {
                        @Override
                        public void run() {
                            // serviceRecoverable and recoverService are inherited; when recovery
                            // is not allowed, an unavailable service is reported like any other
                            // exception.
                            if (serviceRecoverable) {
                                recoverService(activity);
                            } else {
                                onServiceException();
                            }
                        }
                    });
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs after doInBackground returns, so the connection is released once
                // invokeService has returned or thrown, or once the unavailable-service case has
                // been posted.
                BaseController.getServiceConnector(BaseController.this).unbind();
            }

        }.execute();
    }

    /**
     * Read and write URI grant flags are cleared from the service-supplied intent before
     * launching, and an intent that resolves to this app's own package is refused and reported as
     * a service exception. Example: flags 0x10000003 become 0x10000000, since
     * FLAG_GRANT_READ_URI_PERMISSION is 0x1 and FLAG_GRANT_WRITE_URI_PERMISSION is 0x2.
     */
    public static void launchIntent(BaseController baseController, Intent intent) {
        if (intent != null) {
            intent.setFlags(intent.getFlags()
                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            if (baseController.resolvesToOwnPackage(intent)) {
                Log.w(TAG, "service intent resolves to own package, ignored");
                baseController.postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        baseController.onServiceException();
                    }
                });
                return;
            }
        }
        // A null intent skips both checks and is passed as is to startActivityOrFallback.
        baseController.startActivityOrFallback(intent);
    }

    private boolean resolvesToOwnPackage(Intent intent) {
        // resolveActivity returns null when no activity matches, which yields false here;
        // startActivityOrFallback then catches the failed start.
        ComponentName target = intent.resolveActivity(this.activity.getPackageManager());
        return target != null && this.activity.getPackageName().equals(target.getPackageName());
    }

    /**
     * Default extras for the direct TransferActivity path. Subclasses override it, and sendRequest
     * substitutes an empty bundle if an override returns null.
     */
    public Bundle createRequestBundle() {
        return new Bundle();
    }

    /**
     * Reruns the bind-and-invoke step on the existing serviceConnector without rebuilding it or
     * repeating the version checks.
     */
    @Override
    public final void retryBind() {
        Log.i(TAG, "retry bind service");
        bindServiceAsync();
    }

    public static void postRunnable(BaseController baseController, Runnable r) {
        baseController.postOnMainThread(r);
    }

    /**
     * Same as postRunnable with an onServiceException runnable; the broadcast path uses it when
     * TransferActivity cannot be started.
     */
    private static void reportServiceException(final BaseController baseController) {
        baseController.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                baseController.onServiceException();
            }
        });
    }

    /**
     * Rebuilds the connector on every call, replacing any earlier one. Example: type 2 with game
     * center version 60 takes the broadcast path, while type 6 with version 60, or type 1 with
     * version 40, binds immediately.
     */
    private void bindWithReceiver(int requestType) {
        // 创建服务连接
        serviceConnector = new BinderConverter<>(
                activity,
                new BinderConverter.Converter<IGameService>() {
                    @Override
                    public IGameService convert(IBinder binder) {
                        // asInterface turns the raw binder from the connection into the typed
                        // service that bindServiceAsync calls.
                        return IGameService.Stub.asInterface(binder);
                    }
                },
                "com.meizu.account.auth.service",
                "com.meizu.gamecenter.service",
                activity.getApplication().getPackageName());

        this.requestType = requestType;

        // 游戏中心版本 >= 43 且请求类型为 1 或 2：先启动 TransferActivity，收到广播后再bind service
        if (PackageVersions.getVersionCode("com.meizu.gamecenter.service",
                this.activity) >= 43 && (requestType == 1 || requestType == 2)) {

            IntentFilter intentFilter = new IntentFilter("com.meizu.gamecenter.service.run");
            // Registered and unregistered on the same application context, as unregisterReceiver
            // requires. Because onReceive binds and then unregisters, only the first broadcast
            // triggers a bind.
            this.resultReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    BaseController.triggerBind(BaseController.this);
                    activity.getApplicationContext().unregisterReceiver(
                            BaseController.getResultReceiver(BaseController.this));
                }
            };
            // 注册广播
            activity.getApplicationContext().registerReceiver(this.resultReceiver, intentFilter);

            // The receiver is registered before this start is posted, so a broadcast sent right
            // after TransferActivity starts is not missed.
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // 启动 TransferActivity
                        ComponentName comp = new ComponentName(
                                "com.meizu.gamecenter.service",
                                "com.meizu.account.login.TransferActivity");

                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(comp);
                        BaseController.this.activity.startActivity(intent);
                        // If starting the activity fails, the receiver is released and the
                        // failure is reported through onServiceException.
                        return;
                    } catch (Exception exception) {
                        Log.w(BaseController.TAG, exception);
                        activity.getApplicationContext().unregisterReceiver(resultReceiver);
                        reportServiceException(BaseController.this);
                    }
                }
            });
        } else { // 普通bind service
            bindServiceAsync();
        }
    }

    /*
        发送请求
    */
    public final void sendRequest(final int requestType) {
        // Stored first because subclasses read requestType in createRequestBundle and
        // invokeService.
        this.requestType = requestType;

        // Types outside 1, 2, 3, 4, 5 and 7 always use the bind paths; the listed types try the
        // direct TransferActivity path first. Example: type 6 goes straight to bindWithReceiver,
        // while type 3 on Android 4.3 with game center 4008005 starts TransferActivity.
        if ((requestType != 1) && (requestType != 2) && (requestType != 3) && (requestType != 4)
                && (requestType != 5) && (requestType != 7)) {
            bindWithReceiver(requestType); // bind service
        } else {
            // Bundle.putBinder exists only from API 18 (JELLY_BEAN_MR2), so the SDK check guards
            // its use below. Older systems, or game center versions below 4008005, fall back to
            // binding.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    && (PackageVersions.getVersionCode("com.meizu.gamecenter.service", this.activity) >= 4008005))
                try {
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName(
                            "com.meizu.gamecenter.service",
                            "com.meizu.account.login.TransferActivity");
                    intent.setComponent(componentName); // 启动Activity 结果回调通知

                    Bundle bundle = createRequestBundle();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    putSystemUiVisibility(bundle);

                    // The callback stub travels in the intent extras under binder_response instead
                    // of through a bound service. Its three methods behave like the stub in
                    // bindServiceAsync.
                    bundle.putBinder("binder_response", new IGameCallback.Stub() {
                        @Override
                        public void onResult(final Bundle bundle) throws RemoteException { // 获取结果
                            postRunnable(BaseController.this, new Runnable() {
                                @Override
                                public void run() {
                                    BaseController.this.onServiceResult(bundle);
                                }
                            });
                        }

                        @Override
                        public void onStartIntent(Bundle bundle) throws RemoteException { // 启动服务要求的Intent
                            if (bundle.containsKey("intent")) {
                                launchIntent(BaseController.this, bundle.getParcelable("intent"));
                            }
                        }

                        @Override
                        public void onError(final int i, final String s) throws RemoteException {
                            postRunnable(BaseController.this, new Runnable() {
                                @Override
                                public void run() {
                                    BaseController.this.onServiceError(i, s);
                                }
                            });
                        }
                    });

                    intent.putExtras(bundle);
                    startActivityOrFallback(intent);
                } catch (Exception exception) {
                    // Failures while building the extras reach the subclass as error code 6. A
                    // failed startActivity is caught inside startActivityOrFallback and reported
                    // as an exception instead.
                    Log.w(TAG, exception);
                    postOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseController.this.onServiceError(6, "start Request exception!");
                        }
                    });
                }
            else {
                bindWithReceiver(requestType); // bind service
            }
        }
    }

    /**
     * Copies the decor view's current system UI visibility flags into the bundle under
     * systemUiVisibility. The direct path and LoginController.invokeService both add it.
     */
    public final void putSystemUiVisibility(Bundle bundle) {
        bundle.putInt("systemUiVisibility",
                this.activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    // 启动Activity，失败时回调异常
    private void startActivityOrFallback(Intent intent) {
        // Any exception from startActivity, including ActivityNotFoundException for an intent with
        // no match, is logged and turned into a posted onServiceException.
        try {
            this.activity.startActivity(intent);
        } catch (final Exception exception) {
            Log.w(TAG, exception);
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    BaseController.this.onServiceException();
                }
            });
        }
    }

    //主线程调用
    private void postOnMainThread(final Runnable r) {
        // Handler.post queues the runnable on the main looper even when called from the main
        // thread, so the hook runs after the current call returns.
        this.handler.post(r);
    }
}
