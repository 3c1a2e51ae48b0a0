/*
 * Stores terms links as rows of the Room table "terms_items". Each row is built either field by
 * field or copied from a TermsItemData. The companion object prebuilds default rows for Poland,
 * Germany and Romania from the matching TermsItemData constants, so these rows exist without any
 * other source.
 */
package net.elraria.models.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import net.elraria.models.dto.menu.TermsItemData

/**
 * Room does not generate the id, so it must come from the source data, and it alone identifies the
 * row.
 */
@Entity(tableName = "terms_items")
class TermsItemEntity(@PrimaryKey(autoGenerate = false) val id: Int,
                      val title: String, val url: String, val priority: Int) {

    /**
     * Copies id, title, url and priority one to one, so the entity holds exactly what the data
     * object holds.
     */
    constructor(termsItemData: TermsItemData): this(termsItemData.id, termsItemData.title, termsItemData.url, termsItemData.priority)

    /**
     * Each default is built once, when the companion is first used, from the TermsItemData
     * constant of the same name with a _DATA suffix.
     */
    companion object {
        //POLAND
        val POLAND_DEFAULT_TERM_REGULATIONS = TermsItemEntity(TermsItemData.POLAND_DEFAULT_TERM_REGULATIONS_DATA)
        val POLAND_DEFAULT_TERM_PRIVACY_POLICY = TermsItemEntity(TermsItemData.POLAND_DEFAULT_TERM_PRIVACY_POLICY_DATA)
        val POLAND_DEFAULT_TERM_RULES_OF_SALE = TermsItemEntity(TermsItemData.POLAND_DEFAULT_TERM_RULES_OF_SALE_DATA)
        val POLAND_DEFAULT_TERM_REGULATIONS_ECOMMERCE = TermsItemEntity(TermsItemData.POLAND_DEFAULT_TERM_REGULATIONS_ECOMMERCE_DATA)
        val POLAND_DEFAULT_TERM_PERSONAL_DATA = TermsItemEntity(TermsItemData.POLAND_DEFAULT_TERM_PERSONAL_DATA_DATA)

        //GERMANY
        val GERMANY_DEFAULT_TERM_REGULATIONS = TermsItemEntity(TermsItemData.GERMANY_DEFAULT_TERM_REGULATIONS_DATA)
        val GERMANY_DEFAULT_TERM_PRIVACY_POLICY = TermsItemEntity(TermsItemData.GERMANY_DEFAULT_TERM_PRIVACY_POLICY_DATA)
        val GERMANY_DEFAULT_TERM_RULES_OF_SALE = TermsItemEntity(TermsItemData.GERMANY_DEFAULT_TERM_RULES_OF_SALE_DATA)

        //ROMANIA
        val ROMANIA_DEFAULT_TERM_RULES_OF_SALE = TermsItemEntity(TermsItemData.ROMANIA_DEFAULT_TERM_RULES_OF_SALE_DATA)
        val ROMANIA_DEFAULT_TERM_REGULATIONS = TermsItemEntity(TermsItemData.ROMANIA_DEFAULT_TERM_REGULATIONS_DATA)
        val ROMANIA_DEFAULT_TERM_REGULATIONS_ECOMMERCE = TermsItemEntity(TermsItemData.ROMANIA_DEFAULT_TERM_REGULATIONS_ECOMMERCE_DATA)
    }
}
