package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of an included block. */
public final class ProfilePartnershipWidgetBinding implements ViewBinding {
  /**
   * This is the view passed to bind. It is stored but never searched by id, so the layout's root
   * needs no id of its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvVerificationStatus;

  @NonNull
  public final AppCompatTextView tvVerificationStatusDescription;

  @NonNull
  public final AppCompatTextView tvNotReferralDescription;

  @NonNull
  public final AppCompatTextView tvBalanceTitle;

  @NonNull
  public final AppCompatTextView tvBalanceValue;

  @NonNull
  public final AppCompatTextView tvClientsTitle;

  @NonNull
  public final AppCompatTextView tvClientsValue;

  @NonNull
  public final AppCompatTextView tvTotalTitle;

  @NonNull
  public final AppCompatTextView tvTotalValue;

  /**
   * A ConstraintLayout Group's visibility applies to every view it references. Changing this one
   * field therefore shows or hides its whole set of views at once, and the views still keep their
   * own fields.
   */
  @NonNull
  public final Group gNotReferralContentGroup;

  /**
   * The Group's visibility is pushed to all of its referenced views, so it can override visibility
   * set on those views directly.
   */
  @NonNull
  public final Group gReferralContentGroup;

  public ProfilePartnershipWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvVerificationStatus, @NonNull AppCompatTextView tvVerificationStatusDescription, @NonNull AppCompatTextView tvNotReferralDescription, @NonNull AppCompatTextView tvBalanceTitle, @NonNull AppCompatTextView tvBalanceValue, @NonNull AppCompatTextView tvClientsTitle, @NonNull AppCompatTextView tvClientsValue, @NonNull AppCompatTextView tvTotalTitle, @NonNull AppCompatTextView tvTotalValue, @NonNull Group gNotReferralContentGroup, @NonNull Group gReferralContentGroup) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.tvVerificationStatus = tvVerificationStatus;
    this.tvVerificationStatusDescription = tvVerificationStatusDescription;
    this.tvNotReferralDescription = tvNotReferralDescription;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvBalanceValue = tvBalanceValue;
    this.tvClientsTitle = tvClientsTitle;
    this.tvClientsValue = tvClientsValue;
    this.tvTotalTitle = tvTotalTitle;
    this.tvTotalValue = tvTotalValue;
    this.gNotReferralContentGroup = gNotReferralContentGroup;
    this.gReferralContentGroup = gReferralContentGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePartnershipWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup that failed, because each step assigns it before
    // searching. If both Groups were missing, for example, all ten text views would be found
    // first, and the message would name gNotReferralContentGroup only.
    missingId: {
      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }
      id = R.id.tvVerificationStatus;
      AppCompatTextView tvVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationStatus == null) {
        break missingId;
      }
      id = R.id.tvVerificationStatusDescription;
      AppCompatTextView tvVerificationStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationStatusDescription == null) {
        break missingId;
      }
      id = R.id.tvNotReferralDescription;
      AppCompatTextView tvNotReferralDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotReferralDescription == null) {
        break missingId;
      }
      id = R.id.tvBalanceTitle;
      AppCompatTextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }
      id = R.id.tvBalanceValue;
      AppCompatTextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }
      id = R.id.tvClientsTitle;
      AppCompatTextView tvClientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClientsTitle == null) {
        break missingId;
      }
      id = R.id.tvClientsValue;
      AppCompatTextView tvClientsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClientsValue == null) {
        break missingId;
      }
      id = R.id.tvTotalTitle;
      AppCompatTextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }
      id = R.id.tvTotalValue;
      AppCompatTextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }
      // The Groups are looked up with the same generic call as the text views. The result type is
      // taken from the local variable, so a view of another class under this id fails with
      // ClassCastException, not the missing-view message.
      id = R.id.gNotReferralContentGroup;
      Group gNotReferralContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (gNotReferralContentGroup == null) {
        break missingId;
      }
      id = R.id.gReferralContentGroup;
      Group gReferralContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (gReferralContentGroup == null) {
        break missingId;
      }
      // The arguments follow the constructor's parameter order. Most of them share the type
      // AppCompatTextView, so swapping two would compile and wire the wrong views to the wrong
      // fields.
      return new ProfilePartnershipWidgetBinding((ConstraintLayout) rootView, tvHeader, tvVerificationStatus, tvVerificationStatusDescription, tvNotReferralDescription, tvBalanceTitle, tvBalanceValue, tvClientsTitle, tvClientsValue, tvTotalTitle, tvTotalValue, gNotReferralContentGroup, gReferralContentGroup);
    }
    // This runs only when the block above was left by break, never after the return inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
