package com.elredex.presentation.di.module

import com.onesignal.i_2
import module.Module

// Module that registers the use case factories.
val useCaseModule: Module = i_2.P(UseCaseModuleDefinition)
