/*
 * Groups a ConstraintLayout root with a RecyclerView and a nested ToolbarBinding for a child
 * layout. The constructor takes the list before the child, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListWithChildBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ToolbarBinding child;

  public final RecyclerView list;

  public ListWithChildBinding(ConstraintLayout rootView,
      RecyclerView list, ToolbarBinding child) {
    this.rootView = rootView;
    this.list = list;
    this.child = child;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
