/*
 * Defines a Binder interface for a pinpad service and a client-side proxy that turns each call
 * into a Binder transaction. Callers get an instance through Stub.asInterface, which returns an
 * in-process implementation when the binder has one and otherwise wraps the binder in Proxy. Each
 * Proxy method writes the interface token and then its arguments in declaration order, sends a
 * fixed transaction code, rethrows any exception the remote side wrote, reads the result and
 * recycles both parcels.
 */
package gedi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlPinpad extends IInterface {

	public static abstract class Stub extends Binder implements AidlPinpad {

		/**
		 * Returns null for a null binder; a local object is used only if it matches the descriptor
		 * and implements AidlPinpad, so calls within one process skip marshalling.
		 */
		public static AidlPinpad asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface("com.topwise.cloudpos.aidl.pinpad.AidlPinpad");
			if (iin != null && (iin instanceof AidlPinpad)) {
				return (AidlPinpad) iin;
			}
			return new AidlPinpad.Stub.Proxy(obj);
		}

		private static class Proxy implements AidlPinpad {

			/**
			 * The binder that carries every transaction; asBinder also returns it.
			 */
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			@Override
			public void startOperation(Bundle TransData, PinListener listener)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.topwise.cloudpos.aidl.pinpad.AidlPinpad");
					// A leading int flag of 1 or 0 tells the receiver whether a Bundle follows, so
					// a null TransData is sent as just 0.
					if (TransData != null) {
						_data.writeInt(1);
						TransData.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// The listener is sent as its binder so the remote side can call back; null is
					// written when no listener is given.
					_data.writeStrongBinder((listener != null) ? listener
							.asBinder() : null);
					this.remote.transact(1, _data, _reply, 0);
					// Must run before any result is read, because it throws the exception the
					// remote side recorded, if any.
					_reply.readException();
				} finally {
					// Recycling in finally returns both parcels to the pool even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public byte[] getVersion() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				byte[] _result;
				try {
					_data.writeInterfaceToken("com.topwise.cloudpos.aidl.pinpad.AidlPinpad");
					this.remote.transact(21, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createByteArray();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public byte[] getInfo() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				byte[] _result;
				try {
					_data.writeInterfaceToken("com.topwise.cloudpos.aidl.pinpad.AidlPinpad");
					this.remote.transact(8, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createByteArray();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public boolean checkState(int ack) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken("com.topwise.cloudpos.aidl.pinpad.AidlPinpad");
					_data.writeInt(ack);
					this.remote.transact(13, _data, _reply, 0);
					_reply.readException();
					// The reply carries the boolean as an int, and any nonzero value means true.
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public byte[] readData(int mode, int ehostmode, int timeout)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				byte[] _result;
				try {
					_data.writeInterfaceToken("com.topwise.cloudpos.aidl.pinpad.AidlPinpad");
					_data.writeInt(mode);
					_data.writeInt(ehostmode);
					_data.writeInt(timeout);
					this.remote.transact(45, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createByteArray();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void writeData(byte[] value) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.topwise.cloudpos.aidl.pinpad.AidlPinpad");
					_data.writeByteArray(value);
					this.remote.transact(34, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}

	public abstract void startOperation(Bundle input, PinListener listener)
			throws RemoteException;

	public abstract byte[] getVersion() throws RemoteException;

	public abstract byte[] getInfo() throws RemoteException;

	public abstract boolean checkState(int paramInt) throws RemoteException;

	public abstract byte[] readData(int mode, int ehostmode, int timeout)
			throws RemoteException;

	public abstract void writeData(byte[] value) throws RemoteException;

}
