/*
 * Callback with error, failure and success paths; the last two receive card type, data and card
 * info.
 */
package gedi;

public interface ResultCallback2 {
    void onError(int code, String message);

    void onFailure(MifareCardType mifareCardType, byte[] data, CardInfo cardInfo);

    void onSuccess(MifareCardType mifareCardType, byte[] data, CardInfo cardInfo);
}
