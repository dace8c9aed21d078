// Stands for Room's MultiInstanceInvalidationService (its binder code), as the library code merged into app.dispatch.DispatchRunnable uses it.
package invalidation;

public final class InvalidationService {
    public static final int CODE = 0;

    private InvalidationService() {
    }
}
