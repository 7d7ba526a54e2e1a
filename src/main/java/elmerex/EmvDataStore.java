/*
 * Mirrors five TLV parameter blocks in a static array and in files EPWPTS0 to EPWPTS4 under the
 * app files directory, and applies them to a TransactionSink. The constructor loads all five files
 * and applies them once. onDataReceived takes blocks 0 to 4 in order, saves any that changed, and
 * after block 4 reapplies everything through update.
 */
package elmerex;

import android.content.Context;
import android.os.RemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class EmvDataStore implements DataListener {
    private static final String TAG = StringCodec.builder("EPWP|").append("j").toString();
    public static boolean dirty = false;
    /**
     * Static, so every instance shares the five slots; slot i mirrors file EPWPTSi.
     */
    public static byte[][] fileData = new byte[5][];
    public Context context;
    public TransactionSink emv;

    public EmvDataStore(Context context, TransactionSink emv) {
        this.context = context;
        this.emv = emv;
        try {
            fileData[0] = ByteUtils.read(new File(this.context.getFilesDir().getAbsolutePath() + File.separator + "EPWPTS0"), 10000);
            fileData[1] = ByteUtils.read(new File(this.context.getFilesDir().getAbsolutePath() + File.separator + "EPWPTS1"), 10000);
            fileData[2] = ByteUtils.read(new File(this.context.getFilesDir().getAbsolutePath() + File.separator + "EPWPTS2"), 10000);
            fileData[3] = ByteUtils.read(new File(this.context.getFilesDir().getAbsolutePath() + File.separator + "EPWPTS3"), 10000);
            fileData[4] = ByteUtils.read(new File(this.context.getFilesDir().getAbsolutePath() + File.separator + "EPWPTS4"), 10000);
            this.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataReceived(int pos, byte[] data) {
        try {
            // Block 0 starts a new sequence and clears the change flag; a pos outside 0 to 4
            // throws on the array access and is only printed.
            if (pos == 0) {
                dirty = false;
            }

            if (!Arrays.equals(data, fileData[pos])) {
                fileData[pos] = data;
                this.saveFile(pos);
                dirty = true;
            }

            // For example, blocks 0 to 4 with only block 2 changed save EPWPTS2 and run update
            // once at block 4; if none changed, nothing is reapplied.
            if (pos >= 4 && dirty) {
                this.update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void update() throws RemoteException {
        EmvTlvSet tlvSet0 = EmvTlvSet.parse(fileData[0]);
        EmvTlvSet tlvSet1 = EmvTlvSet.parse(fileData[1]);
        EmvTlvSet tlvSet2 = EmvTlvSet.parse(fileData[2]);
        EmvTlvSet tlvSet3 = EmvTlvSet.parse(fileData[3]);
        EmvTlvSet tlvSet4 = EmvTlvSet.parse(fileData[4]);
        // Every slot must hold bytes: parse leaves data null for a null or unparsable array, and
        // this check would then throw before reset.
        if (tlvSet0.data.length > 0 || tlvSet1.data.length > 0 || tlvSet2.data.length > 0
                || tlvSet3.data.length > 0 || tlvSet4.data.length > 0) {
            // Reset happens once, then the five sets are dispatched in slot order.
            this.emv.reset();
            EmvTlvSet.dispatchTlvs(tlvSet0, this.context, this.emv);
            EmvTlvSet.dispatchTlvs(tlvSet1, this.context, this.emv);
            EmvTlvSet.dispatchTlvs(tlvSet2, this.context, this.emv);
            EmvTlvSet.dispatchTlvs(tlvSet3, this.context, this.emv);
            EmvTlvSet.dispatchTlvs(tlvSet4, this.context, this.emv);
        }
    }

    public final void saveFile(int index) {
        try {
            // Overwrites the file the constructor reads for the same index, so the next start
            // loads this block.
            FileOutputStream fos = new FileOutputStream(this.context.getFilesDir().getAbsolutePath() + File.separator + "EPWPTS" + index);
            fos.write(fileData[index]);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
