/*
 * Provides app-wide helpers as top-level extensions on String, Context and Spanned, covering text
 * formatting, date parsing, device checks, password rules and version comparison. The AppUtils
 * object offers them again as plain functions that take the receiver as an argument, along with
 * number, hash and date helpers of its own. Password checking runs from passwordStrength through
 * colorForState and greyColorForState into one PasswordConditionUiModel. Date helpers parse with
 * English-locale patterns in UTC, while formatTimestamp writes in the device zone. No helper keeps
 * state between calls; formatters, digests and patterns are built afresh on each call.
 */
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

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import extensions.showError
import extensions.showInfo
import remoteconfig.RemoteConfig
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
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

import passwordcondition.PasswordConditionUiModel

import app.validation.ValidatorUtils

/**
 * Joins with a comma and a space, with nothing at either end: ["a", "b"] gives "a, b", and an
 * empty list gives an empty string.
 */
fun List<String>.joinWithComma() = joinToString(", ")

/**
 * An exception from the settings lookup yields an empty string, while a null from getString passes
 * through; AppUtils.getAndroidId turns that null into an empty string.
 */
@SuppressLint("HardwareIds")
fun Context.getAndroidId() = runCatching {
    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
}.getOrDefault("")

/**
 * Compact mode separates block-level elements with a single line break. The result keeps the
 * HTML's link spans, which replaceUrlSpans can then rework.
 */
fun String.fromHtml2(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
}

/**
 * The string is read in UTC with English month and day names, so the same text gives the same
 * millis on every device. An unparseable string makes SimpleDateFormat.parse throw. The parsed
 * time goes through DateLongOrZero.
 */
