/*
 * Serialisable holder of public strings, sent whole by sendDpasTlv; unset fields go as null.
 */
package elmerex;

import java.io.Serializable;

/**
 * The Discover (kernel 6) parameters of one AID; hex strings.
 */
public class DpasTlv implements Serializable {
    public String dfName;
    public String df8120;
    public String df8121;
    public String df8122;
    public String flags;
    public String terminalCapabilitiesTlv;
}
