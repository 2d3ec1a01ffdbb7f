/*
 * Client-side binder proxy that asks a remote identifier service for its id string in a single
 * transaction.
 */
package com.velbeno.kuaishou.addfp.kwai.oaid;

import android.os.IBinder;
import android.os.Parcel;

import unnamed.ErrorLogger;

public final class OaidServiceProxy implements OaidService {
    public IBinder remote;

    public OaidServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String getOaid() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String oaid = "";
        try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            // Transaction code 1 with flags 0 is a synchronous call, and readException rethrows
            // any exception the remote wrote first.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            oaid = reply.readString();
        } catch (Throwable e) {
            // Any failure is logged and "" is returned. Both parcels are recycled in finally
            // either way.
            ErrorLogger.log(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
        return oaid;
    }
}
