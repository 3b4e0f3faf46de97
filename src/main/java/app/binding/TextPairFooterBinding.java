package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import core.LayoutBinding;

/**
 * There is no bind method here. The constructor stores the root and both text views as given, and
 * nothing checks them for null.
 */
public final class TextPairFooterBinding implements LayoutBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView primaryText;

  public final AppCompatTextView secondaryText;

  public TextPairFooterBinding(ConstraintLayout root,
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
