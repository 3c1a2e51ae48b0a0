/*
 * Renders each active brand bonus as a card showing the brand image, name, a date line, turnover,
 * sub-brands, the current calendar month's first and last day, and a nested table of bonus
 * thresholds. The outer list is swapped wholesale through updateData. Each view holder owns its
 * own ActiveBrandTableAdapter, attached to the card's inner RecyclerView in init, and bind passes
 * the brand's thresholds to it. Because holders are recycled, bind must set every field on each
 * call.
 */
package net.elraria.ui.profi.brandbonus.adapters.activebrands

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.Calendar
import java.util.Locale
import net.elraria.R
import net.elraria.databinding.BrandBonusActiveBrandItemBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.loadWithHeaders
import net.elraria.models.dto.profi.brandbonus.BrandBonus
import net.elraria.utils.Constants

class ActiveBrandAdapter(
    private val context: Context,
    private var activeBrands: List<BrandBonus> = ArrayList()
) :
    RecyclerView.Adapter<ActiveBrandAdapter.ActiveBrandBonusViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):ActiveBrandBonusViewHolder =
        ActiveBrandBonusViewHolder(
            BrandBonusActiveBrandItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ActiveBrandBonusViewHolder, position: Int) {
        holder.bind(activeBrands[position])
    }

    fun updateData(activeBrands: List<BrandBonus>) {
        this.activeBrands = activeBrands
        // notifyDataSetChanged has no diffing, so any update rebinds every card, and with it every
        // nested table.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = activeBrands.size

    inner class ActiveBrandBonusViewHolder(private val binding: BrandBonusActiveBrandItemBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * The init block reads this property at once, so the table adapter is created together
         * with its holder and then reused each time the holder is rebound.
         */
        private val activeBrandTableAdapter: ActiveBrandTableAdapter by lazy {
            ActiveBrandTableAdapter(context)
        }

        init {
            with(binding.bonusTable) {
                layoutManager = LinearLayoutManager(context)
                adapter = activeBrandTableAdapter
            }
        }

        /**
         * The thresholds are handed to the nested adapter last, and that adapter's updateBonus
         * refreshes its rows.
         */
        fun bind(activeBrand: BrandBonus) {
            Glide.with(context)
                .loadWithHeaders(activeBrand.imagePath)
                .applyPlaceholder()
                .into(binding.brandImage)

            binding.brandName.text = activeBrand.name
            // The string resource's format placeholder gets a date from Constants.DateConstants in
            // dd.MM.yy form.
            binding.brandTrade.text = String.format(
                context.getString(R.string.brand_bonus_active_brand_your_trade),
                Constants.DateConstants.getDayFormat(format = "dd.MM.yy")
            )

            binding.brandTradeAmount.text = String.format(
                context.getString(R.string.brand_bonus_active_brand_value),
                formatTurnoverValue(activeBrand.turnover)
            )

            binding.brandList.text = activeBrand.subBrands

            binding.periodInfo.text = String.format(
                context.getString(R.string.brand_bonus_active_brand_period_info),
                Constants.DateConstants.formatDate(
                    getFirstDayCurrentMonth(),
                    "yyyy-MM-dd",
                    "dd.MM.yy"
                ),
                Constants.DateConstants.formatDate(
                    getLastDayCurrentMonth(),
                    "yyyy-MM-dd",
                    "dd.MM.yy"
                )
            )

            activeBrandTableAdapter.updateBonus(activeBrand.thresholds)
        }

        // Whole values are shown without decimals, others with two decimals
        private fun formatTurnoverValue(value: Double): String {
            // For example, 1500.0 becomes "1500", and 1500.5 becomes "1500.50" and then "1500,50".
            // In a locale that already uses a comma there is no dot to replace.
            return if (value % 1 == 0.0) {
                value.toInt().toString()
            } else {
                String.format(Locale.getDefault(), "%.2f", value).replace(".", ",")
            }
        }

        /**
         * The month and day are not zero-padded, so for March this yields "<year>-3-1". It is then
         * passed to formatDate with the "yyyy-MM-dd" input pattern.
         */
        private fun getFirstDayCurrentMonth(): String =
            "${getActualMonthAndYear()}-${Calendar.getInstance().getActualMinimum(Calendar.DAY_OF_MONTH)}"

        /**
         * getActualMaximum follows the real month length, giving 28 to 31 and including leap-year
         * February.
         */
        private fun getLastDayCurrentMonth(): String =
            "${getActualMonthAndYear()}-${Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)}"

        /**
         * Calendar.MONTH is zero-based, so 1 is added. Each Calendar.getInstance call builds a
         * fresh calendar, so the year and month are read separately.
         */
        private fun getActualMonthAndYear(): String =
            "${Calendar.getInstance().get(Calendar.YEAR)}-${Calendar.getInstance().get(Calendar.MONTH) + 1}"
    }

}
