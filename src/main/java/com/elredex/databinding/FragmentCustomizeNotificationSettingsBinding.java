/*
 * Holds typed references to the views of a notification-settings screen. These are a toolbar bound
 * through its own ToolbarBinding, a LinearLayout container with a header and a button text,
 * preference texts, and two SwitchMaterial controls, each with a title. The inflate overloads
 * build the view tree and delegate to bind, which resolves ten ids in a fixed order and constructs
 * the binding only if every one is found. A missing id stops the chain at that point and becomes a
 * NullPointerException carrying its resource name. The root must be a LinearLayout, since bind
 * casts it.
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
import app.binding.ToolbarBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_customize_notification_settings.xml. */
public final class FragmentCustomizeNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding produced by ToolbarBinding.bind from the view with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout clDisabledPushRoot;

  @NonNull
  public final AppCompatTextView tvDisabledPushHeader;

  @NonNull
  public final AppCompatTextView tvDisabledPushButton;

  @NonNull
  public final AppCompatTextView tvPreferencesHeader;

  @NonNull
  public final AppCompatTextView tvPreferencesDescription;

  @NonNull
  public final AppCompatTextView tvPushTitle;

  @NonNull
  public final SwitchMaterial sPushSwitch;

  @NonNull
  public final AppCompatTextView tvInboxTitle;

  @NonNull
  public final SwitchMaterial sInboxSwitch;

  /**
   * Stores the views as given and does no lookups; bind is the path that finds each one and checks
   * it against null before calling this.
   */
  public FragmentCustomizeNotificationSettingsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull LinearLayout clDisabledPushRoot, @NonNull AppCompatTextView tvDisabledPushHeader, @NonNull AppCompatTextView tvDisabledPushButton, @NonNull AppCompatTextView tvPreferencesHeader, @NonNull AppCompatTextView tvPreferencesDescription, @NonNull AppCompatTextView tvPushTitle, @NonNull SwitchMaterial sPushSwitch, @NonNull AppCompatTextView tvInboxTitle, @NonNull SwitchMaterial sInboxSwitch) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.clDisabledPushRoot = clDisabledPushRoot;
    this.tvDisabledPushHeader = tvDisabledPushHeader;
    this.tvDisabledPushButton = tvDisabledPushButton;
    this.tvPreferencesHeader = tvPreferencesHeader;
    this.tvPreferencesDescription = tvPreferencesDescription;
    this.tvPushTitle = tvPushTitle;
    this.sPushSwitch = sPushSwitch;
    this.tvInboxTitle = tvInboxTitle;
    this.sInboxSwitch = sInboxSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root; attaching is
    // done separately by addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customize_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a view is missing the break leaves id at that view's id;
    // the block ends either in the return or falls through to the throw below.
    missingId: {
      id = R.id.toolbar;
      // Found as a plain View because it is handed to ToolbarBinding.bind rather than kept as a
      // field.
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);
      id = R.id.clDisabledPushRoot;
      LinearLayout clDisabledPushRoot = ViewBindings.findChildViewById(rootView, id);
      if (clDisabledPushRoot == null) {
        break missingId;
      }
      id = R.id.tvDisabledPushHeader;
      AppCompatTextView tvDisabledPushHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabledPushHeader == null) {
        break missingId;
      }
      id = R.id.tvDisabledPushButton;
      AppCompatTextView tvDisabledPushButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabledPushButton == null) {
        break missingId;
      }
      id = R.id.tvPreferencesHeader;
      AppCompatTextView tvPreferencesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferencesHeader == null) {
        break missingId;
      }
      id = R.id.tvPreferencesDescription;
      AppCompatTextView tvPreferencesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferencesDescription == null) {
        break missingId;
      }
      id = R.id.tvPushTitle;
      AppCompatTextView tvPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTitle == null) {
        break missingId;
      }
      id = R.id.sPushSwitch;
      SwitchMaterial sPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sPushSwitch == null) {
        break missingId;
      }
      id = R.id.tvInboxTitle;
      AppCompatTextView tvInboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInboxTitle == null) {
        break missingId;
      }
      id = R.id.sInboxSwitch;
      SwitchMaterial sInboxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sInboxSwitch == null) {
        break missingId;
      }
      // Reached only after all ten lookups succeeded; the cast fails with ClassCastException if
      // the root of the layout is not a LinearLayout.
      return new FragmentCustomizeNotificationSettingsBinding((LinearLayout) rootView, toolbar, clDisabledPushRoot, tvDisabledPushHeader, tvDisabledPushButton, tvPreferencesHeader, tvPreferencesDescription, tvPushTitle, sPushSwitch, tvInboxTitle, sInboxSwitch);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing sInboxSwitch
    // yields a message ending in id/sInboxSwitch after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
