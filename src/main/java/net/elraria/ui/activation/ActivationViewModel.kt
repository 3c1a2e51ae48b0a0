/*
 * View model for the activation screen, inheriting BaseViewModel without passing any services.
 */
package net.elraria.ui.activation

import net.elraria.ui.BaseViewModel

class ActivationViewModel : BaseViewModel()
