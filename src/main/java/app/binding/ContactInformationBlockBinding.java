/*
 * Holds typed references to eight views found by id under a LinearLayout root: two LinearLayouts
 * and six text views. Instances come either from bind, which looks up each id in a fixed order and
 * throws naming the first one absent, or from the public constructor, which stores its arguments
 * as given.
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
public final class ContactInformationBlockBinding implements ViewBinding {
  /**
   * Root handed to bind, which casts it to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView even though
   * both are LinearLayouts.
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
  public final AppCompatTextView tvEmailTitle;

  @NonNull
  public final AppCompatTextView tvEmailValue;

  @NonNull
  public final AppCompatTextView tvPhoneTitle;

  @NonNull
  public final AppCompatTextView tvPhoneValue;

  public ContactInformationBlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clRootContainer, @NonNull AppCompatTextView tvDataTitle, @NonNull LinearLayout clEditButtonContainer, @NonNull AppCompatTextView tvEditButtonLabel, @NonNull AppCompatTextView tvEmailTitle, @NonNull AppCompatTextView tvEmailValue, @NonNull AppCompatTextView tvPhoneTitle, @NonNull AppCompatTextView tvPhoneValue) {
    this.rootView = rootView;
    this.clRootContainer = clRootContainer;
    this.tvDataTitle = tvDataTitle;
    this.clEditButtonContainer = clEditButtonContainer;
    this.tvEditButtonLabel = tvEditButtonLabel;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEmailValue = tvEmailValue;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvPhoneValue = tvPhoneValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactInformationBlockBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the exception names the first missing view; with only
    // tvEmailValue absent, the five lookups before it succeed and the message ends in
    // id/tvEmailValue.
    int id;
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
      id = R.id.tvEmailTitle;
      AppCompatTextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }
      id = R.id.tvEmailValue;
      AppCompatTextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }
      id = R.id.tvPhoneTitle;
      AppCompatTextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }
      id = R.id.tvPhoneValue;
      AppCompatTextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ContactInformationBlockBinding((LinearLayout) rootView, clRootContainer, tvDataTitle, clEditButtonContainer, tvEditButtonLabel, tvEmailTitle, tvEmailValue, tvPhoneTitle, tvPhoneValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
