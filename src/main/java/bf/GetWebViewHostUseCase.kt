package bf

// The web view host use case under the name the trade detail positions middleware imports.
typealias GetWebViewHostUseCase = webview.GetWebViewHostUseCase
