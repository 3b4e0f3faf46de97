package app.domain.grace

/** AppUtils' connectivity check under the object name the trade detail positions middleware calls. */
typealias NetworkUtils = AppUtils
