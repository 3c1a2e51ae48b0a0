/*
 * Shows one flyer Page full screen, with a header holding its title and date range, a RecyclerView
 * of mixed content fed by FlyerContentAdapter, a TabLayout of navigable sections with a progress
 * bar, and a fading scroll hint. The Page arrives serialized in the arguments and is drawn by
 * displayPageContent. It is drawn again whenever the view model's page list holds a different copy
 * of it. Scrolling the list runs through handleScroll, which hides the hint, collapses or expands
 * the tab bar by accumulated distance, and moves the selected tab to the section at the top. Tab
 * taps work the other way and jump the list to a section; the isScrollingToSection and
 * isUserTabClick flags keep these two paths from triggering each other. Taps on content come back
 * through FlyerContentClickListener and lead to a product screen, another flyer, other app
 * sections or an external viewer.
 */
package net.elraria.ui.flyer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.adapters.FlyerContentAdapter
import net.elraria.adapters.FlyerContentClickListener
import net.elraria.databinding.FragmentFlyerDetailBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.models.dto.flyer.FlyerRedirection
import net.elraria.models.dto.flyer.Page
import net.elraria.models.dto.flyer.PageItem
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.main.MainActivity
import net.elraria.utils.FragmentTag
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is the adapter's click listener, so every product, internal and external redirect
 * tapped in the content lands in the three override methods at the end of the class.
 */
class FlyerDetailFragment : BaseFragment(), FlyerContentClickListener {

    companion object {
        /**
         * Key under which onViewCreated reads the serialized Page and onInternalRedirect writes it
         * when opening another flyer.
         */
        private const val ARG_PAGE = "arg_page"

        // Scroll threshold for collapsing navigation (in dp)
        private const val COLLAPSE_SCROLL_THRESHOLD = 80

        // Scroll threshold for expanding navigation (in dp)
        private const val EXPAND_SCROLL_THRESHOLD = 30

        // Animation duration for nav bar expand/collapse
        private const val NAV_BAR_ANIMATION_DURATION = 250L

        // Opacity animation duration
        private const val NAV_BAR_OPACITY_DURATION = 200L

        // Smooth scroll animation duration
        private const val SCROLL_ANIMATION_DURATION = 500L

        // CTA fade duration
        private const val CTA_FADE_DURATION = 300L

        // CTA hide scroll threshold (dp)
        private const val CTA_HIDE_THRESHOLD = 10

        // Progress bar update animation duration
        private const val PROGRESS_ANIMATION_DURATION = 200L

        // Scroll amount when CTA is clicked (dp)
        private const val CTA_SCROLL_AMOUNT = 300

        /**
         * The given bundle becomes the arguments unchanged. Unless it holds a Page under ARG_PAGE,
         * currentPage stays null, no header or content is drawn and no page updates are observed.
         */
        fun newInstance(data: Bundle): FlyerDetailFragment {
            return FlyerDetailFragment().apply {
                arguments = data
            }
        }
    }

    private var _binding: FragmentFlyerDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Callbacks that may fire after teardown,
     * such as the end of the CTA fade, read _binding instead.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModel<FlyerViewModel>()

    private lateinit var adapter: FlyerContentAdapter
    /**
     * Set while a product lookup is in flight, so repeated taps in onProductRedirect start only
     * one request.
     */
    private var isLoading = false

    // Navigation state
    private val navSections = mutableListOf<PageItem>()
    /**
     * navSections above keeps the navigable items in tab order, so tab index i and navSections[i]
     * refer to the same section. selectedSectionIndex indexes the same list and is changed both by
     * tab jumps and by scroll tracking.
     */
    private var selectedSectionIndex = 0
    /**
     * Flipped when a collapse or expand animation starts, not when it ends, so handleScroll's
     * threshold checks already see the new state while the bar is still moving.
     */
    private var isNavBarExpanded = true
    /**
     * Holds the scroll offset from the latest handleScroll call.
     */
    private var lastScrollPosition = 0

