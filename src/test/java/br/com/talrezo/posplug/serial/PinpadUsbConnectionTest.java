/*
 * Exercises PinpadUsbConnection against a device registered in Robolectric's UsbManager, with
 * PaxGLComm.pinpad(device) recording the bytes it receives and queuing the replies sent to it.
 * iniciaConexao must succeed before enviaComando and recebeComando; before it, both return -7.
 * Results are ints: 0 on success, a byte count from recebeComando, or the negative codes asserted
 * here.
 */
package br.com.talrezo.posplug.serial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import androidx.test.core.app.ApplicationProvider;

import com.pax.gl.commhelper.impl.PaxGLComm;

import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** An external pinpad on the terminal's USB port, through the PAX USB host stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinpadUsbConnectionTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Builds a device with the given path and vendor id and registers it with or without
     * permission; its other fields are fixed.
     */
    private UsbDevice attach(String name, int vendorId, boolean permission) {
        UsbDevice device = new UsbDevice.Builder(name, vendorId, 1, 0, 0, 0, "PAX", "pinpad", "1.0",
                new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        Shadows.shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, permission);
        return device;
    }

    @Test
    public void sendsAFrameAndReceivesTheReply() {
        UsbDevice device = attach("/dev/bus/usb/001/002", PaxGLComm.PAX_VENDOR_ID, true);
        PinpadUsbConnection connection = new PinpadUsbConnection(context);
        // 0 means the connection opened.
        assertEquals(0, connection.iniciaConexao());

        byte[] frame = {0x16, 'O', 'P', 'N', 0x17, 0x12, 0x34};
        assertEquals(0, connection.enviaComando(0, frame));
        // The pinpad receives exactly the array sent; its trailing bytes are not checked before
        // sending, since enviaComando still returns 0.
        assertArrayEquals(frame, PaxGLComm.pinpad(device).received.get(0));

        byte[] reply = {0x06, 0x16, 'O', 'P', 'N', '0', '0', '0', 0x17, 0x56, 0x78};
        PaxGLComm.pinpad(device).send(reply);
        byte[] buffer = new byte[2048];
        // Returns the reply's length and copies the reply to the start of buffer.
        assertEquals(reply.length, connection.recebeComando(1000, 0, buffer));
        assertArrayEquals(reply, Arrays.copyOf(buffer, reply.length));

        // nothing more comes: the wait ends with a timeout
        assertEquals(-81, connection.recebeComando(10, 0, buffer));
    }

    @Test
    public void refusesAPinpadWithoutUsbPermission() {
        attach("/dev/bus/usb/001/004", PaxGLComm.PAX_VENDOR_ID, false);
        // A device without permission gives -82.
        assertEquals(-82, new PinpadUsbConnection(context).iniciaConexao());
    }

    @Test
    public void failsWithNoPinpadAttachedInsteadOfWaiting() throws Exception {
        // Runs on a daemon thread and waits at most 5 s, so a hang fails the test with a timeout,
        // and a stuck thread does not keep the JVM alive.
        FutureTask<Integer> connection = new FutureTask<>(() -> new PinpadUsbConnection(context).iniciaConexao());
        Thread connecting = new Thread(connection);
        connecting.setDaemon(true);
        connecting.start();
        // With no device attached the result is also -82, the same code as for denied permission.
        assertEquals(-82, (int) connection.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void commandsBeforeTheConnectionFail() {
        PinpadUsbConnection connection = new PinpadUsbConnection(context);
        // Both calls return -7 because iniciaConexao was never called.
        assertEquals(-7, connection.enviaComando(0, new byte[]{1}));
        assertEquals(-7, connection.recebeComando(100, 0, new byte[8]));
    }
}
