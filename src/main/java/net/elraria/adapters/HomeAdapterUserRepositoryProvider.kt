/*
 * Supplies a UserRepository through a zero-argument function, repeating the Koin lookup on every
 * invoke with the stored qualifier and parameter builder.
 */
package net.elraria.adapters

import net.elraria.repositories.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [UserRepository] from the component's own scope, or from the root scope otherwise.
 */
class HomeAdapterUserRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UserRepository> {
    override operator fun invoke(): UserRepository {
        val scope =
            if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        // A null qualifier or parameter builder is passed through, so the default definition is
        // resolved without parameters.
        return scope.get<UserRepository>(UserRepository::class, qualifier, parameters)
    }
}
