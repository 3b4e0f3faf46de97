/*
 * Shows a web trading page inside a WebView whose address and cookies come from the view model.
 * When the view is created, the fragment binds to the view model, sends OnScreenOpened, and turns
 * on JavaScript, DOM storage and zoom in the WebView. Later, an OpenUrl news event triggers
 * updateWebViewData. That method replaces the stored cookies, installs a client that reports load
 * failures back to the view model and cancels navigation to other hosts, and then loads the link.
 * State updates are received but draw nothing.
 */
package com.elredex.presentation.screens.markettradingview.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elredex.databinding.FragmentMarketTradingViewBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.markettradingview.mvi.MarketTradingViewAction.OnReceivedWebViewError
import com.elredex.presentation.screens.markettradingview.mvi.MarketTradingViewAction.OnScreenOpened
import com.elredex.presentation.screens.markettradingview.mvi.MarketTradingViewNews
import com.elredex.presentation.screens.markettradingview.mvi.MarketTradingViewNews.OpenUrl
import com.elredex.presentation.screens.markettradingview.mvi.MarketTradingViewState
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel
import com.onesignal.isDarkModeEnabled
import org.koin.androidx.viewmodel.ext.android.viewModel

class MarketTradingViewFragment: BaseFragment<MarketTradingViewViewModel, FragmentMarketTradingViewBinding, MarketTradingViewState, MarketTradingViewNews>(FragmentMarketTradingViewBinding::inflate) {


    override val viewModel: MarketTradingViewViewModel by viewModel()

    /**
     * Clears cookies left from earlier loads so the model's list is what the page gets, then
     * stores each cookie string under the model's baseUrl.
     */
    private fun setCookies(content : TradeCookieModel){
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.acceptCookie()
        content.cookiesList.forEach {
            cookieManager.setCookie(content.baseUrl, it)
        }
        cookieManager.setAcceptThirdPartyCookies(binding?.wvContent, true)
    }

  @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
  private fun setupUi() {
    // Returns early when the view binding is already gone.
    with(binding ?: return) {
        wvContent.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setBuiltInZoomControls(true)
            setDisplayZoomControls(true)
            setSupportZoom(true)
            domStorageEnabled= true
        }
    }
  }

    private fun updateWebViewData(host : String, link:String, cookieModel: TradeCookieModel) {
        setCookies(cookieModel)
        binding?.wvContent?.let {
            it.webViewClient = object : WebViewClient(){
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Only DNS lookup failures are reported; other network errors leave the page
                    // as it is.
                    if (error?.errorCode == ERROR_HOST_LOOKUP){
                        viewModel.obtainAction(OnReceivedWebViewError)
                    }
                }
                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    // HTTP errors for images, scripts and other sub-resources are ignored; only a
                    // failed main page is reported.
                    if (request?.isForMainFrame == true){
                        viewModel.obtainAction(OnReceivedWebViewError)
                    }
                }
                // Blocks navigation to any URL that does not belong to the expected host.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val urlString = "${request?.url}"
                    val reformattedUrl = if(urlString.contains("blob:")){
                        urlString.replace("blob:", "")
                    } else urlString

                    // Returning true cancels the load; a null URL and an allowed host fall through
                    // to the default handling.
                    return if (request?.url == null){
                        super.shouldOverrideUrlLoading(view, request)
                    }else if (!isExpectedHost(reformattedUrl, host)){
                        true
                    }else{
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
            it.loadUrl(link)
        }
    }

    private fun isExpectedHost(url: String, host: String): Boolean {
        val urlHost = Uri.parse(url).host?.lowercase() ?: return false
        val expectedHost = (Uri.parse(host).host ?: host).lowercase()
        return urlHost == expectedHost || urlHost.endsWith(".$expectedHost")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner, this)
        // The flag sent is true when dark mode is off.
        viewModel.obtainAction(OnScreenOpened(!requireActivity().isDarkModeEnabled()))
        setupUi()
    }

    /**
     * Nothing is drawn from state; all screen work comes through news.
     */
    override fun renderState(state: MarketTradingViewState) {

    }

    override fun renderNews(news: MarketTradingViewNews) {
        when(news){
            is OpenUrl -> updateWebViewData(news.host, news.url, news.cookies)
        }
    }
}
