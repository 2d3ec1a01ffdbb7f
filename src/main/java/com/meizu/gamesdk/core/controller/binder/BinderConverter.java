package com.meizu.gamesdk.core.controller.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds a service by action and package and converts its binder to the interface the caller
 * wants. getService waits for the connection, so it is called off the main thread.
 */
public class BinderConverter<T> {
    private static final String TAG = "BinderConverter";
    public static final long TIMEOUT_SECONDS = 10;

    public interface Converter<T> {
        T convert(IBinder binder);
    }

    public Context context;
    public Converter<T> converter;
    public String action;
    public String servicePackage;
    public String callerPackage;
    public ServiceConnection connection;

    public BinderConverter(Context context, Converter<T> converter, String action, String servicePackage,
                           String callerPackage) {
        // Keeps the application context, so the binding is not tied to a caller activity that may
        // be destroyed.
        this.context = context.getApplicationContext();
        this.converter = converter;
        this.action = action;
        this.servicePackage = servicePackage;
        this.callerPackage = callerPackage;
    }

    /**
     * Binds the service and returns its interface, or null when it can't be bound, gives no
     * binder or does not connect in time.
     */
    public T getService() {
        // Counted down once on connection. getService waits for it at most TIMEOUT_SECONDS, that
        // is 10 s.
        final CountDownLatch connected = new CountDownLatch(1);
        // One-element array, so the anonymous connection can hand the binder back to this method.
        final IBinder[] binder = new IBinder[1];
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder[0] = service;
                connected.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(action).setPackage(servicePackage);
        Log.i(TAG, "bind " + action + " in " + servicePackage + " for " + callerPackage);
        // A failed bind leaves nothing bound, so there is nothing to unbind.
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            return null;
        }
        try {
            connected.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and falls through to the null check, which most likely
            // fails.
            Thread.currentThread().interrupt();
        }
        // On a timeout or a null binder, unbinds so the service is not left bound without a user.
        if (binder[0] == null) {
            context.unbindService(serviceConnection);
            return null;
        }
        // Kept so that unbind() can release it later.
        connection = serviceConnection;
        return converter.convert(binder[0]);
    }

    public void unbind() {
        // Without a connection this does nothing, so a second call has no effect.
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
    }
}
