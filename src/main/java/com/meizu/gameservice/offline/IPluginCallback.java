/*
 * Delivers onResult(code, info, msg) from the plugin's process to the game. Proxy writes the
 * interface token, the code, a 1 or 0 flag followed by the Bundle only when it is present, and
 * then the message. Stub.onTransact reads these back in exactly that order before it calls
 * onResult. MzGameCenterPlatform passes an anonymous Stub as the callback of singlePay.
 */
package com.meizu.gameservice.offline;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract by which the offline plugin answers the game: a result code, an info Bundle
 * and a message. Laid out like IPluginGameCenterPlatform.
 */
public interface IPluginCallback extends IInterface
{
  public abstract void onResult(int code, Bundle info, String msg) throws RemoteException;

  public static abstract class Stub extends Binder
          implements IPluginCallback
  {
    public static final String DESCRIPTOR = "com.meizu.gameservice.offline.IPluginCallback";
    public static final int TRANSACTION_onResult = 1;

    public Stub()
    {
      // Lets queryLocalInterface on this binder find this object when sender and receiver share a
      // process.
      attachInterface(this, DESCRIPTOR);
    }

    public static IPluginCallback asInterface(IBinder obj)
    {
      // An absent callback binder maps to null.
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // A same-process callback is used directly; a remote one is wrapped in a Proxy.
      if ((iin != null) && ((iin instanceof IPluginCallback)))
      {
        return (IPluginCallback)iin;
      }
      return new Proxy(obj);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
      switch (code) {
        // Answers the framework's descriptor query without calling onResult.
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_onResult:
          // Throws if the sender wrote a different interface token.
          data.enforceInterface(DESCRIPTOR);
          int _arg0 = data.readInt();
          Bundle _arg1 = null;
          // Reads the flag Proxy writes before the Bundle: 0 leaves info null.
          if (data.readInt() != 0) {
            _arg1 = Bundle.CREATOR.createFromParcel(data);
          }
          // A null msg survives the trip, since Parcel strings may be null.
          String _arg2 = data.readString();
          onResult(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
      }
      // Unknown codes get Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    public static final class Proxy
            implements IPluginCallback
    {
      public IBinder remote;

      public Proxy(IBinder remote)
      {
        this.remote = remote;
      }

      public final IBinder asBinder()
      {
        return this.remote;
      }

      public final void onResult(int code, Bundle info, String msg) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(code);
          if (info != null) {
            _data.writeInt(1);
            info.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeString(msg);
          // Waits for the receiver's onTransact to finish, because flags are 0.
          this.remote.transact(TRANSACTION_onResult, _data, _reply, 0);
          // Rethrows in the sender any exception the receiver wrote into the reply.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
