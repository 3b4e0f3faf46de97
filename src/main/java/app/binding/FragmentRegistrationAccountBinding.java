/*
 * Binds the account registration screen: its country, email, password and partner code fields, two
 * confirmation checkboxes, the continue text and a progress bar. inflate builds the tree from
 * R.layout.fragment_registration_account and passes its root to bind. bind looks up the 25 child
 * views in field order and builds nested bindings for two included layouts, the toolbar and the
 * password conditions block. The private constructor means an instance exists only after every
 * lookup has succeeded; a missing view makes bind throw with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_registration_account.xml. */
public final class FragmentRegistrationAccountBinding implements ViewBinding {
    /**
     * Root LinearLayout kept private; getRoot returns it, and it is the same view bind was given,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested ToolbarBinding built from the view with R.id.toolbar, so the toolbar's inner views
     * are fields of that object rather than of this one.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView tvCountryTitle;

    @NonNull
    public final AppCompatTextView tvCountry;

    @NonNull
    public final AppCompatImageView ivCountryFlag;

    @NonNull
    public final AppCompatTextView tvCountryError;

    @NonNull
    public final AppCompatTextView tvEmailTitle;

    @NonNull
    public final TextInputLayout tilEmailLayout;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final AppCompatTextView tvPasswordTitle;

    @NonNull
    public final TextInputLayout tilPasswordLayout;

    @NonNull
    public final TextInputEditText etPassword;

    /**
     * A second nested binding, built by PasswordConditionsBinding.bind from the included view with
     * R.id.registrationPasswordConditions; its own required views are checked in that call.
     */
    @NonNull
    public final PasswordConditionsBinding registrationPasswordConditions;

    @NonNull
    public final LinearLayout llPartnerCodeTitleContainer;

    @NonNull
    public final AppCompatTextView tvPartnerCodeTitle;

    @NonNull
    public final AppCompatImageView ivPartnerCodeArrow;

    @NonNull
    public final TextInputLayout tilPartnerCodeLayout;

    @NonNull
    public final TextInputEditText etPartnerCode;

    @NonNull
    public final AppCompatCheckBox cbConfirmationLicenseCheckBox;

    @NonNull
    public final AppCompatTextView tvConfirmationLicenseLabel;

    @NonNull
    public final AppCompatCheckBox cbConfirmationCheckBox;

    @NonNull
    public final AppCompatTextView tvConfirmationDescription;

    @NonNull
    public final AppCompatTextView tvConfirmationResidenceRegistration;

    @NonNull
    public final AppCompatTextView tvCollectingInfoMessage;

