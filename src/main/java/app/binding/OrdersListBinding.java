/*
 * Holds a list screen's views: a ConstraintLayout root, a RecyclerView and a nested ToolbarBinding
 * named emptyState. Callers supply views already found, passing list before emptyState to the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class OrdersListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ToolbarBinding emptyState;

  public final RecyclerView list;

  public OrdersListBinding(ConstraintLayout root, RecyclerView list,
      ToolbarBinding emptyState) {
    this.root = root;
    this.emptyState = emptyState;
    this.list = list;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
