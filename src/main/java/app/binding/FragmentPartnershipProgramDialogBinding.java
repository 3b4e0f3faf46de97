/*
 * Binds the five button text views of the fragment_partnership_program_dialog layout under a
 * LinearLayout root. inflate hands the inflated root to bind, which looks up each id in turn and
 * throws a NullPointerException naming the first one missing.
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

/** View binding of layout/fragment_partnership_program_dialog.xml. */
public final class FragmentPartnershipProgramDialogBinding implements ViewBinding {
  /**
   * Unlike the public button fields, the root is private here and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCopyLinkButton;

  @NonNull
  public final AppCompatTextView tvLearnMoreButton;

  @NonNull
  public final AppCompatTextView tvWithdrawalButton;

  @NonNull
  public final AppCompatTextView tvTransferButton;

  @NonNull
  public final AppCompatTextView tvPartnerAreaButton;

  public FragmentPartnershipProgramDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvCopyLinkButton, @NonNull AppCompatTextView tvLearnMoreButton, @NonNull AppCompatTextView tvWithdrawalButton, @NonNull AppCompatTextView tvTransferButton, @NonNull AppCompatTextView tvPartnerAreaButton) {
    this.rootView = rootView;
    this.tvCopyLinkButton = tvCopyLinkButton;
    this.tvLearnMoreButton = tvLearnMoreButton;
    this.tvWithdrawalButton = tvWithdrawalButton;
    this.tvTransferButton = tvTransferButton;
    this.tvPartnerAreaButton = tvPartnerAreaButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnershipProgramDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent carries no nullability mark, but it is dereferenced only when attachToParent is true,
   * so null is accepted exactly when attachToParent is false.
   */
  @NonNull
  public static FragmentPartnershipProgramDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root itself, which bind needs;
    // attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.fragment_partnership_program_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnershipProgramDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each missed lookup breaks out with id naming it; a full pass returns inside the block, so
    // the throw below runs only on a miss.
    missingId: {
      id = R.id.tvCopyLinkButton;
      AppCompatTextView tvCopyLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLinkButton == null) {
        break missingId;
      }
      id = R.id.tvLearnMoreButton;
      AppCompatTextView tvLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMoreButton == null) {
        break missingId;
      }
      id = R.id.tvWithdrawalButton;
      AppCompatTextView tvWithdrawalButton = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalButton == null) {
        break missingId;
      }
      id = R.id.tvTransferButton;
      AppCompatTextView tvTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferButton == null) {
        break missingId;
      }
      id = R.id.tvPartnerAreaButton;
      AppCompatTextView tvPartnerAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerAreaButton == null) {
        break missingId;
      }
      // Reached only after all five lookups returned views.
      return new FragmentPartnershipProgramDialogBinding((LinearLayout) rootView, tvCopyLinkButton, tvLearnMoreButton, tvWithdrawalButton, tvTransferButton, tvPartnerAreaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
