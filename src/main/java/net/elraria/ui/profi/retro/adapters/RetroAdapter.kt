/*
 * Shows a retro bonus screen as a RecyclerView of up to five fixed sections (header, discount,
 * joint accounts, last quarter and contact), all read from one RetroData set passed to updateData.
 * Which sections appear, and where, follows from that data alone: calcItemCount picks the count,
 * getItemViewType maps each position to a section through the is...Position checks, and
 * onCreateViewHolder and onBindViewHolder build and fill the matching inner holder. The inner
 * holders read the adapter's shared data and context directly, so each bind shows the latest set.
 * updateData must run before the list asks for its count, since data is lateinit.
 */
package net.elraria.ui.profi.retro.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.elraria.R
import net.elraria.databinding.RetroContactSectionBinding
import net.elraria.databinding.RetroDiscountSectionBinding
import net.elraria.databinding.RetroHeaderBinding
import net.elraria.databinding.RetroJointAccountsSectionBinding
import net.elraria.databinding.RetroLastQuarterSectionBinding
import net.elraria.extensions.fromHtml
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.profi.retro.RetroData
import net.elraria.models.dto.profi.retro.isEmpty
import net.elraria.models.dto.profi.retro.isNotEmpty
import net.elraria.utils.Constants

/**
 * The context supplies the format strings used for every holder's text.
 */
class RetroAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only by updateData; reading it earlier, for example from getItemCount, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: RetroData

    companion object {
        private const val HEADER_VIEW_TYPE = 0
        private const val DISCOUNT_VIEW_TYPE = 1
        private const val JOINT_ACCOUNTS_VIEW_TYPE = 2
        private const val LAST_QUARTER_VIEW_TYPE = 3
        private const val CONTACT_VIEW_TYPE = 4
        private const val UNKNOWN_TYPE = 999

        /**
         * Fixed slots used when every earlier section is present; the two constants below give the
         * last-quarter slot when sections before it are skipped.
         */
        private const val HEADER_POSITION = 0
        private const val DISCOUNT_POSITION = 1
        private const val JOINT_ACCOUNTS_POSITION = 2
        private const val LAST_QUARTER_POSITION = 3

        /**
         * Used by isLastQuarterPosition when billingAccounts is empty but currentBonus is not, so
         * the joint accounts slot is skipped.
         */
        private const val LAST_QUARTER_POSITION_WITHOUT_CROSS_ACCOUNT = 2
        /**
         * Used when currentBonus is empty and previousBonus is not, so both the discount and the
         * joint accounts slots are skipped.
         */
        private const val LAST_QUARTER_POSITION_WITHOUT_CURRENT_BONUS = 1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> {
                val binding = RetroHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HeaderViewHolder(binding)
            }
            DISCOUNT_VIEW_TYPE -> {
                val binding = RetroDiscountSectionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DiscountViewHolder(binding)
            }
            JOINT_ACCOUNTS_VIEW_TYPE -> {
                val binding = RetroJointAccountsSectionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                JointAccountsViewHolder(binding)
            }
            LAST_QUARTER_VIEW_TYPE -> {
                val binding = RetroLastQuarterSectionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LastQuarterViewHolder(binding)
            }
            CONTACT_VIEW_TYPE -> {
                val binding = RetroContactSectionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ContactViewHolder(binding)
            }
            else -> {
                // getItemViewType returns UNKNOWN_TYPE when none of its checks match, and such a
                // position ends up here.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }


    override fun getItemCount(): Int {
        return calcItemCount()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            HEADER_VIEW_TYPE -> {
                // The header has static content only, so nothing is bound.
                val viewHolder = holder as HeaderViewHolder
            }
            DISCOUNT_VIEW_TYPE -> {
                val viewHolder = holder as DiscountViewHolder
                viewHolder.bind()

            }
            JOINT_ACCOUNTS_VIEW_TYPE ->{
                val viewHolder = holder as JointAccountsViewHolder
                viewHolder.bind()
            }
            LAST_QUARTER_VIEW_TYPE ->{
                val viewHolder = holder as LastQuarterViewHolder
                // The position is passed so the holder can decide whether to show its divider.
                viewHolder.bind(position)
            }
            CONTACT_VIEW_TYPE -> {
                val viewHolder = holder as ContactViewHolder
                viewHolder.bind(position)
            }
            else -> {
                throw ClassCastException("Unknown viewType ${holder.itemViewType}")
            }
        }
    }

    /**
     * Checks run top to bottom and the first match wins, so the header always takes position 0
     * and, for a cross account, isDiscountPosition matches every later position. Example:
     * non-cross with billingAccounts, currentBonus and previousBonus all empty gives two items;
     * position 1 fails the discount, joint and last-quarter checks and becomes the contact section
     * because it is itemCount-1 and currentBonus is empty.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isHeaderPosition(position) -> HEADER_VIEW_TYPE
            isDiscountPosition(position) -> DISCOUNT_VIEW_TYPE
            isJointAccountsPosition(position) -> JOINT_ACCOUNTS_VIEW_TYPE
            isLastQuarterPosition(position) -> LAST_QUARTER_VIEW_TYPE
            isContactPosition(position) -> CONTACT_VIEW_TYPE
            else -> UNKNOWN_TYPE
        }
    }

    fun updateData(data: RetroData) {
        this.data = data
        // Full refresh, because a new data set can change both the count and the section at each
        // position.
        notifyDataSetChanged()
    }

    // Shows the value without a fraction when the fractional part is zero
    private fun Double.formatBonusValue():String{
        // Reads the digits after the dot in toString: 5.0 gives "0", so "5" is returned through
        // toInt; 12.5 gives "5", so "12.5" is kept.
        return if (this.toString().split(".").last().toDouble() > 0) {
            this.toString()
        } else {
            this.toInt().toString()
        }
    }

    inner class HeaderViewHolder(val binding: RetroHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class DiscountViewHolder(private val binding: RetroDiscountSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.cardInfo.text =
                context.getString(R.string.retro_discount_card_info).format(data.account.cardNo)
            binding.nameInfo.text = data.account.customerName
            // In the cross-account branch only the main account's card number and name are shown;
            // currentBonus is not read.
            if(data.crossAccount) {
                binding.mainAccountView.gone()
                binding.crossAccountInfo.visible()
                binding.crossAccountInfo.text =
                    context.getString(R.string.retro_discount_cross_account_info)
                        .format(data.mainAccount.cardNo, data.mainAccount.customerName)
            }else{
                binding.crossAccountInfo.gone()
                binding.mainAccountView.visible()
                binding.discountActual.fromHtml(
                    context.getString(R.string.retro_discount_actual_retro).format(data.currentBonus.percentValue.formatBonusValue())
                )

                binding.discountNext.text  = context.getString(R.string.retro_discount_next_retro_info)
                    .format(data.remainingTurnover)
                // Both dates are converted from yyyy-MM-dd to dd.MM.yy before being put into the
                // period string.
                binding.periodInfo.text = context.getString(R.string.retro_discount_table_period_info).format(
                    Constants.DateConstants.formatDate(data.currentBonus.startTurnoverData, "yyyy-MM-dd","dd.MM.yy"),
                    Constants.DateConstants.formatDate(data.currentBonus.endTurnoverData, "yyyy-MM-dd","dd.MM.yy")
                )
            }
        }
    }

    inner class JointAccountsViewHolder(val binding: RetroJointAccountsSectionBinding): RecyclerView.ViewHolder(binding.root){
        /**
         * Created lazily but touched in init when it is attached, so each holder keeps one nested
         * adapter across binds.
         */
        private val discountAdapter by lazy { RetroJointAccountsAdapter()  }
        init {
            with(binding){
                accountList.layoutManager = LinearLayoutManager(this.accountList.context)
                accountList.adapter = discountAdapter
            }
        }
        fun bind() {
            // Replaces the nested list with the current billingAccounts on every bind.
            discountAdapter.updateData(data.billingAccounts)
        }
    }

    inner class LastQuarterViewHolder(private val binding:RetroLastQuarterSectionBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(position:Int){
            binding.bonusValue.text = "${data.previousBonus.percentValue.formatBonusValue()}%"
            // Position 2 occurs only when billingAccounts is empty and currentBonus is not; at
            // positions 1 and 3 the divider is hidden.
            binding.divider.visibleOrGone(position == 2)
            binding.title.text  = context.getString(R.string.retro_last_quarter_title)
                .format(Constants.DateConstants.formatDate(data.previousBonus.startTurnoverData, "yyyy-MM-dd","dd.MM.yy"),
                    Constants.DateConstants.formatDate(data.previousBonus.endTurnoverData, "yyyy-MM-dd","dd.MM.yy")
                )

        }
    }

    inner class ContactViewHolder(private val binding: RetroContactSectionBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(position:Int){
            // Position 1 means the contact section directly follows the header (both bonuses
            // empty), so the divider is hidden there.
            binding.divider.visibleOrGone(position != 1)
            // When previousBonus is empty, the layout's own title is left in place.
            if(data.previousBonus.isNotEmpty()) binding.title.text = context.getString(R.string.retro_contact_reminder_title)
        }
    }

    // Number of sections depends on the account type, joint accounts and available bonuses
    private fun calcItemCount(): Int {
        // Worked cases: non-cross with all three present gives header, discount, joint accounts
        // and last quarter (4); non-cross with currentBonus empty and previousBonus present gives
        // header, last quarter and contact (3). The else branch is reached only by a cross account
        // (header and discount) or by empty current and previous bonuses (header and contact).
        return when {
            data.crossAccount.not() && data.billingAccounts.isNotEmpty() && data.currentBonus.isNotEmpty() && data.previousBonus.isNotEmpty() -> 4
            data.crossAccount.not() && data.billingAccounts.isNotEmpty() && data.currentBonus.isNotEmpty() && data.previousBonus.isEmpty() -> 3
            data.crossAccount.not() && data.billingAccounts.isEmpty() && data.currentBonus.isNotEmpty() && data.previousBonus.isNotEmpty() -> 3
            data.crossAccount.not() && data.billingAccounts.isEmpty() && data.currentBonus.isNotEmpty() && data.previousBonus.isEmpty() -> 2
            data.crossAccount.not() && data.currentBonus.isEmpty() && data.previousBonus.isNotEmpty() -> 3
            else -> 2
        }
    }

    private fun isDiscountPosition(position: Int) =
        data.crossAccount || (position == DISCOUNT_POSITION && data.currentBonus.isNotEmpty())

    private fun isJointAccountsPosition(position: Int) =
        data.crossAccount.not() && data.billingAccounts.isNotEmpty() && position == JOINT_ACCOUNTS_POSITION && data.currentBonus.isNotEmpty()

    private fun isLastQuarterPosition(position: Int): Boolean {
        return when {
            data.crossAccount.not() && position == LAST_QUARTER_POSITION -> true
            data.crossAccount.not() && data.billingAccounts.isEmpty() && data.currentBonus.isNotEmpty() && position == LAST_QUARTER_POSITION_WITHOUT_CROSS_ACCOUNT -> true
            data.crossAccount.not() && data.currentBonus.isEmpty() && data.previousBonus.isNotEmpty() && position == LAST_QUARTER_POSITION_WITHOUT_CURRENT_BONUS -> true
            else -> false
        }
    }

    private fun isContactPosition(position:Int): Boolean{
        // Reads itemCount, so calcItemCount is run again on each check; the contact section only
        // exists when there is no current bonus.
        return position == itemCount-1 && data.currentBonus.isEmpty()
    }


    private fun isHeaderPosition(position: Int) = position == HEADER_POSITION
}
