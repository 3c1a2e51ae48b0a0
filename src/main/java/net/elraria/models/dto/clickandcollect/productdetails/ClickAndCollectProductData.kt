package net.elraria.models.dto.clickandcollect.productdetails

import net.elraria.models.dto.clickandcollect.productdetails.raw.RawClickAndCollectProductData
import net.elraria.models.dto.clickandcollect.productsoffer.products.BestPrice
import net.elraria.models.dto.clickandcollect.productsoffer.products.Price
import net.elraria.models.dto.product.AttrGroup
import net.elraria.models.dto.product.EnergyClass

/**
 * Wraps a raw product that may be null. Every field falls back to a default, so a null raw gives
 * id 0, empty texts, zero prices and quantity, and isAddedToWishList false. images defaults to a
 * list holding one empty string, not an empty list, so images.first() does not throw.
 */
data class ClickAndCollectProductData(
    val raw: RawClickAndCollectProductData?
) {
    /**
     * Id towaru
     */
    val productId = raw?.productId ?: 0

    /**
     * Nazwa towaru
     */
    val name: String = raw?.name ?: ""

    /**
     * Opis towaru
     */
    val description = raw?.description ?: ""

    /**
     * Jednostka
     */
    val packType = raw?.packType ?: ""

    /**
     * Waga w jednostce
     */
    val packWeight = raw?.packWeight ?: 0.0

    /**
     * Jednostka wagi
     */
    val packWeightUm = raw?.packWeightUm ?: ""

    /**
     * Cena jednostkowa
     */
    val unitPrice = raw?.unitPrice ?: Price(0.0, 0.0, 0.0, 0.0)

    /**
     * Jednostka biznesowa
     */
    val salesPackType = raw?.salesPackType ?: ""

    /**
     * Cena w najlepszej ofercie
     */
    val bestPrice = raw?.bestPrice ?: BestPrice(false, false, 0.0, 0.0, 0.0, 0.0, 0.0, 0, 0, "", "", "", false)

    /**
     * Lista cen
     */
    val prices: List<Price> = raw?.prices ?: emptyList()

    /**
     * Stawka vat
     */
    val taxValue = raw?.taxValue ?: 0

    /**
     * Lista zdjęć towaru
     */
    val images: List<String> = raw?.images ?: listOf("")

    /**
     * Lista grup atrybutów
     */
    val attrGroups: List<AttrGroup> = raw?.attrGroups ?: emptyList()

    /**
     * Czy towar znajduje się w liście ulubionych
     */
    val isAddedToWishList = raw?.isAddedToWishList ?: false

    /**
     * Klasa energetyczna
     */
    val energyClass = raw?.energyClass ?: EnergyClass()

    /**
     * Liczba sztuk pozycji
     */
    val quantity = raw?.quantity ?: 0
}
