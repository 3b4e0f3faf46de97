/*
 * Gives typed access to six views inside a LinearLayout root: two LinearLayout containers and four
 * text views. Only bind is offered, so the layout must already be inflated elsewhere. bind fails
 * with an exception naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of an included block. */
public final class IdentificationBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the root through findChildViewById, which searches the root's children rather
   * than the root itself, so this is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout clRootContainer;

  @NonNull
  public final AppCompatTextView tvDataTitle;

  @NonNull
  public final LinearLayout clEditButtonContainer;

  @NonNull
  public final AppCompatTextView tvEditButtonLabel;

  @NonNull
  public final AppCompatTextView tvTinTitle;

  @NonNull
  public final AppCompatTextView tvTinValue;

  /**
   * Public constructor taking already found views; unlike bind, it does no null checks on its
   * arguments.
   */
  public IdentificationBlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clRootContainer, @NonNull AppCompatTextView tvDataTitle, @NonNull LinearLayout clEditButtonContainer, @NonNull AppCompatTextView tvEditButtonLabel, @NonNull AppCompatTextView tvTinTitle, @NonNull AppCompatTextView tvTinValue) {
    this.rootView = rootView;
    this.clRootContainer = clRootContainer;
    this.tvDataTitle = tvDataTitle;
    this.clEditButtonContainer = clEditButtonContainer;
    this.tvEditButtonLabel = tvEditButtonLabel;
    this.tvTinTitle = tvTinTitle;
    this.tvTinValue = tvTinValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentificationBlockBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order and each null breaks out with id at that view; if
    // clEditButtonContainer is absent, the message names it and tvEditButtonLabel is never
    // searched.
    missingId: {
      id = R.id.clRootContainer;
      LinearLayout clRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRootContainer == null) {
        break missingId;
      }
      id = R.id.tvDataTitle;
      AppCompatTextView tvDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTitle == null) {
        break missingId;
      }
      id = R.id.clEditButtonContainer;
      LinearLayout clEditButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEditButtonContainer == null) {
        break missingId;
      }
      id = R.id.tvEditButtonLabel;
      AppCompatTextView tvEditButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditButtonLabel == null) {
        break missingId;
      }
      id = R.id.tvTinTitle;
      AppCompatTextView tvTinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTinTitle == null) {
        break missingId;
      }
      id = R.id.tvTinValue;
      AppCompatTextView tvTinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTinValue == null) {
        break missingId;
      }
      // rootView must itself be a LinearLayout, or this cast throws ClassCastException after all
      // six views were found.
      return new IdentificationBlockBinding((LinearLayout) rootView, clRootContainer, tvDataTitle, clEditButtonContainer, tvEditButtonLabel, tvTinTitle, tvTinValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
