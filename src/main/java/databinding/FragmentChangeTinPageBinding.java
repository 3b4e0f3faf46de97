/*
 * Gives typed access to the views of fragment_change_tin_page: a nested toolbar binding, two text
 * views, an input layout and its edit text. Both inflate overloads end in bind. bind looks each
 * view up by id in a fixed order and builds the binding only when all are found. The first absent
 * id is reported in a NullPointerException, and getRoot hands back the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_change_tin_page.xml. */
public final class FragmentChangeTinPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvTinTitle;

  @NonNull
  public final TextInputLayout tilTinLayout;

  @NonNull
  public final TextInputEditText etTin;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Public, unlike the other bindings here, so a caller can build one from views it already holds;
   * nothing checks that they share one tree.
   */
  public FragmentChangeTinPageBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvTinTitle, @NonNull TextInputLayout tilTinLayout, @NonNull TextInputEditText etTin, @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTinTitle = tvTinTitle;
    this.tilTinLayout = tilTinLayout;
    this.etTin = etTin;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeTinPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeTinPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not parent; attaching is
    // done by hand below, and attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_change_tin_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeTinPageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on break it names the first view not found; a missing
    // tvSave after four hits leaves id = R.id.tvSave.
    missingId: {
      id = R.id.toolbar;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);
      id = R.id.tvTinTitle;
      AppCompatTextView tvTinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTinTitle == null) {
        break missingId;
      }
      id = R.id.tilTinLayout;
      TextInputLayout tilTinLayout = ViewBindings.findChildViewById(rootView, id);
      if (tilTinLayout == null) {
        break missingId;
      }
      id = R.id.etTin;
      TextInputEditText etTin = ViewBindings.findChildViewById(rootView, id);
      if (etTin == null) {
        break missingId;
      }
      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }
      return new FragmentChangeTinPageBinding((LinearLayout) rootView, toolbar, tvTinTitle, tilTinLayout, etTin, tvSave);
    }
    // getResourceName gives the full name, of the form package:id/tvSave, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
