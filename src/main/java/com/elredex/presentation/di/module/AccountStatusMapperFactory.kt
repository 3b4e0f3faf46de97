/*
 * Yields a new AccountStatusMapper per call; it needs no dependencies, so both the handle and the
 * parameters are ignored.
 */
package com.elredex.presentation.di.module

import app.account.mapping.AccountStatusMapper
import definition.DefinitionParameters
import injection.Handle

private object AccountStatusMapperFactory : Function2<Handle, DefinitionParameters, AccountStatusMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): AccountStatusMapper {
        return AccountStatusMapper()
    }
}
