/*
 * Shows brand bonus entries as rows with the brand image, name, sub-brand text and a nested list
 * of bonus thresholds. The outer list is swapped wholesale by updateData. Each view holder builds
 * its own OtherBrandBonusInfoAdapter once, when the holder is constructed, and refills it on every
 * bind, so recycled rows reuse their inner list instead of creating a new one.
 */
package net.elraria.ui.profi.brandbonus.adapters.otherbrands

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.elraria.databinding.BrandBonusOtherBrandItemBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.loadWithHeaders
import net.elraria.models.dto.profi.brandbonus.BrandBonus

class OtherBrandAdapter(
    private val context: Context,
    private var otherBrands: List<BrandBonus> = mutableListOf()
) : RecyclerView.Adapter<OtherBrandAdapter.OtherBrandBonusViewHolder>() {

    inner class OtherBrandBonusViewHolder(
        private val binding: BrandBonusOtherBrandItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created the first time init reads it, so every holder gets exactly one inner adapter for
         * its whole life.
         */
        private val bonusInfoAdapter: OtherBrandBonusInfoAdapter by lazy {
            OtherBrandBonusInfoAdapter(this@OtherBrandAdapter.context)
        }

        init {
            binding.bonusInfoList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = bonusInfoAdapter
            }
        }

        fun bind(otherBrand: BrandBonus) {
            binding.apply {
                Glide.with(this@OtherBrandAdapter.context)
                    .loadWithHeaders(otherBrand.imagePath)
                    .applyPlaceholder()
                    .into(brandImage)
                brandName.text = otherBrand.name
                brandList.text = otherBrand.subBrands
                // A recycled holder still shows the previous brand's thresholds until this call
                // replaces them with the current brand's list.
                bonusInfoAdapter.updateBonus(otherBrand.thresholds)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherBrandBonusViewHolder {
        val binding = BrandBonusOtherBrandItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OtherBrandBonusViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OtherBrandBonusViewHolder, position: Int) {
        holder.bind(otherBrands[position])
    }

    /**
     * Keeps the passed list by reference and redraws every row, with no diffing, even when only
     * one brand changed.
     */
    fun updateData(activeBrands: List<BrandBonus>) {
        otherBrands = activeBrands
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = otherBrands.size
}
