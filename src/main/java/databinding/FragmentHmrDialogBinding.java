/*
 * inflate turns fragment_hmr_dialog into views, and bind collects twelve of them by id, in the
 * order the constructor takes them. Each lands in a final field set once in the private
 * constructor, so a binding comes only from inflate or bind. If any id is absent, bind names the
 * first one in a NullPointerException and creates no binding. The root must be a LinearLayout, and
 * nothing beyond the lookups is read or written.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elredex.utils.ui.progress.MarketImportanceIndicator;
import com.stopwatch.ex.rev.R;

/** Binding of the HMR dialog: title, status with its importance indicator, description, period and maximum leverage. */
public final class FragmentHmrDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView tvHmrTitleLabel;
    /**
     * Two LinearLayout fields, this one and llDescriptionContainer, are bound besides the text
     * views; their type must match the layout or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout llImportanceContainer;
    @NonNull
    public final AppCompatTextView tvStatusLabel;
    /**
     * bind casts the view found under hmrIndicator to MarketImportanceIndicator, so the layout
     * must declare that class or a subclass there.
     */
    @NonNull
    public final MarketImportanceIndicator hmrIndicator;
    @NonNull
    public final AppCompatTextView tvHmrStatus;
    @NonNull
    public final LinearLayout llDescriptionContainer;
    @NonNull
    public final AppCompatTextView tvHmrDescription;
    @NonNull
    public final AppCompatTextView tvHmrTimeStatus;
    @NonNull
    public final AppCompatTextView tvPeriodLabel;
    @NonNull
    public final AppCompatTextView tvPeriodTime;
    @NonNull
    public final AppCompatTextView tvMaxLeverageLabel;
    @NonNull
    public final AppCompatTextView tvMaxLeverageData;

    /**
     * Private: instances come only from bind, which has already checked every argument against
     * null.
     */
    private FragmentHmrDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvHmrTitleLabel, @NonNull LinearLayout llImportanceContainer, @NonNull AppCompatTextView tvStatusLabel, @NonNull MarketImportanceIndicator hmrIndicator, @NonNull AppCompatTextView tvHmrStatus, @NonNull LinearLayout llDescriptionContainer, @NonNull AppCompatTextView tvHmrDescription, @NonNull AppCompatTextView tvHmrTimeStatus, @NonNull AppCompatTextView tvPeriodLabel, @NonNull AppCompatTextView tvPeriodTime, @NonNull AppCompatTextView tvMaxLeverageLabel, @NonNull AppCompatTextView tvMaxLeverageData) {
        this.rootView = rootView;
        this.tvHmrTitleLabel = tvHmrTitleLabel;
        this.llImportanceContainer = llImportanceContainer;
        this.tvStatusLabel = tvStatusLabel;
        this.hmrIndicator = hmrIndicator;
        this.tvHmrStatus = tvHmrStatus;
        this.llDescriptionContainer = llDescriptionContainer;
        this.tvHmrDescription = tvHmrDescription;
        this.tvHmrTimeStatus = tvHmrTimeStatus;
        this.tvPeriodLabel = tvPeriodLabel;
        this.tvPeriodTime = tvPeriodTime;
        this.tvMaxLeverageLabel = tvMaxLeverageLabel;
        this.tvMaxLeverageData = tvMaxLeverageData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHmrDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no container layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHmrDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root rather than parent;
        // attachToParent true then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_hmr_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHmrDialogBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id before searching, so a break leaves id naming the view that was
        // not found, and later ids are never searched.
        missingId: {
            id = R.id.tvHmrTitleLabel;
            AppCompatTextView tvHmrTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvHmrTitleLabel == null) {
                break missingId;
            }
            id = R.id.llImportanceContainer;
            LinearLayout llImportanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (llImportanceContainer == null) {
                break missingId;
            }
            id = R.id.tvStatusLabel;
            AppCompatTextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusLabel == null) {
                break missingId;
            }
            id = R.id.hmrIndicator;
            MarketImportanceIndicator hmrIndicator = ViewBindings.findChildViewById(rootView, id);
            if (hmrIndicator == null) {
                break missingId;
            }
            id = R.id.tvHmrStatus;
            AppCompatTextView tvHmrStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvHmrStatus == null) {
                break missingId;
            }
            id = R.id.llDescriptionContainer;
            LinearLayout llDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (llDescriptionContainer == null) {
                break missingId;
            }
            id = R.id.tvHmrDescription;
            AppCompatTextView tvHmrDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvHmrDescription == null) {
                break missingId;
            }
            id = R.id.tvHmrTimeStatus;
            AppCompatTextView tvHmrTimeStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvHmrTimeStatus == null) {
                break missingId;
            }
            id = R.id.tvPeriodLabel;
            AppCompatTextView tvPeriodLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodLabel == null) {
                break missingId;
            }
            id = R.id.tvPeriodTime;
            AppCompatTextView tvPeriodTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodTime == null) {
                break missingId;
            }
            id = R.id.tvMaxLeverageLabel;
            AppCompatTextView tvMaxLeverageLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxLeverageLabel == null) {
                break missingId;
            }
            id = R.id.tvMaxLeverageData;
            AppCompatTextView tvMaxLeverageData = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxLeverageData == null) {
                break missingId;
            }
            // Only reached with all twelve views found; the argument order must match the
            // constructor, and since most parameters share AppCompatTextView, a swap would still
            // compile.
            return new FragmentHmrDialogBinding((LinearLayout) rootView, tvHmrTitleLabel, llImportanceContainer, tvStatusLabel, hmrIndicator, tvHmrStatus, llDescriptionContainer, tvHmrDescription, tvHmrTimeStatus, tvPeriodLabel, tvPeriodTime, tvMaxLeverageLabel, tvMaxLeverageData);
        }
        // Example: if tvPeriodTime is missing, nine lookups pass, id stays R.id.tvPeriodTime and
        // the message ends with its full name, of the form package:id/tvPeriodTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
