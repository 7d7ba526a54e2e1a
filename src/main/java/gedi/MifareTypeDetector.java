/*
 * Maps a contactless card's answer bytes to a MifareCardType by packing them into one key and
 * matching it against known values, with UNKNOWN as the fallback.
 */
package gedi;

import android.util.Log;

public class MifareTypeDetector {

    public static MifareCardType detectCardType(byte atqa, byte atqa2, byte sak) {

        Log.d("MifareType", "==getCardType pAtqa:" + atqa + " ,pAtqa2:" + atqa2 + " ,bSak:" + sak);
        // sak fills bits 16-23, atqa bits 8-15 and atqa2 bits 0-7, so sak 0x08, atqa 0x04 and
        // atqa2 0 give 0x080400, which is CLASSIC_1K. sak is not masked, so a sak with its top bit
        // set yields a negative key that matches no case.
        int type = (sak << 16) | ((atqa & 0xFF) << 8) | (atqa2 & 0xFF);
        MifareCardType mifareCardType = MifareCardType.UNKNOWN;
        // This combination returns PLUS at once and skips the final log line.
        if(sak == 0x20 && atqa == 0x44 && atqa2 == 0){
            mifareCardType = MifareCardType.PLUS;
            Log.d("MifareType", "Product: MIFARE Plus 2K");
            return mifareCardType;
        }else {
            switch (type) {
                case 0x080200:// MIFARE Classic 1K
                case 0x080400:// MIFARE Classic 1K
                    mifareCardType = MifareCardType.CLASSIC_1K;
                    Log.e("DetectMifare", "Product: MIFARE Classic 1K");
                    break;

                case 0x180200:// MIFARE Classic 4K
                case 0x180400:// MIFARE Classic 4K
                    mifareCardType = MifareCardType.CLASSIC_4K;
                    Log.e("DetectMifare", "Product: MIFARE Classic 4K");
                    break;

                case 0x090400: // MIFARE Mini
                    mifareCardType = MifareCardType.MINI;
                    Log.e("DetectMifare", "Product: MIFARE Mini");
                    break;

            }
        }

        // The second table is consulted only when the first found nothing. A key in neither table
        // returns UNKNOWN from the default branch, again without the final log line.
        if (mifareCardType == MifareCardType.UNKNOWN) {
            switch (type) {
                case 0x004400: // Ultralight
                    mifareCardType = MifareCardType.ULTRALIGHT;
                    Log.d("DetectMifare", "Product: Ultralight");
                    break;
                case 0x104200: // Plus
                case 0x104400: // Plus
                case 0x110400: // Plus
                case 0x114200: // Plus
                case 0x200400: // Plus
                    mifareCardType = MifareCardType.PLUS;
                    Log.e("DetectMifare", "Product:  Plus 2K");
                    break;

                case 0x204403: // DESFire
                    mifareCardType = MifareCardType.DESFIRE;
                    Log.e("DetectMifare", "Product:  DESFire");
                    break;

                // This key and 0x200800 both give MULTI_CRAD and differ only in their log text.
                case 0x280400:
                    mifareCardType = MifareCardType.MULTI_CRAD;
                    Log.e("DetectMifare", "Payment card");
                    break;

                case 0x200800:
                    mifareCardType = MifareCardType.MULTI_CRAD;
                    Log.e("DetectMifare", "German eID detected");
                    break;

                default:
                    return mifareCardType;
            }
        }

        Log.d("MifareType", "Detected card: " + mifareCardType);
        return mifareCardType;
    }
}
