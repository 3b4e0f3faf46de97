/*
 * Extensions on UserModel decide whether an identity-expiry warning or a grace-period state
 * applies, and count the days left before expiry, all against a caller-supplied now in
 * milliseconds. Expiry dates go through parseDateToMillis with the yyyy-MM-dd pattern, and the
 * window offsets come from identityExpirationInfo. A separate builder assembles MT5 web-trading
 * URLs from a config model.
 */
package app.domain.grace

import com.elredex.domain.model.config.MT5TradeUrlModel
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.UserModel
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.domain.model.user.VerificationUserStatus
import java.util.concurrent.TimeUnit
import extensions.orFalse

fun UserModel.isIdentityExpiryWarning(now: Long): Boolean {
    val expire = identityExpirationInfo.expirationDate
    if (isPersonalQuestionnaireFilled && isPersonalInfoFilled && identityVerificationStatus == VerificationUserStatus.COMPLETED && addressVerificationStatus == VerificationUserStatus.COMPLETED)
        return true
    // Also shown during the alert days before expiry and the preferential days after it
    if (expire.isNotBlank() && isPersonalInfoFilled && (identityVerificationStatus == VerificationUserStatus.COMPLETED || isIdentityVerified) && (addressVerificationStatus == VerificationUserStatus.COMPLETED || isAddressVerified)) {
        // First window: now is before the expiry but at or after the expiry minus the alert
        // offset.
        if (now < expire.parseDateToMillis("yyyy-MM-dd") && now >= expire.parseDateToMillis("yyyy-MM-dd") - TimeUnit.SECONDS.toMillis(identityExpirationInfo.alertDays))
            return true
        // Second window: now is after the expiry but no later than the expiry plus the
        // preferential offset.
        if (isPersonalInfoFilled && (identityVerificationStatus == VerificationUserStatus.COMPLETED || isIdentityVerified) && (addressVerificationStatus == VerificationUserStatus.COMPLETED || isAddressVerified) && now > expire.parseDateToMillis("yyyy-MM-dd") && now <= expire.parseDateToMillis("yyyy-MM-dd") + TimeUnit.SECONDS.toMillis(identityExpirationInfo.preferentialDays))
            return true

    }
    // Reached with no expiry date, incomplete verification, or now outside both windows.
    return false
}

fun UserModel.isGracePeriodEnabled(): Boolean {
    return gracePeriodModel?.enabled.orFalse()
}

/**
 * Holds only if the grace period is enabled, its status is EXPIRED or STOPPED, and no verification
 * flow is required.
 */
fun UserModel.isGracePeriodWithoutVerification(): Boolean {
    val isGracePeriodStateValid =
        gracePeriodModel?.status == StatusGracePeriod.EXPIRED || gracePeriodModel?.status == StatusGracePeriod.STOPPED
    return isGracePeriodEnabled() && isGracePeriodStateValid && verificationFlowType == VerificationFlowType.NOT_REQUIRED
}

fun UserModel.isGracePeriodActive(now: Long): Boolean {
    val isStatusValid = gracePeriodModel?.status == StatusGracePeriod.CLOSED
    // Once a CLOSED grace period has no days left including the preferential offset, the
    // verification statuses decide; otherwise the enabled flag decides, and a null model gives
    // false.
    return if (isStatusValid && remainingDaysWithPreferential(now) <= 0) {
        identityVerificationStatus != VerificationUserStatus.EXPIRED || addressVerificationStatus != VerificationUserStatus.COMPLETED
    } else gracePeriodModel?.enabled == true
}

fun UserModel.remainingDaysWithPreferential(now: Long): Long {
    val exp =
        identityExpirationInfo.expirationDate.parseDateToMillis("yyyy-MM-dd") + TimeUnit.SECONDS.toMillis(
            identityExpirationInfo.preferentialDays
        )
    val left = exp - now
    // toDays truncates toward zero and +1 counts the current day: 36 h left gives 1+1 = 2, and 12
    // h past gives 0+1 = 1.
    return TimeUnit.MILLISECONDS.toDays(left) + 1
}

/**
 * Same day count, but measured to the bare expiration date without the preferential offset.
 */
fun UserModel.remainingDays(now: Long): Long {
    val exp = identityExpirationInfo.expirationDate.parseDateToMillis("yyyy-MM-dd")
    val left = exp - now
    return TimeUnit.MILLISECONDS.toDays(left) + 1
}

fun MT5TradeUrlModel.buildTradeUrl(
    serverName: String?,
    accountNumber: String,
    locale: String,
    isRealAccount: Boolean,
    isLight: Boolean
): String {
    // The old scheme appends '&' parameters to mt5OldTradeUrl with a fixed colour scheme, and it
    // is the only branch that uses serverName.
    return if (mt5OldTradeUrlUsing) {
        "${mt5OldTradeUrl}&trade_server=${serverName}&lang=$locale&color_scheme=black_on_white&login=${accountNumber}"
    } else {
        // For example, a dark theme, locale en and no account give
        // base?mode=connect&theme=dark&lang=en.
        val base = if (isRealAccount) mt5RealTradeUrl else mt5DemoTradeUrl
        val theme = if (isLight) "" else "dark"
        buildString {
            append(base)
            append("?mode=connect")
            append("&theme=").append(theme)
            append("&lang=").append(locale)
            append(if (accountNumber.isNotEmpty()) "&login=$accountNumber" else "")
        }
    }
}
