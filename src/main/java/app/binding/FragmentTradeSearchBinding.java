/*
 * Gives typed access to the views of the trade search layout. Both inflate methods end in bind,
 * which can also be called on a root inflated elsewhere. bind looks up the toolbar, the input
 * layout, its edit field and the recycler view in that order, and builds an instance only when all
 * four exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stopwatch.ex.rev.R;

/** Binding of the trade search screen: toolbar, search field and the instruments list. */
public final class FragmentTradeSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Built by ToolbarBinding.bind from the view under R.id.toolbar, so the toolbar's children are
     * reached through this nested binding.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextInputLayout tilTradeSearchLayout;
    @NonNull
    public final TextInputEditText etTradeSearch;
    @NonNull
    public final RecyclerView rvTradeInstruments;

    private FragmentTradeSearchBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull TextInputLayout tilTradeSearchLayout, @NonNull TextInputEditText etTradeSearch, @NonNull RecyclerView rvTradeInstruments) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tilTradeSearchLayout = tilTradeSearchLayout;
        this.etTradeSearch = etTradeSearch;
        this.rvTradeInstruments = rvTradeInstruments;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTradeSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are made for it. Attaching
        // stays manual, so the returned binding always wraps the layout root, and a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_trade_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTradeSearchBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the view that was not
        // found; if only etTradeSearch is absent, the message names R.id.etTradeSearch.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.tilTradeSearchLayout;
            TextInputLayout tilTradeSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (tilTradeSearchLayout == null) {
                break missingId;
            }
            id = R.id.etTradeSearch;
            TextInputEditText etTradeSearch = ViewBindings.findChildViewById(rootView, id);
            if (etTradeSearch == null) {
                break missingId;
            }
            id = R.id.rvTradeInstruments;
            RecyclerView rvTradeInstruments = ViewBindings.findChildViewById(rootView, id);
            if (rvTradeInstruments == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails this cast with a ClassCastException instead
            // of the missing-view exception.
            return new FragmentTradeSearchBinding((LinearLayout) rootView, toolbar, tilTradeSearchLayout, etTradeSearch, rvTradeInstruments);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
