/*
 * Creates a PasswordAnswerRemoteMapper with its no-argument constructor on each invoke, so
 * whatever handle or parameters are supplied have no effect.
 */
package com.elredex.presentation.di.module

import app.password.PasswordAnswerRemoteMapper
import definition.DefinitionParameters
import injection.Handle

private object PasswordAnswerRemoteMapperFactory :
    Function2<Handle, DefinitionParameters, PasswordAnswerRemoteMapper> {
    override fun invoke(
        p1: Handle,
        p2: DefinitionParameters,
    ): PasswordAnswerRemoteMapper {
        return PasswordAnswerRemoteMapper()
    }
}
