/*
 * Fills a RecyclerView with three to five rows, and the row kinds depend on the held
 * BrandsBonusData. Row 0 is always the header. With no active brands the header is followed by a
 * last-quarter intro row and the other-brands list. Otherwise the rows are the current bonus, the
 * active-brands list, the other-brands list and, when a previous bonus exists, a last-quarter row.
 * getItemCount and getItemViewType rebuild this layout from data on every call, onCreateViewHolder
 * inflates a binding for each row kind, and onBindViewHolder hands off to each holder's bind. The
 * inner holders read the adapter's data directly, so updateData is the way to swap it and trigger
 * a full rebind.
 */
package net.elraria.ui.profi.brandbonus.adapters

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.elraria.R
import net.elraria.databinding.BrandBonusBrandSectionBinding
import net.elraria.databinding.BrandBonusCurrentBonusBinding
import net.elraria.databinding.BrandBonusHeaderBinding
import net.elraria.databinding.BrandBonusLastQuarterBinding
import net.elraria.databinding.BrandBonusLastQuarterFirstSectionBinding
import net.elraria.extensions.gone
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.profi.brandbonus.BrandsBonusData
import net.elraria.models.dto.profi.brandbonus.raw.RawBrandBonusData
import net.elraria.ui.profi.brandbonus.adapters.activebrands.ActiveBrandAdapter
import net.elraria.ui.profi.brandbonus.adapters.otherbrands.OtherBrandAdapter

class BrandBonusAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with no active or other brands and no previous bonus, so before the first updateData
     * there are three rows: the header, the last-quarter intro with its values hidden, and an
     * empty other-brands section.
     */
    private var data: BrandsBonusData = BrandsBonusData(RawBrandBonusData(emptyList(), emptyList(), null))

    /**
     * Row indexes only mean something together with the activeBonus checks in the position
     * helpers. Indexes 1 and 2 each serve two row kinds, and
     * OTHER_BRAND_BONUS_POSITION_WHEN_NO_ACTIVE_BRAND (3) is the index used when activeBonus is
     * non-empty.
     */
    companion object {
        private const val CURRENT_BONUS_VALUE_POSITION = 1
        private const val ACTIVE_BRAND_BONUS_POSITION = 2
        private const val OTHER_BRAND_BONUS_POSITION_WHEN_NO_ACTIVE_BRAND = 3
        private const val OTHER_BRAND_BONUS_POSITION = 2
        private const val LAST_QUARTER_FIRST_SECTION_POSITION = 1
        private const val LAST_QUARTER_BONUS_POSITION = 4
        private const val HEADER_POSITION = 0

        // View type ids handed to RecyclerView; UNKNOWN_TYPE is returned for a position the
        // helpers cannot place, and onCreateViewHolder throws on it.
        private const val HEADER_VIEW_TYPE = 0
        private const val LAST_QUARTER_FIRST_SECTION_VIEW_TYPE = 1
        private const val CURRENT_BONUS_VALUE_VIEW_TYPE = 2
        private const val ACTIVE_BRAND_BONUS_VIEW_TYPE = 3
        private const val OTHER_BRAND_BONUS_VIEW_TYPE = 4
        private const val LAST_QUARTER_VIEW_TYPE = 5
        private const val UNKNOWN_TYPE = 999
    }

    /**
     * Within the positions getItemCount allows, each position matches exactly one case. For
     * example, with two active brands and no previous bonus, positions 0 to 3 give header, current
     * bonus, active brands and other brands.
     */
    override fun getItemViewType(position: Int): Int = when {
        isHeaderPosition(position) -> HEADER_VIEW_TYPE
        isLastQuarterFirstSectionPosition(position) -> LAST_QUARTER_FIRST_SECTION_VIEW_TYPE
        isCurrentBonusValuePosition(position) -> CURRENT_BONUS_VALUE_VIEW_TYPE
        isActiveBrandBonusPosition(position) -> ACTIVE_BRAND_BONUS_VIEW_TYPE
        isOtherBrandBonusPosition(position) -> OTHER_BRAND_BONUS_VIEW_TYPE
        isLastQuarterBonusPosition(position) -> LAST_QUARTER_VIEW_TYPE
        else -> UNKNOWN_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            HEADER_VIEW_TYPE -> HeaderViewHolder(
                BrandBonusHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            LAST_QUARTER_FIRST_SECTION_VIEW_TYPE -> LastQuarterBonusFirstSectionViewHolder(
                BrandBonusLastQuarterFirstSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            CURRENT_BONUS_VALUE_VIEW_TYPE -> CurrentBonusValueViewHolder(
                BrandBonusCurrentBonusBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            // Active and other brand rows share one section layout but get different holders, each
            // with its own nested adapter.
            ACTIVE_BRAND_BONUS_VIEW_TYPE -> ActiveBrandsBonusViewHolder(
                BrandBonusBrandSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            OTHER_BRAND_BONUS_VIEW_TYPE -> OtherBrandsBonusViewHolder(
                BrandBonusBrandSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            LAST_QUARTER_VIEW_TYPE -> LastQuarterBonusViewHolder(
                BrandBonusLastQuarterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> {
                // Reached only for UNKNOWN_TYPE, that is, a position getItemViewType could not
                // place.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }

    override fun getItemCount(): Int = calcItemCount()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's own itemViewType, which RecyclerView took from
        // getItemViewType when it created the holder.
        when (holder.itemViewType) {
            ACTIVE_BRAND_BONUS_VIEW_TYPE -> (holder as ActiveBrandsBonusViewHolder).bind()
            OTHER_BRAND_BONUS_VIEW_TYPE -> (holder as OtherBrandsBonusViewHolder).bind()
            LAST_QUARTER_VIEW_TYPE -> (holder as LastQuarterBonusViewHolder).bind()
            CURRENT_BONUS_VALUE_VIEW_TYPE -> (holder as CurrentBonusValueViewHolder).bind()
            // The header has nothing to bind; the cast fails only if the holder class and the view
            // type disagree.
            HEADER_VIEW_TYPE -> holder as HeaderViewHolder
            LAST_QUARTER_FIRST_SECTION_VIEW_TYPE -> (holder as LastQuarterBonusFirstSectionViewHolder).bind()
            else -> throw ClassCastException("Unknown viewType ${holder.itemViewType}")
        }
    }

    /**
     * activeBonus decides between three rows and more. previousBonus adds the trailing
     * last-quarter row only when activeBonus is non-empty, because with no active brands the
     * previous bonus is shown inside the intro row. For example, an empty activeBonus with
     * previousBonus set still gives 3.
     */
    private fun calcItemCount(): Int = when {
        data.previousBonus == null && data.activeBonus.isEmpty().not() -> 4
        data.previousBonus != null && data.activeBonus.isEmpty().not() -> 5
        else -> 3
    }

    fun updateData(data: BrandsBonusData) {
        this.data = data
        // New data can change both the row count and the row kinds, so the whole list is
        // invalidated rather than single rows.
        notifyDataSetChanged()
    }

    private fun isLastQuarterFirstSectionPosition(position: Int): Boolean =
        position == LAST_QUARTER_FIRST_SECTION_POSITION && data.activeBonus.isEmpty()

    private fun isHeaderPosition(position: Int): Boolean =
        position == HEADER_POSITION

    private fun isCurrentBonusValuePosition(position: Int): Boolean =
        position == CURRENT_BONUS_VALUE_POSITION && data.activeBonus.isEmpty().not()

    private fun isActiveBrandBonusPosition(position: Int): Boolean =
        position == ACTIVE_BRAND_BONUS_POSITION && data.activeBonus.isEmpty().not()

    /**
     * Other brands sit at row 3, after current bonus and active brands, when activeBonus is
     * non-empty; otherwise they sit at row 2, after the intro row.
     */
    private fun isOtherBrandBonusPosition(position: Int): Boolean = when {
        data.activeBonus.isEmpty().not() -> position == OTHER_BRAND_BONUS_POSITION_WHEN_NO_ACTIVE_BRAND
        else -> position == OTHER_BRAND_BONUS_POSITION
    }

    /**
     * Position 4 exists only in the five-row layout, so no data check is needed.
     */
    private fun isLastQuarterBonusPosition(position: Int): Boolean =
        position == LAST_QUARTER_BONUS_POSITION

    /**
     * Compares against the current itemCount. The other-brands row is last in the three- and
     * four-row layouts but not in the five-row one.
     */
    private fun isLastSection(position: Int): Boolean =
        position == itemCount - 1

    inner class HeaderViewHolder(val binding: BrandBonusHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class LastQuarterBonusFirstSectionViewHolder(val binding: BrandBonusLastQuarterFirstSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() = with(binding) {
            // Value and info are hidden when there is no previous bonus; the text is still set on
            // the next line, so the hidden view would hold "null".
            bonusValue.visibleOrGone(data.previousBonus != null)
            lastQuarterInfo.visibleOrGone(data.previousBonus != null)
            binding.bonusValue.text = data.previousBonus.toString()
            generalInfo.text = SpannableStringBuilder()
                .append(context.getString(R.string.brand_bonus_last_quarter_general_info))
                .append(" ")
                .apply {
                    val color = ForegroundColorSpan(context.getColor(R.color.colorPrimary))
                    // The span start is taken after the general text and the space, so only the
                    // appended brand-bonus string is tinted. For example, 20 characters of general
                    // text give a span from index 21 to the end.
                    val textBoldStart: Int = this.length
                    append(context.getString(R.string.brand_bonus_last_quarter_brand_bonus))
                    // SPAN_INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the start
                    // boundary but not at the end.
                    setSpan(color, textBoldStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
        }
    }

    inner class CurrentBonusValueViewHolder(val binding: BrandBonusCurrentBonusBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() = with(binding) {
            // This row exists only when activeBonus is non-empty.
            bonusValue.text = data.calcCurrentBonus().toString()
        }
    }

    inner class ActiveBrandsBonusViewHolder(val binding: BrandBonusBrandSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val activeBrandsAdapter: ActiveBrandAdapter by lazy {
            ActiveBrandAdapter(context)
        }

        /**
         * Reading the lazy adapter here creates it when the holder is built, and bind only pushes
         * new lists into it. Inside apply, context resolves to the RecyclerView's own context.
         */
        init {
            binding.brandList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = activeBrandsAdapter
            }
        }

        fun bind() {
            with(binding) {
                sectionTitle.text = context.getString(R.string.brand_bonus_active_brand_title)
                // The nested list gets the whole activeBonus list on every bind of this row.
                activeBrandsAdapter.updateData(data.activeBonus)
            }
        }
    }

    inner class OtherBrandsBonusViewHolder(val binding: BrandBonusBrandSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val otherBrandsAdapter: OtherBrandAdapter by lazy {
            OtherBrandAdapter(context)
        }

        init {
            binding.brandList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = otherBrandsAdapter
            }
        }

        fun bind() {
            with(binding) {
                // The wording depends on whether the active-brands section appears above this one.
                sectionTitle.text = if (data.activeBonus.isEmpty()) {
                    context.getString(R.string.brand_bonus_other_brand_title)
                } else {
                    context.getString(R.string.brand_bonus_other_brand_title_when_active)
                }
            }

            otherBrandsAdapter.updateData(data.otherBonus)

            // When this row ends the list, its divider is hidden and the section gets a bottom
            // margin of 48 pixels, with the other margins set to zero. In the five-row layout the
            // last-quarter row follows, so the divider stays.
            if (isLastSection(this.absoluteAdapterPosition)) {
                binding.divider.gone()

                val newTopMargin = 48

                val layoutParams = binding.sectionLayout
                    .layoutParams as ViewGroup.MarginLayoutParams

                layoutParams.setMargins(0, 0, 0, newTopMargin)
            }
        }
    }

    inner class LastQuarterBonusViewHolder(val binding: BrandBonusLastQuarterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // This row is bound only in the five-row layout, where previousBonus is non-null, so
            // the text shows the value rather than "null".
            binding.bonusValue.text = data.previousBonus.toString()
        }
    }
}
