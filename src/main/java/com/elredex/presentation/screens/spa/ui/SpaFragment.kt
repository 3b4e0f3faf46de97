/*
 * Hosts a web single-page app in a WebView and connects it to an MVI view model. Button clicks,
 * WebView callbacks and JavaScript bridge calls become actions passed to obtainAction, and the
 * view model answers with state for renderState and one-off news for renderNews. On view creation
 * the fragment binds to the view model, reports the screen arguments with device info, configures
 * the WebView and then registers the activity-result launcher; the page itself loads only when
 * OpenUrl news arrives. File uploads go from the chrome client through an image picker dialog and
 * back through fileChooserCallback, the state shared by onShowFileChose and onReceiveFileValue.
 * Downloads take one of two paths: ordinary URLs go to DownloadManager, while blob URLs are
 * fetched by injected JavaScript that returns base64 data through the bridge, to be decoded and
 * written to Downloads.
 */
package com.elredex.presentation.screens.spa.ui

import com.github.dhaval2404.imagepicker.ImagePicker
import extensions.setShowModalProgress
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.github.dhaval2404.imagepicker.listener.DismissListener
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.onesignal.copyTextToClipboard
import com.onesignal.isDarkModeEnabled
import com.onesignal.openPlayMarket
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.navigation.fragment.navArgs
import app.binding.FragmentSpaBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.spa.mvi.SpaAction.*
import com.elredex.presentation.screens.spa.mvi.SpaNews
import com.elredex.presentation.screens.spa.mvi.SpaState
import com.elredex.presentation.screens.spa.ui.client.SpaWebChromeClient
import com.elredex.presentation.screens.spa.ui.client.SpaWebChromeClientContract
import com.elredex.presentation.screens.spa.ui.javascript.SpaJavaScriptContract
import com.elredex.presentation.screens.spa.ui.javascript.SpaJavaScriptInterface
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaCookieModel
import com.elredex.presentation.screens.spa.ui.model.SpaDeviceModel
import com.livechatinc.inappchat.ChatWindowActivity
import extensions.comeBack
import extensions.open
import extensions.showErrorMessage
import extensions.showInfo
import extensions.showSuccessMessage
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.util.Date
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import remoteconfig.RemoteConfig
import timber.log.Timber
import com.stopwatch.ex.rev.R

