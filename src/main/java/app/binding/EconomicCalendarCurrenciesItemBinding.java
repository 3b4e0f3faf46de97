/*
 * Binds a layout of three views under a FrameLayout root: a plain View, an ImageView and a
 * TextView. The inflate overloads create the tree from the layout resource and pass its root to
 * bind. bind resolves each id in order and either returns a fully set binding or throws, naming
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** Binding of a currency chip of the calendar and news filters: flag, label and the tinted chip behind them. */
public final class EconomicCalendarCurrenciesItemBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Typed only as View, so callers get no widget-specific methods through this field.
     */
    @NonNull
    public final View tabBackground;
    @NonNull
    public final ImageView ivCountryIcon;
    @NonNull
    public final TextView tvCurrency;

    private EconomicCalendarCurrenciesItemBinding(@NonNull FrameLayout rootView, @NonNull View tabBackground, @NonNull ImageView ivCountryIcon, @NonNull TextView tvCurrency) {
        this.rootView = rootView;
        this.tabBackground = tabBackground;
        this.ivCountryIcon = ivCountryIcon;
        this.tvCurrency = tvCurrency;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EconomicCalendarCurrenciesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EconomicCalendarCurrenciesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns the layout root itself; attaching,
        // when asked for, is done separately with addView.
        View root = inflater.inflate(R.layout.economic_calendar_currencies_item, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EconomicCalendarCurrenciesItemBinding bind(@NonNull View rootView) {
        // id keeps the last id tried; if ivCountryIcon is absent, the break leaves id at
        // R.id.ivCountryIcon and the message names it.
        int id;
        missingId: {
            id = R.id.tabBackground;
            View tabBackground = ViewBindings.findChildViewById(rootView, id);
            if (tabBackground == null) {
                break missingId;
            }
            id = R.id.ivCountryIcon;
            ImageView ivCountryIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCountryIcon == null) {
                break missingId;
            }
            id = R.id.tvCurrency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }
            // All three lookups succeeded; the cast throws ClassCastException if the root is not a
            // FrameLayout.
            return new EconomicCalendarCurrenciesItemBinding((FrameLayout) rootView, tabBackground, ivCountryIcon, tvCurrency);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
