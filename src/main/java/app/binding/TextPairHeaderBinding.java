/*
 * Holds the two text views of a header row under a ConstraintLayout root; with no inflate or bind
 * method, callers must find the views and pass them to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextPairHeaderBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView primaryText;

  public final AppCompatTextView secondaryText;

  public TextPairHeaderBinding(ConstraintLayout root,
      AppCompatTextView primaryText, AppCompatTextView secondaryText) {
    this.root = root;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