    @NonNull
    public final AppCompatTextView tvContinue;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentRegistrationAccountBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvCountryTitle, @NonNull AppCompatTextView tvCountry, @NonNull AppCompatImageView ivCountryFlag, @NonNull AppCompatTextView tvCountryError, @NonNull AppCompatTextView tvEmailTitle, @NonNull TextInputLayout tilEmailLayout, @NonNull TextInputEditText etEmail, @NonNull AppCompatTextView tvPasswordTitle, @NonNull TextInputLayout tilPasswordLayout, @NonNull TextInputEditText etPassword, @NonNull PasswordConditionsBinding registrationPasswordConditions, @NonNull LinearLayout llPartnerCodeTitleContainer, @NonNull AppCompatTextView tvPartnerCodeTitle, @NonNull AppCompatImageView ivPartnerCodeArrow, @NonNull TextInputLayout tilPartnerCodeLayout, @NonNull TextInputEditText etPartnerCode, @NonNull AppCompatCheckBox cbConfirmationLicenseCheckBox, @NonNull AppCompatTextView tvConfirmationLicenseLabel, @NonNull AppCompatCheckBox cbConfirmationCheckBox, @NonNull AppCompatTextView tvConfirmationDescription, @NonNull AppCompatTextView tvConfirmationResidenceRegistration, @NonNull AppCompatTextView tvCollectingInfoMessage, @NonNull AppCompatTextView tvContinue, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvCountryTitle = tvCountryTitle;
        this.tvCountry = tvCountry;
        this.ivCountryFlag = ivCountryFlag;
        this.tvCountryError = tvCountryError;
        this.tvEmailTitle = tvEmailTitle;
        this.tilEmailLayout = tilEmailLayout;
        this.etEmail = etEmail;
        this.tvPasswordTitle = tvPasswordTitle;
        this.tilPasswordLayout = tilPasswordLayout;
        this.etPassword = etPassword;
        this.registrationPasswordConditions = registrationPasswordConditions;
        this.llPartnerCodeTitleContainer = llPartnerCodeTitleContainer;
        this.tvPartnerCodeTitle = tvPartnerCodeTitle;
        this.ivPartnerCodeArrow = ivPartnerCodeArrow;
        this.tilPartnerCodeLayout = tilPartnerCodeLayout;
        this.etPartnerCode = etPartnerCode;
        this.cbConfirmationLicenseCheckBox = cbConfirmationLicenseCheckBox;
        this.tvConfirmationLicenseLabel = tvConfirmationLicenseLabel;
        this.cbConfirmationCheckBox = cbConfirmationCheckBox;
        this.tvConfirmationDescription = tvConfirmationDescription;
        this.tvConfirmationResidenceRegistration = tvConfirmationResidenceRegistration;
        this.tvCollectingInfoMessage = tvCollectingInfoMessage;
        this.tvContinue = tvContinue;
        this.progressBar = progressBar;
    }

    /**
     * Returns the stored root typed as LinearLayout, which satisfies ViewBinding's getRoot with a
     * narrower type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root gets no LayoutParams from a
     * parent and the caller must add the tree to a container itself.
     */
    @NonNull
    public static FragmentRegistrationAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegistrationAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the inflated root itself; the parent only
        // supplies LayoutParams for the root's layout_* attributes.
        View root = inflater.inflate(R.layout.fragment_registration_account, parent, false);
        // Manual attach after inflating keeps bind working on the layout's root rather than on the
        // container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs the lookups in a fixed order and stops at the first missing view, so a layout lacking
     * both etEmail and tvContinue reports etEmail.
     */
    @NonNull
    public static FragmentRegistrationAccountBinding bind(@NonNull View rootView) {
        int id;
        // Single-exit block: each null result breaks here with id still naming that view, and the
        // constructor call at its end runs only when none of the lookups broke out.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar's inner views are checked by ToolbarBinding.bind before any later field
            // is looked up; a missing inner view throws from there, not from the error path of
            // this method.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.tvCountryTitle;
            AppCompatTextView tvCountryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryTitle == null) {
                break missingId;
            }
            id = R.id.tvCountry;
            AppCompatTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }
            id = R.id.ivCountryFlag;
            AppCompatImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivCountryFlag == null) {
                break missingId;
            }
            id = R.id.tvCountryError;
            AppCompatTextView tvCountryError = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryError == null) {
                break missingId;
            }
            id = R.id.tvEmailTitle;
            AppCompatTextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTitle == null) {
                break missingId;
            }
            id = R.id.tilEmailLayout;
            TextInputLayout tilEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (tilEmailLayout == null) {
                break missingId;
            }
            id = R.id.etEmail;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.tvPasswordTitle;
            AppCompatTextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordTitle == null) {
                break missingId;
            }
            id = R.id.tilPasswordLayout;
            TextInputLayout tilPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (tilPasswordLayout == null) {
                break missingId;
            }
            id = R.id.etPassword;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.registrationPasswordConditions;
            // Found as a plain View first so the null check can report
            // R.id.registrationPasswordConditions itself before the nested bind inspects its
            // children.
            View registrationPasswordConditionsView = ViewBindings.findChildViewById(rootView, id);
            if (registrationPasswordConditionsView == null) {
                break missingId;
            }
            PasswordConditionsBinding registrationPasswordConditions = PasswordConditionsBinding.bind(registrationPasswordConditionsView);
            id = R.id.llPartnerCodeTitleContainer;
            LinearLayout llPartnerCodeTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPartnerCodeTitleContainer == null) {
                break missingId;
            }
            id = R.id.tvPartnerCodeTitle;
            AppCompatTextView tvPartnerCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPartnerCodeTitle == null) {
                break missingId;
            }
            id = R.id.ivPartnerCodeArrow;
            AppCompatImageView ivPartnerCodeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPartnerCodeArrow == null) {
                break missingId;
            }
            id = R.id.tilPartnerCodeLayout;
            TextInputLayout tilPartnerCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (tilPartnerCodeLayout == null) {
                break missingId;
            }
            id = R.id.etPartnerCode;
            TextInputEditText etPartnerCode = ViewBindings.findChildViewById(rootView, id);
            if (etPartnerCode == null) {
                break missingId;
            }
            id = R.id.cbConfirmationLicenseCheckBox;
            AppCompatCheckBox cbConfirmationLicenseCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (cbConfirmationLicenseCheckBox == null) {
                break missingId;
            }
            id = R.id.tvConfirmationLicenseLabel;
            AppCompatTextView tvConfirmationLicenseLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmationLicenseLabel == null) {
                break missingId;
            }
            id = R.id.cbConfirmationCheckBox;
            AppCompatCheckBox cbConfirmationCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (cbConfirmationCheckBox == null) {
                break missingId;
            }
            id = R.id.tvConfirmationDescription;
            AppCompatTextView tvConfirmationDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmationDescription == null) {
                break missingId;
            }
            id = R.id.tvConfirmationResidenceRegistration;
            AppCompatTextView tvConfirmationResidenceRegistration = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmationResidenceRegistration == null) {
                break missingId;
            }
            id = R.id.tvCollectingInfoMessage;
            AppCompatTextView tvCollectingInfoMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectingInfoMessage == null) {
                break missingId;
            }
            id = R.id.tvContinue;
            AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }
            id = R.id.progressBar;
            // Last lookup; if it is null the break leaves id equal to R.id.progressBar and the
            // error below names the progress bar.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The cast requires the view passed to bind to be a LinearLayout; a root of another
            // type fails here with a ClassCastException even though all the lookups succeeded.
            return new FragmentRegistrationAccountBinding((LinearLayout) rootView, toolbar, tvCountryTitle, tvCountry, ivCountryFlag, tvCountryError, tvEmailTitle, tilEmailLayout, etEmail, tvPasswordTitle, tilPasswordLayout, etPassword, registrationPasswordConditions, llPartnerCodeTitleContainer, tvPartnerCodeTitle, ivPartnerCodeArrow, tilPartnerCodeLayout, etPartnerCode, cbConfirmationLicenseCheckBox, tvConfirmationLicenseLabel, cbConfirmationCheckBox, tvConfirmationDescription, tvConfirmationResidenceRegistration, tvCollectingInfoMessage, tvContinue, progressBar);
        }
        // Resolves the numeric ID held in id to its resource name, such as
        // <package>:id/etPassword, so the exception text names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
