package app.auth;

import binder.BinderStub;

/**
 * Base for in-process implementations of the certificates API interface.
 */
public abstract class CertificatesApiStub extends BinderStub implements RecordingSuspend {

	public static final int marker;

	static {
		marker = 0;
	}

	protected CertificatesApiStub() {
		super(null, 0);
	}
}
