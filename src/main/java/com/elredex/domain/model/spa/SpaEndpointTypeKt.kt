/*
 * Maps each SpaEndpointType to the localisation key for its screen title. The `when` has no `else`
 * branch and covers every enum constant, so adding a constant without a branch fails to compile.
 * JvmName fixes the class name that Java callers see.
 */
@file:JvmName("SpaEndpointTypeKt")

package com.elredex.domain.model.spa

import com.elredex.domain.model.spa.SpaEndpointType.*

fun SpaEndpointType.getSpaTitleLabelKey(): String = when (this) {
    SPA_DEPOSIT, SPA_DEPOSIT_WITH_ACCOUNT -> "mobile.spa.deposit"
    SPA_WITHDRAWAL, SPA_WITHDRAWAL_WITH_ACCOUNT -> "mobile.spa.withdrawal"
    SPA_CHANGE_BALANCE -> "mobile.spa.change_balance"
    SPA_TRANSFER, SPA_TRANSFER_WITH_ACCOUNT -> "mobile.spa.internal_transfer"
    SPA_EXTERNAL_TRANSFER -> "mobile.spa.external_transfer"
    SPA_TRANSACTION_HISTORY -> "mobile.spa.transaction_history"
    SPA_PERSONAL_DATA, SPA_PERSONAL_DETAILS -> "mobile.spa.personal_data"
    // All four verification variants, including the desktop form, share one title key.
    SPA_VERIFICATION, SPA_VERIFICATION_FORM, SPA_VERIFICATION_FORM_EXPIRED, SPA_DESKTOP_VERIFICATION_FORM -> "mobile.spa.verification"
    SPA_TRADING_AND_PROMOTIONS -> "mobile.spa.trading_contests_and_promotions"
    SPA_RECEIVED_BONUSES -> "mobile.spa.received_bonuses"
    SPA_PROMO_CODE -> "mobile.spa.promo_code"
    SPA_REFER_FRIEND -> "mobile.spa.refer_friend"
    SPA_MAIN -> "mobile.spa.ib_main"
    SPA_PROMO_MATERIALS -> "mobile.spa.promo_materials"
    // Reports, subpartners and the IB dashboard use `mobile.partnership` keys rather than
    // `mobile.spa`.
    SPA_REPORTS -> "mobile.partnership.reports"
    SPA_SUBPARTNERS -> "mobile.partnership.subpartners"
    SPA_FAQ -> "mobile.spa.faq"
    SPA_SECURITY -> "mobile.spa.security"
    SPA_CHANGE_LEVERAGE -> "mobile.spa.leverage"
    SPA_CHANGE_RESIDENCE -> "mobile.spa.change_residence"
    SPA_CHANGE_CONTACT_INFO -> "mobile.spa.change_contact_info"
    SPA_COPYTRADING -> "mobile.spa.copytrading"
    SPA_IB_REBATES -> "mobile.spa.ib_rebates"
    SPA_REGISTRATION_TOOLS -> "mobile.spa.ib_registration_tools"
    SPA_IB_DASHBOARD -> "mobile.partnership.toolbar_title"
    // UNKNOWN returns an empty key instead of throwing.
    UNKNOWN -> ""
}
