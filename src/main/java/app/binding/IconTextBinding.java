/*
 * Holds an icon view and a text view under a ConstraintLayout root. The constructor only stores
 * the three references and getRoot returns the root; nothing here inflates a layout or looks views
 * up.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView icon;

  public final MaterialTextView text;

  public IconTextBinding(ConstraintLayout rootView, AppCompatImageView icon,
      MaterialTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
