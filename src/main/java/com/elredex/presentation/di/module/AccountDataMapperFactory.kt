/*
 * Builds a new AccountDataMapper on each invoke, as a two-argument factory that reads neither its
 * handle nor its parameters.
 */
package com.elredex.presentation.di.module

import app.account.mapping.AccountDataMapper
import definition.DefinitionParameters
import injection.Handle

private object AccountDataMapperFactory: Function2<Handle, DefinitionParameters, AccountDataMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): AccountDataMapper {
        return AccountDataMapper()
    }
}
