package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import upcomingevents.UpcomingEventMapper

private object UpcomingEventMapperFactory :
    Function2<Handle, DefinitionParameters, UpcomingEventMapper> {
    /**
     * Has no dependencies: each invoke constructs a new UpcomingEventMapper from scratch.
     */
    override fun invoke(p1: Handle, p2: DefinitionParameters): UpcomingEventMapper {
        return UpcomingEventMapper()
    }
}
