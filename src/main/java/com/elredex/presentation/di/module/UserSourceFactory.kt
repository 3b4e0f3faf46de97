/*
 * Returns a fresh UserSource on every call; the handle and the definition parameters are not read.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import user.UserSource

private object UserSourceFactory: Function2<Handle, DefinitionParameters, UserSource> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): UserSource {
        return UserSource()
    }
}
