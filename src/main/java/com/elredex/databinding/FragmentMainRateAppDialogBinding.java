/*
 * Binds the rate-app dialog layout: a title text, a description text and two more text views,
 * tvRateNow and tvLater. Inflate feeds bind, which resolves the four ids in that order and throws
 * with the name of the first one that is absent.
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
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_main_rate_app_dialog.xml. */
public final class FragmentMainRateAppDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvRateTitleLabel;

  @NonNull
  public final AppCompatTextView tvRateDescriptionLabel;

  @NonNull
  public final AppCompatTextView tvRateNow;

  @NonNull
  public final AppCompatTextView tvLater;

  /**
   * Unlike the other bindings this constructor is public and checks nothing. Any views can be
   * passed in, since the NonNull marks are annotations, not runtime checks.
   */
  public FragmentMainRateAppDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvRateTitleLabel, @NonNull AppCompatTextView tvRateDescriptionLabel, @NonNull AppCompatTextView tvRateNow, @NonNull AppCompatTextView tvLater) {
    this.rootView = rootView;
    this.tvRateTitleLabel = tvRateTitleLabel;
    this.tvRateDescriptionLabel = tvRateDescriptionLabel;
    this.tvRateNow = tvRateNow;
    this.tvLater = tvLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainRateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is not marked nullable here, but the one-argument overload passes null with
   * attachToParent false, which only skips the addView call.
   */
  @NonNull
  public static FragmentMainRateAppDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_rate_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainRateAppDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id set to the view that failed; only a full pass reaches the return inside
    // the block.
    missingId: {
      id = R.id.tvRateTitleLabel;
      AppCompatTextView tvRateTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitleLabel == null) {
        break missingId;
      }
      id = R.id.tvRateDescriptionLabel;
      AppCompatTextView tvRateDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRateDescriptionLabel == null) {
        break missingId;
      }
      id = R.id.tvRateNow;
      AppCompatTextView tvRateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRateNow == null) {
        break missingId;
      }
      id = R.id.tvLater;
      AppCompatTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed; the four text views are already
      // non-null here.
      return new FragmentMainRateAppDialogBinding((LinearLayout) rootView, tvRateTitleLabel, tvRateDescriptionLabel, tvRateNow, tvLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
