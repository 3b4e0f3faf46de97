package androidx.appcompat.widget;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** The minified name under which the bindings of app/binding call AndroidX's ViewBindings.findChildViewById. */
public final class o_2 {
    private o_2() {
    }

    public static View q(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
