/*
 * Enumerates the app screen identifiers exchanged as strings, covering trader profile, account,
 * bonus, copytrading and ib partner screens. Every constant's name equals its rawValue, so the
 * built-in valueOf and a rawValue comparison agree for every listed string. The companion declares
 * no safeValueOf, and the built-in valueOf throws IllegalArgumentException for an unlisted string
 * instead of returning UNKNOWN__.
 */
package app.trading.input


/**
 * rawValue holds the exact string and comparison is case-sensitive; renaming a constant without
 * changing its rawValue would make valueOf and rawValue disagree.
 */
enum class AppScreen(val rawValue: String) {
    trader_profile_personal_data("trader_profile_personal_data"),
    trader_profile_verification("trader_profile_verification"),
    trader_profile_verification_form("trader_profile_verification_form"),
    desktop_verification_form("desktop_verification_form"),
    trader_bonuses_promotions_participate_in_contest("trader_bonuses_promotions_participate_in_contest"),
    trader_bonuses("trader_bonuses"),
    trader_public_promo_codes("trader_public_promo_codes"),
    trader_refer_a_friend("trader_refer_a_friend"),
    /**
     * Each _with_account screen has a separate _with_account_id sibling, and the two are distinct
     * constants with distinct strings.
     */
    trader_accounts_deposit_with_account("trader_accounts_deposit_with_account"),
    trader_accounts_deposit_with_account_id("trader_accounts_deposit_with_account_id"),
    trader_accounts_transfer_with_account("trader_accounts_transfer_with_account"),
    trader_accounts_transfer_with_account_id("trader_accounts_transfer_with_account_id"),
    /**
     * trader_accounts_withdrawal has no _with_account form, only the plain name and the
     * _with_account_id pair.
     */
    trader_accounts_withdrawal("trader_accounts_withdrawal"),
    trader_accounts_withdrawal_with_account_id("trader_accounts_withdrawal_with_account_id"),
    change_balance("change_balance"),
    password_change("password_change"),
    leverage_change("leverage_change"),
    trader_accounts_external_transfer("trader_accounts_external_transfer"),
    trader_accounts_transaction_history("trader_accounts_transaction_history"),
    trader_accounts_new_account("trader_accounts_new_account"),
    trader_accounts_new_account_setup("trader_accounts_new_account_setup"),
    trader_personal_details("trader_personal_details"),
    trader_profile_security_settings("trader_profile_security_settings"),
    trader_profile_change_residence("trader_profile_change_residence"),
    trader_profile_change_contacts("trader_profile_change_contacts"),
    trader_profile_verification_form_expired("trader_profile_verification_form_expired"),
    copytrading_leaderboard("copytrading_leaderboard"),
    ib_programs("ib_programs"),
    ib_programs_loyalty("ib_programs_loyalty"),
    /**
     * Bare ib shares its string with UserRole.ib, but the two enums are separate types.
     */
    ib("ib"),
    /**
     * The constants from here to ib_dashboard share the ib_ prefix with ib and ib_programs, but
     * each is a separate string that is compared whole.
     */
    ib_attracted_clients("ib_attracted_clients"),
    ib_attracted_clients_default_rebate_level("ib_attracted_clients_default_rebate_level"),
    ib_payouts("ib_payouts"),
    ib_subpartners("ib_subpartners"),
    ib_reports("ib_reports"),
    ib_dashboard("ib_dashboard"),
    external_transfers("external_transfers"),
    merchant_process_deposit("merchant_process_deposit"),
    faq_partnership("faq_partnership"),
    spa_ib_rebates("spa_ib_rebates"),
    spa_ib_registration_tools("spa_ib_registration_tools"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    /**
     * Unlike AccountMode, this companion declares no safeValueOf, so a string lookup goes through
     * valueOf or a manual scan of the constants.
     */
    companion object {
        init { listOf("trader_profile_personal_data", "trader_profile_verification", "trader_profile_verification_form", "desktop_verification_form", "trader_bonuses_promotions_participate_in_contest", "trader_bonuses", "trader_public_promo_codes", "trader_refer_a_friend", "trader_accounts_deposit_with_account", "trader_accounts_deposit_with_account_id", "trader_accounts_transfer_with_account", "trader_accounts_transfer_with_account_id", "trader_accounts_withdrawal", "trader_accounts_withdrawal_with_account_id", "change_balance", "password_change", "leverage_change", "trader_accounts_external_transfer", "trader_accounts_transaction_history", "trader_accounts_new_account", "trader_accounts_new_account_setup", "trader_personal_details", "trader_profile_security_settings", "trader_profile_change_residence", "trader_profile_change_contacts", "trader_profile_verification_form_expired", "copytrading_leaderboard", "ib_programs", "ib_programs_loyalty", "ib", "ib_attracted_clients", "ib_attracted_clients_default_rebate_level", "ib_payouts", "ib_subpartners", "ib_reports", "ib_dashboard", "external_transfers", "merchant_process_deposit", "faq_partnership", "spa_ib_rebates", "spa_ib_registration_tools") }
    }
}
