package net.elraria.extensions

import androidx.recyclerview.widget.RecyclerView

fun Int.isMoreThanZero(): Boolean = this > 0

/**
 * False for RecyclerView.NO_POSITION (-1) and any other negative value.
 */
fun Int.isValidPosition(): Boolean = this != RecyclerView.NO_POSITION && this >= 0
