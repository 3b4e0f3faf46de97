/*
 * Binds the layout inflated from fragment_account, whose root is a SwipeRefreshLayout, to 53 typed
 * fields. Both inflate methods end in bind, which walks a fixed id array and finds each view under
 * the root. It stops with NullPointerException at the first absent id, then casts each found view
 * by its array index into the constructor. Field names do not follow the ids: clAccountSettings
 * lands in tabsLayout and tvAccountBalance in titleText, so the id array, the casts and the
 * constructor's assignments must change together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elredex.utils.ui.skeleton.SkeletonView;
import com.stopwatch.ex.rev.R;

public final class HomeFragmentBinding implements ViewBinding {
    public final FrameLayout adContainer;
    public final AppBarLayout appBar;
    public final FrameLayout bannerContainer;
    public final ConstraintLayout bottomLayout;
    public final FrameLayout chartContainer;
    public final LinearLayoutCompat chipRow;
    public final FrameLayout contentContainer;
    public final ConstraintLayout emptyStateLayout;
    public final FrameLayout errorContainer;
    public final LinearLayoutCompat filterRow;
    public final ConstraintLayout headerLayout;
    /**
     * Holds the same object as rootView, since bind passes the root SwipeRefreshLayout for both
     * parameters.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final Group skeletonGroup;
    public final ViewPager2 pager;
    public final FrameLayout progressContainer;
    public final LinearLayout itemsLayout;
    public final LinearLayout listLayout;
    public final ConstraintLayout newsLayout;
    public final SkeletonView skeletonHeader;
    public final SkeletonView skeletonChart;
    public final SkeletonView skeletonList;
    public final SkeletonView skeletonRow;
    public final SkeletonView skeletonFooter;
    public final SkeletonView skeletonBanner;
    public final LinearLayoutCompat sortRow;
    public final ConstraintLayout tabsLayout;
    public final FrameLayout tabContainer;
    public final HorizontalScrollView tabScroll;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView changeText;
    public final AppCompatTextView percentText;
    public final AppCompatTextView highText;
    public final AppCompatTextView lowText;
    public final AppCompatTextView openText;
    public final AppCompatTextView closeText;
    public final AppCompatTextView volumeText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView symbolText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView captionText;
    public final AppCompatTextView footerText;
    public final View divider;
    /**
     * This is a nested binding rather than a view: PositionsSkeletonBinding.bind makes it from the
     * view found for iSkeletonPositions.
     */
    public final PositionsSkeletonBinding toolbarBinding;
    public final ConstraintLayout pricesLayout;
    public final ConstraintLayout calendarLayout;
    public final ConstraintLayout ratesLayout;
    public final SwipeRefreshLayout rootView;


    /**
     * Parameters are grouped by type, not by field. The first seven ConstraintLayouts fill
     * tabsLayout, pricesLayout, newsLayout, calendarLayout, ratesLayout, emptyStateLayout and
     * bottomLayout in that order, and the eighth, passed after the HorizontalScrollView, becomes
     * headerLayout.
     */
    public HomeFragmentBinding(SwipeRefreshLayout swipeRefreshLayout, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3, FrameLayout frameLayout5, FrameLayout frameLayout6, FrameLayout frameLayout7, Group group, PositionsSkeletonBinding positionsSkeletonBinding, AppCompatImageView appCompatImageView,
                               LinearLayout linearLayout, LinearLayout linearLayout2, SkeletonView skeletonView, SkeletonView skeletonView2, SkeletonView skeletonView3, SkeletonView skeletonView4, SkeletonView skeletonView5, SkeletonView skeletonView6, SwipeRefreshLayout swipeRefreshLayout2, HorizontalScrollView horizontalScrollView, ConstraintLayout constraintLayout8, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, AppCompatTextView appCompatTextView11, AppCompatTextView appCompatTextView12, AppCompatTextView appCompatTextView13, AppCompatTextView appCompatTextView14, AppCompatTextView appCompatTextView15, AppCompatTextView appCompatTextView16,
                               AppCompatTextView appCompatTextView17, AppCompatTextView appCompatTextView18, View view, ViewPager2 viewPager2) {
        this.rootView = swipeRefreshLayout;
        this.appBar = appBarLayout;
        // FrameLayouts one to four, found from flAccountSettings, flChangeBalance, flDeposit and
        // flMore, fill bannerContainer, adContainer, progressContainer and errorContainer. Five to
        // seven, found from flTrade, flTransfer and flWithdraw and passed after the three
        // LinearLayoutCompats, fill contentContainer, chartContainer and tabContainer.
        this.bannerContainer = frameLayout;
        this.adContainer = frameLayout2;
        this.progressContainer = frameLayout3;
        this.errorContainer = frameLayout4;
        this.contentContainer = frameLayout5;
        this.tabsLayout = constraintLayout;
        this.pricesLayout = constraintLayout2;
        this.newsLayout = constraintLayout3;
        this.calendarLayout = constraintLayout4;
        this.ratesLayout = constraintLayout5;
        this.emptyStateLayout = constraintLayout6;
        this.filterRow = linearLayoutCompat;
        this.sortRow = linearLayoutCompat2;
        this.chipRow = linearLayoutCompat3;
        this.tabScroll = horizontalScrollView;
        this.bottomLayout = constraintLayout7;
        this.headerLayout = constraintLayout8;
        this.chartContainer = frameLayout6;
        // The two LinearLayouts cross over: the first argument becomes listLayout and the second
        // becomes itemsLayout.
        this.itemsLayout = linearLayout2;
        this.listLayout = linearLayout;
        this.refreshLayout = swipeRefreshLayout2;
        this.tabContainer = frameLayout7;
        this.skeletonGroup = group;
        // The six SkeletonViews are assigned in reverse, so the first argument becomes
        // skeletonBanner and the sixth becomes skeletonHeader.
        this.skeletonHeader = skeletonView6;
        this.skeletonChart = skeletonView5;
        this.skeletonList = skeletonView4;
        this.skeletonRow = skeletonView3;
        this.skeletonFooter = skeletonView2;
        this.skeletonBanner = skeletonView;
        this.toolbarBinding = positionsSkeletonBinding;
        // The eighteen text views follow argument order from titleText through footerText, with
        // the image view stored as icon in between.
        this.titleText = appCompatTextView;
        this.icon = appCompatImageView;
        this.subtitleText = appCompatTextView2;
        this.priceText = appCompatTextView3;
        this.changeText = appCompatTextView4;
        this.percentText = appCompatTextView5;
        this.highText = appCompatTextView6;
        this.lowText = appCompatTextView7;
        this.openText = appCompatTextView8;
        this.closeText = appCompatTextView9;
        this.volumeText = appCompatTextView10;
        this.dateText = appCompatTextView11;
        this.timeText = appCompatTextView12;
        this.symbolText = appCompatTextView13;
        this.nameText = appCompatTextView14;
        this.valueText = appCompatTextView15;
        this.labelText = appCompatTextView16;
        this.captionText = appCompatTextView17;
        this.footerText = appCompatTextView18;
        this.pager = viewPager2;
        this.divider = view;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means bind receives this layout's own root rather than
        // the parent, and attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in the constructor's order; a missing one throws, naming its id. */
    public static HomeFragmentBinding bind(View rootView) {
        // Each id's position is the index bind casts from below. Index 0 is the AppBarLayout, 1 to
        // 7 are ConstraintLayouts, 8 to 11 and 15 to 17 FrameLayouts, 12 to 14
        // LinearLayoutCompats, and 19 the nested skeleton root. Indexes 23 to 28 are
        // SkeletonViews, 31 to 48 text views, and 50 the ViewPager2, so reordering or inserting an
        // id shifts every later cast.
        int[] ids = {R.id.appBarLayout, R.id.clAccountSettings, R.id.clChangeBalance, R.id.clDeposit, R.id.clMore,
                R.id.clTrade, R.id.clTransfer, R.id.clWithdraw, R.id.flAccountSettings, R.id.flChangeBalance, R.id.flDeposit,
                R.id.flMore, R.id.flPositionsClosedContainer, R.id.flPositionsOpenContainer, R.id.flPositionsPendingContainer,
                R.id.flTrade, R.id.flTransfer, R.id.flWithdraw, R.id.gMainContentGroup, R.id.iSkeletonPositions,
                R.id.ivAccountInfo, R.id.llAccountNumberAndIcon, R.id.llAccountNumberRoot,
                R.id.skeletonAccountInfo, R.id.skeletonAccountNumber, R.id.skeletonAccountPlatform,
                R.id.skeletonAccountServerType, R.id.skeletonAccountType, R.id.skeletonBalance,
                R.id.svPositionsTypeContainer, R.id.toolbarRoot,
                R.id.tvAccountBalance, R.id.tvAccountNumber, R.id.tvAccountPlatform, R.id.tvAccountServerType,
                R.id.tvAccountSettings, R.id.tvAccountType, R.id.tvChangeBalance, R.id.tvDeposit, R.id.tvMore,
                R.id.tvPositionsClosedCounter, R.id.tvPositionsClosedName, R.id.tvPositionsOpenCounter,
                R.id.tvPositionsOpenName, R.id.tvPositionsPendingCounter, R.id.tvPositionsPendingName,
                R.id.tvTrade, R.id.tvTransfer, R.id.tvWithdraw, R.id.vAccountCard, R.id.viewPagerOfPositions};
        // Holds one found view per id, index for index, giving 51 entries for the 51 ids.
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findViewById searches the root and all its descendants, so a matching id anywhere in
            // the tree satisfies the lookup.
            v[i] = rootView.findViewById(ids[i]);
            // The loop stops at the first absent id in array order. For example, if both tvDeposit
            // and tvMore are missing, only tvDeposit is named.
            if (v[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The root must itself be a SwipeRefreshLayout, and it is used twice, as rootView and as
        // refreshLayout.
        SwipeRefreshLayout svRoot = (SwipeRefreshLayout) rootView;
        // The casts run in constructor order, so a view of the wrong class throws
        // ClassCastException here, after every lookup has succeeded. svRoot is passed between
        // v[28] and v[29] without taking an array index, and v[49] goes in uncast as the divider
        // View.
        return new HomeFragmentBinding(svRoot, (AppBarLayout) v[0], (ConstraintLayout) v[1], (ConstraintLayout) v[2],
                (ConstraintLayout) v[3], (ConstraintLayout) v[4], (ConstraintLayout) v[5], (ConstraintLayout) v[6],
                (ConstraintLayout) v[7], (FrameLayout) v[8], (FrameLayout) v[9], (FrameLayout) v[10], (FrameLayout) v[11],
                (LinearLayoutCompat) v[12], (LinearLayoutCompat) v[13], (LinearLayoutCompat) v[14],
                (FrameLayout) v[15], (FrameLayout) v[16], (FrameLayout) v[17], (Group) v[18],
                PositionsSkeletonBinding.bind(v[19]), (AppCompatImageView) v[20], (LinearLayout) v[21], (LinearLayout) v[22],
                (SkeletonView) v[23], (SkeletonView) v[24], (SkeletonView) v[25], (SkeletonView) v[26], (SkeletonView) v[27],
                (SkeletonView) v[28], svRoot, (HorizontalScrollView) v[29], (ConstraintLayout) v[30],
                (AppCompatTextView) v[31], (AppCompatTextView) v[32], (AppCompatTextView) v[33], (AppCompatTextView) v[34],
                (AppCompatTextView) v[35], (AppCompatTextView) v[36], (AppCompatTextView) v[37], (AppCompatTextView) v[38],
                (AppCompatTextView) v[39], (AppCompatTextView) v[40], (AppCompatTextView) v[41], (AppCompatTextView) v[42],
                (AppCompatTextView) v[43], (AppCompatTextView) v[44], (AppCompatTextView) v[45], (AppCompatTextView) v[46],
                (AppCompatTextView) v[47], (AppCompatTextView) v[48], v[49], (ViewPager2) v[50]);
    }
}
