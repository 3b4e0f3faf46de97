// Stand-in for Firebase Crashlytics' breadcrumb handler type (not served): what receives
// breadcrumb events once registered.
package crashlytics;

public interface BreadcrumbCallback {
    void handleBreadcrumb(String breadcrumb);
}
