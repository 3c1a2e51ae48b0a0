/*
 * Shows a user's alcohol and tobacco concessions as a RecyclerView list with two headed sections:
 * a header, one to three alcohol rows, a second header and one tobacco row. Every position and
 * count is derived from the adapter's data, which also sets the section order: alcohol leads when
 * all three alcohol tiers are present or tobacco is empty. The alcohol and tobacco holders do not
 * render from a bound item. On each bind they subscribe to the repository's observable
 * concessions, with the hosting activity as lifecycle owner, and fill their views when it emits.
 * Callers pass new data to updateData, which replaces it and rebinds every row.
 */
package net.elraria.ui.profi.concession.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import net.elraria.R
import net.elraria.databinding.ConcessionsAlcoholItemBinding
import net.elraria.databinding.ConcessionsHeaderBinding
import net.elraria.databinding.ConcessionsTobaccoItemBinding
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.models.dto.profi.concessions.AlcoholData
import net.elraria.models.dto.profi.concessions.ConcessionsData
import net.elraria.models.dto.profi.concessions.TobaccoData
import net.elraria.models.dto.profi.concessions.isEmpty
import net.elraria.models.dto.profi.concessions.isNotEmpty
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements KoinComponent so the repository can be injected by the adapter itself instead of
 * being passed to the constructor.
 */
class ConcessionsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * Source of every row count and position below; updateData replaces it and triggers a rebind,
     * while assigning it directly refreshes nothing.
     */
    var data = ConcessionsData()
    private val userRepository: UserRepository by inject()
    /**
     * Resolved lazily, on the first bind of an alcohol or tobacco row.
     */
    private val observableConcessions by lazy { userRepository.observableConcessions }


    /**
     * Two header rows plus the alcohol and tobacco rows; for example, all three alcohol tiers give
     * 3 + 1 + 2 = 6 rows, and a single tier gives 1 + 1 + 2 = 4.
     */
    override fun getItemCount(): Int = numberOfAlcoholElements() + numberOfTobaccoElements() + 2


    /**
     * Any position that is neither a header nor inside the alcohol range is treated as the tobacco
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isHeaderPosition(position) -> HEADER_VIEW_TYPE
            isAlcoholPosition(position) -> ALCOHOL_VIEW_TYPE
            else -> TOBACCO_VIEW_TYPE
        }
    }


    /**
     * A full refresh is used because new tiers can change the row count and swap the section order
     * at once.
     */
    fun updateData(data: ConcessionsData) {
        this.data = data
        notifyDataSetChanged()
    }


    /**
     * The view type selects both the layout and the holder class; the else branch fires only for a
     * type that getItemViewType does not produce.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        when (viewType) {
            HEADER_VIEW_TYPE -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.concessions_header, parent, false)
                holder = HeaderViewHolder(view)
            }
            ALCOHOL_VIEW_TYPE -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.concessions_alcohol_item, parent, false)
                holder = AlcoholViewHolder(view)
            }
            TOBACCO_VIEW_TYPE -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.concessions_tobacco_item, parent, false)
                holder = TobaccoViewHolder(view)

            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
        return holder
    }


    /**
     * Alcohol holders get a 1-based index within the alcohol section. When alcohol leads, the
     * position is passed unchanged (rows 1 to 3). Otherwise one tobacco row and one header are
     * subtracted, so row 3 below tobacco becomes index 1. The tobacco holder needs no position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            HEADER_VIEW_TYPE -> (holder as HeaderViewHolder).bind(position)
            ALCOHOL_VIEW_TYPE -> (holder as AlcoholViewHolder).bind(
                if (isAlcoholPosition(ALCOHOL_ITEM_FIRST_POSITION)) position else position - numberOfTobaccoElements() - 1
            )
            TOBACCO_VIEW_TYPE -> (holder as TobaccoViewHolder).bind()
        }
    }



    /**
     * Position 0 is always a header, while the second header moves with the section order.
     */
    private fun isHeaderPosition(position: Int): Boolean {
        return position == FIRST_HEADER_POSITION || isSecondHeaderPosition(position)
    }


    // The second header follows the section shown first: tobacco when it is placed on top, alcohol otherwise
    private fun isSecondHeaderPosition(position: Int): Boolean {
        return if (
            !(!data.lowAlcohol.isEmpty() && !data.midAlcohol.isEmpty() && !data.highAlcohol.isEmpty()) && data.tobacco.isNotEmpty()
        ) {
            // With tobacco on top, it sits above alcohol in one row, so the second header lands at
            // index 2.
            position == numberOfTobaccoElements() + 1
        } else {
            // With alcohol on top, the second header follows the alcohol rows; for example, with
            // tobacco empty and two tiers present it is at 2 + 1 = 3.
            position == numberOfAlcoholElements() + 1
        }
    }


    /**
     * This condition is the exact negation of the tobacco-on-top test in isSecondHeaderPosition,
     * so the alcohol range and the second header never claim the same position.
     */
    private fun isAlcoholPosition(position: Int): Boolean {
        return when {
            (!data.lowAlcohol.isEmpty() && !data.midAlcohol.isEmpty() && !data.highAlcohol.isEmpty()) ||
                    !data.tobacco.isNotEmpty() -> setAlcoholOnTop(position)
            else -> setAlcoholAtTheBottom(position)
        }
    }


    /**
     * Directly under the first header, alcohol occupies positions 1 through the alcohol count,
     * e.g. 1..3 when all tiers are present.
     */
    private fun setAlcoholOnTop(position: Int): Boolean {
        return when (position) {
            in ALCOHOL_ITEM_FIRST_POSITION..numberOfAlcoholElements() + 1 -> true
            else -> false
        }
    }


    /**
     * With one tobacco row and two alcohol tiers, the range is 3..4.
     */
    private fun setAlcoholAtTheBottom(position: Int): Boolean {
        // Below tobacco, alcohol takes the indices after the second header, up to item count - 1.
        return position in (numberOfTobaccoElements() + 2)..((numberOfAlcoholElements() + numberOfTobaccoElements()) + 1)
    }


    /**
     * Counts rows, not tiers with data. Two or more empty tiers give one row, which shows the
     * placeholder when all three are empty. All three present give three rows, and exactly one
     * empty tier gives two.
     */
    private fun numberOfAlcoholElements(): Int {
        return when {
            (data.lowAlcohol.isEmpty() && data.midAlcohol.isEmpty()) ||
            (data.midAlcohol.isEmpty() && data.highAlcohol.isEmpty()) ||
            (data.lowAlcohol.isEmpty() && data.highAlcohol.isEmpty()) ||
            (data.lowAlcohol.isEmpty() && data.midAlcohol.isEmpty() && data.highAlcohol.isEmpty()) ->
                ALCOHOL_CONCESSION_SIZE_WITHOUT_TWO
            !data.lowAlcohol.isEmpty() && !data.midAlcohol.isEmpty() && !data.highAlcohol.isEmpty() ->
                ALCOHOL_CONCESSION_SIZE
            else -> ALCOHOL_CONCESSION_SIZE_WITHOUT_ONE
        }
    }


    /**
     * The tobacco section always has one row; an empty tobacco record shows a placeholder in that
     * row instead of removing it.
     */
    private fun numberOfTobaccoElements(): Int {
        return 1
    }



    inner class HeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val binding: ConcessionsHeaderBinding = ConcessionsHeaderBinding.bind(view)

        /**
         * Position 0 offers alcohol as the primary title and tobacco as the alternative, and any
         * other header offers them reversed. setupHeaderText then picks by section order, so when
         * tobacco leads, position 0 shows the tobacco title.
         */
        fun bind(position: Int) = with(context) {
            when (position) {
                FIRST_HEADER_POSITION -> {
                    val firstHeaderText = getString(R.string.concessions_alcohol_header)
                    val secondHeaderText = getString(R.string.concessions_tobacco_header)
                    setupHeaderText(firstHeaderText, secondHeaderText)
                }
                else -> {
                    val firstHeaderText = getString(R.string.concessions_tobacco_header)
                    val secondHeaderText = getString(R.string.concessions_alcohol_header)
                    setupHeaderText(firstHeaderText, secondHeaderText)
                }
            }
        }


        /**
         * The branches that pick the first text cover the alcohol-on-top layouts, using the same
         * test as isAlcoholPosition, so each title names the section beneath it.
         */
        private fun setupHeaderText(firstHeader: String, secondHeader: String) {
            when {
                ((data.lowAlcohol.isEmpty() && data.midAlcohol.isEmpty() && data.highAlcohol.isEmpty()) && data.tobacco.isEmpty()) ||
                        (data.lowAlcohol.isNotEmpty() && data.midAlcohol.isNotEmpty() && data.highAlcohol.isNotEmpty()) && data.tobacco.isNotEmpty()
                ->
                    binding.concessionsHeaderTitle.text = firstHeader

                (!data.lowAlcohol.isEmpty() && !data.midAlcohol.isEmpty() && !data.highAlcohol.isEmpty()) || !data.tobacco.isNotEmpty() ->
                    binding.concessionsHeaderTitle.text = firstHeader
                else -> binding.concessionsHeaderTitle.text = secondHeader
            }
        }
    }




    inner class AlcoholViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val binding: ConcessionsAlcoholItemBinding = ConcessionsAlcoholItemBinding.bind(view)
        /**
         * Captured at construction so later binds can undo the expiry highlight on a recycled
         * holder.
         */
        private val defaultNameColors = binding.concessionName.textColors
        private val defaultDateColors = binding.dateInfo.textColors
        /**
         * Kept so a rebind can detach the observer from the previous bind; without this, each
         * recycle would add another observer writing into the same views.
         */
        private var concessionsObserver: Observer<ConcessionsData?>? = null

        fun bind(position: Int) = with(binding) {
            concessionsObserver?.let { observableConcessions.removeObserver(it) }
            // The context is cast to BaseActivity to serve as lifecycle owner, so any other
            // context type throws ClassCastException here; null emissions are ignored.
            observableConcessions.observe(context as BaseActivity, Observer<ConcessionsData?> {
                it?.let { concessionsData: ConcessionsData ->
                    if (concessionsData.lowAlcohol.isEmpty() && concessionsData.midAlcohol.isEmpty() && concessionsData.highAlcohol.isEmpty()) {
                        showConcessionPlaceholder()
                    } else {
                        binding.noConcessionsInfo.gone()
                        binding.alcoholConcessions.visible()
                        // Only indices 1 to 3 are filled, and the details are read from the
                        // adapter's data field rather than from the emitted value.
                        when (position) {
                            FIRST_ALCOHOL_POSITION, SECOND_ALCOHOL_POSITION, THIRD_ALCOHOL_POSITION -> {
                                setAlcoholDetails(
                                    position,
                                    data,
                                    context,
                                    concessionName,
                                    typeValue
                                ) { alcoholData -> setLayoutValue(alcoholData) }
                            }
                        }
                    }
                }
            }.also { concessionsObserver = it })
        }


        /**
         * Lists the present tiers in low, mid, high order and uses position as a 1-based index
         * into that list. For example, with low missing, index 1 shows mid and index 2 shows high;
         * an index past the list hides the concession block.
         */
        fun setAlcoholDetails(
            position: Int,
            data: ConcessionsData,
            context: Context,
            concessionName: TextView,
            typeValue: TextView,
            setLayoutValue: (AlcoholData) -> Unit
        ) {
            val concessions = listOf(
                data.lowAlcohol to (R.string.concessions_alcohol_low to R.string.concessions_alcohol_type_low),
                data.midAlcohol to (R.string.concessions_alcohol_mid to R.string.concessions_alcohol_type_mid),
                data.highAlcohol to (R.string.concessions_alcohol_high to R.string.concessions_alcohol_type_high)
            ).filter { it.first.isNotEmpty() }

            if (position - 1 < concessions.size) {
                val (alcoholData, concessionInfo) = concessions[position - 1]
                concessionName.text = context.getString(concessionInfo.first)
                typeValue.text = context.getString(concessionInfo.second)
                setLayoutValue(alcoholData)
            } else {
                binding.alcoholConcessions.gone()
            }
        }


        /**
         * Resets the expiry badge and colors first, because this holder may have shown an expiring
         * concession before.
         */
        fun setLayoutValue(alcoholData: AlcoholData) {
            binding.concessionNumber.text = alcoholData.number
            binding.dateInfo.text = alcoholData.validTo
            binding.expiredInfo.gone()
            binding.concessionName.setTextColor(defaultNameColors)
            binding.dateInfo.setTextColor(defaultDateColors)

            setLayoutIfExpired(alcoholData.validTo)
        }

        /**
         * Highlights the concession when the date, parsed as yyyy-MM-dd, is less than a month
         * away. Dates already past are included, since the difference is then negative; blank
         * dates are skipped.
         */
        private fun setLayoutIfExpired(expirationDate: String) {
            if (expirationDate.isNotBlank()) {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

                try {
                    val dateExpiration = simpleDateFormat.parse(expirationDate)?.time
                    if (dateExpiration != null && dateExpiration - System.currentTimeMillis() < MONTH_IN_MILLIS) {
                        binding.expiredInfo.visible()
                        binding.concessionName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        binding.dateInfo.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    }
                } catch (e: ParseException) {
                    // An unparseable date leaves the layout unchanged
                }
            }
        }


        fun showConcessionPlaceholder() {
            binding.noConcessionsInfo.visible()
            binding.alcoholConcessions.gone()
        }
    }




    inner class TobaccoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val binding: ConcessionsTobaccoItemBinding = ConcessionsTobaccoItemBinding.bind(view)
        private var concessionsObserver: Observer<ConcessionsData?>? = null

        /**
         * Same observer replacement as the alcohol holder: detach the previous observer, then
         * observe with the activity as lifecycle owner.
         */
        fun bind() = with(binding) {
            concessionsObserver?.let { observableConcessions.removeObserver(it) }
            observableConcessions.observe(context as BaseActivity, Observer<ConcessionsData?> {
                it?.let { concessionsData ->
                    if (concessionsData.tobacco.isEmpty()) {
                        showConcessionPlaceholder()
                    } else {
                        showConcessionInfo(concessionsData.tobacco)
                    }
                }
            }.also { concessionsObserver = it })
        }

        /**
         * Switches from the placeholder to the details block and fills both numbers from the
         * tobacco record.
         */
        fun showConcessionInfo(tobaccoData: TobaccoData) {
            binding.noConcessionsInfo.gone()
            binding.tobaccoConcession.visible()
            binding.eoid.text = tobaccoData.numberEoid
            binding.concessionNumber.text = tobaccoData.numberFid
        }

        fun showConcessionPlaceholder() {
            binding.noConcessionsInfo.visible()
            binding.tobaccoConcession.gone()

        }
    }




    companion object {
        /**
         * View types returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val HEADER_VIEW_TYPE = 0
        private const val ALCOHOL_VIEW_TYPE = 1
        private const val TOBACCO_VIEW_TYPE = 2

        /**
         * An average month: 365.25 / 12 = 30.4375 days × 86,400,000 ms per day.
         */
        private const val MONTH_IN_MILLIS = 2629800000
        /**
         * Alcohol section row counts by how many tiers are present, as chosen in
         * numberOfAlcoholElements.
         */
        private const val ALCOHOL_CONCESSION_SIZE = 3
        private const val ALCOHOL_CONCESSION_SIZE_WITHOUT_ONE = 2
        private const val ALCOHOL_CONCESSION_SIZE_WITHOUT_TWO = 1

        private const val FIRST_HEADER_POSITION = 0
        /**
         * The 1-based alcohol indices that AlcoholViewHolder.bind fills.
         */
        private const val FIRST_ALCOHOL_POSITION = 1
        private const val SECOND_ALCOHOL_POSITION = 2
        private const val THIRD_ALCOHOL_POSITION = 3
        /**
         * The first alcohol row when alcohol leads; onBindViewHolder probes this position to learn
         * the section order.
         */
        private const val ALCOHOL_ITEM_FIRST_POSITION = 1
    }

}
