/*
 * Lists the SPA screens the app can open, each constant carrying a fixed string in `type`.
 * `getSpaTitleLabelKey` in SpaEndpointTypeKt maps every constant to a title label key, and several
 * constants share one key there.
 */
package com.elredex.domain.model.spa

/**
 * Every `type` string differs from the others, so matching a string against `type` finds at most
 * one constant.
 */
enum class SpaEndpointType(val type: String) {
    /**
     * Withdrawal, deposit and transfer each come as a plain constant and a `_WITH_ACCOUNT`
     * constant, and `getSpaTitleLabelKey` gives both the same title.
     */
    SPA_WITHDRAWAL("trader_accounts_withdrawal"),
    SPA_WITHDRAWAL_WITH_ACCOUNT("trader_accounts_withdrawal_with_account_id"),
    SPA_CHANGE_BALANCE("change_balance"),
    SPA_DEPOSIT("trader_accounts_deposit_with_account"),
    SPA_DEPOSIT_WITH_ACCOUNT("trader_accounts_deposit_with_account_id"),
    SPA_TRANSFER("trader_accounts_transfer_with_account"),
    SPA_EXTERNAL_TRANSFER("external_transfers"),
    SPA_TRANSFER_WITH_ACCOUNT("trader_accounts_transfer_with_account_id"),
    SPA_TRANSACTION_HISTORY("trader_accounts_transaction_history"),
    SPA_PERSONAL_DATA("trader_profile_personal_data"),
    SPA_PERSONAL_DETAILS("trader_personal_details"),
    SPA_VERIFICATION("trader_profile_verification"),
    SPA_VERIFICATION_FORM("trader_profile_verification_form"),
    SPA_VERIFICATION_FORM_EXPIRED("trader_profile_verification_form_expired"),
    SPA_TRADING_AND_PROMOTIONS("trader_bonuses_promotions_participate_in_contest"),
    SPA_RECEIVED_BONUSES("trader_bonuses"),
    SPA_PROMO_CODE("trader_public_promo_codes"),
    SPA_REFER_FRIEND("trader_refer_a_friend"),
    SPA_MAIN("ib_programs"),
    SPA_PROMO_MATERIALS("ib"),
    SPA_SUBPARTNERS("ib_subpartners"),
    SPA_REPORTS("ib_reports"),
    SPA_FAQ("faq_partnership"),
    SPA_SECURITY("trader_profile_security_settings"),
    SPA_CHANGE_LEVERAGE("leverage_change"),
    SPA_CHANGE_RESIDENCE("trader_profile_change_residence"),
    SPA_CHANGE_CONTACT_INFO("trader_profile_change_contacts"),
    SPA_COPYTRADING("copytrading_leaderboard"),
    SPA_IB_REBATES("spa_ib_rebates"),
    SPA_REGISTRATION_TOOLS("spa_ib_registration_tools"),
    SPA_DESKTOP_VERIFICATION_FORM("desktop_verification_form"),
    SPA_IB_DASHBOARD("ib_dashboard"),
    /**
     * UNKNOWN is the only constant whose `type` is empty.
     */
    UNKNOWN("")
}
