/*
 * Binds a two-text row: inflate creates the layout and passes its root to bind, which finds
 * primaryText and secondaryText and requires both before building the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stopwatch.ex.rev.R;

public final class TextPairFooterBinding implements ViewBinding {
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

  public static TextPairFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the row root; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.item_account_positions_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextPairFooterBinding bind(View rootView) {
    // Both lookups run before the single null check below.
    AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, R.id.primaryText);
    AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, R.id.secondaryText);
    if (primaryText == null || secondaryText == null) {
      // primaryText is tested first, so it is the one named when both are missing; e.g. if only
      // secondaryText is null, the message names R.id.secondaryText.
      int id = primaryText == null ? R.id.primaryText : R.id.secondaryText;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new TextPairFooterBinding((ConstraintLayout) rootView, primaryText, secondaryText);
  }
}
