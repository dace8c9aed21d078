/*
 * Abstract base for local implementations of the certificates API, built on BinderStub with null
 * and 0 arguments.
 */
package app.auth;

import binder.BinderStub;
import com.google.android.gms.common.internal.IGoogleCertificatesApi;

public abstract class CertificatesApiStub extends BinderStub implements IGoogleCertificatesApi {

	public static final int marker;

	static {
		marker = 0;
	}

	protected CertificatesApiStub() {
		super(null, 0);
	}
}
