// Stands for Play services' internal IGoogleCertificatesApi binder interface (not served here), which
// app/auth/CertificatesApiProxy and CertificatesApiStub implement.
package com.google.android.gms.common.internal;

import android.os.IInterface;

public interface IGoogleCertificatesApi extends IInterface {
}