class SpaFragment : BaseFragment<SpaViewModel,
        FragmentSpaBinding,
        SpaState,
        SpaNews>(FragmentSpaBinding::inflate) {

    override val viewModel: SpaViewModel by viewModel()

    private val args: SpaFragmentArgs by navArgs()

    /**
     * Created in initLauncher and launched with the picker's intent; while it is null, launch
     * requests are silently skipped.
     */
    private var getUserPhotoLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Holds the WebView's pending file-chooser callback between onShowFileChose and the picker
     * result. It is not cleared after being answered, so the last callback stays referenced.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // Registered against the activity's lifecycle, so it stays active for as long as the
        // activity exists.
        activity.onBackPressedDispatcher.addCallback(
            activity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.obtainAction(OnBackPressed)
                    // Disabling the callback before re-dispatching lets the next enabled callback
                    // or the default behaviour handle this press instead of calling this method
                    // again. After the first press it stays disabled, so later presses no longer
                    // reach the view model.
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner, this)
        // openSpaScreen runs before setupUi, so the user agent it reports is the WebView default
        // without the suffix that setupUi appends.
        openSpaScreen(args.spaArguments)
        setupUi()
        initLauncher()
    }

    override fun renderNews(news: SpaNews) {
        when (news) {
            is SpaNews.ShowErrorMessage -> showErrorMessage(news.message)
            is SpaNews.OpenScreenWithPossibleError -> {
                showErrorMessage(news.errorMessage)
                news.navDirections?.let { open(it) }
            }
            is SpaNews.OpenScreenWithPossibleSuccessMessage -> {
                showSuccessMessage(news.successMessage)
                news.navDirections?.let { open(it) }
            }
            is SpaNews.ComeBackWithSuccessMessage -> {
                showSuccessMessage(news.message)
                comeBack()
            }
            is SpaNews.ComeBackWithErrorMessage -> {
                showErrorMessage(news.message)
                comeBack()
            }
            is SpaNews.ComeBack -> comeBack()
            is SpaNews.OpenUrl -> {
                // Cookies are set before loadUrl so that the first page request already carries
                // them.
                setCookies(news.cookies)
                binding?.wvContent?.loadUrl(news.url)

            }
            is SpaNews.OpenExternalBrowser -> {
                val intent = Intent(Intent.ACTION_VIEW, news.uri)
                startActivity(intent)
            }
            is SpaNews.CopyToClipboard -> {
                requireActivity().copyTextToClipboard(news.content, news.label)
                showSuccessMessage(news.message)
            }
            is SpaNews.ShowInfo -> showInfo(news.icon, news.text)
            is SpaNews.OpenChatScreen -> {
                val intent = Intent(requireContext(), ChatWindowActivity::class.java)
                val licenceNumber = news.licenceNumber
                // TextUtils.isEmpty is true for both null and "", so either value ends here with
                // an exception rather than opening the chat.
                if (TextUtils.isEmpty(licenceNumber)) {
                    throw IllegalStateException("Licence Number cannot be null")
                }
                // The chat configuration travels to ChatWindowActivity as intent extras built by
                // asBundle.
                intent.putExtras(
                    ChatWindowConfiguration(
                        licenceNumber,
                        news.groupId,
                        news.visitorName,
                        news.visitorEmail,
                        news.customParams
                    ).asBundle()
                )
                startActivity(intent)
            }
            is SpaNews.OpenPlayMarket -> {
                requireActivity().openPlayMarket(news.packageName)
                // Leaves this screen right after handing off to the store.
                comeBack()
            }
            is SpaNews.ShowSuccessDownloadingFileInfo -> showSuccessMessage(news.message)
            // Swaps the WebView for the error title, whose text comes from state.errorTitle in
            // renderState.
            SpaNews.HideWebViewAndShowError -> binding?.let {
                it.wvContent.visibility = View.GONE
                it.tvErrorTitle.visibility = View.VISIBLE
            }
        }
    }

    override fun renderState(state: SpaState) {
        binding?.let { binding ->
            binding.tvTitle.text = state.toolbarTitle
            binding.tvErrorTitle.text = state.errorTitle
            setShowModalProgress(state.isLoading)
            // Only a true flag changes the layout; a later false state does not restore the hidden
            // views.
            if (state.needShowUpdateBrowser)
                showUpdateBrowserUi(
                    updateBrowserHeader = state.updateBrowserHeader,
                    updateBrowserDescription = state.updateBrowserDescription,
                    updateBrowserButtonText = state.updateBrowserButton
                )
        }
    }

    fun openSpaScreen(spaArguments: SpaArgument) {
        // Falls back to an empty string when the view binding is already gone.
        val userAgentString = binding?.wvContent?.settings?.userAgentString ?: ""
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        val isConnectedWifi = connectivityManager?.let { manager ->
            manager.activeNetwork
                ?.let(manager::getNetworkCapabilities)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } == true
        val isNotificationOn = requireActivity().isDarkModeEnabled()
        val deviceInfo = SpaDeviceModel(userAgentString, isConnectedWifi, isNotificationOn)
        viewModel.obtainAction(OnScreenOpened(spaArguments, deviceInfo))
    }

    private fun initLauncher() {
        // Every result ends in onReceiveFileValue, so the WebView's pending chooser callback is
        // answered either with a file or with an empty selection. Result codes outside the three
        // handled branches leave it unanswered.
        getUserPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val uri = result.data?.data
                    // A successful result without a data Uri is treated like a cancellation.
                    if (uri != null) onReceiveFileValue(uri) else onReceiveFileValue(null)
                }
                // Error result code returned by the image picker
                64 -> onReceiveFileValue(null)
                Activity.RESULT_CANCELED -> onReceiveFileValue(null)
            }
        }
    }

    /**
     * Sends a one-element array when a file was chosen and an empty array otherwise; the WebView
     * reads the empty array as a cancelled chooser.
     */
    private fun onReceiveFileValue(uri: Uri?) {
        try {
            if (uri != null && fileChooserCallback != null)
                fileChooserCallback?.onReceiveValue(arrayOf(uri))
            else
                fileChooserCallback?.onReceiveValue(arrayOf())
        } catch (e: IllegalStateException) {
            // An IllegalStateException thrown by the callback is logged rather than allowed to
            // crash the fragment.
            Timber.e(e)
        }
    }

    /**
     * Stores the WebView's callback and opens the picker's source dialog; the result returns
     * through getUserPhotoLauncher to onReceiveFileValue.
     */
    private fun onShowFileChose(callback: ValueCallback<Array<Uri>>?) {
        this.fileChooserCallback = callback

        // Starts out true so that closing the dialog without choosing camera or gallery answers
        // the WebView with an empty selection.
        var needCancelCallback = true
        val builder = ImagePicker.with(this)
        builder.imageProvider = ImageProvider.BOTH
        // Caps the picked image at 10000 by 10000 pixels.
        builder.maxWidth = 10000
        builder.maxHeight = 10000
        // Lets the page receive images as well as PDF documents.
        builder.mimeTypes = arrayOf("image/*", "application/pdf")
        // A source was picked, so closing the dialog must not cancel the file chooser
        builder.imageProviderInterceptor = { needCancelCallback = false }
        builder.dismissListener = DismissListener {
            if (needCancelCallback)
                onReceiveFileValue(null)
        }
        // The picker builds the intent only once a source is chosen in the dialog; the intent is
        // then started through the launcher registered in initLauncher.
        builder.createIntentFromDialog { intent ->
            getUserPhotoLauncher?.launch(intent)
        }
    }

    /**
     * Replaces the WebView's cookie store with the model's cookies, each bound to model.baseUrl,
     * and allows third-party cookies for this WebView.
     */
    private fun setCookies(model: SpaCookieModel) {
        val cookieManager = CookieManager.getInstance()
        // A null callback means the removal result is not observed.
        cookieManager.removeAllCookies(null)
        cookieManager.acceptCookie()
        model.cookiesList.forEach { cookieItem ->
            cookieManager.setCookie(model.baseUrl, cookieItem)
        }
        cookieManager.setAcceptThirdPartyCookies(binding?.wvContent, true)
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun setupUi() {
        binding?.let { binding ->
            binding.wvContent.apply {
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        viewModel.obtainAction(OnWebViewUrlLoaded)
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?, request: WebResourceRequest?
                    ): Boolean {
                        // Reads the comma-free host of the request and checks it against the host
                        // list parsed from the remote config key forExternalOpens. A null request
                        // or URL counts as not external.
                        val isForExternalOpen = request?.url != null && request.url?.let { url ->
                            RemoteConfig
                                .parseStringList(RemoteConfig.getString("forExternalOpens"))
                                .contains(url.host)
                        } ?: false
                        // Returning true stops the WebView from loading the matched URL; the view
                        // model decides how to open it.
                        if (isForExternalOpen) {
                            viewModel.obtainAction(OnOpenBlackListedUrl(request!!.url))
                            return true
                        }
                        // Non-matching URLs fall through to the default handling, so the WebView
                        // loads them itself.
                        return super.shouldOverrideUrlLoading(view, request)
                    }

                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {
                        // HTTP errors from sub-resources such as images or scripts are ignored;
                        // only a failed main page reports an error.
                        if (request?.isForMainFrame == true) {
                            viewModel.obtainAction(OnWebViewReceivedError)
                        }
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        // Only host lookup failures reach the view model; every other network
                        // error code is ignored here.
                        when (error?.errorCode) {
                            ERROR_HOST_LOOKUP -> viewModel.obtainAction(OnWebViewReceivedError)
                        }
                    }
                }
                webChromeClient = SpaWebChromeClient(
                    object : SpaWebChromeClientContract {
                        override fun onShowFileChoose(callback: ValueCallback<Array<Uri>>?) {
                            onShowFileChose(callback)
                        }
                    }
                )
                // Removing before adding keeps a single object registered under AndroidNative, the
                // name the injected download script calls.
                removeJavascriptInterface("AndroidNative")
                addJavascriptInterface(getSpaJavaScriptInterface(), "AndroidNative")
                settings.apply {
                    // Adds the app identifier, version, Android SDK level, device brand and model
                    // to the WebView's default user agent. The suffix is appended once for each
                    // call of setupUi.
                    val userAgentSuffix =
                        "JM_Android/com.stopwatch.ex.rev/6.5/${Build.VERSION.SDK_INT}/${Build.BRAND} ${Build.MODEL}"
                    userAgentString = "${settings.userAgentString} $userAgentSuffix"

                    // The page's scripts, the AndroidNative bridge and the javascript: download
                    // URL all need JavaScript enabled.
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    builtInZoomControls = false
                    displayZoomControls = false
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    domStorageEnabled = true
                }
                // The user agent and content length supplied by the WebView are not used.
                setDownloadListener { url, _, contentDisposition, mimeType, _ ->
                    downloadFile(url, contentDisposition, mimeType)
                }
            }
            binding.ivClose.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(OnClosePressed)
                }
            })
            binding.ivChat.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(OnChatClicked)
                }
            })
            binding.tvUpdateBtn.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(OnUpdateButtonClicked)
                }
            })
        }
    }

    /**
     * Replaces the web content with the update-browser panel and turns the close icon into a back
     * arrow; the close button still sends OnClosePressed.
     */
    private fun showUpdateBrowserUi(
        updateBrowserHeader: String,
        updateBrowserDescription: String,
        updateBrowserButtonText: String
    ) {
        binding?.let { binding ->
            binding.tvTitle.visibility = View.GONE
            binding.ivChat.visibility = View.GONE
            binding.wvContent.visibility = View.GONE
            binding.ivClose.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
            )
            binding.tvUpdateHeader.text = updateBrowserHeader
            binding.tvUpdateDescription.text = updateBrowserDescription
            binding.tvUpdateBtn.text = updateBrowserButtonText
            binding.clUpdateBrowser.visibility = View.VISIBLE
        }
    }

    /**
     * Maps each bridge call from the page to one view model action, except base64 files, which
     * this fragment decodes and saves itself.
     */
    private fun getSpaJavaScriptInterface(): SpaJavaScriptInterface {
        return SpaJavaScriptInterface(object : SpaJavaScriptContract {

            override fun userHasBeenBlocked() {
                viewModel.obtainAction(OnUserBlocked)
            }

            override fun onCloseSpa(message: String) {
                viewModel.obtainAction(ReceiveCloseSpa(message))
            }

            override fun changeTitle(title: String?) {
                viewModel.obtainAction(ChangeTitleFromSpa(title))
            }

            override fun logout() {
                viewModel.obtainAction(LogoutFromSpa)
            }

            override fun copyToClipboard(content: String?) {
                viewModel.obtainAction(CopyToClipboardFromSpa(content))
            }

            override fun onSuccessAction(action: String) {
                viewModel.obtainAction(ReceiveSuccessActionFromSpa(action))
            }

            override fun changeLanguage(languageTag: String?) {
                viewModel.obtainAction(ChangeLanguageFromSpa(languageTag))
            }

            override fun navigateTo(value: String) {
                viewModel.obtainAction(ReceiveNavigateTo(value))
            }

            override fun onPageLoaded(pageName: String) {
                viewModel.obtainAction(OnPageLoaded(pageName))
            }

            // The page name is dropped; OnPageRendered carries no data.
            override fun onPageRendered(pageName: String) {
                viewModel.obtainAction(OnPageRendered)
            }

            override fun onAnalyticsEventReceived(json: String) {
                viewModel.obtainAction(ReceiveAnalyticsEvent(json))
            }

            override fun convertBase64ToFileAndStoreIt(base64Data: String) {
                downloadFile(base64Data)
            }
        })
    }

    /**
     * Splits a data URL into its MIME type and payload, decodes the payload and saves it under a
     * timestamp name. For "data:application/pdf;base64,AAAA", indexOf gives 0 and 20, substring(5,
     * 20) is "application/pdf", the extension is "pdf", and the file is named "<stamp>_.pdf".
     */
    private fun downloadFile(base64Data: String) {
        val startMimeType = base64Data.indexOf("data:")
        val endMimeType = base64Data.indexOf(";base64,")
        // Input without the ";base64," marker makes endMimeType -1, and substring then throws.
        val mimeType = base64Data.substring(startMimeType + 5, endMimeType)
        val sdf = DateFormat.getDateTimeInstance().format(Date())
        // The locale's date-time text becomes a file-safe stamp: the first ", " becomes "_",
        // remaining spaces become "_", and colons become "-".
        val fileName =
            sdf.replaceFirst(", ".toRegex(), "_").replace(" ".toRegex(), "_").replace(":".toRegex(), "-")
        val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        val cleanMimeType = "^data:${mimeType};base64,"
        // Strips the leading "data:<type>;base64," header so that only the base64 payload is
        // decoded.
        val cleanBase64Data = base64Data.replaceFirst(
            cleanMimeType.toRegex(),
            ""
        )
        val file = Base64.decode(cleanBase64Data, Base64.DEFAULT)
        saveFile(mimeType, "${fileName}_.$fileExtension", file)
    }

    /**
     * Writes the bytes into the public Downloads folder and reports success or failure to the view
     * model. On Android 10 (Q) and later the file goes through MediaStore; on older versions it is
     * written straight to the directory.
     */
    private fun saveFile(mimeType: String, fileName: String, file: ByteArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().also {
                it.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName)
                it.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType)
                it.put(
                    MediaStore.Files.FileColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS
                )
            }
            var uri: Uri? = null

            try {
                val resolver = requireContext().contentResolver
                val collection =
                    MediaStore.Files.getContentUri("external")
                // The row is inserted before any bytes are written, so a failure after this point
                // leaves an entry that the catch block deletes.
                uri = resolver.insert(collection, values)
                val insertedUri = uri
                if (insertedUri == null) {
                    viewModel.obtainAction(OnFailDownloadingFile)
                } else {
                    val stream = resolver.openOutputStream(insertedUri)
                    if (stream == null) {
                        viewModel.obtainAction(OnFailDownloadingFile)
                    } else {
                        // Success is reported only after the whole array has been written and
                        // flushed.
                        stream.use { output ->
                            output.write(file)
                            output.flush()
                            output.close()
                            viewModel.obtainAction(OnSuccessDownloadingFile)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Deletes the half-created MediaStore entry so that a failed save does not leave
                // an empty file in Downloads.
                uri?.let { orphanUri ->
                    requireContext().contentResolver.delete(orphanUri, null, null)
                }
                viewModel.obtainAction(OnFailDownloadingFile)
            }
        } else {
            try {
                val filePath = File(
                    "${Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    )}",
                    fileName
                )
                // The plain FileOutputStream is wrapped in a Sentry-instrumented stream, and use
                // closes it even when the write throws.
                SentryFileOutputStream.Factory.create(FileOutputStream(filePath), filePath).use { output ->
                    output.write(file)
                    output.flush()
                }
                viewModel.obtainAction(OnSuccessDownloadingFile)
            } catch (e: Throwable) {
                viewModel.obtainAction(OnFailDownloadingFile)
            }
        }
    }

    /**
     * Blob URLs exist only inside the page, so they are read by script in the WebView; any other
     * URL is queued with the system DownloadManager.
     */
    private fun downloadFile(url: String, contentDisposition: String, mimetype: String) {
        if (url.startsWith("blob")) {
            binding?.wvContent?.loadUrl(
                getCorrectUrlForDownloading(
                    url,
                    mimetype
                )
            )
        } else {
            val request = DownloadManager.Request(url.toUri())
            request.allowScanningByMediaScanner()
            // The download shows a notification while running and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimetype)
            )
            val downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
        }
    }

    /**
     * Builds a javascript: URL that, loaded into the WebView, fetches the blob with
     * XMLHttpRequest, reads it as a data URL and passes it to
     * AndroidNative.convertBase64ToFileAndStoreIt, which leads to downloadFile(base64Data). A
     * response other than 200 ends silently, so the view model gets neither a success nor a
     * failure action.
     */
    private fun getCorrectUrlForDownloading(url: String, mimetype: String): String {
        return "javascript: var xhr = new XMLHttpRequest();" +
                "xhr.open('GET', '$url', true);" +
                "xhr.setRequestHeader('Content-type','$mimetype;charset=UTF-8');" +
                "xhr.responseType = 'blob';" +
                "xhr.onload = function(e) {" +
                "    if (this.status == 200) {" +
                "        var blobFile = this.response;" +
                "        var reader = new FileReader();" +
                "        reader.readAsDataURL(blobFile);" +
                "        reader.onloadend = function() {" +
                "            base64data = reader.result;" +
                "            AndroidNative.convertBase64ToFileAndStoreIt(base64data);" +
                "        }" +
                "    }" +
                "};" +
                "xhr.send();"
    }
}
