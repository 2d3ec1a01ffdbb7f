/*
 * Stand-in for the device's OAID service (OpenDeviceIdentifierService), which is part of the
 * device and can't be had here. Not the real service: a Binder that answers transaction 1 with
 * the id it was made with, after checking the interface token.
 */
package com.uodis.opendevice.aidl;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class OpenDeviceIdentifierService extends Binder {
    public static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

    public String oaid;

    public OpenDeviceIdentifierService(String oaid) {
        this.oaid = oaid;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            reply.writeNoException();
            reply.writeString(oaid);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
