package binding

import definition.DefinitionParameters
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Koin's bean definition, as the feature modules build it: their definitions take the scope and
 * a [DefinitionParameters]; kind 2 is the factory kind (each lookup builds a new instance).
 */
fun <T> Binding(
    scopeQualifier: Qualifier,
    primaryType: KClass<*>,
    qualifier: Qualifier?,
    definition: (Scope, DefinitionParameters) -> T,
    kind: Int
): BeanDefinition<T> {
    require(kind == 2) { "kind $kind" }
    return BeanDefinition(scopeQualifier, primaryType, qualifier, { definition(this, DefinitionParameters()) }, Kind.Factory)
}
