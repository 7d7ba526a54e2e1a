package gedi;

import br.com.alvonia.Logger;

class DeviceStub extends br.com.alvonia.gedi.o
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
