/*
 * Supplies a BulletinRepository through a zero-argument function, doing a fresh Koin lookup on
 * each invoke with the qualifier and parameter builder it was built with.
 */
package net.elraria.adapters

import net.elraria.repositories.BulletinRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [BulletinRepository] from the component's own scope, or from the root scope otherwise.
 */
class HomeAdapterBulletinRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<BulletinRepository> {
    override operator fun invoke(): BulletinRepository {
        // The scoped check comes first; a plain component falls back to the root scope.
        val scope =
            if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get<BulletinRepository>(BulletinRepository::class, qualifier, parameters)
    }
}
