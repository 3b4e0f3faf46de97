/*
 * Holds a LinearLayout root with ten child views: a LinearLayout container and nine text views,
 * which are a heading plus title and value pairs for first name, last name, date of birth and
 * citizenship. bind looks each one up by id under the root, in field order, and throws on the
 * first absent id. Otherwise it builds the object, whose public final fields give callers the
 * views directly.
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
public final class PersonalDataBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id below the root, like the text views, so it is a separate view from rootView even
   * though both are LinearLayout.
   */
  @NonNull
  public final LinearLayout clRootContainer;

  /**
   * Heading text view. Each pair after it is a Title view followed by a Value view, and bind looks
   * them up in that same order.
   */
  @NonNull
  public final AppCompatTextView tvDataTitle;

  @NonNull
  public final AppCompatTextView tvFirstNameTitle;

  @NonNull
  public final AppCompatTextView tvFirstNameValue;

  @NonNull
  public final AppCompatTextView tvLastNameTitle;

  @NonNull
  public final AppCompatTextView tvLastNameValue;

  @NonNull
  public final AppCompatTextView tvDateOfBirthTitle;

  @NonNull
  public final AppCompatTextView tvDateOfBirthValue;

  @NonNull
  public final AppCompatTextView tvCitizenshipTitle;

  @NonNull
  public final AppCompatTextView tvCitizenshipValue;

  /**
   * Assigns the ten views without checking them; bind is the path that has already confirmed each
   * one exists.
   */
  public PersonalDataBlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clRootContainer, @NonNull AppCompatTextView tvDataTitle, @NonNull AppCompatTextView tvFirstNameTitle, @NonNull AppCompatTextView tvFirstNameValue, @NonNull AppCompatTextView tvLastNameTitle, @NonNull AppCompatTextView tvLastNameValue, @NonNull AppCompatTextView tvDateOfBirthTitle, @NonNull AppCompatTextView tvDateOfBirthValue, @NonNull AppCompatTextView tvCitizenshipTitle, @NonNull AppCompatTextView tvCitizenshipValue) {
    this.rootView = rootView;
    this.clRootContainer = clRootContainer;
    this.tvDataTitle = tvDataTitle;
    this.tvFirstNameTitle = tvFirstNameTitle;
    this.tvFirstNameValue = tvFirstNameValue;
    this.tvLastNameTitle = tvLastNameTitle;
    this.tvLastNameValue = tvLastNameValue;
    this.tvDateOfBirthTitle = tvDateOfBirthTitle;
    this.tvDateOfBirthValue = tvDateOfBirthValue;
    this.tvCitizenshipTitle = tvCitizenshipTitle;
    this.tvCitizenshipValue = tvCitizenshipValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById returns its result typed to the local it is assigned to. A view with the
   * right id but a class other than LinearLayout or AppCompatTextView therefore fails with
   * ClassCastException at that assignment, not with the missing-view error.
   */
  @NonNull
  public static PersonalDataBlockBinding bind(@NonNull View rootView) {
    // Keeps the id being searched, so the error path can name the view that was not found.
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
      id = R.id.tvFirstNameTitle;
      AppCompatTextView tvFirstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameTitle == null) {
        break missingId;
      }
      id = R.id.tvFirstNameValue;
      AppCompatTextView tvFirstNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameValue == null) {
        break missingId;
      }
      id = R.id.tvLastNameTitle;
      AppCompatTextView tvLastNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameTitle == null) {
        break missingId;
      }
      id = R.id.tvLastNameValue;
      AppCompatTextView tvLastNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameValue == null) {
        break missingId;
      }
      id = R.id.tvDateOfBirthTitle;
      AppCompatTextView tvDateOfBirthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfBirthTitle == null) {
        break missingId;
      }
      id = R.id.tvDateOfBirthValue;
      AppCompatTextView tvDateOfBirthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfBirthValue == null) {
        break missingId;
      }
      id = R.id.tvCitizenshipTitle;
      AppCompatTextView tvCitizenshipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCitizenshipTitle == null) {
        break missingId;
      }
      // Final lookup. If only tvCitizenshipValue is absent, the nine earlier views are all found
      // first and the message names tvCitizenshipValue.
      id = R.id.tvCitizenshipValue;
      AppCompatTextView tvCitizenshipValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCitizenshipValue == null) {
        break missingId;
      }
      // The root cast comes after every lookup succeeds, so a root of another ViewGroup class with
      // all ten children present throws ClassCastException here.
      return new PersonalDataBlockBinding((LinearLayout) rootView, clRootContainer, tvDataTitle, tvFirstNameTitle, tvFirstNameValue, tvLastNameTitle, tvLastNameValue, tvDateOfBirthTitle, tvDateOfBirthValue, tvCitizenshipTitle, tvCitizenshipValue);
    }
    // Reached only by a break; the id from the failed lookup becomes its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
