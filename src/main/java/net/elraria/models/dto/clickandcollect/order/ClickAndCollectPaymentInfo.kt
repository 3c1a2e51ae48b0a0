/*
 * Holds three non-null payment strings: data, key and url.
 */
package net.elraria.models.dto.clickandcollect.order

data class ClickAndCollectPaymentInfo(val data: String, val key: String, val url: String)
