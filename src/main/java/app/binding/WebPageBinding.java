package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.elredex.utils.ui.webview.UiModeCareWebView;

import androidx.viewbinding.ViewBinding;

/**
 * Unlike the other bindings here, the root is a NestedScrollView, so callers must not cast getRoot() to
 * ConstraintLayout.
 */
public final class WebPageBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final AppCompatTextView title;

  public final UiModeCareWebView webView;

  public WebPageBinding(NestedScrollView rootView,
      AppCompatTextView title, UiModeCareWebView webView) {
    this.rootView = rootView;
    this.title = title;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
