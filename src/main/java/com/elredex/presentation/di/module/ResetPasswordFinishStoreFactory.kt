/*
 * Koin definition that builds a ResetPasswordFinishStore from its single constructor argument,
 * resolved by type through get().
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishStore
import org.koin.core.definition.Definition

internal val ResetPasswordFinishStoreFactory:
        Definition<ResetPasswordFinishStore> = {
    ResetPasswordFinishStore(get())
}
