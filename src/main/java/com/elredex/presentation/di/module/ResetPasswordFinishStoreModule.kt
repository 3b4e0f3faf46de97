package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishStore
import org.koin.dsl.module

internal val resetPasswordFinishStoreModule = module {
    // Every request constructs a separate store instance.
    factory<ResetPasswordFinishStore>(qualifier = null) {
        ResetPasswordFinishStoreFactory.invoke(this, it)
    }
}
