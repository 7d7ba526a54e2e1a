/*
 * Holds the parameters as public mutable fields with no checks; unset strings stay null and
 * timeouts zero, and being Serializable the object can be passed whole.
 */
package elmerex;

import java.io.Serializable;

/**
 * The AMEX (kernel 4) parameters of one AID; hex strings, limits in cents.
 */
public class AmexTlv implements Serializable {
    public String dfName;
    public String merchantCategoryCode;
    public String appVersion;
    public String merchantName;
    public long timeoutDf8123;
    public long timeoutDf8124;
    public long timeoutDf8126;
    public String ttq;
    public String iacDefault;
    public String iacDenial;
    public String iacOnline;
    public String df8120;
    public String df8121;
    public String df8122;
    public String flags;
    public String terminalCapabilitiesTlv;
}
