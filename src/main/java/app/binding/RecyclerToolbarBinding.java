/*
 * Groups a ConstraintLayout root, a RecyclerView and a nested ToolbarBinding, all supplied through
 * the constructor, and getRoot returns the ConstraintLayout rather than the toolbar's root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerToolbarBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final ToolbarBinding toolbarBinding;

    /**
     * The toolbar binding is kept whole, so its views are reached through toolbarBinding.
     */
    public RecyclerToolbarBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
