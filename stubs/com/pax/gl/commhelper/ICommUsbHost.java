/*
 * Stand-in for the PAX communication helper's USB host (com.pax.gl.commhelper, outside code that
 * can't be had): talks to a USB pinpad attached to the terminal. PaxGLComm makes it.
 */
package com.pax.gl.commhelper;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import com.pax.gl.commhelper.exception.CommException;

import java.util.List;

public interface ICommUsbHost {
    /** The devices attached to the terminal's USB host port. */
    List<IUsbDeviceInfo> getPeerDevice();

    void setUsbDevice(UsbDevice device, UsbInterface usbInterface, int endpoint);

    void setPaxSpecialDevice(boolean special);

    void setConnectTimeout(int timeoutMs);

    void connect() throws CommException;

    void disconnect() throws CommException;

    void send(byte[] data) throws CommException;

    /** What the device has sent and was not read yet; an empty array when nothing came. */
    byte[] recvNonBlocking() throws CommException;

    interface IUsbDeviceInfo {
        boolean isPaxDevice();

        UsbDevice getDevice();
    }
}
