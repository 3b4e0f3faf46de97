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

/** View binding of an included block. */
public final class ProfileUserBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a LinearLayout found by id inside the root. It is not the root itself: lookups search
   * only the root's descendants, so the two fields are always different views.
   */
  @NonNull
  public final LinearLayout clRootContainer;

  /**
   * The type here is plain View, so the layout may use any view class under this id without the
   * binding failing.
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
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvUserProfileStatus;

  public ProfileUserBlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clRootContainer, @NonNull View svPhotoSkeleton, @NonNull FrameLayout flUserPhotoContainer, @NonNull AppCompatImageView ivPhoto, @NonNull AppCompatTextView tvIconLetters, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvUserProfileStatus) {
    this.rootView = rootView;
    this.clRootContainer = clRootContainer;
    this.svPhotoSkeleton = svPhotoSkeleton;
    this.flUserPhotoContainer = flUserPhotoContainer;
    this.ivPhoto = ivPhoto;
    this.tvIconLetters = tvIconLetters;
    this.tvName = tvName;
    this.tvUserProfileStatus = tvUserProfileStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileUserBlockBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so the break leaves the failed id in place. If ivPhoto
    // is absent, for example, the first three views are found and the message names ivPhoto.
    missingId: {
      id = R.id.clRootContainer;
      LinearLayout clRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRootContainer == null) {
        break missingId;
      }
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
      // The result type comes from the local variable's declared type. A view of another class
      // under this id throws ClassCastException, not the missing-view message.
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }
      id = R.id.tvIconLetters;
      AppCompatTextView tvIconLetters = ViewBindings.findChildViewById(rootView, id);
      if (tvIconLetters == null) {
        break missingId;
      }
      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvUserProfileStatus;
      AppCompatTextView tvUserProfileStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileStatus == null) {
        break missingId;
      }
      // The constructor takes these eight values by position. Several share a type, so swapping
      // two would compile and bind the wrong view to a field.
      return new ProfileUserBlockBinding((LinearLayout) rootView, clRootContainer, svPhotoSkeleton, flUserPhotoContainer, ivPhoto, tvIconLetters, tvName, tvUserProfileStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
