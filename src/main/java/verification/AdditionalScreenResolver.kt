/*
 * Declares two lookups on a user model: the extra screen to show, and the state of the
 * verification widget.
 */
package verification

import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.VerificationWidgetStateEnum

interface AdditionalScreenResolver {
    fun getAdditionalScreenType(user: UserModel): AdditionalScreenType
    fun getVerificationWidgetState(user: UserModel): VerificationWidgetStateEnum
}
