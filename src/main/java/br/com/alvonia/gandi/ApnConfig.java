/*
 * Holds one carrier APN profile as public string fields and converts it to and from the
 * column-keyed ContentValues form. toContentValues checks the mandatory apn, name, mnc and mcc
 * fields and the numeric field, and throws an undeclared exception on the first one that fails. It
 * then maps display labels such as "PAP" or "LTE" to stored codes and turns null optional strings
 * into empty strings. fromContentValues copies each column back as a string with no checks, so a
 * round trip holds stored codes rather than labels.
 */
package br.com.alvonia.gandi;

import android.content.ContentValues;

public class ApnConfig {

    public String  mvnoMatchData;
    public String  password;
    public String  mvnoType;
    public String  mmsc;
    public String  roamingProtocol;
    /**
     * When set, expected to equal mcc followed by mnc; see validateNumeric.
     */
    public String  numeric;
    /**
     * Either a decimal code or one of the labels None, PAP, CHAP or "PAP or CHAP"; see
     * parseAuthType.
     */
    public String  authType;
    public String  user;
    public String  protocol;
    public String  mnc;
    public String  mmsPort;
    /**
     * Either a decimal code or one of the labels LTE, eHRPD or Unspecified; see parseBearer.
     */
    public String  bearer;
    public String  proxy;
    public String  mmsProxy;
    public String  name;
    public String  server;
    public String  port;
    public String  mcc;
    /**
     * Decimal text stored as the integer sub_id column; null or empty becomes 0.
     */
    public String  subId;
    public String  apn;
    public String  type;

    /**
     * Only null is rejected, so an empty string passes and is stored as is.
     */
    private String validateApn(String apn) {
        // Mandatory fields, cannot be null
        if (apn == null) {
            // sneakyThrow throws the checked Exception itself and never returns; the throw keyword
            // here only satisfies the compiler's flow analysis.
            throw sneakyThrow(new Exception("APN is mandatory, please enter a string representing" +
                    " the carrier's APN."));
        }
        return apn;
    }
    
    private String nullToEmpty(String value) {
    	if(value == null) {
    		value = "";
    	}
    	return value;
    }

    /**
     * Null or empty input yields 0. Any other text goes through Integer.valueOf, so "2" gives 2
     * while "1a" throws NumberFormatException, which escapes toContentValues.
     */
    private int getSubId(String subId) {
    	int nsubId = 0;
    	if(subId == null || subId.length() < 1) {
    		nsubId = 0;
    	}else {
    		nsubId = Integer.valueOf(this.subId);
    	}
    	return nsubId;
    }
    
    /**
     * Only a null MCC is rejected; length and digits are not checked here.
     */
    private String validateMcc(String mcc) {
        // Mandatory fields, cannot be null
		if (this.mcc == null) {
		    throw sneakyThrow(new Exception("MCC is mandatory, please enter a three-digit number."));
		}
        return mcc;
    }

    private String validateMnc(String mnc) {
        // Mandatory fields, cannot be null
		if (mnc == null) {
		    throw sneakyThrow(new Exception("MNC is mandatory, please use a two-digit number."));
		}
		// The MNC must be exactly two characters: "05" passes, while "5" or "005" throws. Digits
		// are not checked.
		if (mnc.length() != 2) {
		    throw sneakyThrow(new Exception("Wrong MNC length, use a two-digit number."));
		}
        
        return mnc;
    }

    private String validateName(String name) {
        // Mandatory fields, cannot be null
      if (name == null) {
          throw sneakyThrow(new Exception("Name is mandatory, please enter a string representation of" +
                  " the carrier name."));
      }
        return name;
    }

	/**
	 * Null is stored as an empty string. Otherwise the value must equal mcc concatenated with mnc:
	 * with mcc "724" and mnc "05", only "72405" passes. toContentValues validates mnc and mcc
	 * before this call.
	 */
	private String validateNumeric(String numeric) {
		if (numeric == null) {
			return "";
		}
		if (!numeric.equals(this.mcc + this.mnc)) {
			throw sneakyThrow(new Exception("Error, numeric field is invalid. Check MCC and MNC"));
		}

		return numeric;
	}

