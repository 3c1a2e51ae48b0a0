/*
 * Shared base type for bulletin list rows, marked as ItemIdentifier with no members of its own.
 */
package net.elraria.models.dto.bulletin

import net.elraria.utils.ItemIdentifier

open class BulletinItem(): ItemIdentifier {
}
