/*
 * Builds a UserMapper around a DateTimeHelper resolved from the handle on each invoke; the
 * definition parameters go unused.
 */
package com.elredex.presentation.di.module

import app.mapper.UserMapper
import datetime.DateTimeHelper
import definition.DefinitionParameters
import injection.Handle

private object UserMapperFactory: Function2<Handle, DefinitionParameters, UserMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): UserMapper {
        return UserMapper(p1.get(type = DateTimeHelper::class))
    }
}
