/*
 * Client-side binder proxy for the certificates API interface.
 */
package app.auth;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseBinderProxy;

import binder.ParcelSupport;
import com.google.android.gms.common.internal.IGoogleCertificatesApi;

public final class CertificatesApiProxy extends BaseBinderProxy implements IGoogleCertificatesApi {

	public CertificatesApiProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi", 2);
	}

	public final boolean isGoogleCertificate() {
		// Sends transaction code 7 and reads the reply's first int as a boolean, where any nonzero
		// value means true. The reply is recycled after it is read.
		Parcel reply = k0(Q1(), 7);
		int marker = ParcelSupport.marker;
		boolean result = reply.readInt() != 0;
		reply.recycle();
		return result;
	}
}
