/*
 * Stand-in for the PAX communication helper (com.pax.gl.commhelper, outside code that can't be
 * had) and for the USB pinpad at the other end of the cable (the device). The USB host lists the
 * devices that Android's UsbManager has attached; a device with vendor id PAX_VENDOR_ID is a PAX
 * pinpad. Each pinpad keeps the frames the host sent it and sends back the bytes it is handed.
 */
package com.pax.gl.commhelper.impl;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.pax.gl.commhelper.ICommUsbHost;
import com.pax.gl.commhelper.exception.CommException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaxGLComm {
    public static final int PAX_VENDOR_ID = 0x1234;
    private static final Map<String, Pinpad> pinpads = new HashMap<>();

    private final Context context;

    private PaxGLComm(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PaxGLComm getInstance(Context context) {
        return new PaxGLComm(context);
    }

    /** The pinpad plugged in as this USB device. */
    public static synchronized Pinpad pinpad(UsbDevice device) {
        return pinpads.computeIfAbsent(device.getDeviceName(), name -> new Pinpad());
    }

    public ICommUsbHost createUsbHost() {
        return new UsbHost((UsbManager) context.getSystemService(Context.USB_SERVICE));
    }

    /** The USB pinpad: what it received, in order, and what it has still to send. */
    public static class Pinpad {
        public final List<byte[]> received = new ArrayList<>();
        private final ArrayDeque<byte[]> toSend = new ArrayDeque<>();

        public synchronized void send(byte[] data) {
            toSend.add(data.clone());
        }

        synchronized void receive(byte[] data) {
            received.add(data.clone());
        }

        synchronized byte[] next() {
            byte[] data = toSend.poll();
            return data == null ? new byte[0] : data;
        }
    }

    private static class UsbHost implements ICommUsbHost {
        private final UsbManager usbManager;
        private UsbDevice device;
        private Pinpad connected;
        private int connectTimeout;
        private boolean paxSpecialDevice;

        UsbHost(UsbManager usbManager) {
            this.usbManager = usbManager;
        }

        @Override
        public List<IUsbDeviceInfo> getPeerDevice() {
            List<IUsbDeviceInfo> list = new ArrayList<>();
            for (final UsbDevice d : usbManager.getDeviceList().values()) {
                list.add(new IUsbDeviceInfo() {
                    @Override
                    public boolean isPaxDevice() {
                        return d.getVendorId() == PAX_VENDOR_ID;
                    }

                    @Override
                    public UsbDevice getDevice() {
                        return d;
                    }
                });
            }
            return list;
        }

        @Override
        public void setUsbDevice(UsbDevice device, UsbInterface usbInterface, int endpoint) {
            this.device = device;
        }

        @Override
        public void setPaxSpecialDevice(boolean special) {
            paxSpecialDevice = special;
        }

        @Override
        public void setConnectTimeout(int timeoutMs) {
            connectTimeout = timeoutMs;
        }

        @Override
        public void connect() throws CommException {
            if (device == null || !usbManager.getDeviceList().containsKey(device.getDeviceName())) {
                throw new CommException("no device attached");
            }
            connected = pinpad(device);
        }

        @Override
        public void disconnect() {
            connected = null;
        }

        @Override
        public void send(byte[] data) throws CommException {
            pinpadOrThrow().receive(data);
        }

        @Override
        public byte[] recvNonBlocking() throws CommException {
            return pinpadOrThrow().next();
        }

        private Pinpad pinpadOrThrow() throws CommException {
            if (connected == null) {
                throw new CommException("not connected");
            }
            return connected;
        }
    }
}
