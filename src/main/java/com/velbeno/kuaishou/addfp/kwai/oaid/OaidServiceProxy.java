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
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        String string = "";
        try {
            parcelObtain.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            this.remote.transact(1, parcelObtain, parcelObtain2, 0);
            parcelObtain2.readException();
            string = parcelObtain2.readString();
        } catch (Throwable e2) {
            ErrorLogger.log(e2);
        } finally {
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }
        return string;
    }
}
