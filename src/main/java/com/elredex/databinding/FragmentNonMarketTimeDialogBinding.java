/*
 * Binds the non-market-time dialog layout to its title and OK text views under a LinearLayout
 * root. inflate creates the tree from the layout resource and finishes through bind, which checks
 * the title first, then the OK view, and throws naming whichever is missing first.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_non_market_time_dialog.xml: the views the code binds, by id. */
public final class FragmentNonMarketTimeDialogBinding implements ViewBinding {
    /**
     * Public here and also returned by getRoot; both give the same LinearLayout that bind cast
     * from its argument.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvOk;

    private FragmentNonMarketTimeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNonMarketTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNonMarketTimeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; attaching, when asked, happens through addView, so
        // bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_non_market_time_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNonMarketTimeDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Example: if tvTitle exists but tvOk does not, id holds R.id.tvOk when the block is
            // left, and that name goes into the exception.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }
            return new FragmentNonMarketTimeDialogBinding((LinearLayout) rootView, tvTitle, tvOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
