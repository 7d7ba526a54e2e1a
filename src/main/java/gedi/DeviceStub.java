/*
 * The constructor only calls super; loading the class requests a logger named after it.
 */
package gedi;

import br.com.alvonia.elmerex.Logger;

class DeviceStub extends br.com.alvonia.gedi.AbstractSys
{
  public DeviceStub(GediServiceClient gediServiceClient)
  {
    super();
  }
  
  static
  {
    Logger.getLogger(DeviceStub.class.getName());
  }
}
