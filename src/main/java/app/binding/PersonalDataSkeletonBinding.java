/*
 * Holds a LinearLayout root and 27 plain View children. They are named as a personal data heading
 * with label and value pairs for first name, last name, date of birth and citizenship, followed by
 * place of residence, contact information and identification sections, each with a title, a button
 * and its own label and value pairs. bind searches for every id under the root in that section
 * order, stops at the first missing one and throws with its resource name. When all are found, it
 * passes them to the constructor in the same order; getRoot returns the root as a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of an included block. */
public final class PersonalDataSkeletonBinding implements ViewBinding {
  /**
   * Private root, handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All 27 fields are typed View, so no lookup in bind can fail on the class of a view; only the
   * root cast can throw ClassCastException.
   */
  @NonNull
  public final View skeletonPersonalDataTitle;

  @NonNull
  public final View skeletonFirstNameLabel;

  @NonNull
  public final View skeletonFirstNameValue;

  @NonNull
  public final View skeletonLastNameLabel;

  @NonNull
  public final View skeletonLastNameValue;

  @NonNull
  public final View skeletonDateOfBirthLabel;

  @NonNull
  public final View skeletonDateOfBirthValue;

  @NonNull
  public final View skeletonCitizenshipLabel;

  @NonNull
  public final View skeletonCitizenshipValue;

  /**
   * Place of residence section: a title and a button, then label and value pairs for country, city
   * and address.
   */
  @NonNull
  public final View skeletonPlaceOfResidenceTitle;

  @NonNull
  public final View skeletonPlaceOfResidenceButton;

  @NonNull
  public final View skeletonCountryLabel;

  @NonNull
  public final View skeletonCountryValue;

  @NonNull
  public final View skeletonCityLabel;

  @NonNull
  public final View skeletonCityValue;

  @NonNull
  public final View skeletonAddressLabel;

  @NonNull
  public final View skeletonAddressValue;

  /**
   * Contact information section: a title and a button, then email and phone pairs.
   */
  @NonNull
  public final View skeletonContactInformationTitle;

  @NonNull
  public final View skeletonContactInformationButton;

  @NonNull
  public final View skeletonEmailLabel;

  @NonNull
  public final View skeletonEmailValue;

  @NonNull
  public final View skeletonPhoneLabel;

  @NonNull
  public final View skeletonPhoneValue;

  /**
   * Identification section: a title and a button, then a single tin pair.
   */
  @NonNull
  public final View skeletonIdentificationTitle;

  @NonNull
  public final View skeletonIdentificationButton;

  @NonNull
  public final View skeletonTinLabel;

  @NonNull
  public final View skeletonTinValue;

