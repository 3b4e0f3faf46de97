package network

import android.content.Context
import app.domain.grace.isNetworkConnected as isConnected

/** The markets middlewares import the connectivity check from here. */
fun Context.isNetworkConnected(): Boolean = isConnected()
