/*
 * Wrapper screen's view model; it adds nothing to BaseViewModel.
 */
package net.elraria.ui.wrapper

import net.elraria.ui.BaseViewModel

class WrapperActivityViewModel : BaseViewModel()
