/*
 * Binds the five condition views of a password-rules layout whose root is itself a
 * ConstraintLayout. One constructor takes image views for the second and third conditions, and the
 * other takes text views for all five. Each records which one ran in variant, and those two fields
 * are typed View so either kind fits. bind only uses the all-text constructor, so bound instances
 * carry variant 0.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.stopwatch.ex.rev.R;

public final class PasswordConditionsBinding implements ViewBinding {
  // Set by the constructor used: 1 when built with two image views, 0 otherwise
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * bind passes the root here too, so container and rootView are the same layout when built
   * through bind.
   */
  public final ConstraintLayout container;

  public final AppCompatTextView fifthCondition;

  public final AppCompatTextView firstCondition;

  public final AppCompatTextView fourthCondition;

  /**
   * Typed View because either constructor fills it. Check variant before casting: 1 means an image
   * view, 0 a text view.
   */
  public final View secondCondition;

  public final View thirdCondition;

  /**
   * The two image views come right after container, ahead of the three text views, unlike the
   * other constructor's order.
   */
  public PasswordConditionsBinding(ConstraintLayout rootView,
      ConstraintLayout container, AppCompatImageView secondCondition,
      AppCompatImageView thirdCondition, AppCompatTextView fifthCondition,
      AppCompatTextView firstCondition, AppCompatTextView fourthCondition) {
    variant = 1;
    this.rootView = rootView;
    this.container = container;
    this.secondCondition = secondCondition;
    this.thirdCondition = thirdCondition;
    this.fifthCondition = fifthCondition;
    this.firstCondition = firstCondition;
    this.fourthCondition = fourthCondition;
  }

  public PasswordConditionsBinding(ConstraintLayout rootView,
      ConstraintLayout container, AppCompatTextView fifthCondition,
      AppCompatTextView firstCondition, AppCompatTextView fourthCondition,
      AppCompatTextView secondCondition, AppCompatTextView thirdCondition) {
    variant = 0;
    this.rootView = rootView;
    this.container = container;
    this.fifthCondition = fifthCondition;
    this.firstCondition = firstCondition;
    this.fourthCondition = fourthCondition;
    this.secondCondition = secondCondition;
    this.thirdCondition = thirdCondition;
  }

  @Override
  public View getRoot() {
    // Every variant falls to the default branch, so the root is returned whatever variant holds.
    switch (variant) {
      default:
        return rootView;
    }
  }

  public static PasswordConditionsBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is used as the container without a lookup. A root that is not a ConstraintLayout
      // throws ClassCastException before any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run fifth, first, fourth, second, third, and the first one missing decides the
      // message. If both the first and fifth are absent, the message names the fifth.
      id = R.id.tvFifthPasswordCondition;
      AppCompatTextView fifthCondition = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthCondition == null) {
        break missingId;
      }

      id = R.id.tvFirstPasswordCondition;
      AppCompatTextView firstCondition = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstCondition == null) {
        break missingId;
      }

      id = R.id.tvFourthPasswordCondition;
      AppCompatTextView fourthCondition = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthCondition == null) {
        break missingId;
      }

      id = R.id.tvSecondPasswordCondition;
      AppCompatTextView secondCondition = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondCondition == null) {
        break missingId;
      }

      id = R.id.tvThirdPasswordCondition;
      AppCompatTextView thirdCondition = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdCondition == null) {
        break missingId;
      }

      return new PasswordConditionsBinding((ConstraintLayout) rootView, container, fifthCondition,
          firstCondition, fourthCondition, secondCondition, thirdCondition);
    }
    // id still holds the failed lookup's ID, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
