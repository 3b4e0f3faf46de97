/*
 * Each call constructs a new ProfileSource without touching the handle or the definition
 * parameters.
 */
package com.elredex.presentation.di.module

import app.translation2.ProfileSource
import definition.DefinitionParameters
import injection.Handle

private object ProfileSourceFactory: Function2<Handle, DefinitionParameters, ProfileSource> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): ProfileSource {
        return ProfileSource()
    }
}
