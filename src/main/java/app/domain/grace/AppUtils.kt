package app.domain.grace

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan

import androidx.annotation.ColorRes
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.stopwatch.ex.rev.R

import com.elredex.utils.extension.DateLongOrZero
import com.elredex.utils.extension.IntOrZero

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import app.password.PasswordConditionUiModel

import app.validation.ValidatorUtils

fun List<String>.joinWithComma() = joinToString(", ")

/**
 * Any exception while reading yields ""; a null from the settings provider is passed through
 * unchanged.
 */
@SuppressLint("HardwareIds")
fun Context.getAndroidId() = runCatching {
    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
}.getOrDefault("")

fun String.fromHtml2(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
}

/**
 * Parses in UTC with English month and day names; text that does not fit the format makes parse
 * throw ParseException.
 */
fun String.parseDateToMillis(format: String): Long {
    return DateLongOrZero(SimpleDateFormat(format, Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.parse(this)?.time)
}

fun String?.valueIfNotBlank(value: String) = if (this?.isNotBlank() != true) value else this

fun String?.defaultIfBlank(defaultValue: String) = if (this?.isNotBlank() != true) defaultValue else this

fun String.capitalize(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

/**
 * Trimmed halves are joined with no separator, so (" EUR", "USD ") gives "EURUSD"; two blanks give
 * a dash.
 */
fun formatPair(data: Pair<String, String>): String {
    val f = data.first
    val l = data.second
    return when {
        f.isBlank() && l.isBlank() -> "\u2014"
        !f.isBlank() && l.isBlank() -> f.trim()
        f.isBlank() && !l.isBlank() -> l.trim()
        else -> f.trim() + l.trim()
    }
}

fun String.isValidEmail(): Boolean =
    this.isNotEmpty() && ValidatorUtils.emailRegex.matcher(this).matches()

fun Context.isBiometricAvailable(): Boolean {
    return BiometricManager.from(this).canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
}

/**
 * Only cellular, Wi-Fi, Ethernet or VPN transports count; no service or active network gives
 * false.
 */
fun Context.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return cm?.let {
        val nc = it.getNetworkCapabilities(it.activeNetwork) ?: return false
        return nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    } == true
}

fun Context.areNotificationsEnabled(): Boolean {
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

fun Context.vibrate() {
    val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // VibrationEffect needs API 26; older devices use the deprecated overload with the same 30 ms
    // pulse.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        v.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        v.vibrate(30)
    }
}

fun String.colorSpannableString(@ColorRes id: Int, context: Context): SpannableString =
    SpannableString(this).apply {
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, id)),
            0,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

fun passwordStrength(
    password: String,
    isFocused: Boolean
): PasswordConditionUiModel {
    // Length must be 8 to 15 characters inclusive; every check here is false for an empty
    // password.
    val passwordLengthValidation = password.length in 8..15
    val passwordHasLettersValidation = password.isNotEmpty() && ValidatorUtils.hasLettersRegex.matcher(password).matches()
    val passwordHasNumbersValidation = password.isNotEmpty() && ValidatorUtils.hasNumbersRegex.matcher(password).matches()
    // This condition needs a capital letter and a special character together, and any space fails
    // it.
    val passwordHasSymbolsValidation = password.isNotEmpty() && !password.contains(" ") && ValidatorUtils.hasCapitalLetterRegex.matcher(password).matches() &&
            ValidatorUtils.hasSpecialCharacterRegex.matcher(password).matches()
    // Needs three distinct characters: "aab1" passes, "aaaa" fails.
    val passwordHasUniqueCharactersValidation = password.isNotEmpty() && !password.contains(" ") && password.toSet().size >= 3

    val passwordLengthColor = colorForState(passwordLengthValidation, isFocused)
    val greylengthColor = greyColorForState(passwordLengthValidation, isFocused)
    val hasLettersColor = colorForState(passwordHasLettersValidation, isFocused)
    val greyLettersColor = greyColorForState(passwordHasLettersValidation, isFocused)
    val hasNumbersColor = colorForState(passwordHasNumbersValidation, isFocused)
    val greyNumbersColor = greyColorForState(passwordHasNumbersValidation, isFocused)
    val hasSymbolsColor = colorForState(passwordHasSymbolsValidation, isFocused)
    val greySymbolsColor = greyColorForState(passwordHasSymbolsValidation, isFocused)
    val hasUniqueCharactersColor = colorForState(passwordHasUniqueCharactersValidation, isFocused)
    val greyUniqueCharactersColor = greyColorForState(passwordHasUniqueCharactersValidation, isFocused)

    return PasswordConditionUiModel(
        lengthCondition = PasswordConditionUiModel.Condition(passwordLengthValidation, passwordLengthColor, greylengthColor),
        lettersCondition = PasswordConditionUiModel.Condition(passwordHasLettersValidation, hasLettersColor, greyLettersColor),
        numbersCondition = PasswordConditionUiModel.Condition(passwordHasNumbersValidation, hasNumbersColor, greyNumbersColor),
        symbolsCondition = PasswordConditionUiModel.Condition(passwordHasSymbolsValidation, hasSymbolsColor, greySymbolsColor),
        uniqueCharactersCondition = PasswordConditionUiModel.Condition(passwordHasUniqueCharactersValidation, hasUniqueCharactersColor, greyUniqueCharactersColor),
        showValidation = (isFocused || password.isNotEmpty())
    )
}

