/*
 * Inflates the selectable list item layout and binds its check image and text view. The
 * two-argument inflate does the work: it inflates without attaching, then looks up both children
 * and throws on the first one absent. The three-argument form wraps it and adds the root to the
 * parent only when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.stopwatch.ex.rev.R;

public final class SelectableItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView check;

  public final AppCompatTextView text;

  public SelectableItemBinding(ConstraintLayout rootView,
      AppCompatImageView check, AppCompatTextView text) {
    this.rootView = rootView;
    this.check = check;
    this.text = text;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** As view binding generates it: the adapter delegates inflate with attachToParent false. */
  public static SelectableItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    SelectableItemBinding binding = inflate(inflater, parent);
    // Attaching happens only after both lookups succeed, so a failed bind never leaves a partial
    // item in the parent.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  public static SelectableItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Attach false makes inflate return the item's own root, which is later cast to
    // ConstraintLayout for the binding.
    View root = inflater.inflate(R.layout.item_simple_with_select, parent, false);
    int id;
    missingId: {
      id = R.id.ivCheck;
      AppCompatImageView check = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      return new SelectableItemBinding((ConstraintLayout) root, check, text);
    }
    // Reached only through a break. id names ivCheck if the image is absent, otherwise tvText.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