    /**
     * Text that parses as a number is taken as is, so "2" gives 2 and any other integer also
     * passes through. Otherwise None maps to 0, PAP to 1, CHAP to 2 and "PAP or CHAP" to 3. Null,
     * empty or unknown labels give -1.
     */
    private int parseAuthType(String authType) {
        int authValue = -1;

        if(authType == null || authType.length() < 1) {
            authValue = -1;
        } else {
            try {
                // A label such as "PAP" makes Integer.valueOf throw NumberFormatException, which
                // sends it to the label matching in the catch block.
                authValue = Integer.valueOf(authType);
            } catch (Exception e) {
                if ("None".equals(authType)) {
                    authValue = 0;
                } else if ("PAP".equals(authType)) {
                    authValue = 1;
                } else if ("CHAP".equals(authType)) {
                    authValue = 2;
                } else if ("PAP or CHAP".equals(authType)) {
                    authValue = 3;
                }
            }
        }
        return authValue;
    }

    /**
     * Numeric text passes through, so "14" gives 14. LTE maps to 14, eHRPD to 13 and Unspecified
     * to 0. Null, empty or unknown labels keep the default of 0.
     */
    private int parseBearer(String bearer) {
        int bearerBit = 0;

        if(bearer == null || bearer.length() < 1) {
            bearerBit = 0;
        } else {
            try {
                bearerBit = Integer.valueOf(bearer);
            } catch (Exception e) {
                if ("LTE".equals(bearer)) {
                    bearerBit = 14;
                } else if ("eHRPD".equals(bearer)) {
                    bearerBit = 13;
                } else if ("Unspecified".equals(bearer)) {
                    bearerBit = 0;
                }
            }
        }
        return bearerBit;
    }

    /**
     * Only the exact labels SPN, IMSI and GID produce a value, in lower case. Any other input
     * becomes an empty string, including None, null, empty and an already stored "spn".
     */
    private String mapMvnoType(String mvnoType) {
        String newType = "";

        if(mvnoType == null || mvnoType.length() < 1) {
            newType = "";
        } else if ("None".equals(mvnoType)) {
            newType = "";
        } else if ("SPN".equals(mvnoType)) {
            newType = "spn";
        } else if ("IMSI".equals(mvnoType)) {
            newType = "imsi";
        } else if ("GID".equals(mvnoType)) {
            newType = "gid";
        }
        return newType;
    }

    /**
     * null, empty or unknown labels give "IP". "IPv4" becomes "IP", "IPv6" becomes "IPV6" and
     * "IPv4/IPv6" becomes "IPV4V6". The stored forms "IPV6" and "IPV4V6" are also accepted.
     */
    private String mapProtocol(String protocol) {
        String newType = "IP";

        if (protocol == null || protocol.length() < 1) {
            newType = "IP";
        } else if ("IPv4".equals(protocol)) {
            newType = "IP";
        } else if ("IPv6".equals(protocol) || "IPV6".equals(protocol)) {
            newType = "IPV6";
        } else if ("IPv4/IPv6".equals(protocol) || "IPV4V6".equals(protocol)) {
            newType = "IPV4V6";
        }
        return newType;
    }

