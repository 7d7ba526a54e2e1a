/*
 * Parcelable that holds a certificate's DER bytes. The bytes cross the binder untouched and are
 * parsed into an X509Certificate only when getCertificate is called. Each call parses afresh, so
 * no parsed state is shared.
 */
package gedi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/** A signature-chain certificate of the GPOS730/740, parcelled as its DER bytes. */
public class CertInfo implements Parcelable {
    private final byte[] encoded;

    public CertInfo(byte[] encoded) {
        this.encoded = encoded;
    }

    /** The certificate, or null when the bytes do not hold one. */
    public X509Certificate getCertificate() {
        try {
            // Only CertificateException is caught. A parse failure gives null instead of an
            // exception.
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
        } catch (CertificateException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Exactly one byte array is written, and createFromParcel reads exactly one back, so the
        // two must change together.
        dest.writeByteArray(encoded);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CertInfo> CREATOR = new Creator<CertInfo>() {
        @Override
        public CertInfo createFromParcel(Parcel in) {
            return new CertInfo(in.createByteArray());
        }

        @Override
        public CertInfo[] newArray(int size) {
            return new CertInfo[size];
        }
    };
}
