package network

/** The app's network check (AppUtils.isNetworkConnected), under the name the trade tab calls it by. */
typealias NetworkUtils = app.domain.grace.AppUtils
