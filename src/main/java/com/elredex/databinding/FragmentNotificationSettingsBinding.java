/*
 * Binds the notification settings screen under a LinearLayout root. It covers a toolbar, an
 * app-notification block with its header, container, label and value, and a header plus
 * RecyclerView for inbox notifications. The toolbar is an included layout, so bind finds its top
 * view by id and wraps it with ToolbarBinding.bind, keeping that nested binding instead of the raw
 * view. Lookups run in declaration order and end at the first absent id with a
 * NullPointerException carrying its resource name. inflate only builds the tree from the layout
 * resource, then routes through bind.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_notification_settings.xml. */
public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar layout; the toolbar's own views are reached through
   * it, not through fields of this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvBlockAppNotificationHeader;

  /**
   * findChildViewById's result is cast to the declared type, so the view with this id must be a
   * LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clBlockAppNotificationItemContainer;

  @NonNull
  public final AppCompatTextView tvBlockAppNotificationDeviceItemLabel;

  @NonNull
  public final AppCompatTextView tvBlockAppNotificationDeviceItemValue;

  @NonNull
  public final AppCompatTextView tvBlockInboxNotificationHeader;

  @NonNull
  public final RecyclerView rvListOfInboxNotification;

  /**
   * Public, so callers may build an instance from views they hold, bypassing bind's lookups;
   * nothing here checks the arguments.
   */
  public FragmentNotificationSettingsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvBlockAppNotificationHeader, @NonNull LinearLayout clBlockAppNotificationItemContainer, @NonNull AppCompatTextView tvBlockAppNotificationDeviceItemLabel, @NonNull AppCompatTextView tvBlockAppNotificationDeviceItemValue, @NonNull AppCompatTextView tvBlockInboxNotificationHeader, @NonNull RecyclerView rvListOfInboxNotification) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvBlockAppNotificationHeader = tvBlockAppNotificationHeader;
    this.clBlockAppNotificationItemContainer = clBlockAppNotificationItemContainer;
    this.tvBlockAppNotificationDeviceItemLabel = tvBlockAppNotificationDeviceItemLabel;
    this.tvBlockAppNotificationDeviceItemValue = tvBlockAppNotificationDeviceItemValue;
    this.tvBlockInboxNotificationHeader = tvBlockInboxNotificationHeader;
    this.rvListOfInboxNotification = rvListOfInboxNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only shapes the inflated root's layout params. Adding to it is left to addView, so
    // bind gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Found as a plain View because it is the top of an included layout; the typed wrapper comes
      // from ToolbarBinding.bind on the next step.
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, so ToolbarBinding.bind has already run even when a later
      // lookup in this method fails and the method throws.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);
      id = R.id.tvBlockAppNotificationHeader;
      AppCompatTextView tvBlockAppNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockAppNotificationHeader == null) {
        break missingId;
      }
      id = R.id.clBlockAppNotificationItemContainer;
      LinearLayout clBlockAppNotificationItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBlockAppNotificationItemContainer == null) {
        break missingId;
      }
      id = R.id.tvBlockAppNotificationDeviceItemLabel;
      AppCompatTextView tvBlockAppNotificationDeviceItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockAppNotificationDeviceItemLabel == null) {
        break missingId;
      }
      id = R.id.tvBlockAppNotificationDeviceItemValue;
      AppCompatTextView tvBlockAppNotificationDeviceItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockAppNotificationDeviceItemValue == null) {
        break missingId;
      }
      id = R.id.tvBlockInboxNotificationHeader;
      AppCompatTextView tvBlockInboxNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockInboxNotificationHeader == null) {
        break missingId;
      }
      id = R.id.rvListOfInboxNotification;
      RecyclerView rvListOfInboxNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvListOfInboxNotification == null) {
        break missingId;
      }
      // Reached only when all seven lookups found a view; the cast needs a LinearLayout at the
      // layout's top.
      return new FragmentNotificationSettingsBinding((LinearLayout) rootView, toolbar, tvBlockAppNotificationHeader, clBlockAppNotificationItemContainer, tvBlockAppNotificationDeviceItemLabel, tvBlockAppNotificationDeviceItemValue, tvBlockInboxNotificationHeader, rvListOfInboxNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
