/*
 * Declares a binder interface for a remote service offering card calls such as presence checks,
 * UID reads, block access and raw exchange, plus the client-side code to call it across processes.
 * Stub.asInterface returns the local implementation when the binder lives in this process and
 * otherwise wraps it in Proxy. Each Proxy method writes the DESCRIPTOR token and its arguments
 * into a Parcel, calls transact synchronously, rethrows any exception the service sent back, and
 * then unmarshals the result. The token and each transaction code must match what the service side
 * expects.
 */
package gedi;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RfCard extends IInterface
{
	public static abstract class Stub extends android.os.Binder implements RfCard
	{
		private static class Proxy implements RfCard
		{
			/**
			 * This is the binder of the remote object, and every proxy call goes through its
			 * transact.
			 */
			private IBinder remote;

			Proxy(IBinder remote)
			{
				this.remote = remote;
			}

			public IBinder asBinder()
			{
				return remote;
			}

			public byte[] getUid() throws RemoteException
			{
				// Parcels come from a pool, so both are recycled in finally even when transact or
				// readException throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				byte[] retVal = null;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					// Flags 0 make the call synchronous, so transact blocks until the service has
					// written the reply.
					remote.transact(TRANSACTION_getUid, data, reply, 0);
					// This reads the status header of the reply and rethrows any exception the
					// service reported, before any result is read.
					reply.readException();
					// createByteArray gives null when the service wrote a null array.
					retVal = reply.createByteArray();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return retVal;
			}

			public boolean isPresent() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				boolean retVal = false;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_isPresent, data, reply, 0);
					reply.readException();
					// The boolean travels as an int, and any nonzero value means true.
					retVal = reply.readInt() != 0;
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return retVal;
			}

			public int verify(byte type, byte[] data) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				// This initial 1 is never returned: the return is only reached after the try
				// finishes, which always assigns the value from the reply, and a thrown exception
				// propagates instead.
				int retVal = 1;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Arguments are written in the order the service reads them: the type byte
					// first, then the array with its length prefix.
					_data.writeByte(type);
					_data.writeByteArray(data);
					remote.transact(TRANSACTION_verify, _data, _reply, 0);
					_reply.readException();
					retVal = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return retVal;
			}

			public byte[] readBlock(int mode) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				byte[] retVal = null;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// mode goes out as an int here, while the write, update and exchange calls
					// send their mode as a byte.
					_data.writeInt(mode);
					remote.transact(TRANSACTION_readBlock, _data, _reply, 0);
					_reply.readException();
					retVal = _reply.createByteArray();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return retVal;
			}

			public int writeBlock(byte mode, byte[] data) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				int retVal = 1;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByte(mode);
					_data.writeByteArray(data);
					remote.transact(TRANSACTION_writeBlock, _data, _reply, 0);
					_reply.readException();
					retVal = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return retVal;
			}

			public int updateBlock(byte mode, byte[] data) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				int retVal = 1;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByte(mode);
					_data.writeByteArray(data);
					remote.transact(TRANSACTION_updateBlock, _data, _reply, 0);
					_reply.readException();
					retVal = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return retVal;
			}

			public boolean close() throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				boolean retVal = false;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_close, _data, _reply, 0);
					_reply.readException();
					retVal = _reply.readInt() != 0;
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return retVal;
			}

			public byte[] transceive(byte[] data) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				byte[] retVal = null;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(data);
					remote.transact(TRANSACTION_transceive, _data, _reply, 0);
					_reply.readException();
					retVal = _reply.createByteArray();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return retVal;
			}

			public int sendCommand(int cardType, byte tag, byte[] commandData, byte[] respondData)
					throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				int retVal = 1;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(cardType);
					_data.writeByte(tag);
					_data.writeByteArray(commandData);
					// respondData is sent as input and never read back from the reply, so this
					// proxy does not fill it; the service's answer reaches the caller only as the
					// int result.
					_data.writeByteArray(respondData);
					remote.transact(TRANSACTION_sendCommand, _data, _reply, 0);
					_reply.readException();
					retVal = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return retVal;
			}

			/** 只发送 data 的长度，返回的数据写回 data
			 */
			public int exchangeData(byte mode, byte[] data) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				int retVal = 1;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByte(mode);
					// Only the size of data is sent, with -1 standing for null, the same marker
					// writeByteArray uses for a missing array.
					if (data == null)
					{
						// no array
						_data.writeInt(-1);
					}
					else
					{
						_data.writeInt(data.length);
					}

					remote.transact(TRANSACTION_exchangeData, _data, _reply, 0);
					_reply.readException();
					retVal = _reply.readInt();
					// The int result is read first and then the array. readByteArray copies the
					// reply array into the caller's own array, so its length must equal the length
					// the service sends back, or Parcel throws.
					_reply.readByteArray(data);
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return retVal;
			}

			public int setParameters(byte[] data) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				int retVal = 1;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(data);
					remote.transact(TRANSACTION_setParameters, _data, _reply, 0);
					_reply.readException();
					retVal = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return retVal;
			}

		}

		/**
		 * Written at the start of every request so the receiving side can check that the call is
		 * meant for this interface.
		 */
		private static final String DESCRIPTOR = "com.topwise.cloudpos.aidl.rfcard.AidlRFCard";

		public static RfCard asInterface(IBinder obj)
		{
			if (obj == null)
				return null;
			// queryLocalInterface returns an object only when the binder is hosted in this
			// process, which lets calls skip marshalling entirely.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof RfCard)
				return (RfCard)iin;
			return new Proxy(obj);
		}

		/**
		 * Each code is FIRST_CALL_TRANSACTION plus a fixed index. The indices have gaps (3, 4, 6
		 * and 7 are not used here) and must stay equal to the service's numbering, or calls reach
		 * the wrong method.
		 */
		static final int TRANSACTION_exchangeData = IBinder.FIRST_CALL_TRANSACTION + 9;
		static final int TRANSACTION_getUid = IBinder.FIRST_CALL_TRANSACTION + 16;
		static final int TRANSACTION_setParameters = IBinder.FIRST_CALL_TRANSACTION + 27;
		static final int TRANSACTION_updateBlock = IBinder.FIRST_CALL_TRANSACTION + 11;
		static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_isPresent = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_readBlock = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_sendCommand = IBinder.FIRST_CALL_TRANSACTION + 8;
		static final int TRANSACTION_transceive = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_writeBlock = IBinder.FIRST_CALL_TRANSACTION + 13;
		static final int TRANSACTION_verify = IBinder.FIRST_CALL_TRANSACTION + 12;
	}

	/**
	 * The order of these declarations does not set the transaction codes; those come only from the
	 * constants in Stub.
	 */
	public int exchangeData(byte mode, byte[] data) throws RemoteException;
	public byte[] getUid() throws RemoteException;
	public boolean isPresent() throws RemoteException;
	public int updateBlock(byte mode, byte[] data) throws RemoteException;
	public boolean close() throws RemoteException;
	public int verify(byte mode, byte[] data) throws RemoteException;
	public byte[] readBlock(int mode) throws RemoteException;
	public int writeBlock(byte mode, byte[] data) throws RemoteException;
	public int setParameters(byte[] parameters) throws RemoteException;
	public byte[] transceive(byte[] data) throws RemoteException;
	public int sendCommand(int CardType, byte tag, byte[] subcommand, byte[] rdata) throws RemoteException;

}
