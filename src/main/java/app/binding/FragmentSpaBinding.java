/*
 * Gives typed access to the fragment_spa view tree: two image views, five text views, a
 * LinearLayout and a WebView. inflate creates the tree and passes its root to bind. bind looks up
 * the nine children in declaration order and builds the instance only if all of them exist. A
 * missing child raises a NullPointerException that carries its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_spa.xml. */
public final class FragmentSpaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  /**
   * Declared as a LinearLayout. bind assigns the looked-up view to this type, so a view of another
   * class under that id throws ClassCastException there instead of giving null.
   */
  @NonNull
  public final LinearLayout clUpdateBrowser;

  @NonNull
  public final AppCompatTextView tvUpdateHeader;

  @NonNull
  public final AppCompatTextView tvUpdateDescription;

  @NonNull
  public final AppCompatTextView tvUpdateBtn;

  @NonNull
  public final WebView wvContent;

  /**
   * This constructor is public and performs no lookups or checks of its own. Instances built
   * through it hold exactly the references the caller passes, without bind's guarantee that each
   * one was found.
   */
  public FragmentSpaBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView ivChat, @NonNull AppCompatTextView tvErrorTitle, @NonNull LinearLayout clUpdateBrowser, @NonNull AppCompatTextView tvUpdateHeader, @NonNull AppCompatTextView tvUpdateDescription, @NonNull AppCompatTextView tvUpdateBtn, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.ivChat = ivChat;
    this.tvErrorTitle = tvErrorTitle;
    this.clUpdateBrowser = clUpdateBrowser;
    this.tvUpdateHeader = tvUpdateHeader;
    this.tvUpdateDescription = tvUpdateDescription;
    this.tvUpdateBtn = tvUpdateBtn;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent has no nullness annotation, yet the one-argument overload passes null. When
   * attachToParent is true it must be non-null, because addView is called on it after inflation
   * with the attach flag false.
   */
  @NonNull
  public static FragmentSpaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_spa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id is assigned just before each
    // search, so after a break it holds the id of the child that was absent.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ivChat;
      AppCompatImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }
      id = R.id.tvErrorTitle;
      AppCompatTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }
      id = R.id.clUpdateBrowser;
      LinearLayout clUpdateBrowser = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateBrowser == null) {
        break missingId;
      }
      id = R.id.tvUpdateHeader;
      AppCompatTextView tvUpdateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateHeader == null) {
        break missingId;
      }
      id = R.id.tvUpdateDescription;
      AppCompatTextView tvUpdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDescription == null) {
        break missingId;
      }
      id = R.id.tvUpdateBtn;
      AppCompatTextView tvUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateBtn == null) {
        break missingId;
      }
      id = R.id.wvContent;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }
      // The cast assumes the layout's outermost view is itself a LinearLayout. The lookups above
      // only search below the root, never the root's own id.
      return new FragmentSpaBinding((LinearLayout) rootView, ivClose, tvTitle, ivChat, tvErrorTitle, clUpdateBrowser, tvUpdateHeader, tvUpdateDescription, tvUpdateBtn, wvContent);
    }
    // Example: if only wvContent is missing, all eight earlier lookups succeed and id ends as
    // R.id.wvContent, whose resource name goes into the message. If ivClose is missing, no other
    // child is searched at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
