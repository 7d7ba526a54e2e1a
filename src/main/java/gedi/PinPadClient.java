/*
 * Client for a remote service reached through the BinderPoolManager base class: the constructor
 * resolves the binder into the shared static service field and labels it with a package name. Most
 * methods then pass their arguments straight to that service. The rest builds a packet of
 * on-screen rectangles. fillViewPosition and fillButtonPosition map one view's screen bounds into
 * the display's natural orientation and store them as four little-endian 16-bit values.
 * fillViewPositions and fillButtonDataPositions write a zero byte followed by thirteen such 8-byte
 * records, and buildButtonDataWithRetry polls the button version until every button passes its
 * position check.
 */
package gedi;

import android.app.Activity;
import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class PinPadClient extends BinderPoolManager {
    /**
     * Upper-case hex alphabet, indexed by nibble value in bytesToHex.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    /**
     * Label sent to the service; filled from the calling UID during construction.
     */
    private String packageName = "";

    public PinPadClient(Context context) {
        // The returned instance is discarded; the call is made before queryBinder.
        BinderPoolManager.getInstance(context);
        // Sets the static service field, so every PinPadClient uses the binder resolved by the
        // most recently constructed one.
        BinderPoolManager.service = IBaseService.Stub.asInterface(queryBinder(-1));
        // Outside an incoming binder call, Binder.getCallingUid returns this process's own UID.
        this.packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());

        try {
            // A RemoteException here is only printed, and construction still completes.
            BinderPoolManager.service.setLabel(this.packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // Writes the view's two corners, mapped to the natural screen orientation, as four little-endian shorts.
    public static int fillViewPosition(View view, byte[] data, Context context, int rotation) {
        WindowManager windowManager = (WindowManager)context.getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics gives the application display area, whereas fillButtonPosition uses
        // getRealMetrics for the full display.
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = 1366;
        int height = 768;
        // Rotation holds the Surface rotation constants 0 to 3, for 0, 90, 180 and 270 degrees.
        // For 1 and 3 the metrics are swapped so that width and height describe the natural
        // orientation. A zero metric falls back to a fixed size.
        if (rotation == 1 || rotation == 3) {
            width = dm.heightPixels;
            height = dm.widthPixels;
            if (width == 0) {
                width = 1366;
            }

            if (height == 0) {
                height = 768;
            }
        } else {
            width = dm.widthPixels;
            height = dm.heightPixels;
            if (width == 0) {
                width = 768;
            }

            if (height == 0) {
                height = 1366;
            }
        }

        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // Rotation 0 needs no mapping: a 50x40 view at (100, 200) gives 100, 200, 150, 240.
        if (rotation == 0) {
            // Record layout: bytes 0-1 left, 2-3 top, 4-5 right, 6-7 bottom, each little-endian.
            System.arraycopy(shortToBytes((short)loc[0]), 0, data, 0, 2);
            System.arraycopy(shortToBytes((short)loc[1]), 0, data, 2, 2);
            loc[0] += view.getWidth();
            loc[1] += view.getHeight();
            System.arraycopy(shortToBytes((short)loc[0]), 0, data, 4, 2);
            System.arraycopy(shortToBytes((short)loc[1]), 0, data, 6, 2);
        } else if (rotation == 2) {
            int[] pcL = new int[]{width - (loc[0] + view.getWidth()), height - (loc[1] + view.getHeight())};
            int[] pcR = new int[]{width - loc[0], height - loc[1]};
            System.arraycopy(shortToBytes((short)pcL[0]), 0, data, 0, 2);
            System.arraycopy(shortToBytes((short)pcL[1]), 0, data, 2, 2);
            System.arraycopy(shortToBytes((short)pcR[0]), 0, data, 4, 2);
            System.arraycopy(shortToBytes((short)pcR[1]), 0, data, 6, 2);
        } else if (rotation == 3) {
            int[] pcL = new int[]{loc[1], height - (loc[0] + view.getWidth())};
            int[] pcR = new int[]{loc[1] + view.getHeight(), height - loc[0]};
            System.arraycopy(shortToBytes((short)pcL[0]), 0, data, 0, 2);
            System.arraycopy(shortToBytes((short)pcL[1]), 0, data, 2, 2);
            System.arraycopy(shortToBytes((short)pcR[0]), 0, data, 4, 2);
            System.arraycopy(shortToBytes((short)pcR[1]), 0, data, 6, 2);
        } else if (rotation == 1) {
            int[] pcL = new int[]{width - (loc[1] + view.getHeight()), loc[0]};
            int[] pcR = new int[]{width - loc[1], loc[0] + view.getWidth()};
            System.arraycopy(shortToBytes((short)pcL[0]), 0, data, 0, 2);
            System.arraycopy(shortToBytes((short)pcL[1]), 0, data, 2, 2);
            System.arraycopy(shortToBytes((short)pcR[0]), 0, data, 4, 2);
            System.arraycopy(shortToBytes((short)pcR[1]), 0, data, 6, 2);
        }

        // Returns 0 for every input; a rotation outside 0 to 3 leaves data unwritten.
        return 0;
    }

    // Like fillViewPosition, but uses the real display size and rejects positions outside the screen.
    public static int fillButtonPosition(Button button, byte[] data, Context context, int rotation) {
        WindowManager windowManager = (WindowManager)context.getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        int width = 1366;
        int height = 768;
        if (rotation == 1 || rotation == 3) {
            width = dm.heightPixels;
            height = dm.widthPixels;
            if (width == 0) {
                width = 1366;
            }

            if (height == 0) {
                height = 768;
            }
        } else {
            width = dm.widthPixels;
            height = dm.heightPixels;
            if (width == 0) {
                width = 768;
            }

            if (height == 0) {
                height = 1366;
            }
        }

        int[] loc = new int[2];
        button.getLocationOnScreen(loc);
        // A negative screen origin fails with -1, which buildButtonDataWithRetry takes as a reason
        // to try again.
        if (loc[0] >= 0 && loc[1] >= 0) {
            if (rotation == 0) {
                System.arraycopy(shortToBytes((short)loc[0]), 0, data, 0, 2);
                System.arraycopy(shortToBytes((short)loc[1]), 0, data, 2, 2);
                loc[0] += button.getWidth();
                loc[1] += button.getHeight();
                // Only rotation 0 checks the far corner: it must be positive and no larger than
                // width and height, so right 800 with width 768 fails. Bytes 0 to 3 are already
                // written when it does.
                if (loc[0] <= 0 || loc[0] > width || loc[1] <= 0 || loc[1] > height) {
                    Log.e("sdk4base", "button Width or Height out of maximum");
                    Log.e("sdk4base", " width and hight position is " + width + "," + height + ",button position is " + loc[0] + "," + loc[1]);
                    return -1;
                }

                System.arraycopy(shortToBytes((short)loc[0]), 0, data, 4, 2);
                System.arraycopy(shortToBytes((short)loc[1]), 0, data, 6, 2);
            } else if (rotation == 2) {
                int[] pcL = new int[]{width - (loc[0] + button.getWidth()), height - (loc[1] + button.getHeight())};
                int[] pcR = new int[]{width - loc[0], height - loc[1]};
                System.arraycopy(shortToBytes((short)pcL[0]), 0, data, 0, 2);
                System.arraycopy(shortToBytes((short)pcL[1]), 0, data, 2, 2);
                System.arraycopy(shortToBytes((short)pcR[0]), 0, data, 4, 2);
                System.arraycopy(shortToBytes((short)pcR[1]), 0, data, 6, 2);
            } else if (rotation == 3) {
                int[] pcL = new int[]{loc[1], height - (loc[0] + button.getWidth())};
                int[] pcR = new int[]{loc[1] + button.getHeight(), height - loc[0]};
                System.arraycopy(shortToBytes((short)pcL[0]), 0, data, 0, 2);
                System.arraycopy(shortToBytes((short)pcL[1]), 0, data, 2, 2);
                System.arraycopy(shortToBytes((short)pcR[0]), 0, data, 4, 2);
                System.arraycopy(shortToBytes((short)pcR[1]), 0, data, 6, 2);
            } else if (rotation == 1) {
                int[] pcL = new int[]{width - (loc[1] + button.getHeight()), loc[0]};
                int[] pcR = new int[]{width - loc[1], loc[0] + button.getWidth()};
                System.arraycopy(shortToBytes((short)pcL[0]), 0, data, 0, 2);
                System.arraycopy(shortToBytes((short)pcL[1]), 0, data, 2, 2);
                System.arraycopy(shortToBytes((short)pcR[0]), 0, data, 4, 2);
                System.arraycopy(shortToBytes((short)pcR[1]), 0, data, 6, 2);
            }

            // Also returned for a rotation outside 0 to 3, in which case nothing is written.
            return 0;
        } else {
            Log.e("sdk4base", "button Width or Height out of minimum");
            Log.e("sdk4base", " width and hight position is " + width + "," + height + ",button position is " + loc[0] + "," + loc[1]);
            return -1;
        }
    }

    /**
     * Two upper-case hex characters per byte, high nibble first: {0x0A, 0xFF} gives "0AFF", and an
     * empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        int pos = 0;
        int length = bytes.length;

        for(int idx = 0; idx < length; ++idx) {
            // Masking with 255 turns the signed byte into 0..255 so the shift brings in no sign
            // bits.
            int v = bytes[idx] & 255;
            int next = pos + 1;
            hexChars[pos] = HEX_DIGITS[v >> 4 & 15];
            pos = next + 1;
            hexChars[next] = HEX_DIGITS[v >> 0 & 15];
        }

        return new String(hexChars);
    }

    // Little-endian encoding of a short.
    public static byte[] shortToBytes(short n) {
        // For example, 300 (0x012C) becomes {0x2C, 0x01}.
        byte[] b = new byte[2];

        for(int i = 0; i < 2; ++i) {
            b[i] = (byte)(n & 255);
            // The shift is arithmetic, so -2 (0xFFFE) becomes {0xFE, 0xFF}.
            n = (short)(n >> 8);
        }

        return b;
    }

    /**
     * Like the other forwarding methods, this needs a constructor to have set the shared service,
     * and it lets a RemoteException through to the caller.
     */
    public int writeSetting(int p1, int p2, int p3) throws RemoteException {
        return BinderPoolManager.service.writeSetting(p1, p2, p3);
    }

    public int configureChannel(int n1, int n2, int n3, int n4, int n5) throws RemoteException {
        return BinderPoolManager.service.configureChannel(n1, n2, n3, n4, n5);
    }

    public int exchangeBuffers(int p1, int p2, int p3, int p4, byte[] in, byte[] out, int[] outLen) throws RemoteException {
        return BinderPoolManager.service.exchangeBuffers(p1, p2, p3, p4, in, out, outLen);
    }

    public int processPayloadAlt(int p1, int p2, String name, int p4, int p5, byte[] in, int inLen, byte[] out, int outLen, byte[] out2, int[] aux) throws RemoteException {
        return BinderPoolManager.service.processPayloadAlt(p1, p2, name, p4, p5, in, inLen, out, outLen, out2, aux);
    }

    /**
     * cb is passed to the service as it is; this method returns the service's result without
     * waiting on the callback.
     */
    public int startTransaction(int p1, String name, int p3, int p4, int p5, int p6, byte[] buf, int bufLen, byte[] buf2, ITransactionCallback cb) throws RemoteException {
        return BinderPoolManager.service.startTransaction(p1, name, p3, p4, p5, p6, buf, bufLen, buf2, cb);
    }

    public int generateRandom(int length, byte[] out) throws RemoteException {
        // Unlike the other remote calls, this looks up a separate service by name on every call
        // and calls its verifyData.
        IscService service = IscService.Stub.asInterface(BinderLookup.lookup("scservice"));

        try {
            Log.v("LibCore", "-----genereateRandomNum-----");
            // A failing call, including a NullPointerException when the lookup gives no service,
            // is logged and returned as -1.
            return service.verifyData(length, out);
        } catch (Exception e) {
            Log.e("LibCore", "RemoteException " + e.toString());
            return -1;
        }
    }

    /**
     * Reads the current display rotation from the activity and passes no back view; returns -1
     * without an activity.
     */
    public int fillPositionsFromActivity(byte[] data, View v0, View v1, View v2, View v3, View v4, View v5, View v6, View v7, View v8, View vA, View v9, View vC, View vD, Activity activity) {
        if (activity == null) {
            return -1;
        }

        int cur = activity.getWindowManager().getDefaultDisplay().getRotation();
        Log.e("sdk4base", "current rotation is " + cur);
        return this.fillViewPositions(data, v0, v1, v2, v3, v4, v5, v6, v7, v8, vA, v9, vC, vD, null, activity, cur);
    }

    /**
     * Writes 0 to byte 0, then one 8-byte record per view at offsets 1, 9, 17 and so on up to 97,
     * in argument order v0 to v8, vA, v9, vC, vD. The optional back record goes at 105. Returns -1
     * when data is null or shorter than 105 bytes, or any of the thirteen views is null.
     */
    public int fillViewPositions(byte[] data, View v0, View v1, View v2, View v3, View v4, View v5, View v6, View v7, View v8, View vA, View v9, View vC, View vD, View back, Context context, int rotation) {
        if (data != null && data.length >= 105) {
            if (v9 != null && v0 != null && v1 != null && v2 != null && v3 != null && v4 != null && v5 != null && v6 != null && v7 != null && v8 != null && vA != null && v9 != null && vC != null && vD != null) {
                // One scratch record is reused for every view; each result is copied into data
                // before the next call overwrites it.
                byte[] buf = new byte[8];
                data[0] = 0;
                // The per-view result is not checked, as fillViewPosition returns 0 for any input.
                fillViewPosition(v0, buf, context, rotation);
                System.arraycopy(buf, 0, data, 1, 8);
                fillViewPosition(v1, buf, context, rotation);
                System.arraycopy(buf, 0, data, 9, 8);
                fillViewPosition(v2, buf, context, rotation);
                System.arraycopy(buf, 0, data, 17, 8);
                fillViewPosition(v3, buf, context, rotation);
                System.arraycopy(buf, 0, data, 25, 8);
                fillViewPosition(v4, buf, context, rotation);
                System.arraycopy(buf, 0, data, 33, 8);
                fillViewPosition(v5, buf, context, rotation);
                System.arraycopy(buf, 0, data, 41, 8);
                fillViewPosition(v6, buf, context, rotation);
                System.arraycopy(buf, 0, data, 49, 8);
                fillViewPosition(v7, buf, context, rotation);
                System.arraycopy(buf, 0, data, 57, 8);
                fillViewPosition(v8, buf, context, rotation);
                System.arraycopy(buf, 0, data, 65, 8);
                fillViewPosition(vA, buf, context, rotation);
                System.arraycopy(buf, 0, data, 73, 8);
                fillViewPosition(v9, buf, context, rotation);
                System.arraycopy(buf, 0, data, 81, 8);
                fillViewPosition(vC, buf, context, rotation);
                System.arraycopy(buf, 0, data, 89, 8);
                fillViewPosition(vD, buf, context, rotation);
                System.arraycopy(buf, 0, data, 97, 8);
                if (back != null) {
                    Log.e("LibCore", "btnback not null");
                    fillViewPosition(back, buf, context, rotation);
                    Log.e("LibCore", "btnpos lenth is 8");
                    System.arraycopy(buf, 0, data, 105, 8);
                } else {
                    Log.e("LibCore", "btnback is null");
                }

                return 0;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    // Retries up to 100 times, since buttons may not be laid out on screen yet.
    public int buildButtonDataWithRetry(byte[] data, Button b0, Button b1, Button b2, Button b3, Button b4, Button b5, Button b6, Button b7, Button b8, Button bA, Button b9, Button bC, Button bD, Activity activity) {
        // Returns the result of the last attempt, so -1 after 100 failures.
        int ret = -1;
        if (activity == null) {
            return -1;
        }

        // The rotation is read once, so a rotation change during the retries is not seen.
        int cur = activity.getWindowManager().getDefaultDisplay().getRotation();
        Log.e("sdk4base", "current rotation is " + cur);

        // After each failure the loop sleeps 20 ms, so 100 failed attempts sleep about 2 seconds
        // in total.
        for (int tryCount = 0; tryCount < 100; ++tryCount) {
            // back is passed as null, so only the thirteen records are filled.
            ret = this.fillButtonDataPositions(data, b0, b1, b2, b3, b4, b5, b6, b7, b8, bA, b9, bC, bD, null, activity, cur);
            Log.e("sdk4base", "retry =  " + tryCount + ", fgeneratePINPrepareData_HS is " + ret);
            if (ret == 0) {
                break;
            }

            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Same packet layout and argument checks as fillViewPositions, but it stops at the first
     * button whose position check fails and returns that code. Records written before that button
     * remain in data.
     */
    public int fillButtonDataPositions(byte[] data, Button b0, Button b1, Button b2, Button b3, Button b4, Button b5, Button b6, Button b7, Button b8, Button bA, Button b9, Button bC, Button bD, Button back, Context context, int rotation) {
        if (data != null && data.length >= 105) {
            if (b9 != null && b0 != null && b1 != null && b2 != null && b3 != null && b4 != null && b5 != null && b6 != null && b7 != null && b8 != null && bA != null && b9 != null && bC != null && bD != null) {
                // Shared 8-byte scratch record, copied into data after each button passes.
                byte[] buf = new byte[8];
                data[0] = 0;
                int r = fillButtonPosition(b0, buf, context, rotation);
                if (r != 0) {
                    return r;
                } else {
                    System.arraycopy(buf, 0, data, 1, 8);
                    r = fillButtonPosition(b1, buf, context, rotation);
                    if (r != 0) {
                        return r;
                    } else {
                        System.arraycopy(buf, 0, data, 9, 8);
                        r = fillButtonPosition(b2, buf, context, rotation);
                        if (r != 0) {
                            return r;
                        } else {
                            System.arraycopy(buf, 0, data, 17, 8);
                            r = fillButtonPosition(b3, buf, context, rotation);
                            if (r != 0) {
                                return r;
                            } else {
                                System.arraycopy(buf, 0, data, 25, 8);
                                r = fillButtonPosition(b4, buf, context, rotation);
                                if (r != 0) {
                                    return r;
                                } else {
                                    System.arraycopy(buf, 0, data, 33, 8);
                                    r = fillButtonPosition(b5, buf, context, rotation);
                                    if (r != 0) {
                                        return r;
                                    } else {
                                        System.arraycopy(buf, 0, data, 41, 8);
                                        r = fillButtonPosition(b6, buf, context, rotation);
                                        if (r != 0) {
                                            return r;
                                        } else {
                                            System.arraycopy(buf, 0, data, 49, 8);
                                            r = fillButtonPosition(b7, buf, context, rotation);
                                            if (r != 0) {
                                                return r;
                                            } else {
                                                System.arraycopy(buf, 0, data, 57, 8);
                                                r = fillButtonPosition(b8, buf, context, rotation);
                                                if (r != 0) {
                                                    return r;
                                                } else {
                                                    System.arraycopy(buf, 0, data, 65, 8);
                                                    r = fillButtonPosition(bA, buf, context, rotation);
                                                    if (r != 0) {
                                                        return r;
                                                    } else {
                                                        System.arraycopy(buf, 0, data, 73, 8);
                                                        r = fillButtonPosition(b9, buf, context, rotation);
                                                        if (r != 0) {
                                                            return r;
                                                        } else {
                                                            System.arraycopy(buf, 0, data, 81, 8);
                                                            r = fillButtonPosition(bC, buf, context, rotation);
                                                            if (r != 0) {
                                                                return r;
                                                            } else {
                                                                System.arraycopy(buf, 0, data, 89, 8);
                                                                r = fillButtonPosition(bD, buf, context, rotation);
                                                                if (r != 0) {
                                                                    return r;
                                                                } else {
                                                                    System.arraycopy(buf, 0, data, 97, 8);
                                                                    if (back != null) {
                                                                        Log.e("LibCore", "btnback not null");
                                                                        // The back button's result is not checked, and its
                                                                        // record is copied in either way.
                                                                        fillButtonPosition(back, buf, context, rotation);
                                                                        Log.e("LibCore", "btnpos lenth is 8");
                                                                        System.arraycopy(buf, 0, data, 105, 8);
                                                                    } else {
                                                                        Log.e("LibCore", "btnback is null");
                                                                    }

                                                                    // Logs the finished packet in hex.
                                                                    Log.e("sdk4base", "button backdata = " + bytesToHex(data));
                                                                    // r is 0 here, because each non-zero result returned
                                                                    // earlier.
                                                                    return r;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Passes both arrays to the service unchanged and returns its result code.
     */
    public int readModeData(byte[] bytes, int[] ints) throws RemoteException {
        return BinderPoolManager.service.readModeData(bytes, ints);
    }

    /**
     * Same arguments as processPayloadAlt, but calls the service's processPayload.
     */
    public int processPayload(int p1, int p2, String name, int p4, int p5, byte[] in, int inLen, byte[] out, int outLen, byte[] out2, int[] aux) throws RemoteException {
        return BinderPoolManager.service.processPayload(p1, p2, name, p4, p5, in, inLen, out, outLen, out2, aux);
    }

    /**
     * Same arguments as startTransaction, but calls the service's startTransactionAlt.
     */
    public int startTransactionAlt(int p1, String name, int p3, int p4, int p5, int p6, byte[] buf, int bufLen, byte[] buf2, ITransactionCallback cb) throws RemoteException {
        return BinderPoolManager.service.startTransactionAlt(p1, name, p3, p4, p5, p6, buf, bufLen, buf2, cb);
    }

    public int readBytes(byte[] bytes) throws RemoteException {
        return BinderPoolManager.service.readBytes(bytes);
    }

    public int readBytesLen(byte[] bytes, int[] ints) throws RemoteException {
        return BinderPoolManager.service.readBytesLen(bytes, ints);
    }

    /**
     * Returns the service's getStatus result unchanged.
     */
    public int getRemoteStatus() throws RemoteException {
        return BinderPoolManager.service.getStatus();
    }

    /**
     * Same arguments as readBytesLen, but calls readBytesLenAlt.
     */
    public int readBytesLenAlt(byte[] bytes1, int[] ints) throws RemoteException {
        return BinderPoolManager.service.readBytesLenAlt(bytes1, ints);
    }

    /**
     * Returns the service's string as it is; unlike generateRandom, it does not catch exceptions.
     */
    public String getName() throws RemoteException {
        return BinderPoolManager.service.getName();
    }

    public String getSerial() throws RemoteException {
        return BinderPoolManager.service.getSerial();
    }
}
