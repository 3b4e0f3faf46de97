/*
 * Wraps the language-page layout in an object holding its root LinearLayout, a nested toolbar
 * binding and the list RecyclerView. Both inflate overloads end in bind, which looks up each child
 * by id in a fixed order and throws on the first absent one. A caller therefore gets either an
 * instance whose lookups all succeeded or an exception, never a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_change_language_page.xml. */
public final class FragmentChangeLanguagePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView rvListOfLanguages;

  public FragmentChangeLanguagePageBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull RecyclerView rvListOfLanguages) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvListOfLanguages = rvListOfLanguages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeLanguagePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout attributes have no parent to
    // resolve them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeLanguagePageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params suited to it. Attaching
    // is left to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_language_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeLanguagePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);
      id = R.id.rvListOfLanguages;
      RecyclerView rvListOfLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvListOfLanguages == null) {
        break missingId;
      }
      return new FragmentChangeLanguagePageBinding((LinearLayout) rootView, toolbar, rvListOfLanguages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
