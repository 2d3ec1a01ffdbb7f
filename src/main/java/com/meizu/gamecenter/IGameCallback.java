/*
 * Defines the binder contract for callbacks that carry a result bundle, an intent bundle or an
 * error. Stub is the receiving side: onTransact checks the interface token, reads the arguments in
 * the order Proxy wrote them and calls the matching method. Proxy is the sending side: it writes
 * the token and arguments into a Parcel and makes a blocking transact. A bundle is written as an
 * int flag, 1 followed by the bundle or 0 for null. An error is written as the int code followed
 * by the message string. asInterface gives the local object directly when caller and callee share
 * the process, and wraps a remote binder in a Proxy otherwise.
 */
package com.meizu.gamecenter;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract by which the game center answers a request: a result, an intent to start, or
 * an error.
 */
public interface IGameCallback extends IInterface
{
  public abstract void onResult(Bundle bundle) throws RemoteException;

  public abstract void onStartIntent(Bundle bundle) throws RemoteException;

  public abstract void onError(int code, String msg) throws RemoteException;

  public static abstract class Stub extends Binder
          implements IGameCallback
  {
    /**
     * Both sides must use this exact string. enforceInterface rejects a parcel whose token
     * differs.
     */
    public static final String DESCRIPTOR = "com.meizu.gamecenter.IGameCallback";
    /**
     * Transaction codes that Proxy sends and Stub switches on. Changing one on one side breaks the
     * calls.
     */
    public static final int TRANSACTION_onResult = 1;
    public static final int TRANSACTION_onStartIntent = 2;
    public static final int TRANSACTION_onError = 3;

    public Stub()
    {
      // Registers this object under DESCRIPTOR so queryLocalInterface can return it in the same
      // process.
      attachInterface(this, DESCRIPTOR);
    }

    public static IGameCallback asInterface(IBinder obj)
    {
      if (obj == null) {
        return null;
      }
      // A non-null result means the binder lives in this process, so calls skip parceling.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null) && ((iin instanceof IGameCallback)))
      {
        return (IGameCallback)iin;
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
          // Answers the framework's interface query with the descriptor.
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_onResult:
        case TRANSACTION_onStartIntent:
          data.enforceInterface(DESCRIPTOR);
          Bundle _arg0 = null;
          // A 0 flag means Proxy sent a null bundle, and the method receives null.
          if (data.readInt() != 0) {
            _arg0 = Bundle.CREATOR.createFromParcel(data);
          }
          if (code == TRANSACTION_onResult) {
            onResult(_arg0);
          }
          else {
            onStartIntent(_arg0);
          }
          // Pairs with readException in Proxy, which then finds no exception to rethrow.
          reply.writeNoException();
          return true;
        case TRANSACTION_onError:
          data.enforceInterface(DESCRIPTOR);
          // The code is read before the message, in the same order Proxy's onError writes them.
          int _code = data.readInt();
          onError(_code, data.readString());
          reply.writeNoException();
          return true;
      }
      // Unknown codes go to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    public static final class Proxy
            implements IGameCallback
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

      public final void onResult(Bundle bundle) throws RemoteException
      {
        sendBundle(TRANSACTION_onResult, bundle);
      }

      public final void onStartIntent(Bundle bundle) throws RemoteException
      {
        sendBundle(TRANSACTION_onStartIntent, bundle);
      }

      private void sendBundle(int code, Bundle bundle) throws RemoteException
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
          // Flags 0 makes a blocking call that returns once the other side has replied.
          this.remote.transact(code, _data, _reply, 0);
          // Rethrows on this side any exception the remote side wrote into the reply.
          _reply.readException();
        } finally {
          // The parcels are recycled in finally so they go back to the pool even when transact
          // throws.
          _reply.recycle();
          _data.recycle();
        }
      }

      public final void onError(int code, String msg) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(code);
          _data.writeString(msg);
          this.remote.transact(TRANSACTION_onError, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
