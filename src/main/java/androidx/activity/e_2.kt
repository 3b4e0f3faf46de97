package androidx.activity

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/**
 * The minified name under which the feature modules call Koin's own registration of a factory
 * definition: what `Module.factory {}` does with the definition it builds.
 */
@OptIn(KoinInternalApi::class)
object e_2 {
    fun i(definition: BeanDefinition<*>, module: Module) {
        module.indexPrimaryType(FactoryInstanceFactory(definition))
    }
}
