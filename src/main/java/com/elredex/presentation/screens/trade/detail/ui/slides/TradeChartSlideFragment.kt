/*
 * Shows a chart page in a WebView and passes its events back through the three callbacks given to
 * newInstance. onCreateView builds the binding by hand, and onViewCreated adds a JavaScript bridge
 * and turns on scripts, zoom and DOM storage. Callers then call updateWebViewData to reset
 * cookies, install an error-reporting client and load the page, and use sendWebViewMessage to run
 * script in it. Both public methods do nothing while the binding is null, that is, before
 * onCreateView or after onDestroyView.
 */
package com.elredex.presentation.screens.trade.detail.ui.slides

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.FrameWebViewBinding
import com.elredex.presentation.screens.trade.detail.ui.javascript.TradingViewChartJavaScriptContract
import com.elredex.presentation.screens.trade.detail.ui.javascript.TradingViewChartJavaScriptInterface
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel
import com.elredex.utils.ui.webview.UiModeCareWebView
import com.stopwatch.ex.rev.R

class TradeChartSlideFragment : Fragment(R.layout.fragment_trade_detail_chart_slide) {
    companion object {
        /**
         * The callbacks are kept in plain fields, not in the arguments bundle, so an instance the
         * framework recreates through the no-argument constructor keeps the empty defaults.
         */
        fun newInstance(
            onTradingChartLoaded: () -> Unit,
            onTradingChartSizeChanged: (String) -> Unit,
            onReceivedWebViewError: () -> Unit
        ): TradeChartSlideFragment =
            TradeChartSlideFragment()
                .apply {
                    this.onTradingChartLoaded = onTradingChartLoaded
                    this.onTradingChartSizeChanged = onTradingChartSizeChanged
                    this.onReceivedWebViewError = onReceivedWebViewError
                }
    }

    /**
     * The no-op defaults let the bridge and the web client call these without null checks.
     */
    private var onTradingChartLoaded: () -> Unit = {}
    private var onTradingChartSizeChanged: (String) -> Unit =
        {}
    private var onReceivedWebViewError: () -> Unit = {}

    /**
     * Set in onCreateView and cleared in onDestroyView, so the WebView is only reachable between
     * those two calls.
     */
    private var _binding: FrameWebViewBinding? = null
    private val binding get() = _binding

    /**
     * The bridge reads the callback fields each time the page calls it.
     */
    private fun getSpaJavaScriptInterface(): TradingViewChartJavaScriptInterface =
        TradingViewChartJavaScriptInterface(
            object : TradingViewChartJavaScriptContract {
                override fun onTradingViewChartLoaded() = onTradingChartLoaded()
                override fun setChartSize(chartSize: String) = onTradingChartSizeChanged(chartSize)
            }
        )

    private fun setCookies(model: TradeCookieModel) {
        CookieManager.getInstance().apply {
            // This clears every cookie in the shared CookieManager, not only those for baseUrl,
            // before the model's cookies are added.
            removeAllCookies(null)

            acceptCookie()
            // Each string in cookiesList is stored against baseUrl. An empty list leaves the store
            // empty.
            model.cookiesList.forEach {
                setCookie(model.baseUrl, it)
            }
            setAcceptThirdPartyCookies(binding?.webView, true)
        }
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun setupUi() {
        binding?.webView?.apply {
            // Removing the name before adding it keeps only one bridge object under
            // "AndroidNative".
            removeJavascriptInterface("AndroidNative")
            addJavascriptInterface(getSpaJavaScriptInterface(), "AndroidNative")

            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                builtInZoomControls = true
                displayZoomControls = true
                setSupportZoom(true)
                domStorageEnabled = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_trade_detail_chart_slide, container, false)
        // If the layout has no wvContent, this throws with the resource name.
        val webViewContent = ViewBindings.findChildViewById<UiModeCareWebView>(rootView, R.id.wvContent)
            ?: run {
                val missingId = rootView.resources.getResourceName(R.id.wvContent)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        // The root view of the layout must be a FrameLayout, or this cast throws
        // ClassCastException.
        _binding = FrameWebViewBinding(rootView as FrameLayout, webViewContent)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    fun sendWebViewMessage(message: String) {
        // The script result is ignored.
        binding?.webView?.evaluateJavascript(message) {}
    }

    /**
     * Cookies are set before loadUrl so that the first request carries them.
     */
    fun updateWebViewData(host: String, url: String, cookies: TradeCookieModel) {
        setCookies(cookies)
        binding?.webView?.apply {
            // Each call replaces the previous client with one that captures the new host.
            webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    error?.let {
                        // Only DNS lookup failures are reported. Other network errors are ignored.
                        if (it.errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                            onReceivedWebViewError()
                        }
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    request?.let {
                        // HTTP error statuses on subresources are ignored. Only the main page
                        // counts.
                        if (it.isForMainFrame) {
                            onReceivedWebViewError()
                        }
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // If the request is null, this gives the string "null".
                    var requestString = request?.url.toString()
                    // Stripping "blob:" lets a blob URL created by the host page pass the host
                    // check below.
                    if (requestString.contains("blob:")) {
                        requestString = requestString.replace("blob:", "")
                    }

                    // URLs outside the chart host are not loaded in the WebView
                    return if (request?.url != null && !requestString.contains(host)) {
                        // Returning true cancels the navigation. The check is a substring match,
                        // so a URL that contains the host anywhere, even in a query, still loads.
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
        }?.loadUrl(url)
    }
}
