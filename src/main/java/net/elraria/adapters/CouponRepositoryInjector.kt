/*
 * Resolves a CouponRepository from Koin on each invocation, passing the stored qualifier and
 * parameter definition, so callers can use it as a plain factory function.
 */
package net.elraria.adapters

import net.elraria.repositories.CouponRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CouponRepositoryInjector(
    component: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
) : () -> CouponRepository {
    private val parametersDefinition = parameters
    private val qualifier: Qualifier? = qualifier
    private val component = component

    override fun invoke(): CouponRepository {
        // Scoped components resolve from their own scope, and any other component falls back to
        // the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(CouponRepository::class, qualifier, parametersDefinition)
    }
}
