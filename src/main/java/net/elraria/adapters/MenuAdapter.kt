/*
 * Shows a menu as one RecyclerView list with three row kinds: menu entries, then one divider, then
 * terms entries. Both lists are replaced through updateMenuItems and updateTermsItems, and each of
 * them refreshes the whole list. getItemViewType maps each position to a row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sends the row to the menu
 * or terms holder with the index shifted into the right list. Taps on either entry kind go to the
 * MenuItemListener passed to the constructor, and LanguageManager comes from Koin injection.
 */
package net.elraria.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import net.elraria.R
import net.elraria.databinding.MenuDividerListItemBinding
import net.elraria.databinding.MenuListItemBinding
import net.elraria.databinding.MenuTermsListItemBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.getStringByLocale
import net.elraria.extensions.gone
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrInvisible
import net.elraria.models.dto.menu.raw.RawMenuItemData
import net.elraria.models.entities.MenuItemEntity
import net.elraria.models.entities.TermsItemEntity
import net.elraria.utils.LanguageManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MenuAdapter(private val listener: MenuItemListener) : RecyclerView.Adapter<ViewHolder>(),
	KoinComponent {

	/**
	 * Stored by updateMenuItems, without notification entries when those are hidden; positions 0
	 * through size - 1 map straight onto this list.
	 */
	private var menuItems: List<MenuItemEntity> = emptyList()
	/**
	 * Indexed by position minus menuItems.size minus 1, because the divider takes the slot right
	 * after the menu entries.
	 */
	private var termsItems: List<TermsItemEntity> = emptyList()

	/**
	 * Used only when a menu item has no icon, to choose the locale in which its title is compared
	 * with the settings and store labels.
	 */
	private val languageManager by inject<LanguageManager>()

	/**
	 * The view type comes from getItemViewType, so only the three companion constants are expected
	 * here; any other value throws.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		return when (viewType) {
			MENU_ITEM_TYPE -> {
				val binding =
					MenuListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				MenusViewHolder(binding)
			}
			DIVIDER_ITEM_TYPE -> {
				val binding = MenuDividerListItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
				DividerViewHolder(binding)
			}
			TERMS_ITEM_TYPE -> {
				val binding = MenuTermsListItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
				TermsViewHolder(binding)
			}
			else -> throw ClassCastException("Unknown viewType $viewType")
		}
	}

	// Menu items, then a single divider, then terms items
	override fun getItemCount(): Int = menuItems.size + termsItems.size + 1

	/**
	 * The divider has no data, so its row is left as inflated.
	 */
	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		when (holder.itemViewType) {
			MENU_ITEM_TYPE -> fillMenuItem(holder, position)
			TERMS_ITEM_TYPE -> fillTermsItem(holder, position)
			DIVIDER_ITEM_TYPE -> Unit
			else -> throw ClassCastException("Unknown viewType ${holder.itemViewType}")
		}
	}

	private fun fillMenuItem(holder: ViewHolder, position: Int) {
		(holder as? MenusViewHolder)?.bind(menuItems[position])
	}

	/**
	 * Example: with 3 menu entries, position 4 gives index 4 - 3 - 1 = 0, the first terms entry.
	 */
	private fun fillTermsItem(holder: ViewHolder, position: Int) {
		(holder as? TermsViewHolder)?.bind(termsItems[position - menuItems.size - 1])
	}

	/**
	 * Example with 3 menu and 2 terms entries: positions 0 to 2 are menu rows, 3 fails both checks
	 * and becomes the divider, and 4 to 5 are terms rows. With both lists empty the count is 1,
	 * position 0 fails both checks, and only the divider shows.
	 */
	override fun getItemViewType(position: Int): Int {
		return when {
			isMenuPosition(position) -> MENU_ITEM_TYPE
			isTermsPosition(position) -> TERMS_ITEM_TYPE
			else -> DIVIDER_ITEM_TYPE
		}
	}

	private fun isMenuPosition(position: Int): Boolean {
		return (position <= menuItems.size - 1)
	}

	/**
	 * True from menuItems.size + 1 through menuItems.size + termsItems.size inclusive, which
	 * leaves out the divider slot at menuItems.size.
	 */
	private fun isTermsPosition(position: Int): Boolean {
		return (position <= menuItems.size + termsItems.size) && (menuItems.size + 1 <= position)
	}

	inner class MenusViewHolder(private val binding: MenuListItemBinding) :
		ViewHolder(binding.root) {
		private val context: Context = binding.root.context

		private val leadingImage: ImageView = binding.leadingImage
		private val title: TextView = binding.title
		private val trailingImage: ImageView = binding.trailingImage

		private val item: ConstraintLayout = binding.menuItem

		fun bind(menuItem: MenuItemEntity) {
			val icon = menuItem.icon
			// An item without an icon URL gets a bundled drawable when its title matches the
			// settings or store label in the current language; any other title hides the image.
			if (icon.isNullOrEmpty()) {
				languageManager.getLanguageAsCountryCode()?.let { countryCode ->
					leadingImage.visible()
					when (menuItem.title) {
						context.getStringByLocale(R.string.settings_label, countryCode) -> {
							leadingImage.setBackgroundResource(R.drawable.menu_item_settings_item)
						}
						context.getStringByLocale(R.string.store_label, countryCode) -> {
							leadingImage.setBackgroundResource(R.drawable.menu_item_my_hall_icon)
						}
						else -> leadingImage.gone()
					}
				}
			} else {
				// Removes a bundled background that a recycled holder may still carry from an
				// earlier bind, before the remote icon is loaded.
				leadingImage.setBackgroundResource(0)
				Glide.with(context).loadWithHeaders(icon)
					.applyPlaceholder()
					.into(leadingImage)
				leadingImage.visible()
			}

			// A blank title clears the text left by an earlier bind.
			if (menuItem.title.isNotBlank()) {
				title.text = menuItem.title
			} else {
				title.text = ""
			}

			// Invisible rather than gone, so the row keeps its layout; only a destinationType of
			// "NONE" hides the trailing image.
			trailingImage.visibleOrInvisible(menuItem.destinationType != "NONE")

			// Set on every bind, so a recycled row reports the item it shows now.
			item.setOnClickListener { listener.onMenuItemClicked(menuItem) }
		}
	}

	inner class TermsViewHolder(binding: MenuTermsListItemBinding) : ViewHolder(binding.root) {
		private val title: TextView = binding.title
		private val item: ConstraintLayout = binding.termsItem

		fun bind(termsItem: TermsItemEntity) {
			if (termsItem.title.isNotBlank()) {
				title.text = termsItem.title
			} else {
				title.text = ""
			}

			item.setOnClickListener { listener.onTermsItemClicked(termsItem) }
		}
	}

	/**
	 * Divider rows carry no data, so this holder has no bind method and, unlike the other two
	 * holders, is not an inner class.
	 */
	class DividerViewHolder(binding: MenuDividerListItemBinding) : ViewHolder(binding.root)

	/**
	 * When showNotifications is false, entries whose destinationPlace resolves to NOTIFICATIONS
	 * are dropped before the list is stored; the order of the rest is kept.
	 */
	fun updateMenuItems(menuItems: List<MenuItemEntity>, showNotifications: Boolean) {
		if (showNotifications) {
			this.menuItems = menuItems
		} else {
			this.menuItems = menuItems.filter {
				RawMenuItemData.DestinationPlacesApplication.getDestination(it.destinationPlace) !=
						RawMenuItemData.DestinationPlacesApplication.NOTIFICATIONS
			}
		}
		/**
		 * The whole list is refreshed because the divider and terms positions move whenever the
		 * menu count changes.
		 */
		notifyDataSetChanged()
	}

	/**
	 * Replaces the terms entries; menu positions stay the same, but every row is rebound.
	 */
	fun updateTermsItems(termsItems: List<TermsItemEntity>) {
		this.termsItems = termsItems
		notifyDataSetChanged()
	}

	/**
	 * View type ids that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
	 * switch on.
	 */
	companion object {
		const val MENU_ITEM_TYPE = 0
		const val DIVIDER_ITEM_TYPE = 1
		const val TERMS_ITEM_TYPE = 2
	}
}
