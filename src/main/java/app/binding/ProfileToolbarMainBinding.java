package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.stopwatch.ex.rev.R;

/** View binding of the profile screens' toolbar block: the MaterialToolbar itself and its title. */
public final class ProfileToolbarMainBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbarMain;

  @NonNull
  public final AppCompatTextView titleText;

  public ProfileToolbarMainBinding(@NonNull MaterialToolbar rootView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    // toolbarMain and rootView are the same object. Changes made through either field affect the
    // one toolbar.
    this.toolbarMain = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileToolbarMainBinding bind(@NonNull View rootView) {
    // The lookup searches only inside the toolbar, so titleText must be a descendant of the root.
    // If it is absent, the NullPointerException names R.id.titleText.
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.titleText)));
    }
    return new ProfileToolbarMainBinding((MaterialToolbar) rootView, titleText);
  }
}
