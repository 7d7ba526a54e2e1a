/*
 * Holds one access point's settings as a flat set of fields with fixed defaults and carries them
 * between processes through Android's Parcel. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. There
 * are no setters, so a value other than a default only arrives by unparcelling. The getters expose
 * part of the fields, and toString prints them all.
 */
package br.com.alvonia.gandi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Apart from unparcelling, the shown members only read the fields, so an instance keeps the values
 * it was built with.
 */
public class ApnInfoExt implements Parcelable {

	/**
	 * Key
	 */
	private int rawId = -1;
	/**
	 * APN名称
	 */
	private String name = "";
	/**
	 * APN访问点名称
	 */
	private String apn = "";
	/**
	 * 国家编码
	 */
	private String mmc = "";
	/**
	 * 网络运营商编码
	 */
	private String mnc = "";
	/**
	 * 接入点的用户名
	 */
	private String user = "";
	/**
	 * 接入点的服务器
	 */
	private String server = "";
	/**
	 * 接入点的密码
	 */
	private String password = "";
	/**
	 * Like port, proxy is kept as text, so nothing here checks that it holds a number.
	 */
	private String proxy = "";
	/**
	 * 接入点的端口
	 */
	private String port = "";
	private String mmsProxy = "";
	/**
	 * MMS服务器端口
	 */
	private String mmsPort = "";
	/**
	 * 多媒体信息中心（彩信）
	 */
	private String mmsc = "";
	/**
	 * 验证类型
	 */
	private int authType = -1;
	/**
	 * DUN类型
	 */
	private String type = "";
	/**
	 * This field and the ones declared after csdNum that have no getter only travel through the
	 * parcel and toString.
	 */
	private int current = 0;
	private int sourceType = 0;
	private String csdNum = "";
	/**
	 * 接入点使用的协议
	 */
	private String protocol = "IP";
	/**
	 * 网络漫游时使用的协议  同上
	 */
	private String roamingProtocol = "IP";
	private String omacpId = "";
	/**
	 * 接入点ID
	 */
	private String napId = "";
	private String proxyId = "";
	/**
	 * Defaults to true, unlike the other flag, and is parcelled as a single byte.
	 */
	private boolean carrierEnabled = true;
	private int bearer = 0;
	private String spn = "";
	/**
	 * 国际移动用户识别码（IMSI)
	 */
	private String imsi = "";
	private String pnn = "";
	private String ppp = "";
	private String mvpoType = "";
	private String mvnoMatchData = "";
	/**
	 * Defaults to -1, like rawId and authType, while the other int fields default to 0.
	 */
	private int subId = -1;
	private int profileId = 0;
	private boolean modemCognitive = false;
	private int maxConns = 0;
	private int waitTime = 0;
	private int maxConnsTime = 0;
	private int mtu = 0;

	/**
	 * Leaves every field at its declared default, for example rawId -1, protocol "IP" and
	 * carrierEnabled true.
	 */
	public ApnInfoExt() {
	}

	/**
	 * Reads the values in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field on only one side shifts every later read onto the wrong value.
	 */
	protected ApnInfoExt(Parcel in) {

		rawId = in.readInt();
		name = in.readString();
		apn = in.readString();
		mmc = in.readString();
		mnc = in.readString();
		user = in.readString();
		server = in.readString();
		password = in.readString();
		proxy = in.readString();
		port = in.readString();
		mmsProxy = in.readString();
		mmsPort = in.readString();
		mmsc = in.readString();
		authType = in.readInt();
		type = in.readString();
		current = in.readInt();
		sourceType = in.readInt();
		csdNum = in.readString();
		protocol = in.readString();
		roamingProtocol = in.readString();
		omacpId = in.readString();
		napId = in.readString();
		proxyId = in.readString();
		// Any nonzero byte reads as true, which matches the 1 or 0 written for this flag.
		carrierEnabled = in.readByte() != 0;
		bearer = in.readInt();
		spn = in.readString();
		imsi = in.readString();
		pnn = in.readString();
		ppp = in.readString();
		mvpoType = in.readString();
		mvnoMatchData = in.readString();
		subId = in.readInt();
		profileId = in.readInt();
		modemCognitive = in.readByte() != 0;
		maxConns = in.readInt();
		waitTime = in.readInt();
		maxConnsTime = in.readInt();
		mtu = in.readInt();
	}

	public String getApn() {
		return apn;
	}

	public int getAuthType() {
		return authType;
	}

	public int getBearer() {
		return bearer;
	}

