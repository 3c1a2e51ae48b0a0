/*
 * Lists languages in a RecyclerView, binding each row's flag, name, radio button and environment
 * suffix, and forwards taps to a LanguageItemListener. Rows whose country code is missing from
 * BuildConfig.ENABLED_LANGUAGES are drawn at 0.3 alpha and ignore taps.
 */
package net.elraria.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.elraria.BuildConfig
import net.elraria.databinding.LanguageListItemBinding

class LanguagesAdapter(private val items: List<LanguageItem>, private val listener: LanguageItemListener) : RecyclerView.Adapter<LanguagesAdapter.LanguageViewHolder>() {

    override fun getItemCount() = items.size

    companion object {
        private const val BARELY_VISIBLE = 0.3f
        private const val FULL_VISIBLE = 1f
    }

    class LanguageViewHolder(private val binding: LanguageListItemBinding, private val listener: LanguageItemListener) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LanguageItem) {
            with(binding) {
                languageFlagIv.setImageResource(item.icon)
                radiobutton.isChecked = item.isChecked
                // setText replaces the whole text, so suffixes appended on an earlier bind of a
                // recycled row do not pile up.
                languageNameTv.setText(item.title)
                // The test suffix appears only when neither DEV nor UAT applies; an item with both
                // of those flags reads "<name> DEV UAT".
                if (item.isTest && !item.isDev && !item.isUat)
                    languageNameTv.append(" test")

                if (item.isDev)
                    languageNameTv.append(" DEV")

                if (item.isUat)
                    languageNameTv.append(" UAT")


                radiobutton.setOnClickListener {
                    itemClicked(item)
                }
                // Must follow the radio button listener, since setOnClickListener makes the button
                // clickable again and this call then turns that off for disabled languages.
                enableLanguage(item)
            }
        }

        private fun enableLanguage(item: LanguageItem) {
            val isEnabled = BuildConfig.ENABLED_LANGUAGES.contains(item.countryCode)
            with(binding) {
                // Clearing the listener matters because a recycled row may still carry one from an
                // enabled language.
                if (isEnabled) linearLayout.setOnClickListener { itemClicked(item) } else linearLayout.setOnClickListener(null)
                val visibility = if (isEnabled) FULL_VISIBLE else BARELY_VISIBLE
                languageFlagIv.alpha = visibility
                languageNameTv.alpha = visibility
                radiobutton.alpha = visibility
                radiobutton.isClickable = isEnabled
            }
        }

        private fun itemClicked(item: LanguageItem) {
            listener.onLanguageItemClickListener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LanguageViewHolder(
        LanguageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        listener
    )

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
