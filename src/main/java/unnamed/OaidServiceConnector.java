/*
 * Binds a fixed action in a fixed package and, once connected, reads the OAID from the binder
 * through OaidServiceProxy and gives it to the listener. A failed bind or a null binder calls
 * onServiceFailed instead. Only one connection is held at a time.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velbeno.kuaishou.addfp.kwai.oaid.OaidServiceProxy;

/**
 * Binds the device's OpenDeviceIdentifierService and hands the OAID it reads to the listener.
 */
public class OaidServiceConnector {
    public static final String ACTION = "com.uodis.opendevice.OPENIDS_SERVICE";
    public static final String SERVICE_PACKAGE = "com.huawei.hwid";

    public Context context;
    public ServiceConnection connection;

    public OaidServiceConnector(Context context) {
        this.context = context;
    }

    /**
     * After a successful bind, the connection left by an earlier call is unbound and the new one
     * is kept. On failure the listener gets onServiceFailed at once, and the held connection
     * stays.
     */
    public void bind(final OaidConnectionListener listener) {
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service == null) {
                    listener.onServiceFailed();
                    return;
                }
                // The read runs inside onServiceConnected, which Android calls on the main thread.
                listener.onOaidReceived(new OaidServiceProxy(service).getOaid());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(ACTION);
        intent.setPackage(SERVICE_PACKAGE);
        if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            unbind();
            connection = serviceConnection;
        } else {
            listener.onServiceFailed();
        }
    }

    /**
     * Does nothing when no connection is held, and clearing the field makes a repeated call a
     * no-op.
     */
    public void unbind() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
    }
}
