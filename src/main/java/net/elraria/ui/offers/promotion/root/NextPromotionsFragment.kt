/*
 * Reuses the current-promotions screen for the next promotion period by pointing its state at the
 * view model's next-promotions stream, its updates at updateNextState and its offer type at
 * "next".
 */
package net.elraria.ui.offers.promotion.root

import androidx.lifecycle.LiveData
import net.elraria.models.dto.category.CategoryItem
import net.elraria.models.dto.promotion.categories.PromotionOfferData
import net.elraria.ui.offers.promotion.PromotionListState

class NextPromotionsFragment : CurrentPromotionsFragment() {

    companion object {
        fun newInstance() = NextPromotionsFragment()
    }

    override val state: LiveData<PromotionListState>
        get() = viewModel.nextPromotionsState

    override fun updateState(level: PromotionListState.Level, categoryId: Int, categoryItem: CategoryItem?) {
        viewModel.updateNextState(level, categoryId, categoryItem)
    }

    override fun getOfferType() = "next"

    /**
     * Shows only the next part of the fetched offer, then applies the default level and hides
     * progress.
     */
    override fun fetchDataSuccess(data: PromotionOfferData) {
        with(data.next) {
            setData(datePublish, categories)
            setDefaultLevel()
            hideProgress()
        }
    }
}
