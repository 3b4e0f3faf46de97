/*
 * Holds typed references to the views of the profile settings screen, so callers reach them as
 * fields instead of calling findViewById. The inflate overloads build the view tree from
 * R.layout.fragment_profile_settings and hand its root to bind. bind looks up each of the 26 child
 * views by ID in field order, wraps the included toolbar in its own ProfileToolbarMainBinding, and
 * passes the results to the constructor. A binding is returned only when every lookup succeeds;
 * otherwise bind throws an exception naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_profile_settings.xml. */
public final class FragmentProfileSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot so the ViewBinding
   * contract returns it; bind casts the view it is given to LinearLayout to fill this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view: bind finds the view with R.id.toolbar and passes it
   * to ProfileToolbarMainBinding.bind, so the toolbar's own children are reached through this
   * object.
   */
  @NonNull
  public final ProfileToolbarMainBinding toolbar;

  @NonNull
  public final AppCompatTextView tvGeneralHeader;

  @NonNull
  public final AppCompatTextView tvNotificationSettings;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final AppCompatTextView tvTradingHeader;

  /**
   * Typed as plain View because bind only needs it to exist; no widget-specific methods are
   * available through this field.
   */
  @NonNull
  public final View vListOfSettingsDividerTrading;

  @NonNull
  public final AppCompatTextView tvTradingTerminal;

  @NonNull
  public final AppCompatTextView tvProfileHeader;

  @NonNull
  public final AppCompatTextView tvPersonalData;

  @NonNull
  public final AppCompatTextView tvProfilePhoto;

  @NonNull
  public final AppCompatTextView tvVerification;

  @NonNull
  public final AppCompatTextView tvSecurityHeader;

  @NonNull
  public final AppCompatTextView tvSecuritySettings;

  @NonNull
  public final AppCompatTextView tvChangePasscode;

  @NonNull
  public final AppCompatTextView tvChangePassword;

  /**
   * Its type is the LinearLayout found under R.id.clBiometricLoginContainer, so callers can toggle
   * the whole row's visibility separately from the label and switch inside it.
   */
  @NonNull
  public final LinearLayout clBiometricLoginContainer;

  @NonNull
  public final AppCompatTextView tvBiometricLogin;

  @NonNull
  public final SwitchMaterial sBiometricLoginSwitch;

  @NonNull
  public final AppCompatTextView tvConnectedServices;

  @NonNull
  public final AppCompatTextView tvAppearanceHeader;

  @NonNull
  public final AppCompatTextView tvDarkMode;

  @NonNull
  public final AppCompatTextView tvOtherHeader;

  @NonNull
  public final AppCompatTextView tvLegalDocuments;

  @NonNull
  public final AppCompatTextView tvRateApp;

  @NonNull
  public final AppCompatTextView tvLogOut;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  public FragmentProfileSettingsBinding(@NonNull LinearLayout rootView, @NonNull ProfileToolbarMainBinding toolbar, @NonNull AppCompatTextView tvGeneralHeader, @NonNull AppCompatTextView tvNotificationSettings, @NonNull AppCompatTextView tvLanguage, @NonNull AppCompatTextView tvTradingHeader, @NonNull View vListOfSettingsDividerTrading, @NonNull AppCompatTextView tvTradingTerminal, @NonNull AppCompatTextView tvProfileHeader, @NonNull AppCompatTextView tvPersonalData, @NonNull AppCompatTextView tvProfilePhoto, @NonNull AppCompatTextView tvVerification, @NonNull AppCompatTextView tvSecurityHeader, @NonNull AppCompatTextView tvSecuritySettings, @NonNull AppCompatTextView tvChangePasscode, @NonNull AppCompatTextView tvChangePassword, @NonNull LinearLayout clBiometricLoginContainer, @NonNull AppCompatTextView tvBiometricLogin, @NonNull SwitchMaterial sBiometricLoginSwitch, @NonNull AppCompatTextView tvConnectedServices, @NonNull AppCompatTextView tvAppearanceHeader, @NonNull AppCompatTextView tvDarkMode, @NonNull AppCompatTextView tvOtherHeader, @NonNull AppCompatTextView tvLegalDocuments, @NonNull AppCompatTextView tvRateApp, @NonNull AppCompatTextView tvLogOut, @NonNull AppCompatTextView tvAppVersion) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvGeneralHeader = tvGeneralHeader;
    this.tvNotificationSettings = tvNotificationSettings;
    this.tvLanguage = tvLanguage;
    this.tvTradingHeader = tvTradingHeader;
    this.vListOfSettingsDividerTrading = vListOfSettingsDividerTrading;
    this.tvTradingTerminal = tvTradingTerminal;
    this.tvProfileHeader = tvProfileHeader;
    this.tvPersonalData = tvPersonalData;
    this.tvProfilePhoto = tvProfilePhoto;
    this.tvVerification = tvVerification;
    this.tvSecurityHeader = tvSecurityHeader;
    this.tvSecuritySettings = tvSecuritySettings;
    this.tvChangePasscode = tvChangePasscode;
    this.tvChangePassword = tvChangePassword;
    this.clBiometricLoginContainer = clBiometricLoginContainer;
    this.tvBiometricLogin = tvBiometricLogin;
    this.sBiometricLoginSwitch = sBiometricLoginSwitch;
    this.tvConnectedServices = tvConnectedServices;
    this.tvAppearanceHeader = tvAppearanceHeader;
    this.tvDarkMode = tvDarkMode;
    this.tvOtherHeader = tvOtherHeader;
    this.tvLegalDocuments = tvLegalDocuments;
    this.tvRateApp = tvRateApp;
    this.tvLogOut = tvLogOut;
    this.tvAppVersion = tvAppVersion;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent from which to create LayoutParams for the
   * root's layout_* attributes; the returned tree is detached.
   */
  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the returned root is the
    // layout's own root rather than the parent; the parent is used only to build LayoutParams.
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    // Attaching here instead of through the inflater keeps root pointing at the inflated view,
    // which bind needs. A true flag with a null parent fails at this call, so attaching requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
    // Records the ID being looked up; after a break out of the block it still holds the ID that
    // failed, which the error message below reports.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks to the code after the block,
    // and only a run where all lookups succeed reaches the return inside it.
    missingId: {
      // Each ID is assigned before its lookup so that, if the lookup returns null, id already
      // names the missing view. For example, if tvLanguage is absent the break leaves id equal to
      // R.id.tvLanguage.
      id = R.id.toolbar;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found; if a view required inside the
      // toolbar is missing, that bind throws its own exception and the lookups after this one
      // never run.
      ProfileToolbarMainBinding toolbar = ProfileToolbarMainBinding.bind(toolbar_);
      id = R.id.tvGeneralHeader;
      AppCompatTextView tvGeneralHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralHeader == null) {
        break missingId;
      }
      id = R.id.tvNotificationSettings;
      AppCompatTextView tvNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSettings == null) {
        break missingId;
      }
      id = R.id.tvLanguage;
      AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }
      id = R.id.tvTradingHeader;
      AppCompatTextView tvTradingHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingHeader == null) {
        break missingId;
      }
      id = R.id.vListOfSettingsDividerTrading;
      View vListOfSettingsDividerTrading = ViewBindings.findChildViewById(rootView, id);
      if (vListOfSettingsDividerTrading == null) {
        break missingId;
      }
      id = R.id.tvTradingTerminal;
      AppCompatTextView tvTradingTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingTerminal == null) {
        break missingId;
      }
      id = R.id.tvProfileHeader;
      AppCompatTextView tvProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileHeader == null) {
        break missingId;
      }
      id = R.id.tvPersonalData;
      AppCompatTextView tvPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalData == null) {
        break missingId;
      }
      id = R.id.tvProfilePhoto;
      AppCompatTextView tvProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePhoto == null) {
        break missingId;
      }
      id = R.id.tvVerification;
      AppCompatTextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }
      id = R.id.tvSecurityHeader;
      AppCompatTextView tvSecurityHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityHeader == null) {
        break missingId;
      }
      id = R.id.tvSecuritySettings;
      AppCompatTextView tvSecuritySettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSecuritySettings == null) {
        break missingId;
      }
      id = R.id.tvChangePasscode;
      AppCompatTextView tvChangePasscode = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePasscode == null) {
        break missingId;
      }
      id = R.id.tvChangePassword;
      AppCompatTextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }
      id = R.id.clBiometricLoginContainer;
      LinearLayout clBiometricLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBiometricLoginContainer == null) {
        break missingId;
      }
      id = R.id.tvBiometricLogin;
      AppCompatTextView tvBiometricLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometricLogin == null) {
        break missingId;
      }
      id = R.id.sBiometricLoginSwitch;
      SwitchMaterial sBiometricLoginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sBiometricLoginSwitch == null) {
        break missingId;
      }
      id = R.id.tvConnectedServices;
      AppCompatTextView tvConnectedServices = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedServices == null) {
        break missingId;
      }
      id = R.id.tvAppearanceHeader;
      AppCompatTextView tvAppearanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAppearanceHeader == null) {
        break missingId;
      }
      id = R.id.tvDarkMode;
      AppCompatTextView tvDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkMode == null) {
        break missingId;
      }
      id = R.id.tvOtherHeader;
      AppCompatTextView tvOtherHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherHeader == null) {
        break missingId;
      }
      id = R.id.tvLegalDocuments;
      AppCompatTextView tvLegalDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalDocuments == null) {
        break missingId;
      }
      id = R.id.tvRateApp;
      AppCompatTextView tvRateApp = ViewBindings.findChildViewById(rootView, id);
      if (tvRateApp == null) {
        break missingId;
      }
      id = R.id.tvLogOut;
      AppCompatTextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }
      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }
      // Reached only when all 26 lookups succeeded. The cast assumes the root passed in is a
      // LinearLayout, and a view of another type fails here with a ClassCastException.
      return new FragmentProfileSettingsBinding((LinearLayout) rootView, toolbar, tvGeneralHeader, tvNotificationSettings, tvLanguage, tvTradingHeader, vListOfSettingsDividerTrading, tvTradingTerminal, tvProfileHeader, tvPersonalData, tvProfilePhoto, tvVerification, tvSecurityHeader, tvSecuritySettings, tvChangePasscode, tvChangePassword, clBiometricLoginContainer, tvBiometricLogin, sBiometricLoginSwitch, tvConnectedServices, tvAppearanceHeader, tvDarkMode, tvOtherHeader, tvLegalDocuments, tvRateApp, tvLogOut, tvAppVersion);
    }
    // Turns the failing numeric ID into its resource name, so a missing tvLanguage gives a message
    // ending in something like <package>:id/tvLanguage rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
