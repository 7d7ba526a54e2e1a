/*
 * Five slot calls, each returning an int status except hasIccCard. hasIccCard answers for one slot
 * index and may throw any Exception, not only RemoteException.
 */
package gedi;

import android.os.RemoteException;

/**
 * Card slots of the GPOS720 (ICC, PSAM, PICC) as CardReaderDriver2 reaches them; SmartCardImpl
 * implements it over the FT-POS readers.
 */
public interface SmartCardReader {
    int detectCard() throws RemoteException;

    int controlCard(int cardMode, int mode) throws RemoteException;

    int exchangeApdu(int cardNo, byte[] sendApduData, int sendApduDataLen, byte[] receiveApduData, int[] receiveApduDataLen) throws RemoteException;

    int readCardData(int cardNo, byte[] cardData, int[] cardDataLen) throws RemoteException;

    boolean hasIccCard(int slotIndex) throws Exception;
}
