/*
 * Wraps a nullable raw terms entry and gives its id, title, url and priority non-null values,
 * falling back to zero or empty text. The companion holds prebuilt defaults for each country, each
 * wrapping one raw constant.
 */
package net.elraria.models.dto.menu

import net.elraria.models.dto.menu.raw.RawTermsItemData

data class TermsItemData(val raw : RawTermsItemData?) {

    /**
     * A missing raw entry yields id 0, so it cannot be told apart from an entry whose id really is
     * 0.
     */
    val id : Int = raw?.id ?: 0
    val title : String = raw?.title ?: ""
    val url : String = raw?.url ?: ""
    val priority : Int = raw?.priority ?: 0


    /**
     * Every default is created once, on first companion access, and wraps the raw constant named
     * the same but ending in RAW instead of DATA.
     */
    companion object {
        /**
         * Poland has five defaults, the only set with a personal data entry.
         */
        val POLAND_DEFAULT_TERM_REGULATIONS_DATA           = TermsItemData(RawTermsItemData.POLAND_DEFAULT_TERM_REGULATIONS_RAW)
        val POLAND_DEFAULT_TERM_PRIVACY_POLICY_DATA        = TermsItemData(RawTermsItemData.POLAND_DEFAULT_TERM_PRIVACY_POLICY_RAW)
        val POLAND_DEFAULT_TERM_RULES_OF_SALE_DATA         = TermsItemData(RawTermsItemData.POLAND_DEFAULT_TERM_RULES_OF_SALE_RAW)
        val POLAND_DEFAULT_TERM_REGULATIONS_ECOMMERCE_DATA = TermsItemData(RawTermsItemData.POLAND_DEFAULT_TERM_REGULATIONS_ECOMMERCE_RAW)
        val POLAND_DEFAULT_TERM_PERSONAL_DATA_DATA         = TermsItemData(RawTermsItemData.POLAND_DEFAULT_TERM_PERSONAL_DATA_RAW)

        /**
         * Germany has three defaults and no ecommerce regulations entry.
         */
        val GERMANY_DEFAULT_TERM_REGULATIONS_DATA    = TermsItemData(RawTermsItemData.GERMANY_DEFAULT_TERM_REGULATIONS_RAW)
        val GERMANY_DEFAULT_TERM_PRIVACY_POLICY_DATA = TermsItemData(RawTermsItemData.GERMANY_DEFAULT_TERM_PRIVACY_POLICY_RAW)
        val GERMANY_DEFAULT_TERM_RULES_OF_SALE_DATA  = TermsItemData(RawTermsItemData.GERMANY_DEFAULT_TERM_RULES_OF_SALE_RAW)

        /**
         * Romania has three defaults, including an ecommerce regulations entry but no privacy
         * policy.
         */
        val ROMANIA_DEFAULT_TERM_RULES_OF_SALE_DATA           = TermsItemData(RawTermsItemData.ROMANIA_DEFAULT_TERM_RULES_OF_SALE_RAW)
        val ROMANIA_DEFAULT_TERM_REGULATIONS_DATA             = TermsItemData(RawTermsItemData.ROMANIA_DEFAULT_TERM_REGULATIONS_RAW)
        val ROMANIA_DEFAULT_TERM_REGULATIONS_ECOMMERCE_DATA   = TermsItemData(RawTermsItemData.ROMANIA_DEFAULT_TERM_REGULATIONS_ECOMMERCE_RAW)
    }
}
