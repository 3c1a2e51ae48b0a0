/*
 * Like indexOfFirst, but gives null instead of -1 when nothing matches.
 */
package net.elraria.extensions

inline fun <T> Array<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int?
{
  var index = indexOfFirst(predicate)
  return if (index != -1)
  {
    index
  }
  else null
}
