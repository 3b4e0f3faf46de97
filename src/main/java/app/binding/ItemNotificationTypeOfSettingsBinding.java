/*
 * Gives typed access to the two text views of the item_notification_type_of_settings layout under
 * its ConstraintLayout root. inflate produces the view tree and hands it to bind. bind requires
 * the description view and then the name view, and throws naming whichever it did not find first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/item_notification_type_of_settings.xml. */
public final class ItemNotificationTypeOfSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNotificationTypeDescription;

  @NonNull
  public final AppCompatTextView tvNotificationTypeName;

  /**
   * Public constructor that stores its arguments without checks; bind is the path that guarantees
   * both texts are non-null.
   */
  public ItemNotificationTypeOfSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvNotificationTypeDescription, @NonNull AppCompatTextView tvNotificationTypeName) {
    this.rootView = rootView;
    this.tvNotificationTypeDescription = tvNotificationTypeDescription;
    this.tvNotificationTypeName = tvNotificationTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationTypeOfSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationTypeOfSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Parent given only for layout parameters; attaching happens below with addView, so with
    // attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.item_notification_type_of_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationTypeOfSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Description is searched before name, so if both are absent the message names
    // R.id.tvNotificationTypeDescription.
    missingId: {
      id = R.id.tvNotificationTypeDescription;
      AppCompatTextView tvNotificationTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTypeDescription == null) {
        break missingId;
      }
      id = R.id.tvNotificationTypeName;
      AppCompatTextView tvNotificationTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTypeName == null) {
        break missingId;
      }
      // Root cast to ConstraintLayout; another root class throws ClassCastException here.
      return new ItemNotificationTypeOfSettingsBinding((ConstraintLayout) rootView, tvNotificationTypeDescription, tvNotificationTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
