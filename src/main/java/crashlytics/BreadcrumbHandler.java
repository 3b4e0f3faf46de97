package crashlytics;

import android.util.Log;

/**
 * Registrar that accepts no breadcrumb handlers; the callback passed in is never stored or called.
 */
public final class BreadcrumbHandler implements BreadcrumbRegistrar {
    @Override
    public final void registerBreadcrumbHandler(BreadcrumbCallback breadcrumbCallback) {
        // Handlers cannot be registered here; this is only reported in debug logs.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }
}
