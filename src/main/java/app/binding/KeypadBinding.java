/*
 * Looks up the views of a numeric keypad layout inside a given root and packages them as a
 * binding. bind walks a fixed sequence of IDs: ten digit views, a clear button, a fingerprint
 * button and three guidelines. It stops at the first view that is absent and throws with that
 * view's resource name. Only when every lookup succeeds is the binding built. The constructor and
 * getRoot just store and return references.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

public final class KeypadBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageButton clearButton;

  public final AppCompatTextView digit0;

  public final AppCompatTextView digit1;

  public final AppCompatTextView digit2;

  public final AppCompatTextView digit3;

  public final AppCompatTextView digit4;

  public final AppCompatTextView digit5;

  public final AppCompatTextView digit6;

  public final AppCompatTextView digit7;

  public final AppCompatTextView digit8;

  public final AppCompatTextView digit9;

  public final AppCompatImageButton fingerprintButton;

  /**
   * Arguments run digit0 to digit9 and then clearButton and fingerprintButton, which differs from
   * the field order. Digits share one type and the two buttons share another, so the compiler
   * cannot catch swapped arguments within either group.
   */
  public KeypadBinding(ConstraintLayout rootView,
      AppCompatTextView digit0, AppCompatTextView digit1,
      AppCompatTextView digit2, AppCompatTextView digit3,
      AppCompatTextView digit4, AppCompatTextView digit5,
      AppCompatTextView digit6, AppCompatTextView digit7,
      AppCompatTextView digit8, AppCompatTextView digit9,
      AppCompatImageButton clearButton,
      AppCompatImageButton fingerprintButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.digit7 = digit7;
    this.digit8 = digit8;
    this.digit9 = digit9;
    this.fingerprintButton = fingerprintButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static KeypadBinding bind(View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // Each break leaves this labeled block, skips the return and falls through to the exception
    // below. The block can only end normally through its final return.
    missingId: {
      id = R.id.btn0;
      // Each lookup is cast to the expected widget class, so a view with this ID but of another
      // class throws ClassCastException rather than the missing-view exception.
      AppCompatTextView digit0 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      AppCompatTextView digit1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      AppCompatTextView digit2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      AppCompatTextView digit3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      AppCompatTextView digit4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      AppCompatTextView digit5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      AppCompatTextView digit6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (digit6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      AppCompatTextView digit7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (digit7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      AppCompatTextView digit8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (digit8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      AppCompatTextView digit9 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (digit9 == null) {
        break missingId;
      }

      id = R.id.btnClear;
      AppCompatImageButton clearButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btnFingerprint;
      AppCompatImageButton fingerprintButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fingerprintButton == null) {
        break missingId;
      }

      // The three guidelines must be present for bind to succeed, but they are not passed to the
      // constructor. A layout lacking any of them still fails here with that guideline's name.
      id = R.id.guideline_33;
      Guideline guideline33 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guideline_66;
      Guideline guideline66 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline66 == null) {
        break missingId;
      }

      id = R.id.guideline_99;
      Guideline guideline99 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline99 == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of another type fails here only
      // after every child was found.
      return new KeypadBinding((ConstraintLayout) rootView, digit0, digit1, digit2, digit3, digit4,
          digit5, digit6, digit7, digit8, digit9, clearButton, fingerprintButton);
    }
    // getResourceName returns the full name in package:type/entry form. If btn3 is absent, for
    // example, the message ends in id/btn3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
