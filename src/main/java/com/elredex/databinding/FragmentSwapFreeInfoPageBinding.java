/*
 * Binds the swap-free information layout: a nested ToolbarMainTextBinding and seven text views for
 * the top description, the extended and standard statuses with their descriptions, and a bottom
 * description, all under a LinearLayout root. bind looks the eight entries up in order and builds
 * the binding only when all are found. Otherwise it throws with the name of the first missing id.
 * inflate builds the tree from the layout resource and passes it to bind. The constructor is
 * public, so an instance can also be built from views the caller already holds.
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
import app.binding.ToolbarMainTextBinding;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_swap_free_info_page.xml. */
public final class FragmentSwapFreeInfoPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the view under R.id.toolbar through ToolbarMainTextBinding.bind, so the toolbar's
   * own children are reached through it.
   */
  @NonNull
  public final ToolbarMainTextBinding toolbar;

  @NonNull
  public final AppCompatTextView tvDescriptionTop;

  @NonNull
  public final AppCompatTextView tvExtendedStatus;

  @NonNull
  public final AppCompatTextView tvExtendedDescriptionOne;

  @NonNull
  public final AppCompatTextView tvExtendedDescriptionTwo;

  @NonNull
  public final AppCompatTextView tvStandardStatus;

  @NonNull
  public final AppCompatTextView tvStandardDescription;

  @NonNull
  public final AppCompatTextView tvDescriptionBottom;

  /**
   * Public, and it stores whatever is passed without checks. Callers using it directly must supply
   * the non-null views that bind otherwise guarantees.
   */
  public FragmentSwapFreeInfoPageBinding(@NonNull LinearLayout rootView, @NonNull ToolbarMainTextBinding toolbar, @NonNull AppCompatTextView tvDescriptionTop, @NonNull AppCompatTextView tvExtendedStatus, @NonNull AppCompatTextView tvExtendedDescriptionOne, @NonNull AppCompatTextView tvExtendedDescriptionTwo, @NonNull AppCompatTextView tvStandardStatus, @NonNull AppCompatTextView tvStandardDescription, @NonNull AppCompatTextView tvDescriptionBottom) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDescriptionTop = tvDescriptionTop;
    this.tvExtendedStatus = tvExtendedStatus;
    this.tvExtendedDescriptionOne = tvExtendedDescriptionOne;
    this.tvExtendedDescriptionTwo = tvExtendedDescriptionTwo;
    this.tvStandardStatus = tvStandardStatus;
    this.tvStandardDescription = tvStandardDescription;
    this.tvDescriptionBottom = tvDescriptionBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwapFreeInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so parent may be null in the three-argument form
    // even though it has no nullable annotation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwapFreeInfoPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot stays false. addView below does the
    // attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_swap_free_info_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwapFreeInfoPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break leaves id on the view that was not found and the code
    // after the block can report it.
    missingId: {
      id = R.id.toolbar;
      // Looked up as a plain View because the next step turns it into a nested binding rather than
      // storing it as a field.
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      ToolbarMainTextBinding toolbar = ToolbarMainTextBinding.bind(toolbar_);
      id = R.id.tvDescriptionTop;
      AppCompatTextView tvDescriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTop == null) {
        break missingId;
      }
      id = R.id.tvExtendedStatus;
      AppCompatTextView tvExtendedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExtendedStatus == null) {
        break missingId;
      }
      id = R.id.tvExtendedDescriptionOne;
      AppCompatTextView tvExtendedDescriptionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvExtendedDescriptionOne == null) {
        break missingId;
      }
      id = R.id.tvExtendedDescriptionTwo;
      AppCompatTextView tvExtendedDescriptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvExtendedDescriptionTwo == null) {
        break missingId;
      }
      id = R.id.tvStandardStatus;
      AppCompatTextView tvStandardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardStatus == null) {
        break missingId;
      }
      id = R.id.tvStandardDescription;
      AppCompatTextView tvStandardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardDescription == null) {
        break missingId;
      }
      id = R.id.tvDescriptionBottom;
      AppCompatTextView tvDescriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionBottom == null) {
        break missingId;
      }
      // Arguments must follow the constructor's parameter order. The seven text views share one
      // type, so a swap would still compile.
      return new FragmentSwapFreeInfoPageBinding((LinearLayout) rootView, toolbar, tvDescriptionTop, tvExtendedStatus, tvExtendedDescriptionOne, tvExtendedDescriptionTwo, tvStandardStatus, tvStandardDescription, tvDescriptionBottom);
    }
    // For example, with tvStandardStatus missing, the first five lookups succeed, id is
    // R.id.tvStandardStatus at the break, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
