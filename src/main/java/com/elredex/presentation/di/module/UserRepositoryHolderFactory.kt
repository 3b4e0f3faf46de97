package com.elredex.presentation.di.module

import definition.DefinitionParameters
import jk.Handle
import app.domain.usecase.UserRepositoryHolder
import app.profile.UserRepository2

/**
 * UserRepositoryHolder is wired to UserRepository2, so changing this class key changes which
 * binding handle must supply.
 */
internal class UserRepositoryHolderFactory : (Handle, DefinitionParameters) -> UserRepositoryHolder {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): UserRepositoryHolder {
        return UserRepositoryHolder(
            handle.get(null, UserRepository2::class, null)
        )
    }
}