  /**
   * Stores the 27 views in parameter order without checking them. Positions matter, because every
   * parameter after the root is a View, so swapping two arguments still compiles but puts views in
   * the wrong fields.
   */
  public PersonalDataSkeletonBinding(@NonNull LinearLayout rootView, @NonNull View skeletonPersonalDataTitle, @NonNull View skeletonFirstNameLabel, @NonNull View skeletonFirstNameValue, @NonNull View skeletonLastNameLabel, @NonNull View skeletonLastNameValue, @NonNull View skeletonDateOfBirthLabel, @NonNull View skeletonDateOfBirthValue, @NonNull View skeletonCitizenshipLabel, @NonNull View skeletonCitizenshipValue, @NonNull View skeletonPlaceOfResidenceTitle, @NonNull View skeletonPlaceOfResidenceButton, @NonNull View skeletonCountryLabel, @NonNull View skeletonCountryValue, @NonNull View skeletonCityLabel, @NonNull View skeletonCityValue, @NonNull View skeletonAddressLabel, @NonNull View skeletonAddressValue, @NonNull View skeletonContactInformationTitle, @NonNull View skeletonContactInformationButton, @NonNull View skeletonEmailLabel, @NonNull View skeletonEmailValue, @NonNull View skeletonPhoneLabel, @NonNull View skeletonPhoneValue, @NonNull View skeletonIdentificationTitle, @NonNull View skeletonIdentificationButton, @NonNull View skeletonTinLabel, @NonNull View skeletonTinValue) {
    this.rootView = rootView;
    this.skeletonPersonalDataTitle = skeletonPersonalDataTitle;
    this.skeletonFirstNameLabel = skeletonFirstNameLabel;
    this.skeletonFirstNameValue = skeletonFirstNameValue;
    this.skeletonLastNameLabel = skeletonLastNameLabel;
    this.skeletonLastNameValue = skeletonLastNameValue;
    this.skeletonDateOfBirthLabel = skeletonDateOfBirthLabel;
    this.skeletonDateOfBirthValue = skeletonDateOfBirthValue;
    this.skeletonCitizenshipLabel = skeletonCitizenshipLabel;
    this.skeletonCitizenshipValue = skeletonCitizenshipValue;
    this.skeletonPlaceOfResidenceTitle = skeletonPlaceOfResidenceTitle;
    this.skeletonPlaceOfResidenceButton = skeletonPlaceOfResidenceButton;
    this.skeletonCountryLabel = skeletonCountryLabel;
    this.skeletonCountryValue = skeletonCountryValue;
    this.skeletonCityLabel = skeletonCityLabel;
    this.skeletonCityValue = skeletonCityValue;
    this.skeletonAddressLabel = skeletonAddressLabel;
    this.skeletonAddressValue = skeletonAddressValue;
    this.skeletonContactInformationTitle = skeletonContactInformationTitle;
    this.skeletonContactInformationButton = skeletonContactInformationButton;
    this.skeletonEmailLabel = skeletonEmailLabel;
    this.skeletonEmailValue = skeletonEmailValue;
    this.skeletonPhoneLabel = skeletonPhoneLabel;
    this.skeletonPhoneValue = skeletonPhoneValue;
    this.skeletonIdentificationTitle = skeletonIdentificationTitle;
    this.skeletonIdentificationButton = skeletonIdentificationButton;
    this.skeletonTinLabel = skeletonTinLabel;
    this.skeletonTinValue = skeletonTinValue;
  }

