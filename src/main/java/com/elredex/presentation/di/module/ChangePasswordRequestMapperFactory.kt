/*
 * Constructs a ChangePasswordRequestMapper with no arguments on each call, so neither the
 * injection handle nor the definition parameters affect the result.
 */
package com.elredex.presentation.di.module

import app.password.ChangePasswordRequestMapper
import definition.DefinitionParameters
import injection.Handle

private object ChangePasswordRequestMapperFactory : Function2<Handle, DefinitionParameters, ChangePasswordRequestMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): ChangePasswordRequestMapper {
        return ChangePasswordRequestMapper()
    }
}
