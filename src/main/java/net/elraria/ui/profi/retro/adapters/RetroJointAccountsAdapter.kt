/*
 * Shows a list of retro accounts in a RecyclerView, one row per account with its card number and
 * customer name. The adapter holds the current list and the inner view holder reads from it by
 * position, so calling updateData changes what every later bind shows.
 */
package net.elraria.ui.profi.retro.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.elraria.databinding.RetroJointAccountsItemBinding
import net.elraria.models.dto.profi.retro.RetroAccount

class RetroJointAccountsAdapter(
    private var accounts: List<RetroAccount> = mutableListOf()
) : RecyclerView.Adapter<RetroJointAccountsAdapter.RetroJointAccountsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RetroJointAccountsViewHolder {
        val binding = RetroJointAccountsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RetroJointAccountsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RetroJointAccountsViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Swaps in the new list as is and redraws every row, because notifyDataSetChanged has no
     * item-level detail about what changed.
     */
    fun updateData(accounts: List<RetroAccount>) {
        this.accounts = accounts
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    inner class RetroJointAccountsViewHolder(private val binding: RetroJointAccountsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Reads the outer adapter's current list, which is why the holder is an inner class, and
         * sets both text views from the account at this position.
         */
        fun bind(position: Int) {
            binding.cardNumber.text = accounts[position].cardNo
            binding.cardOwner.text = accounts[position].customerName
        }
    }

}
