/*
 * Holds typed references to 24 views under a LinearLayout root: four single text views, seven
 * title/value text pairs, one LinearLayout container, and a group of three text views, a
 * ProgressBar and a further text view. The inflate overloads build the tree from the layout
 * resource and pass its root to bind. bind resolves each id in declaration order and either
 * returns a binding with every field set or throws, naming the first id it could not find. Callers
 * then read the views through these fields rather than looking them up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_account_info_dialog.xml: the views the code binds, by id. */
public final class FragmentAccountInfoDialogBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so callers can reach the root either way; bind casts
     * it to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * First of four text views that bind looks up before anything else, so a layout lacking
     * several views reports one of these ids first.
     */
    @NonNull
    public final TextView tvAccountNumber;
    @NonNull
    public final TextView tvAccountServerType;
    @NonNull
    public final TextView tvAccountPlatform;
    @NonNull
    public final TextView tvAccountType;
    /**
     * Start of seven title/value pairs; bind looks up each title before its value, so a pair
     * missing both reports the title id.
     */
    @NonNull
    public final TextView tvBalanceTitle;
    @NonNull
    public final TextView tvBalanceValue;
    @NonNull
    public final TextView tvEquityTitle;
    @NonNull
    public final TextView tvEquityValue;
    @NonNull
    public final TextView tvProfitTitle;
    @NonNull
    public final TextView tvProfitValue;
    @NonNull
    public final TextView tvMarginTitle;
    @NonNull
    public final TextView tvMarginValue;
    @NonNull
    public final TextView tvFreeMarginTitle;
    @NonNull
    public final TextView tvFreeMarginValue;
    @NonNull
    public final TextView tvMarginLevelTitle;
    @NonNull
    public final TextView tvMarginLevelValue;
    @NonNull
    public final TextView tvLeverageTitle;
    @NonNull
    public final TextView tvLeverageValue;
    /**
     * Found by id among the root's descendants, so it is a separate LinearLayout from rootView;
     * bind looks it up after all fourteen pair views.
     */
    @NonNull
    public final LinearLayout llCombinedViewContentContainer;
    @NonNull
    public final TextView tvPositionsLabel;
    @NonNull
    public final TextView tvPositionsCounter;
    @NonNull
    public final TextView tvPositionsButton;
    /**
     * The only ProgressBar here; the generic lookup in bind is cast to this type at assignment, so
     * a view of another class under this id fails with ClassCastException rather than with the
     * missing-view exception.
     */
    @NonNull
    public final ProgressBar pbPositionsStateLoader;
    @NonNull
    public final TextView tvPositionsStateLabel;

    /**
     * Private: only bind calls it, after every lookup has returned non-null, so no field of a
     * binding built here is null.
     */
    private FragmentAccountInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAccountNumber, @NonNull TextView tvAccountServerType, @NonNull TextView tvAccountPlatform, @NonNull TextView tvAccountType, @NonNull TextView tvBalanceTitle, @NonNull TextView tvBalanceValue, @NonNull TextView tvEquityTitle, @NonNull TextView tvEquityValue, @NonNull TextView tvProfitTitle, @NonNull TextView tvProfitValue, @NonNull TextView tvMarginTitle, @NonNull TextView tvMarginValue, @NonNull TextView tvFreeMarginTitle, @NonNull TextView tvFreeMarginValue, @NonNull TextView tvMarginLevelTitle, @NonNull TextView tvMarginLevelValue, @NonNull TextView tvLeverageTitle, @NonNull TextView tvLeverageValue, @NonNull LinearLayout llCombinedViewContentContainer, @NonNull TextView tvPositionsLabel, @NonNull TextView tvPositionsCounter, @NonNull TextView tvPositionsButton, @NonNull ProgressBar pbPositionsStateLoader, @NonNull TextView tvPositionsStateLabel) {
        this.rootView = rootView;
        this.tvAccountNumber = tvAccountNumber;
        this.tvAccountServerType = tvAccountServerType;
        this.tvAccountPlatform = tvAccountPlatform;
        this.tvAccountType = tvAccountType;
        this.tvBalanceTitle = tvBalanceTitle;
        this.tvBalanceValue = tvBalanceValue;
        this.tvEquityTitle = tvEquityTitle;
        this.tvEquityValue = tvEquityValue;
        this.tvProfitTitle = tvProfitTitle;
        this.tvProfitValue = tvProfitValue;
        this.tvMarginTitle = tvMarginTitle;
        this.tvMarginValue = tvMarginValue;
        this.tvFreeMarginTitle = tvFreeMarginTitle;
        this.tvFreeMarginValue = tvFreeMarginValue;
        this.tvMarginLevelTitle = tvMarginLevelTitle;
        this.tvMarginLevelValue = tvMarginLevelValue;
        this.tvLeverageTitle = tvLeverageTitle;
        this.tvLeverageValue = tvLeverageValue;
        this.llCombinedViewContentContainer = llCombinedViewContentContainer;
        this.tvPositionsLabel = tvPositionsLabel;
        this.tvPositionsCounter = tvPositionsCounter;
        this.tvPositionsButton = tvPositionsButton;
        this.pbPositionsStateLoader = pbPositionsStateLoader;
        this.tvPositionsStateLabel = tvPositionsStateLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater applies no layout params from a container to the created root.
     */
    @NonNull
    public static FragmentAccountInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because with true the inflater returns the parent, while bind
        // needs the layout root; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_account_info_dialog, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, and nothing here catches its exception, so a failed
        // lookup leaves the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAccountInfoDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read only after a break, so it always names the
        // view whose lookup just failed.
        int id;
        // Any break jumps past the return to the throw below, so the first absent id ends the
        // lookups and later ids are not checked; if tvEquityTitle and tvLeverageValue are both
        // absent, only tvEquityTitle is reported.
        missingId: {
            id = R.id.tvAccountNumber;
            TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumber == null) {
                break missingId;
            }
            id = R.id.tvAccountServerType;
            TextView tvAccountServerType = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountServerType == null) {
                break missingId;
            }
            id = R.id.tvAccountPlatform;
            TextView tvAccountPlatform = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountPlatform == null) {
                break missingId;
            }
            id = R.id.tvAccountType;
            TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountType == null) {
                break missingId;
            }
            id = R.id.tvBalanceTitle;
            TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceTitle == null) {
                break missingId;
            }
            id = R.id.tvBalanceValue;
            TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceValue == null) {
                break missingId;
            }
            id = R.id.tvEquityTitle;
            TextView tvEquityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEquityTitle == null) {
                break missingId;
            }
            id = R.id.tvEquityValue;
            TextView tvEquityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvEquityValue == null) {
                break missingId;
            }
            id = R.id.tvProfitTitle;
            TextView tvProfitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitTitle == null) {
                break missingId;
            }
            id = R.id.tvProfitValue;
            TextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitValue == null) {
                break missingId;
            }
            id = R.id.tvMarginTitle;
            TextView tvMarginTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginTitle == null) {
                break missingId;
            }
            id = R.id.tvMarginValue;
            TextView tvMarginValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginValue == null) {
                break missingId;
            }
            id = R.id.tvFreeMarginTitle;
            TextView tvFreeMarginTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeMarginTitle == null) {
                break missingId;
            }
            id = R.id.tvFreeMarginValue;
            TextView tvFreeMarginValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeMarginValue == null) {
                break missingId;
            }
            id = R.id.tvMarginLevelTitle;
            TextView tvMarginLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginLevelTitle == null) {
                break missingId;
            }
            id = R.id.tvMarginLevelValue;
            TextView tvMarginLevelValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginLevelValue == null) {
                break missingId;
            }
            id = R.id.tvLeverageTitle;
            TextView tvLeverageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageTitle == null) {
                break missingId;
            }
            id = R.id.tvLeverageValue;
            TextView tvLeverageValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageValue == null) {
                break missingId;
            }
            // The container is looked up between the pairs and the trailing group; this order
            // decides which id is reported when several views are absent.
            id = R.id.llCombinedViewContentContainer;
            LinearLayout llCombinedViewContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCombinedViewContentContainer == null) {
                break missingId;
            }
            id = R.id.tvPositionsLabel;
            TextView tvPositionsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionsLabel == null) {
                break missingId;
            }
            id = R.id.tvPositionsCounter;
            TextView tvPositionsCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionsCounter == null) {
                break missingId;
            }
            id = R.id.tvPositionsButton;
            TextView tvPositionsButton = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionsButton == null) {
                break missingId;
            }
            // The declared ProgressBar type is applied to the lookup result here, so this is the
            // point where a view of the wrong class would throw.
            id = R.id.pbPositionsStateLoader;
            ProgressBar pbPositionsStateLoader = ViewBindings.findChildViewById(rootView, id);
            if (pbPositionsStateLoader == null) {
                break missingId;
            }
            id = R.id.tvPositionsStateLabel;
            TextView tvPositionsStateLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionsStateLabel == null) {
                break missingId;
            }
            // All 24 lookups succeeded; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new FragmentAccountInfoDialogBinding((LinearLayout) rootView, tvAccountNumber, tvAccountServerType, tvAccountPlatform, tvAccountType, tvBalanceTitle, tvBalanceValue, tvEquityTitle, tvEquityValue, tvProfitTitle, tvProfitValue, tvMarginTitle, tvMarginValue, tvFreeMarginTitle, tvFreeMarginValue, tvMarginLevelTitle, tvMarginLevelValue, tvLeverageTitle, tvLeverageValue, llCombinedViewContentContainer, tvPositionsLabel, tvPositionsCounter, tvPositionsButton, pbPositionsStateLoader, tvPositionsStateLabel);
        }
        // getResourceName gives the package:type/entry name of the failed id for the message, or
        // throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
