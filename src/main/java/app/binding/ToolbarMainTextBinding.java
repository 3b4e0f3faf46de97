package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.stopwatch.ex.rev.R;

/** View binding of the swap-free toolbar block: the MaterialToolbar itself and its text. */
public final class ToolbarMainTextBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbarMain;

  @NonNull
  public final AppCompatTextView tvToolbarText;

  public ToolbarMainTextBinding(@NonNull MaterialToolbar rootView, @NonNull AppCompatTextView tvToolbarText) {
    this.rootView = rootView;
    // This is the same object as rootView, so the two fields can never point to different
    // toolbars.
    this.toolbarMain = rootView;
    this.tvToolbarText = tvToolbarText;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainTextBinding bind(@NonNull View rootView) {
    // Only the toolbar's descendants are searched. If no view there has R.id.tvToolbarText, bind
    // throws a NullPointerException naming that id.
    AppCompatTextView tvToolbarText = ViewBindings.findChildViewById(rootView, R.id.tvToolbarText);
    if (tvToolbarText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvToolbarText)));
    }
    // The cast runs after the lookup. A root that is not a MaterialToolbar therefore fails with
    // ClassCastException once the text view is found.
    return new ToolbarMainTextBinding((MaterialToolbar) rootView, tvToolbarText);
  }
}