/**
 * Valid is green either way; invalid is red only while focused, grey otherwise.
 */
internal fun colorForState(isValid: Boolean, isFocused: Boolean) =
    if (isFocused) if (isValid) R.color.green_300 else R.color.red_400
    else if (isValid) R.color.green_300 else R.color.grey_500

// Only a failed condition on a focused field is highlighted; everything else stays grey
internal fun greyColorForState(isValid: Boolean, isFocused: Boolean) =
    if (isFocused) if (isValid) R.color.grey_500 else R.color.red_400
    else R.color.grey_500

/**
 * Every URLSpan becomes a NoUnderlineUrlSpan over the same range and URL; the new span gets flags
 * 0, not the old flags.
 */
fun Spanned.replaceUrlSpans(): SpannableString {
    val spannableString = SpannableString(this)
    val spans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)

    for (span in spans) {
        val start = spannableString.getSpanStart(span)
        val end = spannableString.getSpanEnd(span)
        spannableString.removeSpan(span)

        val noUnderlineUrlSpan = NoUnderlineUrlSpan(span.url)
        spannableString.setSpan(noUnderlineUrlSpan, start, end, 0)
    }

    return spannableString
}

/**
 * Reads "key=value" pairs split on '&'; returns the first partner_code value, "" if it has no '=',
 * null if absent.
 */
fun String.parsePartnerCode(): String? {
    val dataList: MutableList<Pair<String, String>> = mutableListOf()
    val data = this.split("&")
    data.forEach {
        val firstSplit = it.split("=")
        val item = Pair(firstSplit.getOrElse(0) { "" },
            firstSplit.getOrElse(1) { "" })
        dataList.add(item)
    }
    return dataList.find { (t, _) -> t == "partner_code" }?.second
}

// Compares the numeric parts one by one and falls back to a plain string comparison
fun isVersionOlder(current: String, version: String): Boolean {
    // A blank target is never newer.
    if (version.isBlank()) return false

    // Splits on every non-digit, so "1.2.10" vs "1.3" compares 1=1, then 2<3, giving true.
    val deviderRegex = Pattern.compile("\\D")

    val newParts = version.split(deviderRegex)
    val currentParts = current.split(deviderRegex)

    for ((index, item) in currentParts.withIndex()) {
        // Non-numeric parts of the current version are skipped.
        val currentDigit = item.toIntOrNull() ?: continue
        val newDigit = IntOrZero(newParts.getOrNull(index)?.toIntOrNull())
        if (currentDigit == newDigit) continue
        return currentDigit < newDigit
    }

    // Reached when all numeric parts match; string order then decides, so "1.2" vs "1.2.0" gives
    // true.
    return current < version
}
