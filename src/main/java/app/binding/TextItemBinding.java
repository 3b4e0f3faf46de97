/*
 * Pairs one ConstraintLayout root with a single AppCompatTextView. The constructor stores both as
 * given, and getRoot returns the layout, so the binding works wherever a ViewBinding is expected.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView text;

  public TextItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
