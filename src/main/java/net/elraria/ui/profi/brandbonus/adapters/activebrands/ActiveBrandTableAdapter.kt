/*
 * Lays out a brand's bonus thresholds as table rows. Column titles appear above the first row
 * only, and the active threshold gets an indicator and a border. Each row shows the bonus value
 * and a turnover range, which is open-ended when maxInfinity is set. The list is replaced
 * wholesale through updateBonus. Each holder remembers the layout's initial visibility and
 * background, so a recycled row can undo a header or highlight left by an earlier bind.
 */
package net.elraria.ui.profi.brandbonus.adapters.activebrands

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.elraria.R
import net.elraria.databinding.BrandBonusActiveBrandTableItemBinding
import net.elraria.extensions.visible
import net.elraria.models.dto.profi.brandbonus.BrandBonusThresholds

class ActiveBrandTableAdapter(
    private val context: Context,
    private var bonus: List<BrandBonusThresholds> = ArrayList()
) : RecyclerView.Adapter<ActiveBrandTableAdapter.ActiveBrandTableViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveBrandTableViewHolder =
        ActiveBrandTableViewHolder(
            BrandBonusActiveBrandTableItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ActiveBrandTableViewHolder, position: Int) {
        holder.bind(bonus[position], position)
    }

    fun updateBonus(discounts: List<BrandBonusThresholds>) {
        this.bonus = discounts
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = bonus.size

    inner class ActiveBrandTableViewHolder(private val binding: BrandBonusActiveBrandTableItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These are read once when the holder is built, before any bind changes them, so they hold
         * the inflated layout's own state.
         */
        private val defaultTitlesVisibility = binding.tableTitles.visibility
        private val defaultIndicatorVisibility = binding.rowIndicator.visibility
        private val defaultRowBackground = binding.row.background

        fun bind(tableItem: BrandBonusThresholds, position: Int) {
            // Non-first rows go back to the saved layout value, not a fixed one, so recycling a
            // former first row removes its titles.
            if (position == 0) {
                binding.tableTitles.visible()
            } else {
                binding.tableTitles.visibility = defaultTitlesVisibility
            }

            if (tableItem.isActive) {
                binding.rowIndicator.visible()
                // A new drawable is fetched from the resources on every bind of an active row.
                binding.row.background = ContextCompat.getDrawable(context, R.drawable.profi_table_active_row_border)
            } else {
                binding.rowIndicator.visibility = defaultIndicatorVisibility
                binding.row.background = defaultRowBackground
            }

            binding.bonusValue.text = context.getString(
                R.string.brand_bonus_active_brand_bonus_value,
                tableItem.bonusValue
            )

            // For open-ended thresholds only minTurnover is formatted, and maxTurnover is not
            // shown.
            binding.bonusThreshold.text = if (tableItem.maxInfinity) {
                context.getString(
                    R.string.brand_bonus_active_brand_bonus_threshold_infinity,
                    tableItem.minTurnover
                )
            } else {
                context.getString(
                    R.string.brand_bonus_active_brand_bonus_threshold,
                    tableItem.minTurnover,
                    tableItem.maxTurnover
                )
            }
        }
    }

}
