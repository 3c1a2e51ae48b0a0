/*
 * Shows promotional bulletins in two sections, current and next, fetched once when the view is
 * created. The fetch result is stored in two lists. Each bulletin's isNew flag is set from the
 * read-id LiveData, and setupUI then either shows an empty message or builds the RecyclerView from
 * a flat list of section headers and bulletins. The adapter finds header positions by the two
 * companion tags, and these positions drive the floating next-offers button, both its visibility
 * while scrolling and its jump on click. Clicking a bulletin saves it as read, refreshes its label
 * and opens its URL.
 */
package net.elraria.ui.bulletin.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentBulletinsBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.models.dto.bulletin.BulletinData
import net.elraria.models.dto.bulletin.BulletinHeaderData
import net.elraria.models.dto.bulletin.BulletinItem
import net.elraria.models.dto.bulletin.BulletinOffer
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.bulletin.list.adapter.BulletinListAdapter
import net.elraria.ui.bulletin.list.adapter.HeaderItemDecoration
import net.elraria.ui.bulletin.list.adapter.OnBulletinClickListener
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.main.CheckNewBulletinsInterface
import net.elraria.utils.fcm.Analytics
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BulletinFragment : BaseFragment(), OnBulletinClickListener {

    /**
     * _binding exists only between onCreateView and onDestroyView; outside that window the !! in
     * binding throws, so callbacks that touch binding must run while the view is alive.
     */
    private var _binding: FragmentBulletinsBinding? = null
    private val binding get() = _binding!!
    protected val viewModel by viewModel<BulletinViewModel>()

    /**
     * Both lists are replaced on each successful fetch, and the read-id observers change their
     * items' isNew flags in place before createItemList rebuilds the adapter content.
     */
    private var currentBulletins = listOf<BulletinData>()
    private var nextBulletins = listOf<BulletinData>()

    /**
     * Lazy, so one adapter instance is shared by the layout setup, the span lookup and the header
     * position queries; its clicks come back to this fragment.
     */
    private val bulletinsAdapter by lazy {
        BulletinListAdapter(listener = this)
    }


    companion object {

        /**
         * Tags attached to the section headers in createItemList and later passed to
         * getHeaderPositionBy to find where each section starts.
         */
        const val CURRENT_OFFERS_TAG = "CURRENT_OFFERS_TAG"
        const val NEXT_OFFERS_TAG = "NEXT_OFFERS_TAG"

        fun newInstance() = BulletinFragment()
    }

    // Here we setup view binding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBulletinsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The catalogue analytics event is started alongside the fetch and does not wait for its
        // result.
        fetchBulletins()
        sendPromoCatalogueListEvent()
    }

    private fun fetchBulletins() {
        binding.bulletinProgress.visible()
        // The subscription goes into fragmentDisposables. On success the list analytics call is
        // sent before the UI is built; on error the progress indicator is hidden after
        // ErrorHandler runs.
        viewModel.fetchBulletin()
            .subscribeBy(
                onError = { fetchBulletinError(it) },
                onSuccess =
                {
                    // Send bulletin list analytics
                    sendBulletinAnalytics()
                    fetchBulletinSuccess(it.data)
                }
            )
            .addTo(fragmentDisposables)
    }

    // Marks read bulletins once, then builds the UI
    private fun fetchBulletinSuccess(data: BulletinOffer) {
        binding.bulletinProgress.gone()
        currentBulletins = data.current
        nextBulletins = data.next

        // The observer needs a reference to itself to unregister, so it is declared lateinit and
        // assigned through also before any emission can reach it.
        lateinit var observer: Observer<Any?>
        val allReadBulletinsIds = viewModel.fetchAllReadBulletinsIds()
        // Observed with the fragment's lifecycle. The observer removes itself after its first
        // value, even a null one, and in that case the isNew flags stay unchanged and setupUI is
        // not called.
        allReadBulletinsIds.observe(this,
            Observer<Any?> { value ->
                (value as List<Long>?)?.let { readBulletinsIds ->
                    for (bulletin in currentBulletins) {
                        // A bulletin is new when its id is absent from the read ids; with ids [3,
                        // 7], bulletin 7 is not new and bulletin 9 is new.
                        bulletin.isNew = !readBulletinsIds.contains(bulletin.id)
                    }
                    for (bulletin in nextBulletins) {
                        bulletin.isNew = !readBulletinsIds.contains(bulletin.id)
                    }
                    setupUI()
                }
                allReadBulletinsIds.removeObserver(observer)
            }.also { observer = it })
    }

    private fun fetchBulletinError(error: Throwable) {
        ErrorHandler().handleError(
            error,
            viewModel.checkApiVersion(),
            activity as BaseActivity,
            false,
            fragmentDisposables
        )
        binding.bulletinProgress.gone()
    }

    fun setupUI() {
        showBackButton()
        // The empty message appears only when both sections are empty; one non-empty section is
        // enough to show the list.
        if (currentBulletins.isEmpty() && nextBulletins.isEmpty())
            prepareNoResultsView()
        else {
            prepareSuccessfulLayout()
            // Unlike the one-shot observer in fetchBulletinSuccess, this one keeps listening for
            // the view's lifetime, so later read changes refresh the labels.
            updateNewBulletinLabel()
        }
    }

    private fun setupLayoutDependsOnCountry(recyclerView: RecyclerView) {
        if (viewModel.isTwoColumnsEnabled()) {
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            setupGridHeaders(recyclerView)
        } else {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
    }

    private fun setupGridHeaders(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager as GridLayoutManager
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Each item's view type is used directly as its span count, so in the two-span
                // grid a view type of 2 fills a whole row and 1 takes half of it.
                return bulletinsAdapter.getItemViewType(position)
            }
        }
    }

    private fun prepareSuccessfulLayout() {
        binding.bulletinsNoResults.gone()
        binding.bulletinsRv.apply {
            setupLayoutDependsOnCountry(this)
            adapter = bulletinsAdapter
            // The decoration gets the same adapter so it can read the items it draws over.
            this.addItemDecoration(HeaderItemDecoration(bulletinsAdapter))
        }
        setupOnNextOfferButton()
        setupOnScrollListener()
        bulletinsAdapter.updateContent(
            list = createItemList(),
            isTwoColumnsEnabled = viewModel.isTwoColumnsEnabled()
        )
    }

    override fun onRestored() {
        super.onRestored()
        // Scroll back to the last opened bulletin in the single-column layout
        if (!viewModel.isTwoColumnsEnabled()) {
            binding.bulletinsRv.apply {
                // The instant scroll brings the stored position near the screen, and the smooth
                // scroll posted 50 ms later settles on it. itemPosition is set in onClick only for
                // the single-column layout, which matches this check.
                scrollToPosition(viewModel.itemPosition)
                Handler(Looper.getMainLooper()).postDelayed({ smoothScrollToPosition(viewModel.itemPosition) }, 50)
            }
        }
    }

    private fun setupOnNextOfferButton() {
        binding.apply {
            // The button is hidden when either section is empty, because there is then no second
            // section to jump to.
            if (nextBulletins.isEmpty() || currentBulletins.isEmpty()) nextOfferButton.gone()
            // With 2 current and 3 next bulletins the list is [header, c1, c2, header, n1, n2,
            // n3], so the next header sits at 3 and the jump targets 4, the first next bulletin.
            nextOfferButton.setOnClickListener {
                // Jump to the item after the next offers header, then smooth scroll to settle there
                bulletinsRv.scrollToPosition( bulletinsAdapter.getHeaderPositionBy(NEXT_OFFERS_TAG) + 1 )
                Handler(Looper.getMainLooper()).postDelayed({ bulletinsRv.smoothScrollToPosition( bulletinsAdapter.getHeaderPositionBy(NEXT_OFFERS_TAG) + 1 ) }, 50)
            }
        }
    }

    private fun setupOnScrollListener() {
        binding.bulletinsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll step: the button shows while the next-offers header is at
                // or below the last visible row and hides once that header moves above it.
                if (isHeaderElementOrAboveVisible(NEXT_OFFERS_TAG)) binding.nextOfferButton.show()
                else binding.nextOfferButton.hide()
            }
        })
    }

    fun isHeaderElementOrAboveVisible(tag: String): Boolean {
        val rvLayoutManager = getRvLayoutManager()
        // GridLayoutManager extends LinearLayoutManager, so both layouts pass getRvLayoutManager.
        // With the header at 5, a last visible position of 4 gives true and 6 gives false.
        return rvLayoutManager != null && rvLayoutManager.findLastVisibleItemPosition() <= bulletinsAdapter.getHeaderPositionBy(tag)
    }

    private fun getRvLayoutManager(): LinearLayoutManager? {
        val manager = binding.bulletinsRv.layoutManager
        return if (manager is LinearLayoutManager) manager else null
    }

    private fun prepareNoResultsView() {
        binding.apply {
            bulletinsRv.gone()
            bulletinsNoResults.visible()
            nextOfferButton.gone()
            binding.bulletinsNoResults.text = getString(R.string.missing_bulletin)
        }
    }

    private fun createItemList(): MutableList<BulletinItem> {
        val list = mutableListOf<BulletinItem>()
        if (currentBulletins.isNotEmpty()) {
            // A header is added only when its section has items, so an empty section leaves no
            // header and shifts the positions after it.
            list.add(
                BulletinHeaderData(
                    getString(R.string.current_offers),
                    CURRENT_OFFERS_TAG
                )
            )
        }
        list.addAll(currentBulletins)
        if (nextBulletins.isNotEmpty()) {
            list.add(
                BulletinHeaderData(
                    getString(R.string.next_offers),
                    NEXT_OFFERS_TAG
                )
            )
        }
        list.addAll(nextBulletins)

        return list
    }

    private fun sendPromoCatalogueListEvent() {
        lateinit var observer: Observer<Any?>
        val observableCardNr = viewModel.observableCardNr
        // Same self-removing pattern as in fetchBulletinSuccess: the card number is read once, and
        // the event is sent only when it is non-null.
        observableCardNr.observe(this,
            Observer<Any?> { value ->
                (value as String?)?.let { cardNr ->
                    Analytics.sendPromoCatalogueListEvent(activity, cardNr)
                }
                observableCardNr.removeObserver(observer)
            }.also { observer = it })
    }

    // Send bulletin list analytics
    private fun sendBulletinAnalytics() {
        // The result is only logged; a failure does not affect the list.
        viewModel.sendBulletinListAnalytics(0)
            .subscribeBy(
                onSuccess = {
                    Timber.i("sendBulletinListAnalytics BULLETIN LIST onSuccess")
                },
                onError = {
                    Timber.e("sendBulletinListAnalytics BULLETIN LIST onError ${it.message}")
                }
            )
            .addTo(fragmentDisposables)
    }

    private fun updateNewBulletinLabel() {
        viewModel.fetchAllReadBulletinsIds().observe(viewLifecycleOwner,
            Observer<Any?> { value ->
                (value as List<Long>?)?.let { readBulletinsIds ->
                    for (bulletin in currentBulletins) {
                        bulletin.isNew = !readBulletinsIds.contains(bulletin.id)
                    }
                    for (bulletin in nextBulletins) {
                        bulletin.isNew = !readBulletinsIds.contains(bulletin.id)
                    }
                    bulletinsAdapter.updateBulletinList(createItemList())
                }
            })
    }

    override fun onClick(item: BulletinData, position: Int) {
        // The read id is saved before the activity's check starts. The callback then refreshes
        // this item's label and, in single-column mode, stores the position for onRestored.
        viewModel.saveReadBulletin(item.id)
        (activity as CheckNewBulletinsInterface).checkBulletins {
            bulletinsAdapter.updateItemLabel(position)
            if (!viewModel.isTwoColumnsEnabled()) viewModel.itemPosition = position
        }
        // Navigation starts right after the check is launched, not inside its callback.
        goToBulletinOrLeaveOnScreen(item.url)
    }

    private fun goToBulletinOrLeaveOnScreen(url: String) {
        // An empty URL keeps the user on the list; any other value opens BulletinViewerFragment
        // with the URL as its data.
        if(url != "") fragmentSetter.setFragmentWithData("BulletinViewerFragment", url)
    }

    override fun shouldBeRemovedOnBackPress() = true

    override fun shouldAllowOnExplicitRestore() = true
}
