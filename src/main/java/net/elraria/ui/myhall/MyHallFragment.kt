/*
 * Shows one hall's details: name, address, opening hours, phone numbers, a static map and a
 * navigation button, and, when the hall is the user's own, a list of the other halls. When the
 * view is created, an observer on the user's hall number calls setupUI, which picks the hall,
 * starts Rx requests through the view model and adds their subscriptions to fragmentDisposables. A
 * second observer on the user status shows or hides the edit button. Every view access goes
 * through binding, which is valid only between onCreateView and onDestroyView.
 */
package net.elraria.ui.myhall

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.ContactFormBinding
import net.elraria.databinding.FragmentMyHallBinding
import net.elraria.databinding.OtherHallsBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.getDistinct
import net.elraria.extensions.gone
import net.elraria.extensions.invisible
import net.elraria.extensions.visible
import net.elraria.models.dto.hall.Gps
import net.elraria.models.dto.hall.HallData
import net.elraria.models.dto.hall.HallDetailsData
import net.elraria.models.dto.hall.HallPhone
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.contactform.ContactFormActivity
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.error.MaintenanceCallback
import net.elraria.ui.main.MainActivity
import net.elraria.ui.menu.ScrollOnRestoredFragmentInterface
import net.elraria.ui.myhall.adapters.OtherHallsAdapter
import net.elraria.ui.myhall.adapters.PhonesAdapter
import net.elraria.ui.myhall.maps.GoogleMap
import net.elraria.ui.myhall.maps.Maps
import net.elraria.ui.myhall.maps.YandexMap
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.views.dialog.SelgrosDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MyHallFragment : BaseFragment(), ScrollOnRestoredFragmentInterface {
    private var _binding: FragmentMyHallBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the view is read after onDestroyView, for
     * example from a late Rx callback or the delayed scroll posted in prepareOtherHallsList.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Bound in onCreateView to the included contact form layout and never cleared.
     */
    private lateinit var bindingContactForm: ContactFormBinding
    private lateinit var bindingOtherHalls: OtherHallsBinding
    private val viewModel: MyHallViewModel by viewModel()
    /**
     * Built lazily on first use, which is either the static map load or the navigation click.
     */
    private val maps by lazy { Maps(GoogleMap(), YandexMap()) }
    /**
     * Keeps the last status LiveData so setUIBaseOnUserStatus can remove its observers before
     * subscribing again; without this, each new hall number would add another observer.
     */
    private var userStatusLiveData: LiveData<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentMyHallBinding.inflate(inflater, container, false).also {
        _binding = it
        bindingContactForm = ContactFormBinding.bind(it.contactFormLayout.root)
        bindingOtherHalls = OtherHallsBinding.bind(it.otherHallsLayout.root)
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered after the binding exists, because its callback writes to views.
        setupHallNrObserver()
        setupContactForm()
        // Also called from onRestored and onResume, so the back button reappears when the fragment
        // comes back into view.
        showBackButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onRestored() {
        super.onRestored()
        showBackButton()
    }

    override fun onResume() {
        super.onResume()
        showBackButton()
    }

    override fun scrollToTop() {
        binding.myHallScroll.scrollTo(0, 0)
    }

    private fun fetchMyHallDetails(hallNr: String) {
        // The progress dialog is dismissed either in fetchHallDetails on success or in fetchError
        // on failure.
        val dialog = SelgrosDialog().createProgressDialog(context)
        viewModel.fetchMyHall(hallNr)
            .subscribeBy(
                onError = { fetchError(it, dialog) },
                onSuccess = { fetchHallDetails(it.data, dialog) }
            )
            .addTo(fragmentDisposables)
    }

    /**
     * Removes the hall being shown: with hallNr 12, every hall except number 12 is listed.
     */
    private fun fetchOtherHallsList(hallNr: Int) {
        viewModel.fetchHallList()
            .subscribeBy(
                onError = { fetchError(it) },
                onSuccess = { prepareOtherHallsList(it.data.filter { hall -> hall.hallNr != hallNr }) }
            )
            .addTo(fragmentDisposables)
    }

    private fun fetchHallDetails(data: HallDetailsData, dialog: AlertDialog) = data.run {
        binding.myHallName.text = name
        binding.myHallAddress.text =
            "$street" + "\n" + postcode + " " + city
        binding.myHallOpeningHours.text = viewModel.prepareOpeningHours(openHours)
        preparePhoneList(hallPhones)
        setupMap(data.gps)
        binding.myHallNavigate.setOnClickListener { startGoogleMapsNavigation(gps) }
        dialog.dismiss()
    }

    /**
     * The dialog is optional because fetchOtherHallsList passes none; the host activity must be a
     * BaseActivity that also implements MaintenanceCallback, or the cast throws.
     */
    private fun fetchError(error: Throwable, dialog: AlertDialog? = null) {
        val errorHandler = ErrorHandler()
        errorHandler.handleError(
            error,
            viewModel.checkApiVersion(),
            activity as BaseActivity as MaintenanceCallback,
            false,
            fragmentDisposables
        )
        dialog?.dismiss()
    }

    private fun setupUI(currentHallNr: String) {
        // A hall number passed through newInstance(hallNr) wins over the user's own; if it equals
        // the user's hall, the page is shown as "my hall".
        val hallNr = arguments?.getString(HALL_NR_KEY) ?: currentHallNr
        fetchMyHallDetails(hallNr)
        if (hallNr == currentHallNr) {
            binding.hallNameHeader.text = getString(R.string.my_hall_header)
            // currentHallNr comes from an Int, so toInt turns it back into a number.
            fetchOtherHallsList(currentHallNr.toInt())
        } else {
            binding.hallNameHeader.text = getString(R.string.hall)
            bindingOtherHalls.root.gone()
        }
        setUIBaseOnUserStatus(hallNr, currentHallNr)
    }

    private fun setupHallNrObserver() {
        viewModel.getObservableUserHallNr()
            .getDistinct()
            .observe(
                viewLifecycleOwner,
                Observer {
                    // A value of -1 is ignored and no UI is set up.
                    it?.let { hallNr ->
                        if (hallNr != -1) setupUI(hallNr.toString())
                    }
                }
            )
    }

    private fun setupContactForm() {
        if (!viewModel.getContactFormVisibility()) {
            bindingContactForm.root.gone()
        } else {
            bindingContactForm.root.visible()
            bindingContactForm.contactForm.setOnClickListener {
                navigateToContactForm()
            }
        }
    }

    private fun navigateToContactForm() {
        context?.let {
            // Compares the host's simple class name: "ui.main.MainActivity" splits to
            // "MainActivity". Any other host is cast to WrapperActivity.
            if (activity?.localClassName.toString().split(".").last() == MAIN_ACTIVITY_NAME) {
                (activity as MainActivity).result.launch(ContactFormActivity.defaultIntent(it))
            } else {
                (activity as WrapperActivity).startResult.launch(ContactFormActivity.defaultIntent(it))
            }
        }
    }

    /**
     * The edit button is shown only when the status is not CURRENTLY_LOGGED_IN and the hall on
     * screen is the user's own. In every other case it becomes invisible, keeping its space, and
     * its click does nothing.
     */
    private fun setUIBaseOnUserStatus(otherHallNr: String, currentHallNr: String) {
        userStatusLiveData?.removeObservers(viewLifecycleOwner)
        val statusLiveData = viewModel.getObservableUserStatus()
            .getDistinct()
        userStatusLiveData = statusLiveData
        statusLiveData
            .observe(
                viewLifecycleOwner,
                Observer {
                    it?.let { userEntity ->
                        if (userEntity.status != UserEntity.UserStatus.CURRENTLY_LOGGED_IN.status && otherHallNr == currentHallNr) {
                            binding.myHallEdit.apply {
                                setOnClickListener { (activity as BaseActivity).showHallListActivity(true) }
                                visible()
                            }
                        } else {
                            binding.myHallEdit.apply {
                                setOnClickListener { }
                                invisible()
                            }
                        }
                    }
                }
            )
    }

    private fun setupMap(gps: Gps) {
        context?.let {
            // GET_META_DATA fills ApplicationInfo.metaData, which lets Maps read manifest values
            // when building the static map URI.
            val applicationInfo = it.packageManager.getApplicationInfo(
                it.packageName,
                PackageManager.GET_META_DATA
            )
            val mapUri = maps.getStaticUriBaseOnCountry(gps, applicationInfo)
            // Glide.with(this) ties the image load to this fragment's lifecycle.
            Glide.with(this).load(mapUri).into(binding.myHallMap)
        }
    }

    private fun startGoogleMapsNavigation(gps: Gps) {
        // The label is taken from the name already shown, so this relies on fetchHallDetails
        // having run first.
        val uri = maps.getUriBaseOnCountry(gps, binding.myHallName.text.toString())
        val navigationIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        try {
            context?.startActivity(navigationIntent)
        } catch (e: ActivityNotFoundException) {
            SelgrosDialog().infoDialog(
                activity,
                R.string.missing_navigation_app
            )
        }
    }

    private fun preparePhoneList(list: List<HallPhone>?) {
        // A null list leaves the phone RecyclerView without an adapter.
        if (list == null) return
        val adapter = PhonesAdapter(list)
        binding.run {
            myHallPhoneNumbers.layoutManager = LinearLayoutManager(context)
            myHallPhoneNumbers.adapter = adapter
        }
        // Calls go through viewModel.makeCall; if the fragment is detached and has no context, it
        // only logs.
        adapter.onItemClick = {
            context?.let { c ->
                viewModel.makeCall(it, c)
            } ?: Timber.d("Can not handle with dial intent!")
        }
    }

    private fun prepareOtherHallsList(halls: List<HallData>?) {
        if (halls == null) return
        val adapter = OtherHallsAdapter(halls)
        bindingOtherHalls.run {
            myHallOthers.layoutManager = LinearLayoutManager(context)
            myHallOthers.adapter = adapter
        }
        // Opens the chosen hall in a WrapperActivity with its number, through MainActivity's
        // launcher, so the host must be MainActivity here.
        adapter.onItemClick = {
            val hallNr = it.hallNr.toString()
            context?.let { c ->
                (activity as MainActivity).result.launch(
                    WrapperActivity.defaultIntent(
                        c,
                        "MyHallFragment",
                        hallNumber = hallNr
                    )
                )
            }
        }
        // The header toggles the list. When the list expands, the outer scroll view moves down
        // SCROLL_VALUE pixels after SCROLL_DELAY ms, by then the list has been laid out, so it
        // comes into view.
        bindingOtherHalls.otherHallsHeader.setOnClickListener {
            bindingOtherHalls.otherHallsHeaderArrow.rotateByStraightAngle()
            with(bindingOtherHalls.myHallOthers) {
                visibility = if (visibility == View.VISIBLE) View.GONE else {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        binding.myHallScroll.smoothScrollBy(0, SCROLL_VALUE)
                    }, SCROLL_DELAY)
                    View.VISIBLE
                }
            }
        }
    }

    companion object {
        private const val MAIN_ACTIVITY_NAME = "MainActivity"
        private const val HALL_NR_KEY = "hallNr"
        private const val SCROLL_VALUE = 200
        private const val SCROLL_DELAY = 300L

        fun newInstance() = MyHallFragment()

        /**
         * Stores the hall number under HALL_NR_KEY, where setupUI reads it. The no-argument
         * newInstance leaves arguments null, so the user's own hall is shown.
         */
        fun newInstance(hallNr: String) = MyHallFragment().apply {
            arguments = Bundle().apply {
                putString(HALL_NR_KEY, hallNr)
            }
        }
    }
}
