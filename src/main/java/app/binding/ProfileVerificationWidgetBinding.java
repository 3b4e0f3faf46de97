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
public final class ProfileVerificationWidgetBinding implements ViewBinding {
  /**
   * This is the view given to bind, stored as is. It needs no id, because it is never searched
   * for.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvVerificationStatus;

  /**
   * This is a Material CircularProgressIndicator. The result type comes from this field, so a view
   * of another class under R.id.cpiVerificationProgress causes a ClassCastException during bind.
   */
  @NonNull
  public final CircularProgressIndicator cpiVerificationProgress;

  @NonNull
  public final AppCompatTextView tvProgressNumber;

  @NonNull
  public final AppCompatTextView tvCompleteVerification;

  public ProfileVerificationWidgetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvVerificationStatus, @NonNull CircularProgressIndicator cpiVerificationProgress, @NonNull AppCompatTextView tvProgressNumber, @NonNull AppCompatTextView tvCompleteVerification) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.tvDescription = tvDescription;
    this.tvVerificationStatus = tvVerificationStatus;
    this.cpiVerificationProgress = cpiVerificationProgress;
    this.tvProgressNumber = tvProgressNumber;
    this.tvCompleteVerification = tvCompleteVerification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileVerificationWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A null result breaks out with that id, so only the
    // first missing view is reported. If tvProgressNumber and tvCompleteVerification are both
    // gone, for example, the message names tvProgressNumber.
    missingId: {
      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvVerificationStatus;
      AppCompatTextView tvVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationStatus == null) {
        break missingId;
      }
      id = R.id.cpiVerificationProgress;
      CircularProgressIndicator cpiVerificationProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpiVerificationProgress == null) {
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
      // This is reached only when all six lookups returned non-null views. The cast runs last, so
      // a wrong root type is found only after the whole search.
      return new ProfileVerificationWidgetBinding((LinearLayout) rootView, tvHeader, tvDescription, tvVerificationStatus, cpiVerificationProgress, tvProgressNumber, tvCompleteVerification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
