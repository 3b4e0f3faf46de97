// Stand-in for Google Play services' ApiException (play-services-base; Google sign-in gets a
// plain stand-in here).
package com.google.android.gms.common.api

open class ApiException(val statusCode: Int) : Exception("$statusCode: sign-in is not available on this device")
