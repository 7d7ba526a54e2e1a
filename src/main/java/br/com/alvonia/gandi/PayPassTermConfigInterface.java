/*
 * Binder interface split into a stub and a proxy. asInterface returns null for a null binder. It
 * returns the local object when queryLocalInterface finds a PayPassTermConfigInterface for the
 * given descriptor, and otherwise wraps the binder in a proxy. The proxy only stores the binder
 * and returns it from asBinder.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface PayPassTermConfigInterface extends IInterface {

	public static abstract class PayPassTermConfigStub extends Binder implements
			PayPassTermConfigInterface {

		public static PayPassTermConfigInterface asInterface(IBinder iBinder) {
			if(iBinder == null) {
				return null;
			}
			IInterface iInterface = iBinder.queryLocalInterface("wangpos.sdk4.emv.IPayPassTermConfigInterface");
			if(iInterface != null && iInterface instanceof PayPassTermConfigInterface) {
				return (PayPassTermConfigInterface) iInterface;
			}
			return new PayPassTermConfigProxy(iBinder);
		}

		private static class PayPassTermConfigProxy implements
				PayPassTermConfigInterface {
			
			private IBinder iBinder;

			PayPassTermConfigProxy(IBinder iBinder) {
				this.iBinder = iBinder;
			}

			@Override
			public IBinder asBinder() {
				return iBinder;
			}
			
		}

	}
	
}
