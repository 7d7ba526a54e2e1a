/*
 * Holds three service interfaces built from one DeviceService and shared through a single
 * instance.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

public class DalServiceManager
  implements Marker
{
  private static DeviceService dalService;
  
  public static DalServiceManager getInstance(Context context, DeviceService dalService)
  {
    DebugLog.debug("DAL_LIB_MSR", "getInstance ==");
    DalServiceManager.dalService = dalService;
    // INSTANCE is created on first access to SingletonHolder, so the services are built only from
    // the dalService passed on the first call. Later calls replace the static field but return the
    // same object.
    return SingletonHolder.INSTANCE;
  }
  
  SystemService msrService = null;
  MagneticReader printerService = null;
  PermissionService pmService = null;
  
  private DalServiceManager()
  {
    try
    {
      this.msrService = SystemService.Stub.asInterface(dalService.getSystemService());
      this.printerService = MagneticReader.Stub.asInterface(dalService.getMagneticReaderBinder());
      this.pmService = PermissionService.PmStub.asInterface(dalService.getPM());
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }
  
  public static class SingletonHolder
  {
    public static DalServiceManager INSTANCE = new DalServiceManager();
  }
}