    /**
     * A failed check throws before the remaining puts run, so no partially filled ContentValues is
     * returned. The checks run in the order apn, name, mnc, mcc, numeric, and the first failure
     * decides the message.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        // Mandatory fields are validated as they are added
        cv.put("apn", validateApn(this.apn));
        cv.put("name", validateName(this.name));
        cv.put("mnc", validateMnc(this.mnc));
        cv.put("mcc", validateMcc(this.mcc));
        cv.put("numeric", validateNumeric(this.numeric));
        cv.put("mvno_match_data", nullToEmpty(this.mvnoMatchData));
        cv.put("password", nullToEmpty(this.password));
        cv.put("mvno_type", mapMvnoType(this.mvnoType));
        cv.put("mmsc", nullToEmpty(this.mmsc));
        cv.put("roaming_protocol", mapProtocol(this.roamingProtocol));
        // authtype, bearer and sub_id are stored as Integer values; every other column is stored
        // as a string.
        cv.put("authtype", parseAuthType(this.authType));
        cv.put("user", nullToEmpty(this.user));
        cv.put("protocol", mapProtocol(this.protocol));
        cv.put("mmsport", nullToEmpty(this.mmsPort));
        cv.put("bearer", parseBearer(this.bearer));
        cv.put("proxy", nullToEmpty(this.proxy));
        cv.put("mmsproxy", nullToEmpty(this.mmsProxy));
        cv.put("server", nullToEmpty(this.server));
        cv.put("port", nullToEmpty(this.port));
        cv.put("sub_id", getSubId(this.subId));
        cv.put("type", nullToEmpty(this.type));

        return cv;
    }

    /**
     * building APNConf from ContentValues fields
     */
    public void fromContentValues(ContentValues cv) {

        // getAsString turns stored Integer values into decimal text, so authtype 1 comes back as
        // "1" and parses back to 1. A missing key leaves the field null.
        this.mvnoMatchData = cv.getAsString("mvno_match_data");
        this.password = cv.getAsString("password");
        this.mvnoType = cv.getAsString("mvno_type");
        this.mmsc = cv.getAsString("mmsc");
        this.roamingProtocol = cv.getAsString("roaming_protocol");
        this.numeric = cv.getAsString("numeric");
        this.authType = cv.getAsString("authtype");
        this.user = cv.getAsString("user");
        this.protocol = cv.getAsString("protocol");
        this.mnc = cv.getAsString("mnc");
        this.mmsPort = cv.getAsString("mmsport");
        this.bearer = cv.getAsString("bearer");
        this.proxy = cv.getAsString("proxy");
        this.mmsProxy = cv.getAsString("mmsproxy");
        this.name = cv.getAsString("name");
        this.server = cv.getAsString("server");
        this.port = cv.getAsString("port");
        this.mcc = cv.getAsString("mcc");
        this.subId = cv.getAsString("sub_id");
        this.apn = cv.getAsString("apn");
        this.type = cv.getAsString("type");
    }

    @Override
    public String toString() {
        // Every field is printed raw, password included, and a null field prints as "null".
        String apnConfToString = "";

        apnConfToString += "mvno_match_data=" + this.mvnoMatchData + " ";
        apnConfToString += "password=" + this.password + " ";
        apnConfToString += "mvno_type=" + this.mvnoType + " ";
        apnConfToString += "mmsc=" + this.mmsc + " ";
        apnConfToString += "roaming_protocol=" + this.roamingProtocol + " ";
        apnConfToString += "numeric=" + this.numeric + " ";
        apnConfToString += "authtype=" + this.authType + " ";
        apnConfToString += "user=" + this.user + " ";
        apnConfToString += "protocol=" + this.protocol + " ";
        apnConfToString += "mnc=" + this.mnc + " ";
        apnConfToString += "mmsport=" + this.mmsPort + " ";
        apnConfToString += "bearer=" + this.bearer + " ";
        apnConfToString += "proxy=" + this.proxy + " ";
        apnConfToString += "mmsproxy=" + this.mmsProxy + " ";
        apnConfToString += "name=" + this.name + " ";
        apnConfToString += "server=" + this.server + " ";
        apnConfToString += "port=" + this.port + " ";
        apnConfToString += "mcc=" + this.mcc + " ";
        apnConfToString += "sub_id=" + this.subId + " ";
        apnConfToString += "apn=" + this.apn + " ";
        apnConfToString += "type=" + this.type + " ";

        return apnConfToString;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is rethrown unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
