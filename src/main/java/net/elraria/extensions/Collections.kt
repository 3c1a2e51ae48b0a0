package net.elraria.extensions

/**
 * Always a new list, so changes to it never reach the source.
 */
fun <T> Iterable<T>.toArrayList(): ArrayList<T> = toCollection(ArrayList())

/**
 * True when every element is equal to the others, i.e. the list holds one distinct value. An
 * empty list also gives true.
 */
fun <T> List<T>.isDistinct(): Boolean = distinct().size <= 1
