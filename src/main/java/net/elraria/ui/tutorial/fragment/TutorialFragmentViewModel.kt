/*
 * An empty view model for the tutorial page that adds nothing to BaseViewModel.
 */
package net.elraria.ui.tutorial.fragment

import net.elraria.ui.BaseViewModel

class TutorialFragmentViewModel : BaseViewModel()
