package net.elraria.models.dto.flyer

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Strona flyera
data class Page(

    @DocumentId
    val documentId: String = "",

    val id: String? = null,
    val page_name: String? = null,
    val page_title: String? = null,
    val display_dates: String? = null,
    val thumbnail: String? = null,
    val date_from: String? = null,
    val date_to: String? = null,
    val priority: Int? = null,
    val created_at: Timestamp? = null,
    val updated_at: Timestamp? = null,
    val content_count: Int? = null,

    // Tablica zawartości strony
    var content: ArrayList<PageItem>? = null
) : Serializable {

    // === Metody pomocnicze ===

    /**
     * Pobiera URL do miniaturki strony
     * Priorytetowo używa thumbnail, a w razie braku - pierwszego asset URL
     */
    fun getThumbnailUrl(): String? {
        // Only the first content item is checked, whatever its type, and its asset_url may be
        // null.
        return thumbnail ?: content?.firstOrNull()?.asset_url
    }

    /**
     * Pobiera tytuł strony do wyświetlenia
     * Priorytetowo używa page_title, potem page_name
     */
    fun getTitle(): String {
        return page_title ?: page_name ?: ""
    }

    /**
     * Pobiera tekst dat do wyświetlenia (display_dates)
     */
    fun getDateText(): String {
        return display_dates ?: ""
    }

    /**
     * Zwraca wszystkie elementy oznaczone jako sekcje
     */
    fun getSections(): List<PageItem> {
        return content?.filter { it.isSection } ?: emptyList()
    }

    /**
     * Zwraca wszystkie elementy będące assetami
     */
    fun getAssets(): List<PageItem> {
        return content?.filter { it.isAsset } ?: emptyList()
    }

    /**
     * Zwraca tylko sekcje root (na najwyższym poziomie hierarchii)
     */
    fun getRootSections(): List<PageItem> {
        return content?.filter { it.isRootSection }?.sortedWith(PageItem.orderComparator) ?: emptyList()
    }

    /**
     * Zwraca tylko dzieci określonej sekcji (na podstawie parent_section_id)
     */
    fun getChildrenOf(parentSectionId: String): List<PageItem> {
        // Returns direct children only. Deeper levels are not included.
        return content?.filter { it.parent_section_id == parentSectionId }
            ?.sortedWith(PageItem.orderComparator) ?: emptyList()
    }

    /**
     * Znajduje item na podstawie item_id
     */
    fun getItemById(itemId: String): PageItem? {
        return content?.find { it.item_id == itemId }
    }

    /**
     * Zwraca wszystkie assety, które nie są przypisane do żadnej sekcji
     */
    fun getOrphanedAssets(): List<PageItem> {
        // Sections without an item_id cannot be parents and are left out of the set.
        val sectionIds = getSections().mapNotNull { it.item_id }.toSet()
        return content?.filter {
            // An asset whose parent_section_id names an item that is not a section, or no item at
            // all, also counts as orphaned.
            it.isAsset && (it.parent_section_id.isNullOrEmpty() || it.parent_section_id !in sectionIds)
        }?.sortedWith(PageItem.orderComparator) ?: emptyList()
    }

    /**
     * Zwraca sekcje oznaczone do uwzględnienia w nawigacji
     */
    fun getNavigableItems(): List<PageItem> {
        return content?.filter {
            // include_in_nav must equal 1L exactly. Sections with no display name are skipped even
            // when flagged.
            it.isSection && it.include_in_nav == 1L && !it.section_display_name.isNullOrEmpty()
        }?.sortedWith(PageItem.orderComparator) ?: emptyList()
    }

    /**
     * Pobiera datę rozpoczęcia jako obiekt Date
     */
    fun getDateFromParsed(): Date? {
        return parseDate(date_from)
    }

    /**
     * Pobiera datę zakończenia jako obiekt Date
     */
    fun getDateToParsed(): Date? {
        return parseDate(date_to)
    }

    /**
     * Pomocnicza funkcja do parsowania dat w różnych formatach
     */
    private fun parseDate(dateString: String?): Date? {
        if (dateString.isNullOrEmpty()) return null

        // Order matters: SimpleDateFormat.parse() may stop before the end of the
        // string, so a short pattern like "yyyy-MM-dd" tried first would accept a timestamp and
        // drop its time. The 'Z' is a quoted literal, so times are read in the device's default
        // time zone, not UTC.
        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd",
            "dd-MM-yyyy"
        )

        for (format in formats) {
            try {
                val sdf = SimpleDateFormat(format, Locale.getDefault())
                if (!format.contains('T')) sdf.isLenient = false
                return sdf.parse(dateString)
            } catch (e: Exception) {
                // A format that fails is skipped. If all four fail, the result is null.
                continue
            }
        }
        return null
    }

    /**
     * Pobiera sformatowaną datę ważności strony
     */
    fun getFormattedDateRange(): String? {
        val from = getDateFromParsed()
        val to = getDateToParsed()

        if (from != null && to != null) {
            val calFrom = Calendar.getInstance().apply { time = from }
            val calTo = Calendar.getInstance().apply { time = to }

            val fromDay = String.format("%02d", calFrom.get(Calendar.DAY_OF_MONTH))
            val toDay = String.format("%02d", calTo.get(Calendar.DAY_OF_MONTH))
            // Calendar.MONTH is zero-based, so 1 is added to print 01-12.
            val fromMonth = String.format("%02d", calFrom.get(Calendar.MONTH) + 1)
            val toMonth = String.format("%02d", calTo.get(Calendar.MONTH) + 1)
            val fromYear = calFrom.get(Calendar.YEAR)
            val toYear = calTo.get(Calendar.YEAR)

            return when {
                fromYear != toYear -> "$fromDay.$fromMonth.$fromYear - $toDay.$toMonth.$toYear"
                // Same year and month gives "dd-dd.MM.yyyy". Same year but different months gives
                // "dd.MM - dd.MM.yyyy". Different years repeat the year on both sides.
                calFrom.get(Calendar.MONTH) == calTo.get(Calendar.MONTH) -> "$fromDay-$toDay.$fromMonth.$toYear"
                else -> "$fromDay.$fromMonth - $toDay.$toMonth.$toYear"
            }
        } else if (from != null) {
            val cal = Calendar.getInstance().apply { time = from }
            val day = String.format("%02d", cal.get(Calendar.DAY_OF_MONTH))
            val month = String.format("%02d", cal.get(Calendar.MONTH) + 1)
            val year = cal.get(Calendar.YEAR)
            return "Od $day.$month.$year"
        } else if (to != null) {
            val cal = Calendar.getInstance().apply { time = to }
            val day = String.format("%02d", cal.get(Calendar.DAY_OF_MONTH))
            val month = String.format("%02d", cal.get(Calendar.MONTH) + 1)
            val year = cal.get(Calendar.YEAR)
            return "Do $day.$month.$year"
        }

        // Used only when neither date parses, so unparseable dates fall back to the raw
        // display_dates text, which may be null.
        return display_dates
    }
}
