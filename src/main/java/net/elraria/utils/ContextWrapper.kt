/*
 * Returns a Context whose resources use the given language. It does this by setting that language
 * as the only locale in a configuration and as the default locale list.
 */
package net.elraria.utils

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

class ContextWrapper (base: Context) : android.content.ContextWrapper(base) {

    companion object {
        fun wrap(context: Context, language: String?): ContextWrapper {
            val newLocale = Locale(language)
            val configuration = context.resources.configuration

            configuration.setLocale(newLocale)

            val newLocales = LocaleList(newLocale)
            // LocaleList.setDefault changes the default for the whole process, not just for the
            // returned context.
            LocaleList.setDefault(newLocales)
            configuration.setLocales(newLocales)

            val updatedContext = context.createConfigurationContext(configuration)

            return ContextWrapper(updatedContext)
        }
    }
}
