/*
 * Binds the photo upload page layout: a toolbar wrapped in its own binding plus eleven child
 * views, among them a frame container, two image views and several text views. Inflating runs
 * through inflate into bind, which looks up twelve children one after another in field order. It
 * returns a binding only if every one is present; the first absent id ends the search and becomes
 * part of the exception message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_upload_photo_page.xml. */
public final class FragmentUploadPhotoPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Typed only as View, so bind accepts whatever class the layout puts under this id and no
   * narrowing cast can fail for it.
   */
  @NonNull
  public final View svPhotoSkeleton;

  @NonNull
  public final FrameLayout flUserPhotoContainer;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvIconLetters;

  @NonNull
  public final AppCompatTextView tvPhotoPendingLabel;

  @NonNull
  public final AppCompatImageView ivDeleteButton;

  @NonNull
  public final AppCompatTextView tvGuidelineHeader;

  @NonNull
  public final AppCompatTextView tvGuidelineItems;

  @NonNull
  public final AppCompatTextView tvTakePicture;

  @NonNull
  public final AppCompatTextView tvSelectFromGallery;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  /**
   * Public, so a binding can also be assembled from views found by other means; nothing here
   * checks that they are non-null or belong to one layout.
   */
  public FragmentUploadPhotoPageBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull View svPhotoSkeleton, @NonNull FrameLayout flUserPhotoContainer, @NonNull AppCompatImageView ivPhoto, @NonNull AppCompatTextView tvIconLetters, @NonNull AppCompatTextView tvPhotoPendingLabel, @NonNull AppCompatImageView ivDeleteButton, @NonNull AppCompatTextView tvGuidelineHeader, @NonNull AppCompatTextView tvGuidelineItems, @NonNull AppCompatTextView tvTakePicture, @NonNull AppCompatTextView tvSelectFromGallery, @NonNull AppCompatTextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.svPhotoSkeleton = svPhotoSkeleton;
    this.flUserPhotoContainer = flUserPhotoContainer;
    this.ivPhoto = ivPhoto;
    this.tvIconLetters = tvIconLetters;
    this.tvPhotoPendingLabel = tvPhotoPendingLabel;
    this.ivDeleteButton = ivDeleteButton;
    this.tvGuidelineHeader = tvGuidelineHeader;
    this.tvGuidelineItems = tvGuidelineItems;
    this.tvTakePicture = tvTakePicture;
    this.tvSelectFromGallery = tvSelectFromGallery;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadPhotoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadPhotoPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but never attached by the inflater, so the returned root is the
    // page itself; addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upload_photo_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadPhotoPageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks out of this labeled block on null, leaving id at the failing view. With
    // eleven views found and tvPrivacyPolicy absent, the message names R.id.tvPrivacyPolicy and
    // none of the earlier views are returned.
    missingId: {
      id = R.id.toolbar;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // Wrapped in its own ToolbarBinding as soon as it is found, which happens before any of the
      // other eleven lookups.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);
      id = R.id.svPhotoSkeleton;
      View svPhotoSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (svPhotoSkeleton == null) {
        break missingId;
      }
      id = R.id.flUserPhotoContainer;
      FrameLayout flUserPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flUserPhotoContainer == null) {
        break missingId;
      }
      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }
      id = R.id.tvIconLetters;
      AppCompatTextView tvIconLetters = ViewBindings.findChildViewById(rootView, id);
      if (tvIconLetters == null) {
        break missingId;
      }
      id = R.id.tvPhotoPendingLabel;
      AppCompatTextView tvPhotoPendingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoPendingLabel == null) {
        break missingId;
      }
      id = R.id.ivDeleteButton;
      AppCompatImageView ivDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteButton == null) {
        break missingId;
      }
      id = R.id.tvGuidelineHeader;
      AppCompatTextView tvGuidelineHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidelineHeader == null) {
        break missingId;
      }
      id = R.id.tvGuidelineItems;
      AppCompatTextView tvGuidelineItems = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidelineItems == null) {
        break missingId;
      }
      id = R.id.tvTakePicture;
      AppCompatTextView tvTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePicture == null) {
        break missingId;
      }
      id = R.id.tvSelectFromGallery;
      AppCompatTextView tvSelectFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFromGallery == null) {
        break missingId;
      }
      id = R.id.tvPrivacyPolicy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order; the root is cast to LinearLayout, so a
      // different root class throws ClassCastException.
      return new FragmentUploadPhotoPageBinding((LinearLayout) rootView, toolbar, svPhotoSkeleton, flUserPhotoContainer, ivPhoto, tvIconLetters, tvPhotoPendingLabel, ivDeleteButton, tvGuidelineHeader, tvGuidelineItems, tvTakePicture, tvSelectFromGallery, tvPrivacyPolicy);
    }
    // Reached only through a break; getResourceName gives the full resource name of the failing id
    // for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
