/*
 * Holds the fields that one scan history row shows, either given directly or copied from a
 * ScannedProductEntity. The entity has no marketing sign, so the secondary constructor takes it as
 * a separate argument with an empty-string default.
 */
package net.elraria.adapters

import net.elraria.models.entities.ScannedProductEntity
import net.elraria.utils.ItemIdentifier

class ScanHistoryItem(
	val id: Int,
	val name: String?,
	val priceNet: Double?,
	val priceGross: Double?,
	val packType: String?,
	val image: String?,
	val marketingSign: String?
) : ItemIdentifier {
	constructor(
		scannedProductEntity: ScannedProductEntity,
		marketingSign: String? = ""
	) : this(
		id = scannedProductEntity.id,
		name = scannedProductEntity.name,
		priceNet = scannedProductEntity.priceNet,
		priceGross = scannedProductEntity.priceGross,
		packType = scannedProductEntity.packType,
		image = scannedProductEntity.image,
		marketingSign = marketingSign
	)
}
