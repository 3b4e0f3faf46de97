/*
 * Turns a domain password recovery model into a PasswordRecovery request, mapping the screen's
 * change type onto a password kind.
 */
package app.password

import app.trading.input.PasswordKind
import app.trading.input.PasswordRecovery
import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.apollographql.apollo3.api.Optional

object ChangePasswordRequestMapper {

    /**
     * Only newPassword is passed through as is; accountId, currentBackofficePassword and pinCode
     * each go through Optional.Present first.
     */
    fun toChangePasswordRequest(model: PasswordRecoveryModel): PasswordRecovery {
        // Optional.Present marks each field as given, so Apollo sends it even when its value is
        // null instead of leaving it out.
        return PasswordRecovery(
            accountId = Optional.Present(model.accountId),
            currentBackofficePassword = Optional.Present(model.currentBackofficePassword),
            password = model.newPassword,
            pincode = Optional.Present(model.pinCode),
            passwordKind = when (model.changePasswordType) {
                // The when is used as an expression with no else branch, so it must cover every
                // ChangePasswordType. Adding a new type means adding a branch here.
                ChangePasswordType.CHANGE_DEMO_TRADING_PASSWORD -> PasswordKind.demo_password
                ChangePasswordType.CHANGE_TRADING_PASSWORD -> PasswordKind.trader_password
                ChangePasswordType.CHANGE_DEMO_INVESTOR_PASSWORD -> PasswordKind.demo_investor_password
                ChangePasswordType.CHANGE_INVESTOR_PASSWORD -> PasswordKind.investor_password
                // The back office password change is sent as the personal account password kind.
                ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD -> PasswordKind.personal_account_password
            }
        )
    }

}
