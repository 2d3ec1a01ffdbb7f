/*
 * Binder interface for a plugin game center platform in the usual AIDL shape: seven calls, a Stub
 * that decodes incoming transactions on the service side, and a Proxy that encodes calls on the
 * client side. Each Proxy method writes the interface token, then any Bundle as a presence int
 * followed by its contents, then any callback binder, and sends it with its transaction code. Stub
 * reads the same fields in the same order and calls the matching method. Calls use flag 0, so each
 * one waits for the reply, and readException rethrows an exception written by the service.
 */
package com.meizu.offline;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.meizu.gameservice.offline.IPluginCallback;

public interface IPluginGameCenterPlatform extends IInterface
{
  public abstract void login(Bundle bundle, IPluginCallback callback) throws RemoteException;

  public abstract void init(Bundle bundle) throws RemoteException;

  public abstract void logout(Bundle bundle, IPluginCallback callback) throws RemoteException;

  public abstract void onActivityCreate(Bundle bundle) throws RemoteException;

  public abstract void singlePay(Bundle bundle, IPluginCallback callback) throws RemoteException;

  public abstract void orderQueryConfirm(IPluginCallback callback) throws RemoteException;

  public abstract void submitSMSPayoff(Bundle bundle) throws RemoteException;

  /**
   * Subclass on the service side and implement the seven methods. The constructor registers the
   * object under DESCRIPTOR so that same-process lookups find it.
   */
  public static abstract class Stub extends Binder
          implements IPluginGameCenterPlatform
  {
    /**
     * Proxy writes this as the interface token and onTransact checks it with enforceInterface, so
     * both sides must use the same string.
     */
    public static final String DESCRIPTOR = "com.meizu.gameservice.offline.IPluginGameCenterPlatform";
    /**
     * Transaction codes are part of the wire format; the Stub and the Proxy both use these names.
     */
    public static final int TRANSACTION_init = 1;
    public static final int TRANSACTION_singlePay = 2;
    public static final int TRANSACTION_orderQueryConfirm = 3;
    public static final int TRANSACTION_submitSMSPayoff = 4;
    public static final int TRANSACTION_login = 5;
    public static final int TRANSACTION_logout = 6;
    public static final int TRANSACTION_onActivityCreate = 7;

    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, and the object itself when the binder is local and
     * implements this interface. Any other binder is wrapped in a Proxy that marshals each call
     * through transact.
     */
    public static IPluginGameCenterPlatform asInterface(IBinder obj)
    {
      if (obj == null) {
        return null;
      }
      IInterface iin =
              obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null) && ((iin instanceof IPluginGameCenterPlatform)))
      {
        return (IPluginGameCenterPlatform)iin;
      }
      return new Proxy(obj);
    }

    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Runs on a binder thread for each incoming call. Codes 1 to 7 are decoded here; any other
     * code goes to Binder.onTransact.
     */
    public boolean onTransact(int code,
                              Parcel data,
                              Parcel reply,
                              int flags)
            throws RemoteException
    {
      // _arg0 and _arg1 are shared by all cases. _arg0 is declared inside the init case, but the
      // switch body is one scope and each case assigns it before use.
      IPluginCallback _arg1;
      switch (code) {
        // Answers a descriptor query without any token check.
        case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
              case TRANSACTION_init:
                data.enforceInterface(DESCRIPTOR);
                Bundle _arg0;
                // A leading int of 0 means the caller passed a null Bundle; any other value means
                // a Bundle follows in the parcel.
                if (data.readInt() != 0) {
                  _arg0 = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                  _arg0 = null;
                }
                init(_arg0);
                // writeNoException writes the header that Proxy's readException consumes to learn
                // the call succeeded.
                reply.writeNoException();
                return true;
              case TRANSACTION_singlePay:
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                  _arg0 = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                  _arg0 = null;
                }
                // The callback is read after the Bundle, matching the order in which Proxy writes
                // them.
                _arg1 = IPluginCallback.Stub.asInterface(data.readStrongBinder());
                singlePay(_arg0, _arg1);
                reply.writeNoException();
                return true;
              case TRANSACTION_orderQueryConfirm:
                data.enforceInterface(DESCRIPTOR);
                // orderQueryConfirm carries no Bundle, so only the callback binder is read.
                _arg1 = IPluginCallback.Stub.asInterface(data.readStrongBinder());
                orderQueryConfirm(_arg1);
                reply.writeNoException();
                return true;
              case TRANSACTION_submitSMSPayoff:
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                  _arg0 = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                  _arg0 = null;
                }
                submitSMSPayoff(_arg0);
                reply.writeNoException();
                return true;
              case TRANSACTION_login:
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                  _arg0 = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                  _arg0 = null;
                }
                _arg1 = IPluginCallback.Stub.asInterface(data.readStrongBinder());
                login(_arg0, _arg1);
                reply.writeNoException();
                return true;
              case TRANSACTION_logout:
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                  _arg0 = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                  _arg0 = null;
                }
                _arg1 = IPluginCallback.Stub.asInterface(data.readStrongBinder());
                logout(_arg0, _arg1);
                reply.writeNoException();
                return true;
              case TRANSACTION_onActivityCreate:
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                  _arg0 = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                  _arg0 = null;
                }
                onActivityCreate(_arg0);
                reply.writeNoException();
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * Client-side view of a remote binder. It keeps only that binder, and each method builds fresh
     * parcels for its call.
     */
    public static final class Proxy
            implements IPluginGameCenterPlatform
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

      public final void init(Bundle data)
              throws RemoteException
      {
        // Both parcels come from the pool via obtain and are recycled in finally, even when
        // transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);

          if (data != null) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }

          // Flag 0 makes the call synchronous: transact returns only after the service's
          // onTransact has written its reply.
          this.remote.transact(TRANSACTION_init, _data, _reply, 0);
          // Rethrows an exception the service side wrote into the reply; after writeNoException it
          // returns normally.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public final void singlePay(Bundle data, IPluginCallback callback) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);

          if (data != null) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // A null callback is written as a null binder rather than skipped, so the Stub's field
          // order still holds.
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);

          this.remote.transact(TRANSACTION_singlePay, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public final void orderQueryConfirm(IPluginCallback callback) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);

          this.remote.transact(TRANSACTION_orderQueryConfirm, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public final void submitSMSPayoff(Bundle data) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);

          if (data != null) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }

          this.remote.transact(TRANSACTION_submitSMSPayoff, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public final void login(Bundle data, IPluginCallback callback) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);

          if (data != null) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);

          this.remote.transact(TRANSACTION_login, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public final void logout(Bundle data, IPluginCallback callback) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);

          if (data != null) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);

          this.remote.transact(TRANSACTION_logout, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public final void onActivityCreate(Bundle data) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);

          if (data != null) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }

          // Same layout as init but with a different code. This code must equal the Stub's case
          // label, or the service would run a different method.
          this.remote.transact(TRANSACTION_onActivityCreate, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
