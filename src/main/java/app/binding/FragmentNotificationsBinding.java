/*
 * Binds the notifications screen layout to typed final fields: a toolbar include, a read-all text,
 * a permission container, a skeleton include, a stub container with its texts, a
 * SwipeRefreshLayout and the notifications RecyclerView. inflate creates the tree and calls bind,
 * which walks twelve lookups in order and throws NullPointerException for the first id it cannot
 * find. Two entries, toolbar and iSkeleton, are nested bindings built from their include roots
 * after those roots are found. The constructor is public, so the fields can also be filled without
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_notifications.xml. */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvReadAll;

  @NonNull
  public final LinearLayout clPermissionContainer;

  @NonNull
  public final AppCompatTextView tvPermissionTitle;

  @NonNull
  public final AppCompatTextView tvSetNow;

  /**
   * Nested binding of the included skeleton layout, created by NotificationsSkeletonBinding.bind
   * from the view found under R.id.iSkeleton.
   */
  @NonNull
  public final NotificationsSkeletonBinding iSkeleton;

  @NonNull
  public final LinearLayout clStubContainer;

  @NonNull
  public final AppCompatTextView tvStubTitle;

  @NonNull
  public final AppCompatTextView tvStubDescription;

  @NonNull
  public final AppCompatTextView tvStubSetNow;

  /**
   * swipeRefresh and rvNotification are looked up independently from the root; the binding keeps
   * no record of how they are nested in the layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rvNotification;

  /**
   * Public without null checks; bind is the only path here that verifies each view before
   * construction.
   */
  public FragmentNotificationsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvReadAll, @NonNull LinearLayout clPermissionContainer, @NonNull AppCompatTextView tvPermissionTitle, @NonNull AppCompatTextView tvSetNow, @NonNull NotificationsSkeletonBinding iSkeleton, @NonNull LinearLayout clStubContainer, @NonNull AppCompatTextView tvStubTitle, @NonNull AppCompatTextView tvStubDescription, @NonNull AppCompatTextView tvStubSetNow, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rvNotification) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvReadAll = tvReadAll;
    this.clPermissionContainer = clPermissionContainer;
    this.tvPermissionTitle = tvPermissionTitle;
    this.tvSetNow = tvSetNow;
    this.iSkeleton = iSkeleton;
    this.clStubContainer = clStubContainer;
    this.tvStubTitle = tvStubTitle;
    this.tvStubDescription = tvStubDescription;
    this.tvStubSetNow = tvStubSetNow;
    this.swipeRefresh = swipeRefresh;
    this.rvNotification = rvNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is unannotated but may be null when attachToParent is false, as the one-argument
   * overload passes; addView needs it non-null otherwise.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The trailing underscore separates the raw include root from the ToolbarBinding local
      // declared next under the field's name.
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);
      id = R.id.tvReadAll;
      AppCompatTextView tvReadAll = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAll == null) {
        break missingId;
      }
      id = R.id.clPermissionContainer;
      LinearLayout clPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPermissionContainer == null) {
        break missingId;
      }
      id = R.id.tvPermissionTitle;
      AppCompatTextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }
      id = R.id.tvSetNow;
      AppCompatTextView tvSetNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNow == null) {
        break missingId;
      }
      // The skeleton root is checked for null before NotificationsSkeletonBinding.bind sees it, so
      // an absent include is reported as R.id.iSkeleton.
      id = R.id.iSkeleton;
      View iSkeleton_ = ViewBindings.findChildViewById(rootView, id);
      if (iSkeleton_ == null) {
        break missingId;
      }
      NotificationsSkeletonBinding iSkeleton = NotificationsSkeletonBinding.bind(iSkeleton_);
      id = R.id.clStubContainer;
      LinearLayout clStubContainer = ViewBindings.findChildViewById(rootView, id);
      if (clStubContainer == null) {
        break missingId;
      }
      id = R.id.tvStubTitle;
      AppCompatTextView tvStubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStubTitle == null) {
        break missingId;
      }
      id = R.id.tvStubDescription;
      AppCompatTextView tvStubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStubDescription == null) {
        break missingId;
      }
      id = R.id.tvStubSetNow;
      AppCompatTextView tvStubSetNow = ViewBindings.findChildViewById(rootView, id);
      if (tvStubSetNow == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.rvNotification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }
      // Reached only after all twelve lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentNotificationsBinding((LinearLayout) rootView, toolbar, tvReadAll, clPermissionContainer, tvPermissionTitle, tvSetNow, iSkeleton, clStubContainer, tvStubTitle, tvStubDescription, tvStubSetNow, swipeRefresh, rvNotification);
    }
    // For example, when every view but tvStubSetNow is present, nine lookups pass, id holds
    // R.id.tvStubSetNow, and the message ends with that id's resource name; swipeRefresh and
    // rvNotification are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
