/*
 * Inflates or binds a layout whose ConstraintLayout root holds one RecyclerView, and exposes both.
 * inflate builds the view tree, optionally attaches it, then hands it to bind, which performs the
 * lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView list;

  public ListBinding(ConstraintLayout rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** Inflates one page of instruments (list.xml) into the parent. */
  public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.list, parent, false);
    // Attaching happens before bind, so a layout without the list throws after its root is already
    // in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListBinding bind(View root) {
    RecyclerView list = ViewBindings.findChildViewById(root, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: list");
    }
    return new ListBinding((ConstraintLayout) root, list);
  }
}
