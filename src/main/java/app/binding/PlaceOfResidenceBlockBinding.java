/*
 * Holds a LinearLayout root with ten child views: a container, a heading, an edit button container
 * with its label, and title and value text views for country, city and address. bind looks the ids
 * up under the root in field order, throws on the first one not found, and otherwise hands all ten
 * views to the constructor, whose public final fields expose them.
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
import com.stopwatch.ex.rev.R;

/** View binding of an included block. */
public final class PlaceOfResidenceBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.clRootContainer and R.id.tvDataTitle are also looked up by PersonalDataBlockBinding. Each
   * bind searches only below the root it is given, so the same ids in two included blocks resolve
   * to different views.
   */
  @NonNull
  public final LinearLayout clRootContainer;

  @NonNull
  public final AppCompatTextView tvDataTitle;

  /**
   * A LinearLayout, with its text label looked up right after it as a separate AppCompatTextView.
   */
  @NonNull
  public final LinearLayout clEditButtonContainer;

  @NonNull
  public final AppCompatTextView tvEditButtonLabel;

  @NonNull
  public final AppCompatTextView tvCountryTitle;

  @NonNull
  public final AppCompatTextView tvCountryValue;

  @NonNull
  public final AppCompatTextView tvCityTitle;

  @NonNull
  public final AppCompatTextView tvCityValue;

  @NonNull
  public final AppCompatTextView tvAddressTitle;

  @NonNull
  public final AppCompatTextView tvAddressValue;

  /**
   * Stores the ten views as given; no checks run here, so bind is where their presence is
   * confirmed.
   */
  public PlaceOfResidenceBlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clRootContainer, @NonNull AppCompatTextView tvDataTitle, @NonNull LinearLayout clEditButtonContainer, @NonNull AppCompatTextView tvEditButtonLabel, @NonNull AppCompatTextView tvCountryTitle, @NonNull AppCompatTextView tvCountryValue, @NonNull AppCompatTextView tvCityTitle, @NonNull AppCompatTextView tvCityValue, @NonNull AppCompatTextView tvAddressTitle, @NonNull AppCompatTextView tvAddressValue) {
    this.rootView = rootView;
    this.clRootContainer = clRootContainer;
    this.tvDataTitle = tvDataTitle;
    this.clEditButtonContainer = clEditButtonContainer;
    this.tvEditButtonLabel = tvEditButtonLabel;
    this.tvCountryTitle = tvCountryTitle;
    this.tvCountryValue = tvCountryValue;
    this.tvCityTitle = tvCityTitle;
    this.tvCityValue = tvCityValue;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddressValue = tvAddressValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup is typed to its local, so a view with the right id but the wrong class fails with
   * ClassCastException at the assignment instead of the missing-view error.
   */
  @NonNull
  public static PlaceOfResidenceBlockBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the error path below can name the failing one.
    int id;
    missingId: {
      id = R.id.clRootContainer;
      LinearLayout clRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRootContainer == null) {
        break missingId;
      }
      id = R.id.tvDataTitle;
      AppCompatTextView tvDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTitle == null) {
        break missingId;
      }
      id = R.id.clEditButtonContainer;
      LinearLayout clEditButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEditButtonContainer == null) {
        break missingId;
      }
      id = R.id.tvEditButtonLabel;
      AppCompatTextView tvEditButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditButtonLabel == null) {
        break missingId;
      }
      id = R.id.tvCountryTitle;
      AppCompatTextView tvCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTitle == null) {
        break missingId;
      }
      id = R.id.tvCountryValue;
      AppCompatTextView tvCountryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryValue == null) {
        break missingId;
      }
      id = R.id.tvCityTitle;
      AppCompatTextView tvCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTitle == null) {
        break missingId;
      }
      id = R.id.tvCityValue;
      AppCompatTextView tvCityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCityValue == null) {
        break missingId;
      }
      id = R.id.tvAddressTitle;
      AppCompatTextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }
      // Last lookup. If only tvAddressValue is absent, the nine earlier views are found first and
      // the message names tvAddressValue.
      id = R.id.tvAddressValue;
      AppCompatTextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }
      // The cast of the root happens only after all ten lookups succeed.
      return new PlaceOfResidenceBlockBinding((LinearLayout) rootView, clRootContainer, tvDataTitle, clEditButtonContainer, tvEditButtonLabel, tvCountryTitle, tvCountryValue, tvCityTitle, tvCityValue, tvAddressTitle, tvAddressValue);
    }
    // Reached only by a break; the failing id becomes its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
