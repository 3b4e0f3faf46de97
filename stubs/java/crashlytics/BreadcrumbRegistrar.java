// Stand-in for Firebase Crashlytics' breadcrumb source (not served): where a breadcrumb handler
// is registered, as crashlytics/BreadcrumbHandler implements it.
package crashlytics;

public interface BreadcrumbRegistrar {
    void registerBreadcrumbHandler(BreadcrumbCallback breadcrumbCallback);
}
