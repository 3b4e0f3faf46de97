/*
 * Binds the personal data screen: a toolbar, a SwipeRefreshLayout, four content blocks and a
 * skeleton block, all under a LinearLayout root. Six of these are included layouts. bind finds
 * each one's top view by id and passes it to that layout's own binding class, keeping the nested
 * binding; only the SwipeRefreshLayout is kept as the widget itself. Lookups run toolbar first and
 * skeleton last, and the first absent id ends bind with a NullPointerException naming it. inflate
 * creates the tree from the layout resource and always finishes through bind.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ContactInformationBlockBinding;
import app.binding.IdentificationBlockBinding;
import app.binding.PersonalDataBlockBinding;
import app.binding.PersonalDataSkeletonBinding;
import app.binding.PlaceOfResidenceBlockBinding;
import app.binding.ToolbarBinding;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_personal_data.xml. */
public final class FragmentPersonalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Kept as the widget rather than a nested binding, so refresh state and listeners are set on it
   * directly.
   */
  @NonNull
  public final SwipeRefreshLayout srlSwipeContentLayout;

  /**
   * Each block field is a nested binding; its inner views are reached through it, and its root is
   * the view found under the matching id.
   */
  @NonNull
  public final PersonalDataBlockBinding personalDataContent;

  @NonNull
  public final PlaceOfResidenceBlockBinding placeOfResidenceContent;

  @NonNull
  public final ContactInformationBlockBinding contactInformationContent;

  @NonNull
  public final IdentificationBlockBinding identificationContent;

  @NonNull
  public final PersonalDataSkeletonBinding skeleton;

  /**
   * Public, so an instance can be built from bindings a caller already holds, bypassing bind's
   * lookups; no argument is checked.
   */
  public FragmentPersonalDataBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull SwipeRefreshLayout srlSwipeContentLayout, @NonNull PersonalDataBlockBinding personalDataContent, @NonNull PlaceOfResidenceBlockBinding placeOfResidenceContent, @NonNull ContactInformationBlockBinding contactInformationContent, @NonNull IdentificationBlockBinding identificationContent, @NonNull PersonalDataSkeletonBinding skeleton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.srlSwipeContentLayout = srlSwipeContentLayout;
    this.personalDataContent = personalDataContent;
    this.placeOfResidenceContent = placeOfResidenceContent;
    this.contactInformationContent = contactInformationContent;
    this.identificationContent = identificationContent;
    this.skeleton = skeleton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching is done by addView, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDataBinding bind(@NonNull View rootView) {
    int id;
    // Nested binds run as soon as each view is found, not after all lookups. Example: if only the
    // skeleton is missing, five nested bind calls have already run when the method throws.
    missingId: {
      id = R.id.toolbar;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);
      id = R.id.srlSwipeContentLayout;
      SwipeRefreshLayout srlSwipeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlSwipeContentLayout == null) {
        break missingId;
      }
      id = R.id.personalDataContent;
      // Included blocks are found as plain Views, then wrapped; the same find-then-bind pattern
      // repeats for every block below.
      View personalDataContent_ = ViewBindings.findChildViewById(rootView, id);
      if (personalDataContent_ == null) {
        break missingId;
      }
      PersonalDataBlockBinding personalDataContent = PersonalDataBlockBinding.bind(personalDataContent_);
      id = R.id.placeOfResidenceContent;
      View placeOfResidenceContent_ = ViewBindings.findChildViewById(rootView, id);
      if (placeOfResidenceContent_ == null) {
        break missingId;
      }
      PlaceOfResidenceBlockBinding placeOfResidenceContent = PlaceOfResidenceBlockBinding.bind(placeOfResidenceContent_);
      id = R.id.contactInformationContent;
      View contactInformationContent_ = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationContent_ == null) {
        break missingId;
      }
      ContactInformationBlockBinding contactInformationContent = ContactInformationBlockBinding.bind(contactInformationContent_);
      id = R.id.identificationContent;
      View identificationContent_ = ViewBindings.findChildViewById(rootView, id);
      if (identificationContent_ == null) {
        break missingId;
      }
      IdentificationBlockBinding identificationContent = IdentificationBlockBinding.bind(identificationContent_);
      id = R.id.skeleton;
      View skeleton_ = ViewBindings.findChildViewById(rootView, id);
      if (skeleton_ == null) {
        break missingId;
      }
      PersonalDataSkeletonBinding skeleton = PersonalDataSkeletonBinding.bind(skeleton_);
      // The cast needs a LinearLayout at the layout's top; any other root type throws
      // ClassCastException.
      return new FragmentPersonalDataBinding((LinearLayout) rootView, toolbar, srlSwipeContentLayout, personalDataContent, placeOfResidenceContent, contactInformationContent, identificationContent, skeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
