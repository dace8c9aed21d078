// Stands for Play services' internal parcel helper class (an obfuscated class there) under the name
// app/auth/CertificatesApiProxy uses; marker is the static field the shrunk code reads only to load
// the class.
package binder;

public final class ParcelSupport {
    public static final int marker = 0;

    private ParcelSupport() {
    }
}
