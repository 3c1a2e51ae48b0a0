/*
 * Describes one link to a legal-terms document parsed from JSON, and supplies default sets for
 * Poland, Germany and Romania. Only url is non-nullable; id, title and priority may be missing
 * from the payload. The defaults reuse url keys such as regulations and rules-of-sale in every
 * country, so url names a kind of document rather than a country.
 */
package net.elraria.models.dto.menu.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawTermsItemData(
    @Expose @SerializedName("id")
    val id: Int?,
    @Expose @SerializedName("title")
    val title: String?,
    @Expose @SerializedName("url")
    val url: String,
    @Expose @SerializedName("priority")
    val priority: Int?,
) {
    companion object {
        /**
         * Poland set: ids run 1 to 5 while priority runs 5 down to 1, so each entry's id plus
         * priority equals 6. Ids restart for every country, so they are unique only within one
         * set.
         */
        val POLAND_DEFAULT_TERM_REGULATIONS_RAW =
            RawTermsItemData(
                1,
                "Regulamin Aplikacji Mobilnej",
                "regulations",
                5
            )

        val POLAND_DEFAULT_TERM_PRIVACY_POLICY_RAW =
            RawTermsItemData(
                2,
                "Polityka prywatności",
                "privacy-policy",
                4
            )

        val POLAND_DEFAULT_TERM_RULES_OF_SALE_RAW =
            RawTermsItemData(
                3,
                "Regulamin Sprzedaży Handelco sp. z o.o.",
                "rules-of-sale",
                3
            )

        val POLAND_DEFAULT_TERM_REGULATIONS_ECOMMERCE_RAW = RawTermsItemData(
            4,
            "Regulamin Sklepu Internetowego sklep.example",
            "regulations-ecommerce",
            2
        )

        val POLAND_DEFAULT_TERM_PERSONAL_DATA_RAW = RawTermsItemData(
            5,
            "Klauzula informacyjna",
            "personal-data",
            1
        )

        /**
         * The Germany set follows the same pattern with three entries, pairing ids 1 to 3 with
         * priorities 3 to 1.
         */
        val GERMANY_DEFAULT_TERM_REGULATIONS_RAW = RawTermsItemData(
            1,
            "Datenschutzerklärung und Widerrufsmöglichkeit für die Marketo App",
            "regulations",
            3
        )

        val GERMANY_DEFAULT_TERM_PRIVACY_POLICY_RAW = RawTermsItemData(
            2,
            "Allgemeine Geschäftsbedingungen",
            "privacy-policy",
            2
        )

        val GERMANY_DEFAULT_TERM_RULES_OF_SALE_RAW = RawTermsItemData(
            3,
            "Allgemeine Liefer- und Zahlungsbedingungen",
            "rules-of-sale",
            1
        )

        /**
         * The Romania set gives rules-of-sale id 1 and priority 3, whereas the other countries
         * give regulations id 1.
         */
        val ROMANIA_DEFAULT_TERM_RULES_OF_SALE_RAW =
            RawTermsItemData(
                1,
                "Condiții generale de vânzare Marketo SRL",
                "rules-of-sale",
                3
            )

        val ROMANIA_DEFAULT_TERM_REGULATIONS_RAW =
            RawTermsItemData(
                2,
                "Nota de informare privind prelucrarea datelor cu caracter personal de către Marketo SRL",
                "regulations",
                2
            )

        val ROMANIA_DEFAULT_TERM_REGULATIONS_ECOMMERCE_RAW = RawTermsItemData(
            3,
            "Prelucrarea datelor personale pentru comunicări comerciale",
            "regulations-ecommerce",
            1
        )
    }
}
