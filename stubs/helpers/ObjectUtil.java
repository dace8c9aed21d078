// Stands for Play services' com.google.android.gms.common.internal.Objects under the name the code
// uses (areEqual = equal).
package helpers;

import com.google.android.gms.common.internal.Objects;

public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equal(first, second);
    }
}
