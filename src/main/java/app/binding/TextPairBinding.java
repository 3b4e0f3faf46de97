/*
 * Holds two text views under a ConstraintLayout root, passed first then second. The constructor
 * only stores the references, and getRoot returns the root without any view lookup.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public TextPairBinding(ConstraintLayout rootView,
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
