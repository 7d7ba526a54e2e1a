/*
 * Holds the settings as public mutable fields with no checks; unset fields keep Java's defaults of
 * zero and null, and the arrays are held by reference.
 */
package elmerex;

import java.io.Serializable;

/**
 * The AMEX kernel's configuration, sent to the EMV core with each kernel-4 AID.
 */
public class AmexKernelConfig implements Serializable {
    public int kernelId;
    public byte[] kernelOptions;
    public byte statusFlags;
    public long timeoutDf8123;
    public long timeoutDf8124;
    public long timeoutDf8126;
    public int terminalCapabilitiesValue;
    public int terminalType;
    public byte[] ttqBytes;
    public long timeoutDf8123Alt;
    public String countryCode;
    public String additionalCapabilities;
}
