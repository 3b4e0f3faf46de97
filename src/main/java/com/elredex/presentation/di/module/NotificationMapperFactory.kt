/*
 * Returns a newly constructed NotificationMapper on each invoke and needs nothing from the handle
 * or the definition parameters.
 */
package com.elredex.presentation.di.module

import app.notifications.NotificationMapper
import definition.DefinitionParameters
import injection.Handle

private object NotificationMapperFactory: Function2<Handle, DefinitionParameters, NotificationMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): NotificationMapper {
        return NotificationMapper()
    }
}
