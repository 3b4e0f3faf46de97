/*
 * Each invoke returns a freshly constructed AccountMapper, and the handle and definition
 * parameters passed in go unused.
 */
package com.elredex.presentation.di.module

import app.account.mapping.AccountMapper
import definition.DefinitionParameters
import injection.Handle

private object AccountMapperFactory : Function2<Handle, DefinitionParameters, AccountMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): AccountMapper {
        return AccountMapper()
    }
}
