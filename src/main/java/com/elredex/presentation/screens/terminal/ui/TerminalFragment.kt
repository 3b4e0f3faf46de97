/*
 * Hosts a web view that opens the URL passed in navigation arguments, with a toolbar title and
 * close button. User and web view events become TerminalActions sent to the view model.
 * TerminalReducer maps them to state, which drives the title and loader, and to news, which drives
 * URL loading and navigation. The view model is bound and the web view clients are set in
 * onViewCreated, before onResume sends OnScreenOpened, so the page load and its finish callback
 * reach an already-configured view.
 */
package com.elredex.presentation.screens.terminal.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.navigation.fragment.navArgs

import listeners.OnSingleClickListener
import com.elredex.databinding.FragmentTerminalBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.terminal.mvi.TerminalAction
import com.elredex.presentation.screens.terminal.mvi.TerminalNews
import com.elredex.presentation.screens.terminal.mvi.TerminalState

import extensions.navigateBack
import extensions.showErrorMessage

import org.koin.androidx.viewmodel.ext.android.viewModel

class TerminalFragment :
    BaseFragment<TerminalViewModel, FragmentTerminalBinding, TerminalState, TerminalNews>({ inflater ->
    FragmentTerminalBinding.inflate(inflater)
}) {

    override val viewModel: TerminalViewModel by viewModel()
    // Holds the navigation arguments; terminalArguments supplies the title and URL on every
    // resume.
    private val args: TerminalFragmentArgs by navArgs()

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun setupUi() {
        binding?.run {
            // A custom client is needed so the end of a page load can be reported and the loader
            // hidden through the OnWebViewUrlLoaded action.
            wvContent.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    // Sent for any finished page, so each load clears isLoading through the
                    // reducer.
                    viewModel.obtainAction(TerminalAction.OnWebViewUrlLoaded)
                }
            }
            wvContent.webChromeClient = WebChromeClient()

            wvContent.settings.run {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                builtInZoomControls = false
                displayZoomControls = false
                loadWithOverviewMode = true
                useWideViewPort = true
                domStorageEnabled = true
            }

            // OnSingleClickListener filters the close button's clicks before it sends
            // OnClosePressed.
            ivClose.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(TerminalAction.OnClosePressed)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to this screen sets isLoading
        // again and loads the argument URL again.
        viewModel.obtainAction(TerminalAction.OnScreenOpened(args.terminalArguments))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding precedes setupUi and the first resume, so state and news from the first
        // OnScreenOpened are rendered here.
        viewModel.bind(viewLifecycleOwner, this)
        setupUi()
    }

    override fun renderState(state: TerminalState) {
        binding?.run {
            tvTitle.text = state.toolbarTitle

            setShowModalProgress(state.isLoading)
        }
    }

    // The page's loading progress, shown over the web view.
    private fun setShowModalProgress(isLoading: Boolean) {
        binding?.pbLoader?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun renderNews(news: TerminalNews) {
        when (news) {
            is TerminalNews.OpenUrl -> {
                binding?.run {
                    // A null binding skips the load, leaving the loader visible until a page
                    // finishes.
                    wvContent?.loadUrl(news.url)
                }
            }
            is TerminalNews.ComeBack -> {
                navigateBack()
            }
            is TerminalNews.ComeBackWithErrorMessage -> {
                // The message is shown before navigating back.
                showErrorMessage(news.message)
                navigateBack()
            }
            is TerminalNews.ShowErrorMessage -> {
                showErrorMessage(news.message)
            }
        }
    }
}
