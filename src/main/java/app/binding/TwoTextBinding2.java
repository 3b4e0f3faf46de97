/*
 * Holds a ConstraintLayout root with a first and a second text view, stored exactly as passed to
 * the constructor. getRoot hands back the root, and nothing here inflates a layout or looks views
 * up.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public TwoTextBinding2(ConstraintLayout rootView,
      AppCompatTextView firstText, AppCompatTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
