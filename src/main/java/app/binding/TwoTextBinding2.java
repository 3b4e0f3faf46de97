package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import c2.a_2;

/**
 * Holds a root layout and two text views; all three references are final and fixed at
 * construction.
 */
public final class TwoTextBinding2 implements a_2 {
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
  public View a() {
    return rootView;
  }
}
