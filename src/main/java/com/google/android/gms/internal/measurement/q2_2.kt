package com.google.android.gms.internal.measurement

import android.view.View
import extensions.setVisibleWithSkeleton

/** The minified name under which the screens call the app's skeleton toggle (extensions.setVisibleWithSkeleton). */
object q2_2 {
    fun h(skeletonView: View, view: View, isLoading: Boolean) = setVisibleWithSkeleton(skeletonView, view, isLoading)
}