fun String.parseDateToMillis(format: String): Long {
    return DateLongOrZero(SimpleDateFormat(format, Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.parse(this)?.time)
}

/**
 * A null, empty or whitespace-only receiver gives value, and any other string comes back
 * unchanged; defaultIfBlank below has the same logic.
 */
fun String?.valueIfNotBlank(value: String) = if (this?.isNotBlank() != true) value else this

fun String?.defaultIfBlank(defaultValue: String) = if (this?.isNotBlank() != true) defaultValue else this

/**
 * Only the first character changes, and only when it is lowercase; it is titlecased in the device
 * locale, so "hello world" gives "Hello world".
 */
fun String.capitalize(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

/**
 * Trims each side and joins them with no separator: (" Ann ", "") gives "Ann", ("A", "B") gives
 * "AB", and two blank sides give an em dash.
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

/**
 * Empty input fails before the regex runs; otherwise matches() requires the whole string to fit
 * ValidatorUtils.emailRegex.
 */
fun String.isValidEmail(): Boolean =
    this.isNotEmpty() && ValidatorUtils.emailRegex.matcher(this).matches()

/**
 * Only strong biometrics count. Any other status, such as none enrolled or no hardware, gives
 * false.
 */
fun Context.isBiometricAvailable(): Boolean {
    return BiometricManager.from(this).canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
}

/**
 * Checks the active network for a cellular, Wi-Fi, Ethernet or VPN transport. A missing
 * ConnectivityManager, no active network or null capabilities gives false. Having a transport is
 * not the same as having a validated connection.
 */
fun Context.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return cm?.let {
        // This return exits isNetworkConnected itself, not just the let block.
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

/**
 * Gives a 30 ms buzz at default strength, using the VibrationEffect API on Android 8.0 and later
 * and the deprecated millisecond call on older versions.
 */
fun Context.vibrate() {
    val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        v.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        v.vibrate(30)
    }
}

/**
 * The color resource is resolved against context and covers the whole string. Exclusive-exclusive
 * flags keep the color from spreading to text inserted at either edge.
 */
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
    // Length counts UTF-16 chars and must fall in 8 to 15 inclusive, so 7 fails, 15 passes and 16
    // fails.
    val passwordLengthValidation = password.length in 8..15
    // The empty check comes first, so an empty password fails without reaching the regex;
    // matches() tests the whole string against it.
    val passwordHasLettersValidation = password.isNotEmpty() && ValidatorUtils.hasLettersRegex.matcher(password).matches()
    val passwordHasNumbersValidation = password.isNotEmpty() && ValidatorUtils.hasNumbersRegex.matcher(password).matches()
    // This condition needs a special character, and any space fails it.
    val passwordHasSymbolsValidation = password.isNotEmpty() && !password.contains(" ") &&
            ValidatorUtils.hasSpecialCharacterRegex.matcher(password).matches()
    // Needs at least three distinct characters, and any space fails the rule: "aaaaaaab" has two
    // and fails, while "aab1" has three and passes.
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

    // showValidation turns on once the field is focused or holds any text, so an untouched empty
    // field shows no conditions.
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
 * When focused, a met rule is green and an unmet one red. When unfocused, a met rule is green and
 * an unmet one grey, so red appears only while the field has focus.
 */
internal fun colorForState(isValid: Boolean, isFocused: Boolean) =
    if (isFocused) if (isValid) R.color.green_300 else R.color.red_400
    else if (isValid) R.color.green_300 else R.color.grey_500

// Only a failed condition on a focused field is highlighted; everything else stays grey
internal fun greyColorForState(isValid: Boolean, isFocused: Boolean) =
    if (isFocused) if (isValid) R.color.grey_500 else R.color.red_400
    else R.color.grey_500

/**
 * Works on a copy, so the receiver keeps its URLSpans. Each URLSpan is swapped for a
 * NoUnderlineUrlSpan with the same URL over the same range.
 */
fun Spanned.replaceUrlSpans(): SpannableString {
    val spannableString = SpannableString(this)
    val spans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)

    for (span in spans) {
        // Start and end are read before removeSpan because a detached span reports -1 for both.
        val start = spannableString.getSpanStart(span)
        val end = spannableString.getSpanEnd(span)
        spannableString.removeSpan(span)

        val noUnderlineUrlSpan = NoUnderlineUrlSpan(span.url)
        // The new span gets flags 0, not the old span's flags.
        spannableString.setSpan(noUnderlineUrlSpan, start, end, 0)
    }

    return spannableString
}

/**
 * Splits a query-style string on '&' and each piece on '='; the first pair keyed partner_code
 * wins. "a=1&partner_code=X9" gives "X9", a bare "partner_code" gives an empty string, and no such
 * key gives null. Only the text between the first and second '=' is kept.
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
    // A blank target never counts as newer.
    if (version.isBlank()) return false

    // Splitting on every non-digit reads "1.2.3" and "1-2-3" alike as [1, 2, 3].
    val deviderRegex = Pattern.compile("\\D")

    val newParts = version.split(deviderRegex)
    val currentParts = current.split(deviderRegex)

    // Walks current's parts in order. Comparing 1.2.3 with 1.10.0 stops at the second part, where
    // 2 < 10, so current is older. A non-numeric piece, such as the empty one in "1..2", is
    // skipped.
    for ((index, item) in currentParts.withIndex()) {
        val currentDigit = item.toIntOrNull() ?: continue
        // A part missing from version reaches IntOrZero as null.
        val newDigit = IntOrZero(newParts.getOrNull(index)?.toIntOrNull())
        if (currentDigit == newDigit) continue
        return currentDigit < newDigit
    }

    // Reached only when every numeric part matches, and then the strings are compared: "1.2"
    // against "1.2.1" is true because a shorter prefix sorts first.
    return current < version
}

/**
 * The helpers above under the names the callers use (`AppUtils.x(...)`), with the number, date and
 * message helpers they need.
 */
object AppUtils {
    /**
     * These replace null with zero. sumOfInts of an empty list is 0, and Int overflow wraps.
     */
    fun doubleOrZero(value: Double?): Double = value ?: 0.0
    fun intOrZero(value: Int?): Int = value ?: 0
    fun longOrZero(value: Long?): Long = value ?: 0L
    fun sumOfInts(values: List<Int>): Int = values.sum()

    /**
     * English digits, '.' as the decimal point and a non-breaking space between thousands; a null
     * or out-of-range digit limit means 2 (a minimum no more than the maximum). roundingMode is a
     * java.math.RoundingMode ordinal; a mode that can't round the value (UNNECESSARY) falls back to
     * half-even.
     */
    fun formatDecimal(value: Double?, maxFractionDigits: Int? = null, minFractionDigits: Int? = null, roundingMode: Int = RoundingMode.HALF_EVEN.ordinal): String {
        // A null value gives "0" even when minFractionDigits asks for decimals.
        if (value == null) return "0"
        // The fraction digits in the pattern are overridden below, but the grouping size of three
        // comes from it, so 1234567.891 formats as 1 234 567.89 with non-breaking spaces.
        val format = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.ENGLISH).apply {
            decimalSeparator = '.'
            groupingSeparator = '\u00A0'
        })
        format.isDecimalSeparatorAlwaysShown = false
        format.maximumFractionDigits = if (maxFractionDigits != null && maxFractionDigits in 0..16) maxFractionDigits else 2
        // With no minimum given, it follows the maximum: a maximum of 0 gives a minimum of 0, so
        // 1234.5 becomes 1 234 under half-even, while the defaults give 1 234.50.
        format.minimumFractionDigits = if (minFractionDigits != null && minFractionDigits in 0..16) minFractionDigits else minOf(2, format.maximumFractionDigits)
        // An ordinal outside RoundingMode's range also falls back to half-even.
        format.roundingMode = RoundingMode.values().getOrElse(roundingMode) { RoundingMode.HALF_EVEN }
        return try {
            format.format(value)
        } catch (e: ArithmeticException) {
            format.roundingMode = RoundingMode.HALF_EVEN
            format.format(value)
        }
    }

    /**
     * Uses formatDecimal's defaults, so 12.5 with "USD" gives "12.50 USD" and null gives "0 USD".
     * A blank currency leaves no trailing space because of the trim.
     */
    fun formatCurrency(value: Double?, currency: String): String = "${formatDecimal(value)} $currency".trim()

    /** A bottom sheet's height in percent of the screen by the size of its first list (as in app.util.AppUtils). */
    fun getCodeForOsVersion(supportedOSVersion: List<Int>): Int = when (supportedOSVersion.firstOrNull()) {
        in 1..2 -> 45
        in 6..Int.MAX_VALUE -> 80
        else -> 65
    }

    /**
     * Hashes the UTF-8 bytes and prints each byte as two lowercase hex digits, so the result is
     * always 64 characters.
     */
    fun sha256Hex(input: String): String =
        MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()
    fun areNotificationsEnabled(context: Context): Boolean = context.areNotificationsEnabled()
    fun isBiometricAvailable(context: Context): Boolean = context.isBiometricAvailable()
    fun vibrate(context: Context) = context.vibrate()
    fun getAndroidId(context: Context): String = context.getAndroidId().orEmpty()
    /**
     * Returns the same value as getAndroidId.
     */
    fun getDeviceId(context: Context): String = getAndroidId(context)
    /**
     * Multiplies by the display density and truncates, so 10 dp at density 2.75 gives 27 px.
     */
    fun scaleByDensity(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

    /** The tap feedback of the click listeners: a short vibration. */
    fun applyLocale(view: View, source: String) {
        view.context.vibrate()
    }

    fun isValidEmail(email: String): Boolean = email.isValidEmail()
    /**
     * The call is fully qualified so it reaches the top-level function instead of recursing into
     * this member; the same holds for isVersionOlder below.
     */
    fun passwordStrength(password: String, isFocused: Boolean): PasswordConditionUiModel = app.domain.grace.passwordStrength(password, isFocused)
    fun isVersionOlder(current: String, version: String): Boolean = app.domain.grace.isVersionOlder(current, version)
    fun valueIfNotBlank(text: String?, value: String): String = text.valueIfNotBlank(value)
    fun joinWithComma(values: List<String>): String = values.joinWithComma()
    /**
     * Keeps only errors whose keys are not listed, drops blank messages and puts one message per
     * line. Keys [email] with {email: bad, phone: taken} give "taken", and a null map gives an
     * empty string.
     */
    fun joinErrorMessages(keys: List<String>, errors: Map<String, String>?): String =
        errors.orEmpty().filterKeys { it !in keys }.values.filter { it.isNotBlank() }.joinToString("\n")
    /**
     * fromHtml and fromHtml2 give the same result.
     */
    fun fromHtml(text: String): Spanned = text.fromHtml2()
    fun fromHtml2(text: String): Spanned = text.fromHtml2()
    fun replaceUrlSpans(text: Spanned): SpannableString = text.replaceUrlSpans()
    fun parseDateToMillis(date: String, format: String): Long = date.parseDateToMillis(format)

    fun getSettingsService() = RemoteConfig.remoteConfig

    /** A server time stamp (ISO-8601, UTC; internal server times without zone) as a Date; null when unreadable. */
    fun parseTimestampUTC(timestamp: String, internalServer: Boolean = false): Date? {
        // Order matters because parse(String) stops once the pattern is satisfied and ignores
        // trailing text. The zoned patterns come first; otherwise the zoneless one would read a
        // string with an offset and treat it as UTC.
        val patterns = if (internalServer) listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss") else
            listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
        for (pattern in patterns) {
            val parsed = runCatching {
                // Fields are read as UTC unless the text carries an XXX offset, which then
                // applies. A failed parse is caught, and the next pattern is tried.
                SimpleDateFormat(pattern, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(timestamp)
            }.getOrNull()
            if (parsed != null) return parsed
        }
        return null
    }

    /** The date in the device's time zone, in the form parseTimestampUTC reads. */
    fun formatTimestamp(date: Date?): String? =
        date?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(it) }

    /**
     * Compares year and day-of-year in UTC or the device zone, so two instants an hour apart
     * across midnight in one zone can fall on the same day in the other. Either argument being
     * null gives false.
     */
    fun isSameDay(first: Date?, second: Date?, utc: Boolean): Boolean {
        if (first == null || second == null) return false
        val zone = if (utc) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
        val a = Calendar.getInstance(zone).apply { time = first }
        val b = Calendar.getInstance(zone).apply { time = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    fun showErrorMessage(fragment: Fragment, message: CharSequence?) = fragment.showError(message)
    /**
     * showInfo and showInfoMessage both call fragment.showInfo with the same arguments.
     */
    fun showInfo(@DrawableRes icon: Int?, fragment: Fragment, message: CharSequence?) = fragment.showInfo(icon, message)
    fun showInfoMessage(@DrawableRes icon: Int?, fragment: Fragment, message: CharSequence?) = fragment.showInfo(icon, message)
}
