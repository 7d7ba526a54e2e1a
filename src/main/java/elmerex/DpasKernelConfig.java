/*
 * Plain serialisable holder with public fields, written whole to the core service by
 * sendDpasKernelConfig.
 */
package elmerex;

import java.io.Serializable;

/**
 * The Discover kernel's configuration, sent to the EMV core with each kernel-6 AID.
 */
public class DpasKernelConfig implements Serializable {
    public int kernelId;
    public byte terminalType;
    /**
     * Fields have no defaults beyond Java's zero and null, so unset ones are serialised as 0 or
     * null.
     */
    public long timeoutDf8123Alt;
    public String countryCode;
    public String mode;
    public String terminalCapabilities;
    public int flagY;
    public int flagX;
    public int timeoutSeconds;
    public String ttqHex;
    public String appVersion;
    public long timeoutDf8123;
    public long timeoutDf8124;
    public long timeoutDf8126;
    public int flagRa;
    public int flagSa;
}
