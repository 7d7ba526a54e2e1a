/*
 * Drives a buzzer through the POS service manager's security service. It returns fixed negative
 * codes when arguments or services are invalid.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

public class SessionProxy implements Command {
	private static SessionProxy instance = null;

	private SessionProxy(){}

	/**
	 * Lazy singleton built under the class lock; the Context argument is not used.
	 */
	protected static SessionProxy getInstance(Context c){
		synchronized(SessionProxy.class){
			if(instance==null){
				instance = new SessionProxy();
			}
			return instance;
		}
	}

	@Override
	public int sendCommand(int timesOfBeepers, int timeInterval)
			throws RemoteException {
		// Rejects a non-positive count or negative interval before any service is contacted.
		if(timesOfBeepers<=0 || timeInterval<0)
			return -536805375;
		IServiceManager posSM = PosServiceConnector.getService();
		if(posSM==null) return -536674303;
		BuzzerService buz = BuzzerService.BuzzerServiceStub.asInterface(posSM.getSecurityService());
		if(buz==null) 
			return -536674300;
		int ret = buz.getBuzzerState(timesOfBeepers);
		// A nonzero result from getBuzzerState is returned as is, and the buzzer is started only
		// when it is 0.
		if(ret!=0) return ret;
		return buz.startBuzzer(1, timeInterval, 0, 1);
	}
}
