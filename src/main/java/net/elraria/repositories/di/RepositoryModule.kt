/*
 * Registers each repository with Koin as a singleton, so all consumers share one instance;
 * constructor arguments come from get(), which Koin resolves by the expected parameter type from
 * other definitions.
 */
package net.elraria.repositories.di

import org.koin.dsl.module
import net.elraria.repositories.BulletinRepository
import net.elraria.repositories.CartRepository
import net.elraria.repositories.CompareRepository
import net.elraria.repositories.CouponRepository
import net.elraria.repositories.FlyerRepository
import net.elraria.repositories.MenuRepository
import net.elraria.repositories.NotificationRepository
import net.elraria.repositories.ProductRepository
import net.elraria.repositories.ProductsRepository
import net.elraria.repositories.UserRepository

val repositoryModule = module {

    single { BulletinRepository(
            bulletinDao = get()
    ) }

    // Needs no injected dependencies, so Koin builds it directly on first request.
    single { CompareRepository() }

    single { CouponRepository(
            couponDao = get()
    ) }

    single { ProductRepository(get()) }

    single { ProductsRepository(productsDao = get()) }

    // Each positional get() is matched to its constructor parameter's declared type; a type absent
    // from the graph fails only when this singleton is first resolved.
    single { UserRepository(
            get(),
            get(),
            get(),
            get()
    ) }

    single { MenuRepository(
            get(),
            get()
    ) }

    single { NotificationRepository(
            get(),
            get(),
            get()
    ) }

    single { FlyerRepository() }

    single { CartRepository(
            get(),
            get(),
            get()
    ) }

}
