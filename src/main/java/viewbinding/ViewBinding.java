package viewbinding;

/** AndroidX's view binding interface, under the package the bindings of app/binding import it from. */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
