package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import c2.a_2;

/**
 * Pairs a root layout with its RecyclerView; both references are fixed at construction.
 */
public final class ListBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final RecyclerView list;

  public ListBinding(ConstraintLayout rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public View a() {
    return rootView;
  }
}
