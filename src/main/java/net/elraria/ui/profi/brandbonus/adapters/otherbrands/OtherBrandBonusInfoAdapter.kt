/*
 * Fills the nested threshold list inside each brand row of OtherBrandAdapter, one line per
 * threshold showing the bonus value and the minimum turnover. The list starts empty, and
 * updateBonus replaces it whenever the outer holder binds a brand.
 */
package net.elraria.ui.profi.brandbonus.adapters.otherbrands

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.elraria.R
import net.elraria.databinding.BrandBonusOtherBrandTableItemBinding
import net.elraria.models.dto.profi.brandbonus.BrandBonusThresholds

class OtherBrandBonusInfoAdapter(private val context: Context, private var bonus: List<BrandBonusThresholds> = mutableListOf()): RecyclerView.Adapter<OtherBrandBonusInfoAdapter.OtherBonusInfoViewHolder>() {

    inner class OtherBonusInfoViewHolder(private val binding: BrandBonusOtherBrandTableItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(tableItem: BrandBonusThresholds){
            binding.apply {
                // The bonus value and the turnover below are each passed as the format argument of
                // their own string resource, so the resource decides how the number is printed.
                bonusValue.text = context.getString(R.string.brand_bonus_other_brand_bonus_value, tableItem.bonusValue)
                bonusThreshold.text = context.getString(R.string.brand_bonus_other_brand_bonus_thereshold, tableItem.minTurnover)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherBonusInfoViewHolder {
        val binding = BrandBonusOtherBrandTableItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OtherBonusInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OtherBonusInfoViewHolder, position: Int) {
        holder.bind(bonus[position])
    }

    /**
     * Replaces the whole list and redraws all rows, so an empty list clears the table left by a
     * previously bound brand.
     */
    fun updateBonus(discounts: List<BrandBonusThresholds>) {
        bonus = discounts
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = bonus.size
}