    // Animation states
    private var isNavBarAnimating = false
    /**
     * Raised by scrollToSection and updateSelectedTabFromScroll. It is lowered by a posted or
     * delayed reset, or when the list goes idle.
     */
    private var isScrollingToSection = false  // Guard against circular updates


    // CTA visibility state
    private var showScrollCTA = true
    /**
     * Sum of vertical scroll deltas in the current direction. It is reset to zero when the
     * direction reverses past a small threshold and after each collapse or expand.
     */
    private var accumulatedScrollDy = 0

    // Track if tab selection is from user interaction
    private var isUserTabClick = false

    // Layout manager for RecyclerView scroll control
    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        _binding = FragmentFlyerDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load the Page from arguments
        currentPage = arguments?.getSerializable(ARG_PAGE) as? Page

        // Enter fullscreen
        enterFullscreen()

        // Setup close button
        setupCloseButton()

        // Setup RecyclerView for multi-type content
        setupRecyclerView()

        // Setup tab navigation
        setupTabs()

        // Setup scroll CTA
        setupScrollCTA()

        // Display page data
        displayPageContent()
        // Runs after displayPageContent, so the first delivered value causes another draw only
        // when the view model's copy differs from the argument copy.
        observePageUpdates()
    }

    /**
     * Re-enter fullscreen mode when the fragment is restored,
     * hiding the custom toolbar and bottom nav again.
     */
    override fun onRestored() {
        super.onRestored()
        // The activity chrome is shared and is restored by exitFullscreen, so fullscreen is
        // applied again whenever this fragment comes back.
        enterFullscreen()
    }

    /**
     * Re-enter fullscreen mode when fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        // Hiding views that are already hidden is harmless, so calling this on every resume costs
        // nothing extra.
        enterFullscreen()
    }


    private var currentPage: Page? = null


    /**
     * Hides the action bar, bottom navigation and custom toolbar. It does nothing unless the host
     * activity is a MainActivity.
     */
    private fun enterFullscreen() {
        val mainActivity = activity as? MainActivity
        mainActivity?.let {
            it.supportActionBar?.hide()
            it.binding.bottomNavigationBar.gone()
            it.binding.customToolbar.root.gone()
        }
    }

    /**
     * Reverses enterFullscreen under the same MainActivity-only condition.
     */
    private fun exitFullscreen() {
        val mainActivity = activity as? MainActivity
        mainActivity?.let {
            it.supportActionBar?.show()
            it.binding.bottomNavigationBar.visible()
            it.binding.customToolbar.root.visible()
        }
    }

    private fun setupCloseButton() {
        // The chrome is restored before navigating back so the previous screen does not open
        // without it. onDestroyView repeats the restore for other ways of leaving.
        binding.closeButton.setOnClickListener {
            exitFullscreen()
            activity?.onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        // Must be created before displayPageContent and the scroll and tab handlers run, since
        // they call submitPage and getPositionForSection on it.
        adapter = FlyerContentAdapter(this)

        // Kept in a field because scrollToSection and updateSelectedTabFromScroll need
        // LinearLayoutManager-specific calls.
        layoutManager = LinearLayoutManager(requireContext())
        binding.contentRecyclerView.apply {
            // The qualified names are needed because inside apply the RecyclerView's own
            // layoutManager and adapter properties shadow the fragment's fields.
            this.layoutManager = this@FlyerDetailFragment.layoutManager
            adapter = this@FlyerDetailFragment.adapter

            setHasFixedSize(false)



            // Scroll listener for navigation updates
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Every scroll step goes through handleScroll, whether it comes from a finger,
                    // a smooth scroll or a jump.
                    handleScroll(dy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // This is a second way to lower the guard besides the delayed reset in
                            // scrollToSection, so tab tracking resumes once the list stops moving.
                            isScrollingToSection = false
                        }
                    }
                }
            })
        }
    }

    private fun handleScroll(dy: Int) {
        // The absolute offset from the top drives only the CTA test, while dy drives the nav bar
        // logic.
        val scrollY = binding.contentRecyclerView.computeVerticalScrollOffset()
        val density = resources.displayMetrics.density

        // Hide CTA after scrolling slightly
        if (showScrollCTA && scrollY > (CTA_HIDE_THRESHOLD * density).toInt()) {
            // The showScrollCTA check makes this run once, because nothing in this class sets it
            // back to true. For example, at density 2 the CTA fades once the offset exceeds 20 px.
            hideScrollCTA()
        }

        // Update nav bar based on scroll direction (only if not scrolling to section and not animating)
        if (!isScrollingToSection && !isNavBarAnimating) {
            // Reset accumulated scroll if dy changes direction
            val directionThreshold = (3 * density).toInt()
            // Example at density 2: the reversal threshold is 6 px. With 100 px accumulated
            // downward, a dy of -10 clears the sum and it becomes -10, while a small jitter of -4
            // only reduces it to 96.
            if ((accumulatedScrollDy > 0 && dy < -directionThreshold) ||
                (accumulatedScrollDy < 0 && dy > directionThreshold)) {
                accumulatedScrollDy = 0
            }
            
            accumulatedScrollDy += dy
            
            // Collapsing needs more travel than expanding. At density 2 the bar collapses after
            // more than 160 px down but expands after more than 60 px up. Each toggle clears the
            // sum, so the next toggle needs a fresh run in the new direction.
            when {
                // Scrolling down - collapse at threshold
                accumulatedScrollDy > (COLLAPSE_SCROLL_THRESHOLD * density).toInt() && isNavBarExpanded -> {
                    collapseNavBar()
                    accumulatedScrollDy = 0
                }
                // Scrolling up - expand at lower threshold
                accumulatedScrollDy < -(EXPAND_SCROLL_THRESHOLD * density).toInt() && !isNavBarExpanded -> {
                    expandNavBar()
                    accumulatedScrollDy = 0
                }
            }
        }

        lastScrollPosition = scrollY

        // Update selected tab based on scroll position (only when not programmatically scrolling)
        if (!isScrollingToSection && navSections.isNotEmpty()) {
            // Skipped while a tab-triggered jump is settling, so the section the user picked is
            // not at once replaced by the one computed from the list.
            updateSelectedTabFromScroll()
        }
    }

    private fun hideScrollCTA() {
        showScrollCTA = false
        // The end callback reads _binding because the fade can finish after onDestroyView has
        // cleared the binding.
        binding.scrollCta.animate()
            .alpha(0f)
            .setDuration(CTA_FADE_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    _binding?.scrollCta?.gone()
                }
            })
            .start()
    }

    private fun collapseNavBar() {
        // Prevent rapid state changes during animation
        if (isNavBarAnimating) return
        
        // The state flips even when the bar is already hidden, so handleScroll then waits for an
        // upward run to expand it.
        isNavBarExpanded = false
        isNavBarAnimating = true
        
        val navContainer = binding.sectionTabs
        // A bar that is not visible has no height to animate, so the else branch releases the flag
        // at once.
        if (navContainer.visibility == View.VISIBLE) {
            // Cancel any ongoing animations
            navContainer.animate().cancel()
            
            // Quick fade out first
            navContainer.animate()
                .alpha(0f)
                .setDuration(NAV_BAR_OPACITY_DURATION)
                .start()
            
            // Then collapse height
            val startHeight = navContainer.height
            val endHeight = 0
            
            // Height is animated through layoutParams with a requestLayout on each frame, so the
            // list below reflows as the bar shrinks. The height stays at 0 afterwards, which is
            // why expandNavBar animates up from 0.
            ValueAnimator.ofInt(startHeight, endHeight).apply {
                duration = NAV_BAR_ANIMATION_DURATION
                interpolator = AccelerateDecelerateInterpolator()
                
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Int
                    navContainer.layoutParams.height = value
                    navContainer.requestLayout()
                }
                
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Made gone only at the end, so the bar keeps its place until its height
                        // reaches zero.
                        navContainer.gone()
                        isNavBarAnimating = false
                    }
                    
                    // Releasing the flag on cancel as well keeps handleScroll from being locked
                    // out of further toggles.
                    override fun onAnimationCancel(animation: Animator) {
                        isNavBarAnimating = false
                    }
                })
                start()
            }
        } else {
            isNavBarAnimating = false
        }
    }

    private fun expandNavBar() {
        // Prevent rapid state changes during animation
        if (isNavBarAnimating) return
        
        isNavBarExpanded = true
        isNavBarAnimating = true
        
        val navContainer = binding.sectionTabs
        // With no sections the bar stays hidden, although isNavBarExpanded has already become
        // true.
        if (navSections.isNotEmpty()) {
            // Cancel any ongoing animations
            navContainer.animate().cancel()
            
            navContainer.visible()
            // Alpha starts at 0 so the fade-in begins from transparent even if a collapse fade was
            // cut short.
            navContainer.alpha = 0f
            
            // Measure the wrap_content height
            navContainer.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            // The target is a fixed 90 dp converted to pixels, for example 270 px at density 3.
            val endHeight = (90 * resources.displayMetrics.density).toInt()
            val startHeight = 0
            
            // Fade in
            navContainer.animate()
                .alpha(1f)
                .setDuration(NAV_BAR_OPACITY_DURATION)
                .start()
            
            ValueAnimator.ofInt(startHeight, endHeight).apply {
                duration = NAV_BAR_ANIMATION_DURATION
                interpolator = AccelerateDecelerateInterpolator()
                
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Int
                    navContainer.layoutParams.height = value
                    navContainer.requestLayout()
                }
                
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        isNavBarAnimating = false
                    }
                    
                    override fun onAnimationCancel(animation: Animator) {
                        isNavBarAnimating = false
                    }
                })
                start()
            }
        } else {
            isNavBarAnimating = false
        }
    }

    private fun setupTabs() {
        // The listener receives both user taps and programmatic select() calls. The two flags
        // decide which of them also move the list.
        binding.sectionTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val selectedIndex = it.position

                    // Update tab styling immediately for responsive feedback
                    updateTabStyling(selectedIndex)

                    // Scroll to section if not already scrolling
                    if (!isScrollingToSection || isUserTabClick) {
                        // Reached for a user tap, or when no guard is up. Programmatic selections
                        // from updateSelectedTabFromScroll arrive with the guard raised and are
                        // only restyled. The touch flag is used up here, so a later programmatic
                        // selection is not taken for a tap.
                        isUserTabClick = false
                        scrollToSection(selectedIndex)
                        updateProgressIndicator(selectedIndex)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Styling handled by updateTabStyling
            }

            // Tapping the tab that is already selected jumps back to the start of its section,
            // with no guard check.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Just scroll, don't toggle selection
                tab?.let {
                    val index = it.position
                    scrollToSection(index)
                    updateProgressIndicator(index)
                }
            }
        })

        // Set touch listener to detect user taps
        binding.sectionTabs.setOnTouchListener { _, _ ->
            isUserTabClick = true
            // Returning false leaves the touch unconsumed, so TabLayout still performs the
            // selection.
            false
        }
    }

    /**
     * Styles the inflated item_flyer_nav_tab views directly. Tabs without a custom view are
     * skipped.
     */
    private fun updateTabStyling(selectedIndex: Int) {
        val redColor = android.graphics.Color.parseColor("#E40520")
        val defaultColor = android.graphics.Color.parseColor("#333333")

        for (i in 0 until binding.sectionTabs.tabCount) {
            val tab = binding.sectionTabs.getTabAt(i)
            tab?.customView?.let { view ->
                val icon = view.findViewById<ImageView>(R.id.tab_icon)
                val text = view.findViewById<TextView>(R.id.tab_text)

                if (i == selectedIndex) {
                    // Selected: red text, red tint, bold
                    text.setTextColor(redColor)
                    text.setTypeface(null, android.graphics.Typeface.BOLD)
                    // SRC_IN recolors the icon's opaque pixels with the selected color and keeps
                    // its shape.
                    icon.setColorFilter(
                        android.graphics.PorterDuffColorFilter(
                            redColor,
                            android.graphics.PorterDuff.Mode.SRC_IN
                        )
                    )
                } else {
                    // Unselected: dark text, no tint, normal weight
                    text.setTextColor(defaultColor)
                    text.setTypeface(null, android.graphics.Typeface.NORMAL)
                    icon.clearColorFilter()
                }
            }
        }
    }

    private fun setupScrollCTA() {
        binding.scrollCta.setOnClickListener {
            // Example: at density 2.5 a tap scrolls 750 px. The resulting onScrolled calls pass
            // the CTA threshold, so the CTA fades itself out.
            binding.contentRecyclerView.smoothScrollBy(0, (CTA_SCROLL_AMOUNT * resources.displayMetrics.density).toInt())
        }
    }

    private fun displayPageContent() {
        // Runs on first display and again from observePageUpdates. With no Page it leaves the
        // layout as inflated.
        currentPage?.let { page ->
            // Update header
            binding.pageTitle.text = page.getTitle()
            var date = page.getFormattedDateRange()
            // A null or empty date range hides the date line instead of leaving a blank row.
            if (date.isNullOrEmpty()) {
                binding.pageDate.gone()
            } else {
                binding.pageDate.text = date
                binding.pageDate.visible()
            }

            // Handle page content (guard against null from GSON)
            if (page.content.isNullOrEmpty()) {
                // With no content, the list, tabs and progress bar are hidden together and the
                // empty state is shown in their place.
                binding.contentRecyclerView.visibility = View.GONE
                binding.emptyState.visibility = View.VISIBLE
                binding.sectionTabs.visibility = View.GONE
                binding.progressContainer.visibility = View.GONE
            } else {
                // Tabs are rebuilt before the adapter gets the page. Later position lookups in
                // scrollToSection and updateSelectedTabFromScroll assume both describe this same
                // page.
                buildNavSections(page)
                adapter.submitPage(page)
                binding.contentRecyclerView.visibility = View.VISIBLE
                binding.emptyState.visibility = View.GONE
            }
        }
    }

    private fun observePageUpdates() {
        val page = currentPage ?: return
        // Uses id and falls back to documentId when id is null. The search below accepts a match
        // on either field of the listed pages.
        val pageIdentifier = page.id ?: page.documentId

        viewModel.pages.observe(viewLifecycleOwner) { pages ->
            val updatedPage = pages.find {
                it.id == pageIdentifier || it.documentId == pageIdentifier
            }
            // Draws again only when a matching page exists and differs from the shown one, so
            // equal copies and lists without this page change nothing.
            if (updatedPage != null && updatedPage != currentPage) {
                currentPage = updatedPage
                displayPageContent()
            }
        }
    }

    private fun buildNavSections(page: Page) {
        // Both the list and the tabs are cleared first, so tab indexes stay aligned with
        // navSections when a page update rebuilds them.
        navSections.clear()
        binding.sectionTabs.removeAllTabs()

        val allItems = page.getNavigableItems()

        for (item in allItems) {
            navSections.add(item)

            val tab = binding.sectionTabs.newTab()
            // Inflated with a null parent because the tab takes the view through tab.customView.
            val customView = LayoutInflater.from(requireContext()).inflate(
                R.layout.item_flyer_nav_tab, null
            )
            val icon = customView.findViewById<ImageView>(R.id.tab_icon)
            val spacer = customView.findViewById<View>(R.id.tab_spacer)
            val text = customView.findViewById<TextView>(R.id.tab_text)
            text.text = item.section_display_name
            val iconUrl = item.section_icon?.trim()
            // Tabs with an icon use smaller text, 11 against 14, to fit the icon and the label.
            // The trimmed URL must be non-blank for the icon to load.
            if (!iconUrl.isNullOrEmpty()) {
                icon.visibility = View.VISIBLE
                spacer.visibility = View.VISIBLE
                text.textSize = 11f
                var context = requireContext()
                // The SVG decoder lets Coil render vector icon URLs as well as bitmap formats.
                // Size.ORIGINAL loads the image at its own dimensions, and the request writes into
                // this tab's ImageView.
                val imageLoader = ImageLoader.Builder(context)
                    .components {
                        add(SvgDecoder.Factory())
                    }
                    .build()

                val request = ImageRequest.Builder(requireContext())
                    .data(iconUrl)
                    .target(icon)
                    .size(Size.ORIGINAL)
                    .build()

                imageLoader.enqueue(request)
            } else {
                icon.visibility = View.GONE
                spacer.visibility = View.GONE
                text.textSize = 14f
            }

            tab.customView = customView

            binding.sectionTabs.addTab(tab)
        }
        // After a rebuild, the first tab is styled as selected and the progress starts at the
        // first step.
        updateTabStyling(0)
        val hasTabs = navSections.isNotEmpty()
        binding.sectionTabs.visibility = if (hasTabs) View.VISIBLE else View.GONE
        binding.progressContainer.visibility = if (hasTabs) View.VISIBLE else View.GONE

        if (hasTabs) {
            updateProgressIndicator(0)
        }
    }

    private fun updateProgressIndicator(index: Int) {
        if (navSections.isEmpty()) return

        // Progress counts the selected section as reached. Index 1 of 4 sections gives (1+1)/4 =
        // 0.5, so the bar fills half the container, and the last index gives 1.0.
        val progress = (index + 1).toFloat() / navSections.size
        val progressForeground = binding.progressForeground
        val progressContainer = binding.progressContainer

        // Posted so the container has been laid out and reports a real width. The animation starts
        // from the foreground's current width, so both forward and backward moves are smooth.
        progressForeground.post {
            val totalWidth = progressContainer.width
            val targetWidth = (totalWidth * progress).toInt()

            ValueAnimator.ofInt(progressForeground.width, targetWidth).apply {
                duration = PROGRESS_ANIMATION_DURATION
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Int
                    progressForeground.layoutParams.width = value
                    progressForeground.requestLayout()
                }
                start()
            }
        }
    }

    private fun scrollToSection(sectionIndex: Int) {
        // Bad indexes, sections without item_id and ids the adapter cannot place all return
        // without touching the selection or the guard.
        if (sectionIndex < 0 || sectionIndex >= navSections.size) return

        val section = navSections[sectionIndex]
        val sectionId = section.item_id ?: return

        val position = adapter.getPositionForSection(sectionId)

        // Guard against invalid positions
        if (position < 0 || position >= adapter.itemCount) return

        // Update selected index immediately
        selectedSectionIndex = sectionIndex

        // Set guard to prevent scroll listener from updating tabs back
        isScrollingToSection = true

        // Jump to the section with its top aligned to the list
        layoutManager.scrollToPositionWithOffset(position, 0)

        // Clear guard shortly after the jump
        binding.contentRecyclerView.postDelayed({
            // The 100 ms delay lets the onScrolled calls caused by the jump pass while the guard
            // is up. The idle-state handler may clear it earlier.
            isScrollingToSection = false
        }, 100)
    }

    /**
     * Smooth scroll with custom duration using ValueAnimator.
     */
    private fun smoothScrollWithDuration(scrollAmount: Int) {
        val rv = binding.contentRecyclerView
        var previousValue = 0

        ValueAnimator.ofInt(0, scrollAmount).apply {
            duration = SCROLL_ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                val diff = value - previousValue
                rv.scrollBy(0, diff)
                previousValue = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isScrollingToSection = false
                }
            })
            start()
        }
    }

    /**
     * Update selected tab based on current scroll position.
     * A guard keeps the tab selection from scrolling the list again.
     */
    private fun updateSelectedTabFromScroll() {
        // Uses the first item that is even partly visible, so a section becomes current as soon as
        // its first item reaches the top.
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePosition == RecyclerView.NO_POSITION) return

        // Find which section is currently at the top
        var newSelectedIndex = 0
        // Keeps the last section whose start position is at or above the top item. Example: with
        // sections starting at 0, 5 and 12 and item 7 at the top, index 1 is chosen. Sections the
        // adapter cannot place are skipped, and 0 is the fallback.
        for (i in navSections.indices) {
            val sectionId = navSections[i].item_id ?: continue
            val sectionPosition = adapter.getPositionForSection(sectionId)

            if (sectionPosition >= 0 && sectionPosition <= firstVisiblePosition) {
                newSelectedIndex = i
            }
        }

        // Acts only on a change, so scrolling within one section does no tab work.
        if (selectedSectionIndex != newSelectedIndex) {
            selectedSectionIndex = newSelectedIndex

            // Set guard to prevent tab selection from triggering scrollToSection
            isScrollingToSection = true

            // Select the tab without triggering scroll
            binding.sectionTabs.getTabAt(newSelectedIndex)?.let { tab ->
                // Use select() but the guard will prevent the listener from scrolling
                tab.select()
            }

            // Update custom view styling for all tabs
            updateTabStyling(newSelectedIndex)

            // Update progress indicator
            updateProgressIndicator(newSelectedIndex)

            // Clear guard after a short delay
            binding.sectionTabs.post {
                // Lowered on a later message, after select() has already run onTabSelected with
                // the guard raised.
                isScrollingToSection = false
            }
        }
    }

    // FlyerContentClickListener implementation
    override fun onProductRedirect(productId: String) {
        if (isLoading) return

        isLoading = true
        binding.progressBar.visible()

        // The product is fetched first, and navigation happens only on success. A failure goes to
        // ErrorHandler and leaves this screen in place. The subscription is tracked in
        // fragmentDisposables.
        viewModel
            .fetchProductDetails(productId, "")
            .subscribeBy(
                onSuccess = {
                    isLoading = false
                    binding.progressBar.gone()

                    fragmentSetter.setFragmentWithData("ProductFragment", productId)
                    (activity as? MainActivity)?.setNavigationBarSelection("ScanProductFragment")
                },
                onError = { error ->
                    isLoading = false
                    binding.progressBar.gone()

                    ErrorHandler().handleError(
                        error, viewModel.checkApiVersion(), activity as BaseActivity,
                        disposables = fragmentDisposables
                    )
                }
            ).addTo(fragmentDisposables)
    }

    override fun onInternalRedirect(redirection: FlyerRedirection) {
        // A redirection without a parameter is ignored, as is one matching none of the three
        // kinds. isFlyer is checked before the others.
        val id = redirection.parameter ?: return

        when {
            redirection.isFlyer -> {
                // Only pages already loaded in the view model can be opened. An unknown id does
                // nothing.
                val pages = viewModel.pages.value ?: return
                val targetPage = pages.find { it.id == id || it.documentId == id }
                if (targetPage != null) {
                    val bundle = Bundle().apply {
                        putSerializable(ARG_PAGE, targetPage)
                    }
                    // The tag uses documentId, then id, then the current time in milliseconds, so
                    // a page with neither identifier still gets a distinct tag.
                    val tag = FragmentTag.flyerDetailFragmentTag(
                        targetPage.documentId ?: targetPage.id ?: System.currentTimeMillis().toString()
                    )
                    fragmentSetter.setFragmentWithData(tag, bundle)
                }
            }
            redirection.isCoupons -> {
                (activity as? MainActivity)?.setNavigationBarSelection("CouponsFragment")
            }
            redirection.isBulletins -> {
                fragmentSetter.setFragment("BulletinFragment")
            }
        }
    }

    override fun onExternalRedirect(url: String) {
        // Any failure to parse or start the intent, such as no app handling the URL, is swallowed
        // and the flyer stays open.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            // Ignore URLs that cannot be opened
        }
    }

    override fun onDestroyView() {
        // Exit fullscreen before destroying the view
        exitFullscreen()
        // _binding is cleared after super, so late callbacks such as the end of the CTA fade find
        // null rather than a detached view.
        super.onDestroyView()
        _binding = null
    }

    override fun shouldAllowOnExplicitRestore(): Boolean = true

    override fun shouldBeRemovedOnBackPress(): Boolean = true
}
