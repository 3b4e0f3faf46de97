/*
 * Holds typed references to the views of the connected-services screen, with a Google block and a
 * Facebook block that share one shape: a placeholder view, a container, a title and a link.
 * inflate creates the tree from R.layout.fragment_connected_services and passes it to bind. bind
 * resolves each id in order and either constructs the binding or throws, naming the first id that
 * is absent.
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
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_connected_services.xml. */
public final class FragmentConnectedServicesBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvScreenDescriptions;

  /**
   * Declared as plain View, so any view class under this id is accepted, with no cast that could
   * fail.
   */
  @NonNull
  public final View skeletonGoogle;

  @NonNull
  public final LinearLayout clGoogleContainer;

  @NonNull
  public final AppCompatTextView tvGoogleTitle;

  @NonNull
  public final AppCompatTextView tvGoogleLink;

  @NonNull
  public final View skeletonFacebook;

  @NonNull
  public final LinearLayout clFacebookContainer;

  @NonNull
  public final AppCompatTextView tvFacebookTitle;

  @NonNull
  public final AppCompatTextView tvFacebookLink;

  /**
   * Public, unlike bind's lookup path: a caller can build a binding straight from views it already
   * holds, and no id lookup or null check runs.
   */
  public FragmentConnectedServicesBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvScreenDescriptions, @NonNull View skeletonGoogle, @NonNull LinearLayout clGoogleContainer, @NonNull AppCompatTextView tvGoogleTitle, @NonNull AppCompatTextView tvGoogleLink, @NonNull View skeletonFacebook, @NonNull LinearLayout clFacebookContainer, @NonNull AppCompatTextView tvFacebookTitle, @NonNull AppCompatTextView tvFacebookLink) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvScreenDescriptions = tvScreenDescriptions;
    this.skeletonGoogle = skeletonGoogle;
    this.clGoogleContainer = clGoogleContainer;
    this.tvGoogleTitle = tvGoogleTitle;
    this.tvGoogleLink = tvGoogleLink;
    this.skeletonFacebook = skeletonFacebook;
    this.clFacebookContainer = clFacebookContainer;
    this.tvFacebookTitle = tvFacebookTitle;
    this.tvFacebookLink = tvFacebookLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectedServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectedServicesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can create layout params for the root, but attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.fragment_connected_services, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectedServicesBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id being looked up, so the error path below reports
    // exactly the one that failed.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The toolbar is found as a plain View first and checked for null; only then is it handed to
      // ToolbarBinding.bind.
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);
      id = R.id.tvScreenDescriptions;
      AppCompatTextView tvScreenDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenDescriptions == null) {
        break missingId;
      }
      id = R.id.skeletonGoogle;
      View skeletonGoogle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoogle == null) {
        break missingId;
      }
      id = R.id.clGoogleContainer;
      // The generic result is cast to LinearLayout here, so a view of another class under this id
      // throws ClassCastException, not the missing-view error.
      LinearLayout clGoogleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGoogleContainer == null) {
        break missingId;
      }
      id = R.id.tvGoogleTitle;
      AppCompatTextView tvGoogleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleTitle == null) {
        break missingId;
      }
      id = R.id.tvGoogleLink;
      AppCompatTextView tvGoogleLink = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleLink == null) {
        break missingId;
      }
      id = R.id.skeletonFacebook;
      View skeletonFacebook = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFacebook == null) {
        break missingId;
      }
      id = R.id.clFacebookContainer;
      LinearLayout clFacebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFacebookContainer == null) {
        break missingId;
      }
      id = R.id.tvFacebookTitle;
      AppCompatTextView tvFacebookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookTitle == null) {
        break missingId;
      }
      id = R.id.tvFacebookLink;
      AppCompatTextView tvFacebookLink = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookLink == null) {
        break missingId;
      }
      // Reached only when all ten lookups returned a view.
      return new FragmentConnectedServicesBinding((LinearLayout) rootView, toolbar, tvScreenDescriptions, skeletonGoogle, clGoogleContainer, tvGoogleTitle, tvGoogleLink, skeletonFacebook, clFacebookContainer, tvFacebookTitle, tvFacebookLink);
    }
    // If both skeletonGoogle and tvFacebookLink are absent, only skeletonGoogle is reported,
    // because the lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
