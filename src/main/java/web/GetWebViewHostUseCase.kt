package web

/** The web-view host use case, under the package NewsDetailsStoreDefinition imports it from. */
typealias GetWebViewHostUseCase = webview.GetWebViewHostUseCase
