package app.error

/** The mobile config could not be loaded (ConfigRepository's getters report it). */
class ConfigError : Exception("mobile config not loaded")

/** The mobile config has no web view host. */
class WebViewHostError : Exception("web view host missing")
