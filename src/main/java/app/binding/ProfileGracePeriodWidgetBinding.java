/*
 * Gives typed, ready-made references to the six views of a grace-period widget block, so callers
 * skip repeated lookups. bind searches an already inflated root for each view by id, in a fixed
 * order, then passes the root and the found views to the constructor. getRoot returns that root.
 * If a view is missing, the lookup stops at once and throws a NullPointerException naming the
 * first absent id, so a layout that loses an id fails at bind time rather than later.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.stopwatch.ex.rev.R;

/** View binding of an included block. */
public final class ProfileGracePeriodWidgetBinding implements ViewBinding {
  /**
   * This is the object bind received, cast to LinearLayout. It is not looked up by id, so it has
   * no step in the lookup chain.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClickInfoArea;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDays;

  @NonNull
  public final CircularProgressIndicator gracePeriodProgress;

  @NonNull
  public final AppCompatTextView tvProgressNumber;

  @NonNull
  public final AppCompatTextView tvCompleteVerification;

  public ProfileGracePeriodWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llClickInfoArea, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDays, @NonNull CircularProgressIndicator gracePeriodProgress, @NonNull AppCompatTextView tvProgressNumber, @NonNull AppCompatTextView tvCompleteVerification) {
    this.rootView = rootView;
    this.llClickInfoArea = llClickInfoArea;
    this.tvTitle = tvTitle;
    this.tvDays = tvDays;
    this.gracePeriodProgress = gracePeriodProgress;
    this.tvProgressNumber = tvProgressNumber;
    this.tvCompleteVerification = tvCompleteVerification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileGracePeriodWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just
    // searched. If tvTitle is absent, for example, the message ends with the full resource name of
    // R.id.tvTitle, and tvDays and the later views are never searched.
    missingId: {
      id = R.id.llClickInfoArea;
      LinearLayout llClickInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (llClickInfoArea == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvDays;
      AppCompatTextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }
      id = R.id.gracePeriodProgress;
      CircularProgressIndicator gracePeriodProgress = ViewBindings.findChildViewById(rootView, id);
      if (gracePeriodProgress == null) {
        break missingId;
      }
      id = R.id.tvProgressNumber;
      AppCompatTextView tvProgressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressNumber == null) {
        break missingId;
      }
      id = R.id.tvCompleteVerification;
      AppCompatTextView tvCompleteVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteVerification == null) {
        break missingId;
      }
      return new ProfileGracePeriodWidgetBinding((LinearLayout) rootView, llClickInfoArea, tvTitle, tvDays, gracePeriodProgress, tvProgressNumber, tvCompleteVerification);
    }
    // getResourceName turns the int id back into its package:type/entry text, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