	/**
	 * The key is rawId, so an instance built with the no-argument constructor returns -1.
	 */
	public int getKey() {
		return rawId;
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getMmc() {
		return mmc;
	}

	public String getMmsc() {
		return mmsc;
	}

	public String getMmsPort() {
		return mmsPort;
	}

	public String getMmsProxy() {
		return mmsProxy;
	}

	public String getMnc() {
		return mnc;
	}

	public String getMvnoMatchData() {
		return mvnoMatchData;
	}

	public String getMvpoType() {
		return mvpoType;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	public String getPort() {
		return port;
	}

	public String getProtocol() {
		return protocol;
	}

	public String getProxy() {
		return proxy;
	}

	public String getRoamingProtocol() {
		return roamingProtocol;
	}

	public String getServer() {
		return server;
	}

	public String getType() {
		return type;
	}

	public String getUser() {
		return user;
	}

	@Override
	public String toString() {
		// The printed labels do not all match the field names: rawId appears as key, and others
		// are lowercase or snake_case. Strings are quoted, while ints and booleans are not.
		return "ApnInfoExt{key='" + rawId + "', name='" + name + "', apn='" + apn + "', mmc='" + mmc + "', mnc='"
				+ mnc + "', user='" + user + "', server='" + server + "', password='" + password + "', proxy='" + proxy
				+ "', port='" + port + "', mmsproxy='" + mmsProxy + "', mmsport='" + mmsPort + "', mmsc='" + mmsc
				+ "', authtype=" + authType + ", type='" + type + "', current=" + current + ", sourcetype="
				+ sourceType + ", csdnum='" + csdNum + "', protocol='" + protocol + "', roaming_protocol='"
				+ roamingProtocol + "', omacpid='" + omacpId + "', napid='" + napId + "', proxyid='" + proxyId
				+ "', carrier_enabled=" + carrierEnabled + ", bearer=" + bearer + ", spn='" + spn + "', imsi='" + imsi
				+ "', pnn='" + pnn + "', ppp='" + ppp + "', mvpo_type='" + mvpoType + "', mvno_match_data='"
				+ mvnoMatchData + "', sub_id=" + subId + ", profile_id=" + profileId + ", modem_cognitive="
				+ modemCognitive + ", max_conns=" + maxConns + ", wait_time=" + waitTime + ", max_conns_time="
				+ maxConnsTime + ", mtu=" + mtu + "}";
	}


	/**
	 * Writes all 38 fields and ignores flags. The order here is the wire format that the Parcel
	 * constructor depends on.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(rawId);
		dest.writeString(name);
		dest.writeString(apn);
		dest.writeString(mmc);
		dest.writeString(mnc);
		dest.writeString(user);
		dest.writeString(server);
		dest.writeString(password);
		dest.writeString(proxy);
		dest.writeString(port);
		dest.writeString(mmsProxy);
		dest.writeString(mmsPort);
		dest.writeString(mmsc);
		dest.writeInt(authType);
		dest.writeString(type);
		dest.writeInt(current);
		dest.writeInt(sourceType);
		dest.writeString(csdNum);
		dest.writeString(protocol);
		dest.writeString(roamingProtocol);
		dest.writeString(omacpId);
		dest.writeString(napId);
		dest.writeString(proxyId);
		// Booleans go out as one byte, 1 for true and 0 for false.
		dest.writeByte((byte) (carrierEnabled ? 1 : 0));
		dest.writeInt(bearer);
		dest.writeString(spn);
		dest.writeString(imsi);
		dest.writeString(pnn);
		dest.writeString(ppp);
		dest.writeString(mvpoType);
		dest.writeString(mvnoMatchData);
		dest.writeInt(subId);
		dest.writeInt(profileId);
		dest.writeByte((byte) (modemCognitive ? 1 : 0));
		dest.writeInt(maxConns);
		dest.writeInt(waitTime);
		dest.writeInt(maxConnsTime);
		dest.writeInt(mtu);
	}

	/**
	 * Android finds this public static field by its name, CREATOR, when it rebuilds the object
	 * from a parcel.
	 */
	public static final Parcelable.Creator<ApnInfoExt> CREATOR = new Parcelable.Creator<ApnInfoExt>() {
		@Override
		public ApnInfoExt createFromParcel(Parcel in) {
			return new ApnInfoExt(in);
		}

		@Override
		public ApnInfoExt[] newArray(int size) {
			// The array comes back with every slot null, for Parcel to fill.
			return new ApnInfoExt[size];
		}
	};
}
