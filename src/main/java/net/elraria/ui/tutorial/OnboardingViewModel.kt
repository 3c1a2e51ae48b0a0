/*
 * Marks onboarding done by storing true under the language code as key; apply writes in the
 * background.
 */
package net.elraria.ui.tutorial

import android.content.SharedPreferences
import net.elraria.ui.BaseViewModel

class OnboardingViewModel(private val sharedPreferences: SharedPreferences) : BaseViewModel() {

    fun updateOnboardingCompletionForLanguage(language:String) {
        sharedPreferences.edit().putBoolean(language, true).apply()
    }

}
