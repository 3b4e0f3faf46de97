/*
 * Holds the views of a terminal-choice screen: a toolbar binding and two rows, each made of a
 * container, a label and a check image. inflate creates the layout and passes it to bind. bind
 * resolves the toolbar and then the six row views by id, in order, and stops at the first absent
 * one with an exception that names it. Callers get either an instance with every lookup satisfied
 * or no instance at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_change_trading_terminal.xml. */
public final class FragmentChangeTradingTerminalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final LinearLayout llTradingViewItemContainer;

  @NonNull
  public final AppCompatTextView tvTradingViewLabel;

  @NonNull
  public final AppCompatImageView ivTradingViewCheck;

  @NonNull
  public final LinearLayout llMt5TerminalItemContainer;

  @NonNull
  public final AppCompatTextView tvMt5TerminalLabel;

  @NonNull
  public final AppCompatImageView ivMt5TerminalCheck;

  /**
   * Public, so code that already holds the views can build an instance without going through bind.
   * Nothing here checks the arguments, whatever the NonNull marks say.
   */
  public FragmentChangeTradingTerminalBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarBinding, @NonNull LinearLayout llTradingViewItemContainer, @NonNull AppCompatTextView tvTradingViewLabel, @NonNull AppCompatImageView ivTradingViewCheck, @NonNull LinearLayout llMt5TerminalItemContainer, @NonNull AppCompatTextView tvMt5TerminalLabel, @NonNull AppCompatImageView ivMt5TerminalCheck) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.llTradingViewItemContainer = llTradingViewItemContainer;
    this.tvTradingViewLabel = tvTradingViewLabel;
    this.ivTradingViewCheck = ivTradingViewCheck;
    this.llMt5TerminalItemContainer = llMt5TerminalItemContainer;
    this.tvMt5TerminalLabel = tvMt5TerminalLabel;
    this.ivMt5TerminalCheck = ivMt5TerminalCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeTradingTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeTradingTerminalBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root gets layout params for parent but
    // is added only here, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_change_trading_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeTradingTerminalBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding that lookup's resource id.
    missingId: {
      id = R.id.toolbarBinding;
      View toolbarBinding_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding_ == null) {
        break missingId;
      }
      // The found view is passed to ToolbarBinding.bind, and the row lookups run only after that
      // call returns.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarBinding_);
      id = R.id.llTradingViewItemContainer;
      // The lookup result is typed by the assignment target. A view of another class under this id
      // fails with a ClassCastException rather than the missing-view error.
      LinearLayout llTradingViewItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTradingViewItemContainer == null) {
        break missingId;
      }
      id = R.id.tvTradingViewLabel;
      AppCompatTextView tvTradingViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingViewLabel == null) {
        break missingId;
      }
      id = R.id.ivTradingViewCheck;
      AppCompatImageView ivTradingViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivTradingViewCheck == null) {
        break missingId;
      }
      id = R.id.llMt5TerminalItemContainer;
      LinearLayout llMt5TerminalItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMt5TerminalItemContainer == null) {
        break missingId;
      }
      id = R.id.tvMt5TerminalLabel;
      AppCompatTextView tvMt5TerminalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMt5TerminalLabel == null) {
        break missingId;
      }
      id = R.id.ivMt5TerminalCheck;
      AppCompatImageView ivMt5TerminalCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMt5TerminalCheck == null) {
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout. bind called on any other view type
      // throws ClassCastException here, after all lookups have succeeded.
      return new FragmentChangeTradingTerminalBinding((LinearLayout) rootView, toolbarBinding, llTradingViewItemContainer, tvTradingViewLabel, ivTradingViewCheck, llMt5TerminalItemContainer, tvMt5TerminalLabel, ivMt5TerminalCheck);
    }
    // Example: if the toolbar, the first container and the first label exist but the first check
    // image does not, id holds that image's id. getResourceName turns it into a package:id/entry
    // string appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
