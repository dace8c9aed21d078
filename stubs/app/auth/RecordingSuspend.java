// Stands for Play services' internal IGoogleCertificatesApi binder interface (an obfuscated class
// there) under the name app/auth/CertificatesApiProxy and CertificatesApiStub use.
package app.auth;

import android.os.IInterface;

public interface RecordingSuspend extends IInterface {
}
