/*
 * Binds one account-type item layout whose root is a FrameLayout. The root holds a LinearLayout
 * container, five texts about the account, and three ConstraintLayout groups that each have a
 * label text and a value text. inflate builds the view tree and hands its root to bind. bind
 * searches for all fifteen children in field order and uses the private constructor only when
 * every search succeeded; otherwise it throws, naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/item_choose_account_type.xml. */
public final class ItemChooseAccountTypeBinding implements ViewBinding {
    /**
     * The only member not found by id; bind obtains it by casting its argument.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView tvAccountType;

    @NonNull
    public final AppCompatTextView tvAccountPopular;

    @NonNull
    public final AppCompatTextView tvAccountSocialTrading;

    @NonNull
    public final AppCompatTextView tvAccountLimitedOffer;

    @NonNull
    public final AppCompatTextView tvAccountDescription;

    /**
     * First of three container, label and value groups; each container and its two texts are
     * required separately, so a layout with the container but no value text still fails in bind.
     */
    @NonNull
    public final ConstraintLayout clLeverageContainer;

    @NonNull
    public final AppCompatTextView tvLeverageLabel;

    @NonNull
    public final AppCompatTextView tvLeverageValue;

    @NonNull
    public final ConstraintLayout clCommissionContainer;

    @NonNull
    public final AppCompatTextView tvCommissionLabel;

    @NonNull
    public final AppCompatTextView tvCommissionValue;

    @NonNull
    public final ConstraintLayout clMinDepositContainer;

    @NonNull
    public final AppCompatTextView tvMinDepositLabel;

    @NonNull
    public final AppCompatTextView tvMinDepositValue;

    /**
     * Private, so instances come only from bind, which guarantees none of the fifteen child
     * arguments is null.
     */
    private ItemChooseAccountTypeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull AppCompatTextView tvAccountType, @NonNull AppCompatTextView tvAccountPopular, @NonNull AppCompatTextView tvAccountSocialTrading, @NonNull AppCompatTextView tvAccountLimitedOffer, @NonNull AppCompatTextView tvAccountDescription, @NonNull ConstraintLayout clLeverageContainer, @NonNull AppCompatTextView tvLeverageLabel, @NonNull AppCompatTextView tvLeverageValue, @NonNull ConstraintLayout clCommissionContainer, @NonNull AppCompatTextView tvCommissionLabel, @NonNull AppCompatTextView tvCommissionValue, @NonNull ConstraintLayout clMinDepositContainer, @NonNull AppCompatTextView tvMinDepositLabel, @NonNull AppCompatTextView tvMinDepositValue) {
        this.rootView = rootView;
        this.container = container;
        this.tvAccountType = tvAccountType;
        this.tvAccountPopular = tvAccountPopular;
        this.tvAccountSocialTrading = tvAccountSocialTrading;
        this.tvAccountLimitedOffer = tvAccountLimitedOffer;
        this.tvAccountDescription = tvAccountDescription;
        this.clLeverageContainer = clLeverageContainer;
        this.tvLeverageLabel = tvLeverageLabel;
        this.tvLeverageValue = tvLeverageValue;
        this.clCommissionContainer = clCommissionContainer;
        this.tvCommissionLabel = tvCommissionLabel;
        this.tvCommissionValue = tvCommissionValue;
        this.clMinDepositContainer = clMinDepositContainer;
        this.tvMinDepositLabel = tvMinDepositLabel;
        this.tvMinDepositValue = tvMinDepositValue;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater builds no layout parameters for the root from a
        // container; the three-argument form does that when given one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseAccountTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true the root is added by
        // hand, which needs a non-null parent and still returns the item root.
        View root = inflater.inflate(R.layout.item_choose_account_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseAccountTypeBinding bind(@NonNull View rootView) {
        int id;
        // Block left by break on the first missing view; id is updated before each of the fifteen
        // searches, so it always names the view whose search failed.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.tvAccountType;
            AppCompatTextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountType == null) {
                break missingId;
            }
            id = R.id.tvAccountPopular;
            AppCompatTextView tvAccountPopular = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountPopular == null) {
                break missingId;
            }
            id = R.id.tvAccountSocialTrading;
            AppCompatTextView tvAccountSocialTrading = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountSocialTrading == null) {
                break missingId;
            }
            id = R.id.tvAccountLimitedOffer;
            AppCompatTextView tvAccountLimitedOffer = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountLimitedOffer == null) {
                break missingId;
            }
            id = R.id.tvAccountDescription;
            AppCompatTextView tvAccountDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountDescription == null) {
                break missingId;
            }
            id = R.id.clLeverageContainer;
            // A view of another class under this id fails with ClassCastException at this
            // assignment rather than reaching the null check.
            ConstraintLayout clLeverageContainer = ViewBindings.findChildViewById(rootView, id);
            if (clLeverageContainer == null) {
                break missingId;
            }
            id = R.id.tvLeverageLabel;
            AppCompatTextView tvLeverageLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageLabel == null) {
                break missingId;
            }
            id = R.id.tvLeverageValue;
            AppCompatTextView tvLeverageValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageValue == null) {
                break missingId;
            }
            id = R.id.clCommissionContainer;
            ConstraintLayout clCommissionContainer = ViewBindings.findChildViewById(rootView, id);
            if (clCommissionContainer == null) {
                break missingId;
            }
            id = R.id.tvCommissionLabel;
            AppCompatTextView tvCommissionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCommissionLabel == null) {
                break missingId;
            }
            id = R.id.tvCommissionValue;
            AppCompatTextView tvCommissionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCommissionValue == null) {
                break missingId;
            }
            id = R.id.clMinDepositContainer;
            ConstraintLayout clMinDepositContainer = ViewBindings.findChildViewById(rootView, id);
            if (clMinDepositContainer == null) {
                break missingId;
            }
            id = R.id.tvMinDepositLabel;
            AppCompatTextView tvMinDepositLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMinDepositLabel == null) {
                break missingId;
            }
            // Last lookup; only if it also succeeds does control reach the return below.
            id = R.id.tvMinDepositValue;
            AppCompatTextView tvMinDepositValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMinDepositValue == null) {
                break missingId;
            }
            // Reached only when all fifteen searches succeeded; the root must be a FrameLayout for
            // the cast.
            return new ItemChooseAccountTypeBinding((FrameLayout) rootView, container, tvAccountType, tvAccountPopular, tvAccountSocialTrading, tvAccountLimitedOffer, tvAccountDescription, clLeverageContainer, tvLeverageLabel, tvLeverageValue, clCommissionContainer, tvCommissionLabel, tvCommissionValue, clMinDepositContainer, tvMinDepositLabel, tvMinDepositValue);
        }
        // The failing id is turned into its resource name for the message, and a
        // NullPointerException is thrown rather than returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
