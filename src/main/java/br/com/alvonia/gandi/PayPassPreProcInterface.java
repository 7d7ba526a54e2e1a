/*
 * Binder interface split into a stub and a proxy. asInterface returns null for a null binder. It
 * returns the local object when queryLocalInterface finds one that implements
 * PayPassPreProcInterface for the given descriptor, and otherwise wraps the binder in a proxy. The
 * proxy only keeps the binder and returns it from asBinder.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface PayPassPreProcInterface extends IInterface {

	public static abstract class PayPassPreProcStub extends Binder implements
			PayPassPreProcInterface {

		public PayPassPreProcStub() {
			super();
		}

		public static PayPassPreProcInterface asInterface(IBinder iBinder) {
			if(iBinder == null) {
				return null;
			}
			IInterface iInterface = iBinder.queryLocalInterface("wangpos.sdk4.emv.IPayPassPreProcInterInfoInterface");
			if(iInterface != null && iInterface instanceof PayPassPreProcInterface) {
				return (PayPassPreProcInterface) iInterface;
			}
			return new PayPassPreProcProxy(iBinder);
		}

		private static class PayPassPreProcProxy implements
				PayPassPreProcInterface {

			private IBinder iBinder;
			
			PayPassPreProcProxy(IBinder iBinder) {
				this.iBinder = iBinder;
			}
			
			@Override
			public IBinder asBinder() {
				return iBinder;
			}
			
		}
	
	}
	
}
