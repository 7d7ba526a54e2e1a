/*
 * Wraps two remote card services behind methods that return int statuses. Methods that use the
 * inherited service field, bound in the constructor, pass their arguments straight through and let
 * RemoteException reach the caller. Methods that use the service looked up by the name "scservice"
 * repeat that lookup on every call and log their work; most turn a failure into -1, while
 * transceive throws CardException instead.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

public class BankCardReader
  extends BinderPoolManager
{
  /**
   * The getInstance result is discarded; service, inherited from BinderPoolManager, is bound once
   * here from queryBinder(-1) and reused by every pass-through method.
   */
  public BankCardReader(Context context)
  {
    BinderPoolManager.getInstance(context);
    service = IBaseService.Stub.asInterface(queryBinder(-1));
  }
  
  public int transmit(byte type, int command, int cla, byte[] data, int[] protocolAndLen, String pkgName)
    throws RemoteException
  {
    return service.readBlock(type, command, cla, data, protocolAndLen, pkgName);
  }
  
  public int openCloseReader(int slotId, int action)
    throws RemoteException
  {
    // The lookup sits outside the try, but any exception from the scService call inside it,
    // including a NullPointerException if scService is null, is logged and reported as -1.
    IscService scService = IscService.Stub.asInterface(BinderLookup.lookup("scservice"));
    try
    {
      Log.v("LibBankCard", "-----sdkOpenCloseBankCardReader-----");
      // The service's status overwrites slotId and becomes the return value.
      slotId = scService.setKeyMode(slotId, action);
      return slotId;
    }
    catch (Exception exception)
    {
      Log.e("LibBankCard", "RemoteException " + exception.toString());
      return -1;
    }
  }
  
  public int readBlock(int cardType, int prefix, int index, int length)
    throws RemoteException
  {
    // out and outLen are local, so whatever the service writes into them is dropped and only the
    // status reaches the caller.
    byte[] out = new byte[255];
    int[] outLen = new int[1];
    return service.readBuffer(cardType, prefix, index, length, out, outLen);
  }
  
  public int exchange(int command, int slot, int length, byte[] input, int inputLen, byte[] output)
    throws RemoteException
  {
    // As in readBlock, reply and replyLen are local scratch space, while output is the caller's
    // own array.
    byte[] reply = new byte[255];
    int[] replyLen = new int[1];
    return service.transferData(command, slot, length, input, inputLen, output, reply, replyLen);
  }
  
  public int exchangeWithTag(int command, int slot, int length, byte[] data, int[] outLen, String pkgName)
    throws RemoteException
  {
    return service.readTagged(command, slot, length, data, outLen, pkgName);
  }
  
  public int queryData(int command, int length, byte[] data)
    throws RemoteException
  {
    byte[] reply = new byte[255];
    int[] replyLen = new int[1];
    return service.verifyBlock(command, length, data, reply, replyLen);
  }
  
  public int readTrack(int index, byte[] data, int[] outLen)
    throws RemoteException
  {
    return service.readIndexedLen(index, data, outLen);
  }
  
  public int runCommand(int command, byte[] data)
    throws RemoteException
  {
    return service.writeBuffer(command, data);
  }
  
  public int sendApdu(int cardMode, byte[] command, int commandLen, byte[] response, int[] responseLen)
    throws RemoteException
  {
    Log.v("LibBankCard", "-----sendAPDU---start--");
    IscService scService = IscService.Stub.asInterface(BinderLookup.lookup("scservice"));
    try
    {
      byte[] discarded = new byte[2];
      // Only bits 8 to 15 of cardMode are passed; for 0x0102 the service gets 0x01.
      int ret = scService.transformData(cardMode >> 8 & 0xFF, command, commandLen, response, responseLen, discarded);
      Log.v("LibBankCard", "-----sendAPDU---end--");
      return ret;
    }
    catch (Exception exception)
    {
      Log.e("LibBankCard", "RemoteException " + exception.toString());
      return -1;
    }
  }
  
  public int readSecure(byte[] input, int length, byte[] output, int[] outLen)
    throws RemoteException
  {
    return service.transferDataAlt(input, length, output, outLen);
  }
  
  public int getCardSerial(byte[] data, int[] outLen)
    throws RemoteException
  {
    IscService scService = IscService.Stub.asInterface(BinderLookup.lookup("scservice"));
    try
    {
      Log.v("LibBankCard", "-----getCardSNFunction-----");
      int ret = scService.queryKeyInfo(data, outLen);
      return ret;
    }
    catch (Exception exception)
    {
      Log.e("LibBankCard", "RemoteException " + exception.toString());
      return -1;
    }
  }
  
  public byte[] transceive(byte[] command)
    throws RemoteException, CardException
  {
    Log.v("LibBankCard", "-----transceive-----");
    IscService scService = IscService.Stub.asInterface(BinderLookup.lookup("scservice"));
    // A null or empty command fails before any remote call is made.
    if ((command == null) || (command.length <= 0)) {
      throw new CardException(-1);
    }
    // request: two-byte big-endian length followed by the command bytes
    byte[] request = new byte[command.length + 2];
    // Example: a 300-byte command gives request[0] = 0x01 and request[1] = 0x2C.
    request[0] = ((byte)(command.length >> 8 & 0xFF));
    request[1] = ((byte)(command.length & 0xFF));
    System.arraycopy(command, 0, request, 2, command.length);
    byte[] reply;
    try
    {
      // 512 bytes leave room for the three header bytes plus at most 509 response bytes; a larger
      // declared length makes arraycopy throw, and that is logged and rethrown as
      // CardException(-1).
      reply = new byte[512];
      byte[] response = new byte[0];
      // reply: status byte, two-byte big-endian length, then the response bytes
      if ((scService.processBlock(828, request, reply) == 0) && (reply[0] == 0))
      {
        // Example: reply[1] = 0x01 and reply[2] = 0x02 give length 258, copied from reply[3]
        // onward; a nonzero call result or status byte skips this and returns the empty array.
        int length = (reply[1] & 0xFF) * 256 + (reply[2] & 0xFF);
        // A zero length also leaves response as the empty array.
        if (length > 0)
        {
          response = new byte[length];
          System.arraycopy(reply, 3, response, 0, length);
        }
      }
      return response;
    }
    catch (Exception exception)
    {
      Log.e("LibBankCard", "RemoteException " + exception.toString());
      throw new CardException(-1);
    }
  }
  
  public int readFromDevice(byte type, int command, int timeoutMs, byte[] data, int[] protocolAndLen, String pkgName)
    throws RemoteException
  {
    return service.readBlockAlt(type, command, timeoutMs, data, protocolAndLen, pkgName);
  }
  
  public int readEncrypted(int index, byte[] data, int[] outLen)
    throws RemoteException
  {
    return service.readWithLengthAlt(index, data, outLen);
  }
  
  public int readContactless(byte[] data, int[] outLen)
    throws RemoteException
  {
    IscService scService = IscService.Stub.asInterface(BinderLookup.lookup("scservice"));
    try
    {
      Log.v("LibBankCard", "-----readContactlessInfo----");
      int ret = scService.queryKeyStatus(data, outLen);
      return ret;
    }
    catch (Exception exception)
    {
      Log.e("LibBankCard", "RemoteException " + exception.toString());
      return -1;
    }
  }
  
  public int getStatusCode()
    throws RemoteException
  {
    IscService scService = IscService.Stub.asInterface(BinderLookup.lookup("scservice"));
    try
    {
      // The scService getVersion value is returned as the status code, or -1 on failure.
      int ret = scService.getVersion();
      return ret;
    }
    catch (Exception exception)
    {
      Log.e("LibBankCard", "RemoteException " + exception.toString());
      return -1;
    }
  }
  
  public int readSecureData(int index, byte[] data, int[] outLen)
    throws RemoteException
  {
    return service.readWithLength(index, data, outLen);
  }
}
