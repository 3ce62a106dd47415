/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.teldavia.colorpaper;
/**
 * Binder interface with one call, basicTypes, that carries six primitive and string values across
 * processes. Stub is the receiving side and Proxy the sending side.
 */
public interface IMyAidlInterface extends android.os.IInterface
{
  /** Default implementation for IMyAidlInterface. */
  public static class Default implements com.teldavia.colorpaper.IMyAidlInterface
  {
    /**
     * Does nothing; it can serve as the fallback given to setDefaultImpl.
     */
    @Override public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, java.lang.String aString) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // Has no Binder of its own, so it returns null.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.teldavia.colorpaper.IMyAidlInterface
  {
    private static final java.lang.String DESCRIPTOR = "com.teldavia.colorpaper.IMyAidlInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering under DESCRIPTOR makes queryLocalInterface return this object for callers in
      // the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.teldavia.colorpaper.IMyAidlInterface interface,
     * generating a proxy if needed.
     */
    public static com.teldavia.colorpaper.IMyAidlInterface asInterface(android.os.IBinder obj)
    {
      // A null binder yields null.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // In the same process the local object is returned, and calls skip parceling; otherwise a
      // Proxy marshals each call.
      if (((iin!=null)&&(iin instanceof com.teldavia.colorpaper.IMyAidlInterface))) {
        return ((com.teldavia.colorpaper.IMyAidlInterface)iin);
      }
      return new com.teldavia.colorpaper.IMyAidlInterface.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          // Answers descriptor queries with the interface name.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_basicTypes:
        {
          // Rejects a parcel whose interface token differs from DESCRIPTOR, which Proxy writes
          // first.
          data.enforceInterface(descriptor);
          int _arg0;
          // Arguments are read in exactly the order Proxy writes them: int, long, boolean as int,
          // float, double, string. Changing one side without the other shifts every later value.
          _arg0 = data.readInt();
          long _arg1;
          _arg1 = data.readLong();
          boolean _arg2;
          // Any non-zero int reads as true; Proxy sends 1 or 0.
          _arg2 = (0!=data.readInt());
          float _arg3;
          _arg3 = data.readFloat();
          double _arg4;
          _arg4 = data.readDouble();
          java.lang.String _arg5;
          _arg5 = data.readString();
          this.basicTypes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          // Writes the no-exception header that Proxy's readException reads first.
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes go to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.teldavia.colorpaper.IMyAidlInterface
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, java.lang.String aString) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(anInt);
          _data.writeLong(aLong);
          _data.writeInt(((aBoolean)?(1):(0)));
          _data.writeFloat(aFloat);
          _data.writeDouble(aDouble);
          _data.writeString(aString);
          // Flags 0 make this a two-way call that blocks until the reply parcel is filled.
          boolean _status = mRemote.transact(Stub.TRANSACTION_basicTypes, _data, _reply, 0);
          // If the remote side did not handle the code and a default implementation is set, that
          // implementation runs locally instead, and the reply is not read.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
            return;
          }
          // Rethrows any exception the remote side recorded in the reply.
          _reply.readException();
        }
        finally {
          // Both parcels go back to the pool whether the call returned or threw.
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.teldavia.colorpaper.IMyAidlInterface sDefaultImpl;
    }
    /**
     * Stub and Proxy both use this constant, so their codes for basicTypes always agree.
     */
    static final int TRANSACTION_basicTypes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(com.teldavia.colorpaper.IMyAidlInterface impl) {
      // Only the first non-null implementation is kept; later calls return false and change
      // nothing.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.teldavia.colorpaper.IMyAidlInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, java.lang.String aString) throws android.os.RemoteException;
}