  /**
   * Narrows the ViewBinding root type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of this block. A root that is not a ViewGroup makes the first
   * findChildViewById return null, so the error then names skeletonPersonalDataTitle.
   */
  @NonNull
  public static PersonalDataSkeletonBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. Because it lives outside the labelled block, it still
    // holds the failing id after a break.
    int id;
    // A break out of this block skips the return and lands on the error path; only completing
    // every lookup reaches the constructor.
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, and yields null when the
      // id is absent.
      id = R.id.skeletonPersonalDataTitle;
      View skeletonPersonalDataTitle = ViewBindings.findChildViewById(rootView, id);
      // The first absent view ends the search, so later views are never looked up and only one
      // missing id is reported per call.
      if (skeletonPersonalDataTitle == null) {
        break missingId;
      }
      id = R.id.skeletonFirstNameLabel;
      View skeletonFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFirstNameLabel == null) {
        break missingId;
      }
      id = R.id.skeletonFirstNameValue;
      View skeletonFirstNameValue = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFirstNameValue == null) {
        break missingId;
      }
      id = R.id.skeletonLastNameLabel;
      View skeletonLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLastNameLabel == null) {
        break missingId;
      }
      id = R.id.skeletonLastNameValue;
      View skeletonLastNameValue = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLastNameValue == null) {
        break missingId;
      }
      id = R.id.skeletonDateOfBirthLabel;
      View skeletonDateOfBirthLabel = ViewBindings.findChildViewById(rootView, id);
      if (skeletonDateOfBirthLabel == null) {
        break missingId;
      }
      id = R.id.skeletonDateOfBirthValue;
      View skeletonDateOfBirthValue = ViewBindings.findChildViewById(rootView, id);
      if (skeletonDateOfBirthValue == null) {
        break missingId;
      }
      id = R.id.skeletonCitizenshipLabel;
      View skeletonCitizenshipLabel = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCitizenshipLabel == null) {
        break missingId;
      }
      id = R.id.skeletonCitizenshipValue;
      View skeletonCitizenshipValue = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCitizenshipValue == null) {
        break missingId;
      }
      // A failure from here on means the heading and its four pairs, nine views in all, were
      // already found.
      id = R.id.skeletonPlaceOfResidenceTitle;
      View skeletonPlaceOfResidenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPlaceOfResidenceTitle == null) {
        break missingId;
      }
      id = R.id.skeletonPlaceOfResidenceButton;
      View skeletonPlaceOfResidenceButton = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPlaceOfResidenceButton == null) {
        break missingId;
      }
      id = R.id.skeletonCountryLabel;
      View skeletonCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCountryLabel == null) {
        break missingId;
      }
      id = R.id.skeletonCountryValue;
      View skeletonCountryValue = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCountryValue == null) {
        break missingId;
      }
      id = R.id.skeletonCityLabel;
      View skeletonCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCityLabel == null) {
        break missingId;
      }
      id = R.id.skeletonCityValue;
      View skeletonCityValue = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCityValue == null) {
        break missingId;
      }
      id = R.id.skeletonAddressLabel;
      View skeletonAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (skeletonAddressLabel == null) {
        break missingId;
      }
      id = R.id.skeletonAddressValue;
      View skeletonAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (skeletonAddressValue == null) {
        break missingId;
      }
      // If skeletonContactInformationTitle is missing, id holds its id at the break, and the
      // email, phone and identification views are never searched.
      id = R.id.skeletonContactInformationTitle;
      View skeletonContactInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContactInformationTitle == null) {
        break missingId;
      }
      id = R.id.skeletonContactInformationButton;
      View skeletonContactInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContactInformationButton == null) {
        break missingId;
      }
      id = R.id.skeletonEmailLabel;
      View skeletonEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (skeletonEmailLabel == null) {
        break missingId;
      }
      id = R.id.skeletonEmailValue;
      View skeletonEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (skeletonEmailValue == null) {
        break missingId;
      }
      id = R.id.skeletonPhoneLabel;
      View skeletonPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPhoneLabel == null) {
        break missingId;
      }
      id = R.id.skeletonPhoneValue;
      View skeletonPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPhoneValue == null) {
        break missingId;
      }
      id = R.id.skeletonIdentificationTitle;
      View skeletonIdentificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIdentificationTitle == null) {
        break missingId;
      }
      id = R.id.skeletonIdentificationButton;
      View skeletonIdentificationButton = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIdentificationButton == null) {
        break missingId;
      }
      id = R.id.skeletonTinLabel;
      View skeletonTinLabel = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTinLabel == null) {
        break missingId;
      }
      // Last lookup; passing it means all 27 constructor arguments are non-null.
      id = R.id.skeletonTinValue;
      View skeletonTinValue = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTinValue == null) {
        break missingId;
      }
      // The root is cast only after all lookups succeed, so a root of another ViewGroup class with
      // every child present fails here with ClassCastException.
      return new PersonalDataSkeletonBinding((LinearLayout) rootView, skeletonPersonalDataTitle, skeletonFirstNameLabel, skeletonFirstNameValue, skeletonLastNameLabel, skeletonLastNameValue, skeletonDateOfBirthLabel, skeletonDateOfBirthValue, skeletonCitizenshipLabel, skeletonCitizenshipValue, skeletonPlaceOfResidenceTitle, skeletonPlaceOfResidenceButton, skeletonCountryLabel, skeletonCountryValue, skeletonCityLabel, skeletonCityValue, skeletonAddressLabel, skeletonAddressValue, skeletonContactInformationTitle, skeletonContactInformationButton, skeletonEmailLabel, skeletonEmailValue, skeletonPhoneLabel, skeletonPhoneValue, skeletonIdentificationTitle, skeletonIdentificationButton, skeletonTinLabel, skeletonTinValue);
    }
    // Reached only through a break. getResourceName converts the id left from the failed lookup,
    // so in the contact title case above the message name ends in skeletonContactInformationTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view, whichever it is, is reported as a NullPointerException with this prefix
    // and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
