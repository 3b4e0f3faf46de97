/*
 * Binds a dialog layout made of a title text and a WebView description under a LinearLayout root.
 * The inflate overloads build the tree and pass it to bind. bind looks up the title and then the
 * WebView, and throws a NullPointerException naming the first id it cannot find.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_grace_period_info_dialog.xml. */
public final class FragmentGracePeriodInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView wvDescription;

  /**
   * Takes the views as already found, without checks; bind does the lookups and null checks before
   * calling this.
   */
  public FragmentGracePeriodInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull WebView wvDescription) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.wvDescription = wvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGracePeriodInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGracePeriodInfoDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through addView when attachToParent is
    // true; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_grace_period_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGracePeriodInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.wvDescription;
      WebView wvDescription = ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }
      return new FragmentGracePeriodInfoDialogBinding((LinearLayout) rootView, tvTitle, wvDescription);
    }
    // id holds the failing lookup, either tvTitle or wvDescription, and getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
