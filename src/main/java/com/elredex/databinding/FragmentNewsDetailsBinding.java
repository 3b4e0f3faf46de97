/*
 * Binds the news details layout: account summary views with placeholders, the news text, image and
 * source, a divider, an instrument row and an included trading-button group. Instead of one local
 * per view, bind walks a table of twenty-four ids into a View array, and the constructor unpacks
 * that array by index, casting to each field's type. The included group is resolved last and
 * wrapped in its own binding. The array order is the contract between the two methods, so adding
 * or moving a view means changing the id table and the index list together.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.TradingFlowBinding;
import com.stopwatch.ex.rev.R;

/** Binding of the news details screen: account card, the news, the instrument row and the trading buttons (fragment_news_details). */
public final class FragmentNewsDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout clNotSwipeContainer;
    /**
     * The four skeleton fields and vLeverageDivider are plain View, so the constructor stores them
     * without a cast and accepts any view type under those ids.
     */
    @NonNull
    public final View skeletonAccountServerType;
    @NonNull
    public final AppCompatTextView tvAccountServerType;
    @NonNull
    public final View skeletonAccountPlatform;
    @NonNull
    public final AppCompatTextView tvAccountPlatform;
    @NonNull
    public final View skeletonAccountType;
    @NonNull
    public final AppCompatTextView tvAccountType;
    @NonNull
    public final View skeletonAccountBalance;
    @NonNull
    public final AppCompatTextView tvAccountBalance;
    @NonNull
    public final AppCompatImageView ivAccountInfo;
    @NonNull
    public final AppCompatTextView tvNewsTitle;
    @NonNull
    public final AppCompatTextView tvNewsDate;
    @NonNull
    public final AppCompatImageView ivNewsImage;
    @NonNull
    public final AppCompatTextView tvNewsDetails;
    @NonNull
    public final AppCompatImageView ivSourceIcon;
    @NonNull
    public final AppCompatTextView tvSourceLabel;
    @NonNull
    public final View vLeverageDivider;
    @NonNull
    public final AppCompatTextView tvNewsInformation;
    @NonNull
    public final LinearLayout clCurrentInstrumentContainer;
    @NonNull
    public final AppCompatImageView ivInstrumentIcon;
    @NonNull
    public final AppCompatTextView tvInstrumentName;
    @NonNull
    public final AppCompatTextView tvInstrumentDescription;
    @NonNull
    public final AppCompatTextView tvInstrumentPrice;
    @NonNull
    public final AppCompatTextView tvInstrumentDailyChange;
    /**
     * Binding of the included trading-button layout, passed to the constructor separately from the
     * array because it is not a single view.
     */
    @NonNull
    public final TradingFlowBinding iTradeButtons;

    /**
     * views must follow the id table in bind. For example, views[2] is the result for
     * tvAccountServerType and is cast to AppCompatTextView, so an entry out of order either throws
     * ClassCastException or lands in the wrong field when the types agree.
     */
    private FragmentNewsDetailsBinding(@NonNull LinearLayout rootView, @NonNull View[] views, @NonNull TradingFlowBinding iTradeButtons) {
        this.rootView = rootView;
        this.clNotSwipeContainer = (LinearLayout) views[0];
        this.skeletonAccountServerType = views[1];
        this.tvAccountServerType = (AppCompatTextView) views[2];
        this.skeletonAccountPlatform = views[3];
        this.tvAccountPlatform = (AppCompatTextView) views[4];
        this.skeletonAccountType = views[5];
        this.tvAccountType = (AppCompatTextView) views[6];
        this.skeletonAccountBalance = views[7];
        this.tvAccountBalance = (AppCompatTextView) views[8];
        this.ivAccountInfo = (AppCompatImageView) views[9];
        this.tvNewsTitle = (AppCompatTextView) views[10];
        this.tvNewsDate = (AppCompatTextView) views[11];
        this.ivNewsImage = (AppCompatImageView) views[12];
        this.tvNewsDetails = (AppCompatTextView) views[13];
        this.ivSourceIcon = (AppCompatImageView) views[14];
        this.tvSourceLabel = (AppCompatTextView) views[15];
        // Index 16, like 1, 3, 5 and 7, is stored without a cast.
        this.vLeverageDivider = views[16];
        this.tvNewsInformation = (AppCompatTextView) views[17];
        this.clCurrentInstrumentContainer = (LinearLayout) views[18];
        this.ivInstrumentIcon = (AppCompatImageView) views[19];
        this.tvInstrumentName = (AppCompatTextView) views[20];
        this.tvInstrumentDescription = (AppCompatTextView) views[21];
        this.tvInstrumentPrice = (AppCompatTextView) views[22];
        this.tvInstrumentDailyChange = (AppCompatTextView) views[23];
        // Set last but independent of the array, so its position does not affect the index
        // mapping.
        this.iTradeButtons = iTradeButtons;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_news_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; a missing one throws, naming it. */
    @NonNull
    public static FragmentNewsDetailsBinding bind(@NonNull View rootView) {
        // The position of each id in this table is the index the constructor reads, so this order
        // must mirror the assignments there.
        int[] ids = {
            R.id.clNotSwipeContainer,
            R.id.skeletonAccountServerType,
            R.id.tvAccountServerType,
            R.id.skeletonAccountPlatform,
            R.id.tvAccountPlatform,
            R.id.skeletonAccountType,
            R.id.tvAccountType,
            R.id.skeletonAccountBalance,
            R.id.tvAccountBalance,
            R.id.ivAccountInfo,
            R.id.tvNewsTitle,
            R.id.tvNewsDate,
            R.id.ivNewsImage,
            R.id.tvNewsDetails,
            R.id.ivSourceIcon,
            R.id.tvSourceLabel,
            R.id.vLeverageDivider,
            R.id.tvNewsInformation,
            R.id.clCurrentInstrumentContainer,
            R.id.ivInstrumentIcon,
            R.id.tvInstrumentName,
            R.id.tvInstrumentDescription,
            R.id.tvInstrumentPrice,
            R.id.tvInstrumentDailyChange,
        };
        // Sized from the table, so there are exactly twenty-four slots. The constructor reads
        // indices 0 to 23, and a shorter table would throw ArrayIndexOutOfBoundsException there.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Throws on the first absent id in table order, so ids after it are never searched and
            // only that one is named.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The include is checked only after all twenty-four views are found, so if both a view and
        // the include are missing, the error names the view.
        View tradeButtons = ViewBindings.findChildViewById(rootView, R.id.iTradeButtons);
        if (tradeButtons == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iTradeButtons));
        }
        // The LinearLayout cast assumes that root element. The trade buttons view is wrapped here,
        // after every check has passed.
        return new FragmentNewsDetailsBinding((LinearLayout) rootView, views, TradingFlowBinding.bind(tradeButtons));
    }
}
