package gedi;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

public class BankCardReader
  extends BinderPoolManager
{
  /**
   * The service proxy is fetched once here; the methods that use IscService look up "scservice"
   * again on every call.
   */
  public BankCardReader(Context context)
  {
    BinderPoolManager.getInstance(context);
    service = IBaseService.Stub.asInterface(queryBinder(-1));
  }
  
  public int transmit(byte paramByte, int paramInt1, int paramInt2, byte[] paramArrayOfByte, int[] paramArrayOfInt, String paramString)
    throws RemoteException
  {
    return service.readBlock(paramByte, paramInt1, paramInt2, paramArrayOfByte, paramArrayOfInt, paramString);
  }
  
  /**
   * Like the other IscService calls, every exception is logged and turned into -1, so callers must
   * check for -1 even though RemoteException is declared.
   */
  public int openCloseReader(int slotId, int action)
    throws RemoteException
  {
    IscService localISCService = IscService.Stub.asInterface(BinderLookup.lookup("scservice"));
    try
    {
      Log.v("LibBankCard", "-----sdkOpenCloseBankCardReader-----");
      // slotId is reused to hold the service's return value.
      slotId = localISCService.setKeyMode(slotId, action);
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
    byte[] arrayOfByte = new byte[255];
    int[] arrayOfInt = new int[1];
    return service.readBuffer(cardType, prefix, index, length, arrayOfByte, arrayOfInt);
  }
  
  public int exchange(int apduParam1, int apduParam2, int apduParam3, byte[] apduData, int apduLen, byte[] apduRetr)
    throws RemoteException
  {
    byte[] arrayOfByte = new byte[255];
    int[] arrayOfInt = new int[1];
    return service.transferData(apduParam1, apduParam2, apduParam3, apduData, apduLen, apduRetr, arrayOfByte, arrayOfInt);
  }
  
  public int exchangeWithTag(int prefix, int apduParam1, int apduParam2, byte[] apduData, int[] apduLen, String apduTag)
    throws RemoteException
  {
    return service.readTagged(prefix, apduParam1, apduParam2, apduData, apduLen, apduTag);
  }
  
  public int queryData(int paramInt1, int paramInt2, byte[] paramArrayOfByte)
    throws RemoteException
  {
    byte[] arrayOfByte = new byte[255];
    int[] arrayOfInt = new int[1];
    return service.verifyBlock(paramInt1, paramInt2, paramArrayOfByte, arrayOfByte, arrayOfInt);
  }
  
  public int readTrack(int paramInt, byte[] paramArrayOfByte, int[] paramArrayOfInt)
    throws RemoteException
  {
    return service.readIndexedLen(paramInt, paramArrayOfByte, paramArrayOfInt);
  }
  
  public int runCommand(int paramInt1, byte[] paramArrayOfByte)
    throws RemoteException
  {
    return service.writeBuffer(paramInt1, paramArrayOfByte);
  }
  
  public int sendApdu(int paramInt1, byte[] paramArrayOfByte1, int paramInt2, byte[] paramArrayOfByte2, int[] paramArrayOfInt)
    throws RemoteException
  {
    Log.v("LibBankCard", "-----sendAPDU---start--");
    IscService localISCService = IscService.Stub.asInterface(BinderLookup.lookup("scservice"));
    try
    {
      byte[] arrayOfByte = new byte[2];
      // Only bits 8 to 15 of paramInt1 are passed; for 0x0102 the service gets 0x01.
      paramInt1 = localISCService.transformData(paramInt1 >> 8 & 0xFF, paramArrayOfByte1, paramInt2, paramArrayOfByte2, paramArrayOfInt, arrayOfByte);
      Log.v("LibBankCard", "-----sendAPDU---end--");
      return paramInt1;
    }
    catch (Exception exception)
    {
      Log.e("LibBankCard", "RemoteException " + exception.toString());
      return -1;
    }
  }
  
  public int readSecure(byte[] paramArrayOfByte1, int paramInt, byte[] paramArrayOfByte2, int[] paramArrayOfInt)
    throws RemoteException
  {
    return service.transferDataAlt(paramArrayOfByte1, paramInt, paramArrayOfByte2, paramArrayOfInt);
  }
  
  public int getCardSerial(byte[] paramArrayOfByte, int[] paramArrayOfInt)
    throws RemoteException
  {
    IscService localISCService = IscService.Stub.asInterface(BinderLookup.lookup("scservice"));
    try
    {
      Log.v("LibBankCard", "-----getCardSNFunction-----");
      int i = localISCService.queryKeyInfo(paramArrayOfByte, paramArrayOfInt);
      return i;
    }
    catch (Exception exception)
    {
      Log.e("LibBankCard", "RemoteException " + exception.toString());
      return -1;
    }
  }
  
  public byte[] transceive(byte[] paramArrayOfByte)
    throws RemoteException, CardException
  {
    Log.v("LibBankCard", "-----transceive-----");
    IscService localISCService = IscService.Stub.asInterface(BinderLookup.lookup("scservice"));
    // Null or empty commands fail before anything is sent.
    if ((paramArrayOfByte == null) || (paramArrayOfByte.length <= 0)) {
      throw new CardException(-1);
    }
    // request: two-byte big-endian length followed by the command bytes
    byte[] arrayOfByte1 = new byte[paramArrayOfByte.length + 2];
    arrayOfByte1[0] = ((byte)(paramArrayOfByte.length >> 8 & 0xFF));
    arrayOfByte1[1] = ((byte)(paramArrayOfByte.length & 0xFF));
    System.arraycopy(paramArrayOfByte, 0, arrayOfByte1, 2, paramArrayOfByte.length);
    byte[] arrayOfByte2;
    try
    {
      // With a 512-byte reply buffer and 3 header bytes, at most 509 response bytes fit; a larger
      // declared length makes the copy throw, which the catch below turns into CardException(-1).
      arrayOfByte2 = new byte[512];
      paramArrayOfByte = new byte[0];
      // reply: status byte, two-byte big-endian length, then the response bytes
      if ((localISCService.processBlock(828, arrayOfByte1, arrayOfByte2) == 0) && (arrayOfByte2[0] == 0))
      {
        int i = (arrayOfByte2[1] & 0xFF) * 256 + (arrayOfByte2[2] & 0xFF);
        if (i > 0)
        {
          paramArrayOfByte = new byte[i];
          System.arraycopy(arrayOfByte2, 3, paramArrayOfByte, 0, i);
        }
      }
      return paramArrayOfByte;
    }
    catch (Exception exception)
    {
      Log.e("LibBankCard", "RemoteException " + exception.toString());
      throw new CardException(-1);
    }
  }
  
  public int readFromDevice(byte paramByte, int paramInt1, int paramInt2, byte[] paramArrayOfByte, int[] paramArrayOfInt, String paramString)
    throws RemoteException
  {
    return service.readBlockAlt(paramByte, paramInt1, paramInt2, paramArrayOfByte, paramArrayOfInt, paramString);
  }
  
  public int readEncrypted(int paramInt1, byte[] paramArrayOfByte, int[] paramArrayOfInt)
    throws RemoteException
  {
    return service.readWithLengthAlt(paramInt1, paramArrayOfByte, paramArrayOfInt);
  }
  
  public int readContactless(byte[] paramArrayOfByte, int[] paramArrayOfInt)
    throws RemoteException
  {
    IscService localISCService = IscService.Stub.asInterface(BinderLookup.lookup("scservice"));
    try
    {
      Log.v("LibBankCard", "-----readContactlessInfo----");
      int i = localISCService.queryKeyStatus(paramArrayOfByte, paramArrayOfInt);
      return i;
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
    IscService localISCService = IscService.Stub.asInterface(BinderLookup.lookup("scservice"));
    try
    {
      int i = localISCService.getVersion();
      return i;
    }
    catch (Exception localException)
    {
      Log.e("LibBankCard", "RemoteException " + localException.toString());
      return -1;
    }
  }
  
  public int readSecureData(int paramInt1, byte[] paramArrayOfByte, int[] paramArrayOfInt)
    throws RemoteException
  {
    return service.readWithLength(paramInt1, paramArrayOfByte, paramArrayOfInt);
  }
}
