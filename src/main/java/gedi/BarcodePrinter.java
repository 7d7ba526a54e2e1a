/*
 * Forwards printer requests to a remote service object. The constructor calls getInstance with the
 * context, then wraps the binder returned by queryBinder(-1) as an IBaseService, so that binder
 * must be available when the object is built. Each public method makes one call on the service,
 * turns enum arguments into their integer codes, and returns the service's int result unchanged. A
 * failed binder call comes back as RemoteException.
 */
package gedi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

public class BarcodePrinter
  extends BinderPoolManager
{
  public BarcodePrinter(Context context)
  {
    getInstance(context);
    // asInterface wraps the pooled binder, and every method below goes through this one service
    // reference.
    service = IBaseService.Stub.asInterface(queryBinder(-1));
  }
  
  public int cutPaper()
    throws RemoteException
  {
    // Only calls getMode on the service and passes its value back.
    return service.getMode();
  }
  
  public int getDeviceInfo(int[] deviceInfo)
    throws RemoteException
  {
    return service.readInts(deviceInfo);
  }
  
  public int getPrinterState()
    throws RemoteException
  {
    return service.getCount();
  }
  
  public int printBarcode(String characters, BarcodeFormat barcodeFormat, ModuleSize moduleSize, int symbolHeight, int align)
    throws RemoteException
  {
    // Enums are sent as their codes, e.g. QR_CODE sends 11 and NORMAL sends 3. A null enum throws
    // NullPointerException before the remote call is made.
    return service.printTextAlt(characters, barcodeFormat.code, moduleSize.code, symbolHeight, align);
  }
  
  public int printBitmapAligned(Bitmap bitmap, int offset, int option, TextAlignment align, int contrast)
    throws RemoteException
  {
    return service.printImage(bitmap, offset, option, align.code, contrast);
  }
  
  public int printText(String text, int printerVersion, TextAlignment align, boolean bold)
    throws RemoteException
  {
    // The charset is fixed to UTF-8 for every call.
    return service.sendCommand(text, "UTF-8", printerVersion, align.code, bold);
  }
  
  public int setFont(int level)
    throws RemoteException
  {
    return service.queryItem(level);
  }
  
  public int setLimit(int offset, int value)
    throws RemoteException
  {
    return service.setLimit(offset, value);
  }
  
  public int startPrint()
    throws RemoteException
  {
    return service.getError();
  }
  
  public int writeBuffer(int offset, byte[] buf)
    throws RemoteException
  {
    return service.readIndexed(offset, buf);
  }
  
  public int printCenteredText(String characters, int centeringMode, int centeringWidth, int module) throws RemoteException {
    // Alignment is always CENTER, sent as code 1, whatever the other arguments are.
    return service.printText(characters, centeringMode, centeringWidth, TextAlignment.CENTER.code, module);
  }
  
  public static enum BarcodeFormat
  {
    AZTEC(0), 
    CODABAR(1), 
    CODE_39(2), 
    CODE_93(3), 
    CODE_128(4), 
    DATA_MATRIX(5), 
    EAN_8(6), 
    EAN_13(7), 
    ITF(8), 
    MAXICODE(9), 
    PDF_417(10), 
    QR_CODE(11), 
    RSS_14(12), 
    RSS_EXPANDED(13), 
    UPC_A(14), 
    UPC_E(15), 
    UPC_EAN_EXTENSION(16);
    
    private int code;
    
    private BarcodeFormat(int value)
    {
      this.code = value;
    }
  }
  
  public static enum ModuleSize
  {
    SMALL(2),  NORMAL(3),  LARGE(4),  HUGE(5);
    
    private final int code;
    
    private ModuleSize(int value)
    {
      this.code = value;
    }
  }
  
  public static enum TextAlignment
  {
    LEFT(0), 
    CENTER(1), 
    RIGHT(2);
    
    private int code;
    
    private TextAlignment(int value)
    {
      this.code = value;
    }
  }
}
