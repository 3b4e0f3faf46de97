/*
 * Gives typed access to a three-choice dialog for dark, light and device mode, each choice a text
 * paired with an image view named as a check mark. The inflate overloads create the LinearLayout
 * tree and pass it to bind. bind looks the six ids up in pairs, text then image, and builds the
 * binding only when all six exist. The first missing id aborts the lookups and is reported by
 * resource name in a NullPointerException. Fields are final, so a binding always refers to the
 * views found at bind time.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_dark_mode_dialog.xml. */
public final class FragmentDarkModeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDarkMode;

  @NonNull
  public final AppCompatImageView ivDarkModeCheck;

  @NonNull
  public final AppCompatTextView tvLightMode;

  @NonNull
  public final AppCompatImageView ivLightModeCheck;

  @NonNull
  public final AppCompatTextView tvDeviceMode;

  @NonNull
  public final AppCompatImageView ivDeviceModeCheck;

  /**
   * Assigns the views as passed without checking them; bind performs the lookups and null checks
   * before calling this.
   */
  public FragmentDarkModeDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvDarkMode, @NonNull AppCompatImageView ivDarkModeCheck, @NonNull AppCompatTextView tvLightMode, @NonNull AppCompatImageView ivLightModeCheck, @NonNull AppCompatTextView tvDeviceMode, @NonNull AppCompatImageView ivDeviceModeCheck) {
    this.rootView = rootView;
    this.tvDarkMode = tvDarkMode;
    this.ivDarkModeCheck = ivDarkModeCheck;
    this.tvLightMode = tvLightMode;
    this.ivLightModeCheck = ivLightModeCheck;
    this.tvDeviceMode = tvDeviceMode;
    this.ivDeviceModeCheck = ivDeviceModeCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDarkModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDarkModeDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but with attachToRoot false; addView below attaches
    // only when asked, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.fragment_dark_mode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDarkModeDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw with id still set to the
    // failing view. The String local after the block can share the label's name because labels and
    // variables are separate namespaces in Java.
    missingId: {
      id = R.id.tvDarkMode;
      AppCompatTextView tvDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkMode == null) {
        break missingId;
      }
      id = R.id.ivDarkModeCheck;
      AppCompatImageView ivDarkModeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkModeCheck == null) {
        break missingId;
      }
      id = R.id.tvLightMode;
      AppCompatTextView tvLightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLightMode == null) {
        break missingId;
      }
      id = R.id.ivLightModeCheck;
      AppCompatImageView ivLightModeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLightModeCheck == null) {
        break missingId;
      }
      id = R.id.tvDeviceMode;
      AppCompatTextView tvDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMode == null) {
        break missingId;
      }
      id = R.id.ivDeviceModeCheck;
      AppCompatImageView ivDeviceModeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceModeCheck == null) {
        break missingId;
      }
      return new FragmentDarkModeDialogBinding((LinearLayout) rootView, tvDarkMode, ivDarkModeCheck, tvLightMode, ivLightModeCheck, tvDeviceMode, ivDeviceModeCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
