/*
 * Turns a flyer Page into a flat list of RecyclerView rows and renders each row as a section with
 * its banner image and nested content. submitPage builds the rows: an optional leading row of
 * orphaned assets, then root and child sections chosen by parent links and navigability. It
 * records where each navigable section lands in sectionPositions so getPositionForSection can
 * answer scroll requests, then hands the list to ListAdapter, which diffs it with
 * DisplayItemDiffCallback. Every row uses SectionViewHolder, which draws backgrounds, loads images
 * through Glide behind a shimmer placeholder, and nests child sections recursively. Taps on items
 * with a valid redirection go to the optional click listener, according to the redirection kind.
 */
package net.elraria.adapters

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import net.elraria.R
import net.elraria.databinding.ItemFlyerSectionBinding
import net.elraria.models.dto.flyer.FlyerRedirection
import net.elraria.models.dto.flyer.GradientData
import net.elraria.models.dto.flyer.Page
import net.elraria.models.dto.flyer.PageItem
import net.elraria.models.dto.flyer.SectionBackgroundType
import net.elraria.ui.flyer.VideoAssetView

/**
 * The click listener is optional; when it is null, views with redirections still become clickable,
 * but their taps do nothing.
 */
class FlyerContentAdapter(
    private val clickListener: FlyerContentClickListener? = null
) : ListAdapter<FlyerDisplayItem, RecyclerView.ViewHolder>(DisplayItemDiffCallback()) {

    companion object {
        /**
         * The two view types only let ListAdapter tell the row kinds apart; both inflate the same
         * layout and holder.
         */
        private const val VIEW_TYPE_SECTION = 0
        private const val VIEW_TYPE_ORPHANED_ASSETS = 1
    }

    /**
     * Holds the whole page content from the last submitPage call, with null content turned into an
     * empty list. It is copied into each Section row so nested sections can look up their children
     * by parent id.
     */
    private var allItems: List<PageItem> = emptyList()
    /**
     * Maps a navigable section id to its index in the list last passed to submitList. It is
     * rebuilt from scratch on every submitPage.
     */
    private val sectionPositions = mutableMapOf<String, Int>()

    /**
     * The when has no else branch, so it compiles only while Section and OrphanedAssets cover
     * every FlyerDisplayItem; a new subtype needs a branch here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is FlyerDisplayItem.Section -> VIEW_TYPE_SECTION
            is FlyerDisplayItem.OrphanedAssets -> VIEW_TYPE_ORPHANED_ASSETS
        }
    }

    /**
     * viewType is ignored, so every holder is a SectionViewHolder and the casts in
     * onBindViewHolder cannot fail.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFlyerSectionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SectionViewHolder(binding, clickListener)
    }

    /**
     * Section rows get their pre-filtered children plus the full item list; the orphaned row gets
     * its flat asset list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is FlyerDisplayItem.Section -> {
                (holder as SectionViewHolder).bind(item.item, item.children, item.allItems)
            }
            is FlyerDisplayItem.OrphanedAssets -> {
                (holder as SectionViewHolder).bindOrphanedAssets(item.items)
            }
        }
    }

    /**
     * Must be called before getPositionForSection gives useful answers, since positions are only
     * recorded here.
     */
    fun submitPage(page: Page) {
        allItems = page.content ?: emptyList()

        val displayItems = mutableListOf<FlyerDisplayItem>()
        // Cleared so that ids from a previously shown page no longer resolve to positions.
        sectionPositions.clear()

        // Add orphaned assets first
        val orphanedAssets = page.getOrphanedAssets()
        // When present, the orphaned row takes index 0, so every recorded section position shifts
        // up by one.
        if (orphanedAssets.isNotEmpty()) {
            displayItems.add(FlyerDisplayItem.OrphanedAssets(orphanedAssets))
        }

        // Build section display items with navigable children
        val navigableItems = page.getNavigableItems()
        // Items without an item_id drop out of this set, so they can never count as navigable.
        val navigableItemIds = navigableItems.mapNotNull { it.item_id }.toSet()
        val allSections = page.getSections()
        val rootSections = page.getRootSections()

        // Build a set of section IDs that are parents of other sections
        val sectionsWithParents = allSections.filter { !it.parent_section_id.isNullOrEmpty() }
        // The set holds the parent ids named by sections, i.e. the ids of sections that have child
        // sections. hasParent below therefore means "this root has child sections".
        val sectionIdsWithParents = sectionsWithParents.mapNotNull { it.parent_section_id }.toSet()

        // Process sections hierarchically
        for (rootSection in rootSections) {
            // A root without an item_id gets no row at all, and neither do its child sections.
            val rootId = rootSection.item_id ?: continue
            val hasParent = sectionIdsWithParents.contains(rootId)
            val isNavigable = navigableItemIds.contains(rootId)

            // Add root section if navigable or if it has no child sections
            if (isNavigable || !hasParent) {
                // Only navigable roots become scroll targets; a non-navigable root with no child
                // sections still gets a row but no position.
                if (isNavigable) {
                    sectionPositions[rootId] = displayItems.size
                }

                val children = page.getChildrenOf(rootId)
                // Removes child sections that are navigable, because those get their own top-level
                // rows below. Example: root R (navigable) with children [asset A, section S1
                // navigable, section S2 not] gives R the children [A, S2], and S1 follows as its
                // own row.
                val navigableChildren = children.filterNot { it.isSection && navigableItemIds.contains(it.item_id) }

                displayItems.add(FlyerDisplayItem.Section(rootSection, navigableChildren, allItems))
            }

            // Add child sections
            if (hasParent) {
                // Only direct child sections are considered here. Deeper descendants are drawn
                // inside their parent's row by createChildSectionView.
                val childSections = allSections.filter { it.parent_section_id == rootId }.sortedWith(PageItem.orderComparator)
                for (childSection in childSections) {
                    val childId = childSection.item_id ?: continue
                    val isChildNavigable = navigableItemIds.contains(childId)

                    // A non-navigable root with child sections gets no row of its own, so all its
                    // child sections become rows. Under a navigable root, only navigable child
                    // sections become rows; the rest stay nested in the root's row.
                    if (!isNavigable || isChildNavigable) {
                        if (isChildNavigable) {
                            // The current size is the index this child's row is about to take.
                            sectionPositions[childId] = displayItems.size
                        }

                        if (!isNavigable || isChildNavigable) {
                            // These children are not filtered, so navigable grandchildren are
                            // drawn inline inside this row instead of getting rows of their own.
                            val childChildren = page.getChildrenOf(childId)
                            displayItems.add(FlyerDisplayItem.Section(childSection, childChildren, allItems))
                        }
                    }
                }
            }
        }

        // ListAdapter diffs this list against the current one and applies only the changes.
        submitList(displayItems)
    }

    /**
     * Returns -1 for ids that are not navigable or not on the current page.
     */
    fun getPositionForSection(sectionId: String): Int {
        return sectionPositions[sectionId] ?: -1
    }

    /**
     * Holders are recycled, so bind and bindOrphanedAssets reset every view property they change:
     * visibility, click state, background, child views and offset.
     */
    class SectionViewHolder(
        private val binding: ItemFlyerSectionBinding,
        private val clickListener: FlyerContentClickListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Draws the section background, then the optional banner image, then the children, then
         * applies the vertical offset to the children block.
         */
        fun bind(section: PageItem, children: List<PageItem>, allItems: List<PageItem>) {
            applySectionBackground(section)

            // The header is hidden for every section row.
            binding.sectionHeader.visibility = View.GONE

            val assetUrl = section.asset_url
            if (!assetUrl.isNullOrEmpty()) {
                // Before the first layout pass the row width is 0, so the display width is used
                // instead.
                val sectionWidth = binding.root.width.takeIf { it > 0 } ?: binding.root.context.resources.displayMetrics.widthPixels
                // The height follows the aspect ratio, e.g. width 1080 with aspectRatio 2 gives
                // 540 px.
                val sectionHeight = (sectionWidth / section.aspectRatio).toInt()

                binding.sectionImage.visibility = View.VISIBLE
                // New params are set on every bind because a recycled image view may still carry
                // another section's height.
                binding.sectionImage.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    sectionHeight
                )
                // FIT_XY stretches the image into the box computed from the aspect ratio.
                binding.sectionImage.scaleType = ImageView.ScaleType.FIT_XY
                loadImage(assetUrl, binding.sectionImage, section, sectionWidth, sectionHeight)

                val redirection = section.redirection_json
                if (redirection != null && redirection.isValid) {
                    binding.sectionImage.isClickable = true
                    binding.sectionImage.isFocusable = true
                    binding.sectionImage.setOnClickListener { handleRedirection(redirection) }
                } else {
                    // Clears the listener a previous binding may have left on this recycled image.
                    binding.sectionImage.isClickable = false
                    binding.sectionImage.setOnClickListener(null)
                }
            } else {
                binding.sectionImage.visibility = View.GONE
            }

            // Clear any previous children views from recycling
            binding.childrenContainer.removeAllViews()

            // Build children content - collect consecutive assets into FlexboxLayout
            buildChildrenContent(children, allItems, section, binding.childrenContainer)

            // The offset is used as raw pixels. translationY moves the children block visually
            // without changing layout, and the equal bottomMargin changes the row's measured
            // height by the same amount. For example, with offset 40 the block draws 40 px lower
            // and the row grows by 40 px.
            val offset = section.offsetValue
            if (offset != 0.0) {
                binding.childrenContainer.translationY = offset.toFloat()
                val params = binding.childrenContainer.layoutParams as? LinearLayout.LayoutParams
                    ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.bottomMargin = offset.toInt()
                binding.childrenContainer.layoutParams = params
            } else {
                // Resets the translation and margin a recycled holder may carry from a section
                // that had an offset.
                binding.childrenContainer.translationY = 0f
                val params = binding.childrenContainer.layoutParams as? LinearLayout.LayoutParams
                if (params != null) {
                    params.bottomMargin = 0
                    binding.childrenContainer.layoutParams = params
                }
            }
        }

        /**
         * Draws every renderable orphaned asset into one wrapping row. No parent section is
         * passed, so the assets get no inherited background colour.
         */
        fun bindOrphanedAssets(assets: List<PageItem>) {
            binding.sectionHeader.visibility = View.GONE
            binding.sectionImage.visibility = View.GONE
            // Replaces whatever section background the recycled holder had.
            binding.itemContainer.setBackgroundColor(Color.TRANSPARENT)

            binding.childrenContainer.removeAllViews()
            binding.childrenContainer.translationY = 0f

            val flexboxLayout = createFlexboxLayout()
            assets.forEach { asset ->
                if (asset.isRenderable) {
                    val assetView = createAssetView(asset, null)
                    flexboxLayout.addView(assetView)
                }
            }
            binding.childrenContainer.addView(flexboxLayout)
        }

        /**
         * Build the children content structure. Child sections are added as nested vertical
         * LinearLayouts (each with their own children). Consecutive direct assets are grouped
         * into a FlexboxLayout for flex-wrap alignment. This preserves the correct hierarchy
         * depth (section -> subsection -> subsection's assets).
         */
        private fun buildChildrenContent(
            children: List<PageItem>,
            allItems: List<PageItem>,
            parentSection: PageItem,
            container: LinearLayout
        ) {
            // Collects a run of consecutive assets so they can share one wrapping flex row.
            val pendingAssets = mutableListOf<PageItem>()

            // Emits the collected run as one flexbox and empties it, so a run never spans a nested
            // section.
            fun flushPendingAssets() {
                if (pendingAssets.isNotEmpty()) {
                    val flexbox = createAssetsFlexbox(pendingAssets, parentSection)
                    container.addView(flexbox)
                    pendingAssets.clear()
                }
            }

            // Keeps the child order: children [A1, A2, S, A3] become flex(A1, A2), section S,
            // flex(A3). Children that are neither sections nor renderable assets are skipped.
            for (child in children) {
                if (child.isSection) {
                    // Flush any pending assets before the nested section
                    flushPendingAssets()
                    container.addView(createChildSectionView(child, allItems))
                } else if (child.isAsset && child.isRenderable) {
                    pendingAssets.add(child)
                }
            }

            // Flush remaining assets
            flushPendingAssets()
        }

        /**
         * Create a nested section view with its own image and children.
         * Recursively handles deeply nested sections and their assets.
         */
        private fun createChildSectionView(section: PageItem, allItems: List<PageItem>): View {
            // Builds a vertical block of background, optional image and the section's own
            // children; calls into buildChildrenContent, which can call back here, so nesting
            // depth follows the parent links.
            val ctx = binding.root.context
            val sectionLayout = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }

            applySectionBackgroundToView(section, sectionLayout)

            // Section image
            val assetUrl = section.asset_url
            if (!assetUrl.isNullOrEmpty()) {
                // The width comes from the top-level row, not from the nested container.
                val screenWidth = binding.root.width.takeIf { it > 0 } ?: ctx.resources.displayMetrics.widthPixels
                val imageHeight = (screenWidth / section.aspectRatio).toInt()

                val imageView = ImageView(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        imageHeight
                    )
                    scaleType = ImageView.ScaleType.FIT_XY
                }
                loadImage(assetUrl, imageView, section, screenWidth, imageHeight)

                // The image view is new, so no click state needs clearing when there is no valid
                // redirection.
                val redirection = section.redirection_json
                if (redirection != null && redirection.isValid) {
                    imageView.isClickable = true
                    imageView.isFocusable = true
                    imageView.setOnClickListener { handleRedirection(redirection) }
                }
                sectionLayout.addView(imageView)
            }

            // Offset
            val offset = section.offsetValue

            // Children container (recursive content builder)
            val childrenLayout = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Same offset rule as in bind: the margin changes the block's measured height
                    // by the amount the translation moves it.
                    if (offset != 0.0) bottomMargin = offset.toInt()
                }
                if (offset != 0.0) translationY = offset.toFloat()
            }

            // Children are found by scanning the full item list for this parent id and sorting by
            // order. Unlike top-level rows, navigable children are not removed here.
            val sectionChildren = allItems.filter { it.parent_section_id == section.item_id }
                .sortedWith(PageItem.orderComparator)
            buildChildrenContent(sectionChildren, allItems, section, childrenLayout)
            sectionLayout.addView(childrenLayout)

            return sectionLayout
        }

        /**
         * Every asset in the run is given the parent section so it can inherit the parent's flat
         * colour.
         */
        private fun createAssetsFlexbox(assets: List<PageItem>, parentSection: PageItem): FlexboxLayout {
            val flexboxLayout = createFlexboxLayout()
            for (asset in assets) {
                flexboxLayout.addView(createAssetView(asset, parentSection))
            }
            return flexboxLayout
        }

        /**
         * Wrapping with centred justification makes assets whose widths add up to more than the
         * row flow onto further centred lines.
         */
        private fun createFlexboxLayout(): FlexboxLayout {
            return FlexboxLayout(binding.root.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.CENTER
            }
        }

        /**
         * Wraps an asset in a fixed-width column sized as a fraction of the row width, holding a
         * video or an image plus an optional redirect badge.
         */
        private fun createAssetView(asset: PageItem, parentSection: PageItem?): View {
            val ctx = binding.root.context
            val screenWidth = binding.root.width.takeIf { it > 0 } ?: ctx.resources.displayMetrics.widthPixels
            val widthFraction = asset.widthFraction
            // One pixel is subtracted for slack, e.g. 1080 × 0.5 − 1 = 539, so two half-width
            // assets take 1078 px and fit on one line.
            val assetWidth = (screenWidth * widthFraction - 1).toInt()

            val container = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                layoutParams = FlexboxLayout.LayoutParams(
                    assetWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }

            // The parent's colour fills the asset only when the parent has no gradient data; with
            // a gradient, the parent's own background shows through.
            if (parentSection != null && parentSection.gradientData == null) {
                val bgColor = parentSection.bg_color
                if (!bgColor.isNullOrEmpty()) {
                    GradientData.parseColor(bgColor)?.let { container.setBackgroundColor(it) }
                }
            }

            // A missing URL is passed on as an empty string.
            val assetUrl = asset.asset_url ?: ""
            // This height is used only for the video view; images size themselves through
            // adjustViewBounds.
            val assetHeight = (assetWidth / asset.aspectRatio).toInt()

            if (asset.isVideoAsset) {
                val videoAssetView = VideoAssetView(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        assetHeight
                    )
                }
                videoAssetView.setVideoUrl(assetUrl)
                container.addView(videoAssetView)
            } else {
                val imageView = ImageView(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    contentDescription = ctx.getString(R.string.flyer_content_image)
                }
                // No height is passed, so the override in loadImage is skipped for asset images.
                loadImage(assetUrl, imageView, asset, assetWidth)
                container.addView(imageView)
            }

            val redirection = asset.redirection_json
            if (redirection != null && redirection.isValid) {
                // A 36 dp badge with 12 dp top and end margins and 6 dp padding marks the asset as
                // tappable.
                val badge = ImageView(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        dpToPx(36), dpToPx(36)
                    ).apply {
                        gravity = Gravity.TOP or Gravity.END
                        setMargins(0, dpToPx(12), dpToPx(12), 0)
                    }
                    setImageResource(R.drawable.ic_redirect)
                    setBackgroundResource(R.drawable.badge_background)
                    setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6))
                }
                container.addView(badge)
                // The whole column, not only the badge, takes the tap.
                container.setOnClickListener { handleRedirection(redirection) }
                container.isClickable = true
                container.isFocusable = true
            }

            return container
        }

        private fun applySectionBackground(section: PageItem) {
            applySectionBackgroundToView(section, binding.itemContainer)
        }

        /**
         * Every branch ends by setting a background, so a recycled view never keeps a previous
         * section's one. A missing or unparsable colour falls back to transparent in each branch.
         */
        private fun applySectionBackgroundToView(section: PageItem, view: View) {
            val bgType = section.sectionBgTypeEnum
            when (bgType) {
                SectionBackgroundType.GRADIENT -> {
                    // An invalid gradient, or one that yields no drawable, falls through to
                    // transparent.
                    val gradientData = section.gradientData
                    if (gradientData != null && gradientData.isValid) {
                        val drawable = gradientData.toGradientDrawable()
                        if (drawable != null) {
                            view.background = drawable
                            return
                        }
                    }
                    view.setBackgroundColor(Color.TRANSPARENT)
                }
                SectionBackgroundType.IMAGE -> {
                    val bgColor = section.bg_color
                    if (!bgColor.isNullOrEmpty()) {
                        val color = GradientData.parseColor(bgColor)
                        if (color != null) {
                            // Alpha 204 of 255 keeps the parsed colour at about 80 % opacity.
                            val transparentBg = ColorUtils.setAlphaComponent(color, 204)
                            view.setBackgroundColor(transparentBg)
                            return
                        }
                    }
                    view.setBackgroundColor(Color.TRANSPARENT)
                }
                SectionBackgroundType.FLAT -> {
                    val bgColor = section.bg_color
                    if (!bgColor.isNullOrEmpty()) {
                        view.setBackgroundColor(GradientData.parseColor(bgColor) ?: Color.TRANSPARENT)
                    } else {
                        view.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
                SectionBackgroundType.TRANSPARENT -> {
                    view.setBackgroundColor(Color.TRANSPARENT)
                }
                // With no background type, a parsable bg_color is drawn fully opaque, unlike the
                // IMAGE case.
                null -> {
                    val bgColor = section.bg_color
                    if (!bgColor.isNullOrEmpty()) {
                        val color = GradientData.parseColor(bgColor)
                        if (color != null) {
                            view.setBackgroundColor(color)
                            return
                        }
                    }
                    view.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }

        /**
         * Shows an animated shimmer until Glide finishes, then stops the animation whether the
         * load succeeds or fails.
         */
        private fun loadImage(url: String, imageView: ImageView, section: PageItem, width: Int = 0, height: Int = 0) {
            val ctx = binding.root.context
            val shimmerDrawable = ContextCompat.getDrawable(ctx, R.drawable.flyer_shimmer_animation)
            (shimmerDrawable as? AnimationDrawable)?.start()
            imageView.setImageDrawable(shimmerDrawable)
            // Clears any colour left on a recycled image view behind the shimmer.
            imageView.setBackgroundColor(Color.TRANSPARENT)

            val request = Glide.with(ctx)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(shimmerDrawable)

            // The decoded size is forced only when both dimensions are positive; otherwise Glide
            // sizes from the target view.
            if (width > 0 && height > 0) {
                request.override(width, height)
            }

            request
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        (shimmerDrawable as? AnimationDrawable)?.stop()
                        // Returning false lets Glide go on with its normal failure handling on the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        (shimmerDrawable as? AnimationDrawable)?.stop()
                        // Returning false lets Glide put the loaded drawable into the image view
                        // itself.
                        return false
                    }
                })
                .into(imageView)
        }

        /**
         * A redirection without a parameter does nothing, even when it is internal. The kinds are
         * checked in order: internal, product, external. Internal passes the whole redirection;
         * the others pass only the parameter.
         */
        private fun handleRedirection(redirection: FlyerRedirection) {
            val param = redirection.parameter ?: return

            when {
                redirection.isInternal -> {
                    clickListener?.onInternalRedirect(redirection)
                }
                redirection.isProduct -> {
                    clickListener?.onProductRedirect(param)
                }
                redirection.isExternal -> {
                    clickListener?.onExternalRedirect(param)
                }
                else -> {
                    // Unknown type, ignore
                }
            }
        }

        /**
         * Truncates toward zero, e.g. 36 dp at density 2.75 gives 99 px.
         */
        private fun dpToPx(dp: Int): Int {
            return (dp * binding.root.context.resources.displayMetrics.density).toInt()
        }
    }

    /**
     * Decides whether an old and a new row are the same row, to keep animations and holder reuse
     * stable across submitPage calls.
     */
    class DisplayItemDiffCallback : DiffUtil.ItemCallback<FlyerDisplayItem>() {
        override fun areItemsTheSame(oldItem: FlyerDisplayItem, newItem: FlyerDisplayItem): Boolean {
            // For Section items, compare by section ID
            return when {
                oldItem is FlyerDisplayItem.Section && newItem is FlyerDisplayItem.Section -> {
                    // Sections count as the same row when their ids match, even if their content
                    // changed.
                    oldItem.item.item_id == newItem.item.item_id
                }
                oldItem is FlyerDisplayItem.OrphanedAssets && newItem is FlyerDisplayItem.OrphanedAssets -> {
                    // The orphaned row stays the same only while its assets keep the same ids in
                    // the same order.
                    oldItem.items.map { it.item_id } == newItem.items.map { it.item_id }
                }
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: FlyerDisplayItem, newItem: FlyerDisplayItem): Boolean {
            // Relies on the equals of the display items; when it returns false, the row is
            // rebound.
            return oldItem == newItem
        }
    }
}
