/*
 * Carries one call, request(Bundle, IGameCallback), between processes. Stub is the service side:
 * onTransact checks the interface token, reads a presence flag and then the Bundle, reads the
 * callback binder, and calls request. Proxy is the caller side and writes the same fields in the
 * same order, so a change to the field order on one side must also be made on the other.
 * asInterface chooses which of the two a caller gets.
 */
package com.meizu.gamecenter;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the game center's account service: one request with a Bundle, answered
 * through the IGameCallback binder that travels with it.
 */
public interface IGameService extends IInterface
{
  public abstract void request(Bundle bundle, IGameCallback callback) throws RemoteException;

  public static abstract class Stub extends Binder
          implements IGameService
  {
    /**
     * Proxy writes this string as the interface token and onTransact enforces it, so both
     * processes must use the identical string.
     */
    public static final String DESCRIPTOR = "com.meizu.gamecenter.IGameService";
    public static final int TRANSACTION_request = 1;

    public Stub()
    {
      // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process returns
      // it.
      attachInterface(this, DESCRIPTOR);
    }

    public static IGameService asInterface(IBinder obj)
    {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // In the same process the Stub itself is returned and calls skip parceling; otherwise every
      // call goes through a Proxy.
      if ((iin != null) && ((iin instanceof IGameService)))
      {
        return (IGameService)iin;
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
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_request:
          data.enforceInterface(DESCRIPTOR);
          Bundle _arg0 = null;
          // A 1 means a Bundle follows and a 0 means null, matching what Proxy writes.
          if (data.readInt() != 0) {
            _arg0 = Bundle.CREATOR.createFromParcel(data);
          }
          // A null binder from the caller becomes a null callback here.
          IGameCallback _arg1 = IGameCallback.Stub.asInterface(data.readStrongBinder());
          request(_arg0, _arg1);
          // Tells the caller's readException that request returned without throwing.
          reply.writeNoException();
          return true;
      }
      return super.onTransact(code, data, reply, flags);
    }

    public static final class Proxy
            implements IGameService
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

      public final void request(Bundle bundle, IGameCallback callback) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (bundle != null) {
            _data.writeInt(1);
            bundle.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          // Flags 0 make a two-way call, which waits until the service's onTransact returns.
          this.remote.transact(TRANSACTION_request, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
