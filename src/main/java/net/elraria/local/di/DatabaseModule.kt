/*
 * Koin module that opens the app database once from the Android Context and registers each of its
 * DAOs as a single, all backed by that one AppDatabase.
 */
package net.elraria.local.di

import android.content.Context
import net.elraria.local.AppDatabase
import org.koin.dsl.module

val databaseModules = module {

    single {
        AppDatabase.getInstance(get<Context>())
    }

    // Each DAO definition resolves the database single, so the first request for any DAO opens the
    // database.
    single { get<AppDatabase>().userDao() }

    single { get<AppDatabase>().productsDao() }

    single { get<AppDatabase>().bulletinDao() }

    single { get<AppDatabase>().productDao() }

    single { get<AppDatabase>().couponDao() }

    single { get<AppDatabase>().menuDao() }

    single { get<AppDatabase>().notificationsDao() }

    single { get<AppDatabase>().cartDetailsDao() }

    single { get<AppDatabase>().cartProductsDao() }
}
