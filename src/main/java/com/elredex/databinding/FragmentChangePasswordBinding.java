/*
 * Gives typed access to a password change form: a toolbar, two labelled password inputs, a nested
 * conditions block, descriptive texts and a continue control. inflate creates the tree from the
 * layout and passes it to bind. bind resolves the ids in a fixed order and hands the toolbar and
 * conditions views to their own binding classes. It returns a holder only when every view is
 * present, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.PasswordConditionsBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_change_password.xml. */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ToolbarBinding from the app.binding package, a different binding type from the toolbars of
   * the news and bonuses screens.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvCurrentPasswordTitle;

  /**
   * The input layout and its edit text are separate fields, each found by its own id, so
   * etCurrentPassword is read directly instead of through the layout.
   */
  @NonNull
  public final TextInputLayout tilCurrentPasswordLayout;

  @NonNull
  public final TextInputEditText etCurrentPassword;

  @NonNull
  public final AppCompatTextView tvNewPasswordTitle;

  @NonNull
  public final TextInputLayout tilNewPasswordLayout;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final AppCompatTextView tvPasswordDescription;

  /**
   * A nested binding whose root is the view found under the changePasswordConditions id; its inner
   * views live in that object.
   */
  @NonNull
  public final PasswordConditionsBinding changePasswordConditions;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvContinue;

  /**
   * Stores the references as given without checking them. Only bind ensures that each one was
   * actually found.
   */
  public FragmentChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvCurrentPasswordTitle, @NonNull TextInputLayout tilCurrentPasswordLayout, @NonNull TextInputEditText etCurrentPassword, @NonNull AppCompatTextView tvNewPasswordTitle, @NonNull TextInputLayout tilNewPasswordLayout, @NonNull TextInputEditText etNewPassword, @NonNull AppCompatTextView tvPasswordDescription, @NonNull PasswordConditionsBinding changePasswordConditions, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvContinue) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvCurrentPasswordTitle = tvCurrentPasswordTitle;
    this.tilCurrentPasswordLayout = tilCurrentPasswordLayout;
    this.etCurrentPassword = etCurrentPassword;
    this.tvNewPasswordTitle = tvNewPasswordTitle;
    this.tilNewPasswordLayout = tilNewPasswordLayout;
    this.etNewPassword = etNewPassword;
    this.tvPasswordDescription = tvPasswordDescription;
    this.changePasswordConditions = changePasswordConditions;
    this.tvDescription = tvDescription;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent carries no annotation, but the one-argument overload passes null. It must be non-null
   * only when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only uses parent for layout params; attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The raw view is held under a separate local so that the name toolbar can be given to its
      // binding.
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // ToolbarBinding.bind searches only below the toolbar view. A missing inner id throws from
      // there, which skips the remaining lookups.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);
      id = R.id.tvCurrentPasswordTitle;
      AppCompatTextView tvCurrentPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPasswordTitle == null) {
        break missingId;
      }
      id = R.id.tilCurrentPasswordLayout;
      TextInputLayout tilCurrentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrentPasswordLayout == null) {
        break missingId;
      }
      // Found from the root, not from tilCurrentPasswordLayout, so it resolves wherever it sits in
      // the tree.
      id = R.id.etCurrentPassword;
      TextInputEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }
      id = R.id.tvNewPasswordTitle;
      AppCompatTextView tvNewPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPasswordTitle == null) {
        break missingId;
      }
      id = R.id.tilNewPasswordLayout;
      TextInputLayout tilNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPasswordLayout == null) {
        break missingId;
      }
      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }
      id = R.id.tvPasswordDescription;
      AppCompatTextView tvPasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordDescription == null) {
        break missingId;
      }
      id = R.id.changePasswordConditions;
      // Checked for null first, so a missing conditions block is reported under this id rather
      // than inside the nested bind.
      View changePasswordConditions_ = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordConditions_ == null) {
        break missingId;
      }
      PasswordConditionsBinding changePasswordConditions = PasswordConditionsBinding.bind(changePasswordConditions_);
      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvContinue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, toolbar, tvCurrentPasswordTitle, tilCurrentPasswordLayout, etCurrentPassword, tvNewPasswordTitle, tilNewPasswordLayout, etNewPassword, tvPasswordDescription, changePasswordConditions, tvDescription, tvContinue);
    }
    // id is the first one whose lookup returned null, for example etNewPassword if every earlier
    // view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
