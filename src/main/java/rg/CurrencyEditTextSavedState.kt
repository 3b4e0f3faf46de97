package rg

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** CurrencyEditText's saved state: the view's own state and its currency prefix. */
@Parcelize
class CurrencyEditTextSavedState(val superState: Parcelable?, val prefix: String) : Parcelable
