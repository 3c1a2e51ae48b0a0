/*
 * Lists the user's click-and-collect orders with pull-to-refresh, loading them through the view
 * model when the view is set up, on each swipe and in onRestored. Every load goes through
 * fetchOrders, whose subscription is added to fragmentDisposables. On success, the result toggles
 * the empty state against the list and fills the adapter, and the user status is read once to
 * decide where the empty-state button leads. On error, the progress bar and refresh indicator are
 * hidden and the error goes to ErrorHandler. Tapping an order asks the hosting
 * ClickAndCollectActivity to open MyOrderDetailFragment with the order id as a string.
 */
package net.elraria.ui.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.databinding.MyOrdersFragmentBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.hideIndicator
import net.elraria.extensions.setItemsSeparator
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.clickandcollect.order.ClickAndCollectOrdersResponse
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.clickandcollect.ClickAndCollectActivity
import net.elraria.ui.error.ErrorHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyOrdersFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener{

    companion object {
        fun newInstance() = MyOrdersFragment()
    }

    private val viewModel: MyOrdersViewModel by viewModel()

    private var _binding: MyOrdersFragmentBinding? = null
    /**
     * Throws if read while _binding is null, so it is only safe after onCreateView has run.
     */
    private val binding get() = _binding!!

    /**
     * The adapter is lazy, so the view model's language code is first read when setupUi attaches
     * it. A tap does nothing if the activity is not a ClickAndCollectActivity.
     */
    private val myOrdersAdapter by lazy {
        MyOrdersAdapter(languageCode = viewModel.getLanguageCode()) { orderId ->
            (activity as? ClickAndCollectActivity)?.setFragmentWithData("MyOrderDetailFragment", orderId.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MyOrdersFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi(){
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        fetchOrders()
        binding.ordersRv.apply {
            layoutManager = LinearLayoutManager(activity)
            setItemsSeparator()
            adapter = myOrdersAdapter
        }
    }

    override fun onRefresh() {
        fetchOrders()
    }

    /**
     * The initial load, a swipe and onRestored all come here, and both outcomes below hide the
     * progress bar and the swipe indicator again.
     */
    private fun fetchOrders(){
        binding.progressBar.visible()
        viewModel.fetchOrders().subscribeBy(
            onSuccess = {
                onSuccessFetchOrders(it)
            },
            onError = {
                onErrorFetchOrders(it)
            }
        ).addTo(fragmentDisposables)
    }

    private fun onErrorFetchOrders(it: Throwable) {
        binding.progressBar.gone()
        binding.swipeRefreshLayout.hideIndicator()
        // The version-check Single is handed over unsubscribed, together with the fragment's
        // disposables.
        ErrorHandler()
            .handleError(it, viewModel.checkApiVersion(), activity as BaseActivity, false, fragmentDisposables)
    }

    private fun onSuccessFetchOrders(it: ClickAndCollectOrdersResponse) {
        binding.progressBar.gone()

        // Reacts to the first user status emission only, then detaches
        val observableUserStatus = viewModel.getObservableUserStatus()
        // The fragment is the lifecycle owner, and the observer removes itself after its first
        // onChanged, even when the value is null. A logged-in user with no orders gets a button to
        // the tutorial fragment, and a logged-in user with orders gets no listener. A logged-out
        // user gets the logout toolbar and a button to the gate fragment, through a hard cast that
        // throws if the activity is not a ClickAndCollectActivity.
        observableUserStatus.observe(this, object : Observer<UserEntity.UserStatus?> {
            override fun onChanged(value: UserEntity.UserStatus?) {
                value?.let { status ->
                    val isUserLogged = status.isUserLogged()
                    if(isUserLogged){
                        if(it.data.isEmpty()){
                            binding.goToClickAndCollect.setOnClickListener {
                                (activity as? ClickAndCollectActivity)?.setFragment("ClickAndCollectTutorialFragment")
                            }
                        }
                    }
                    else{
                        (activity as ClickAndCollectActivity).apply {
                            setLogoutToolbar()
                            binding.goToClickAndCollect.setOnClickListener {
                                setFragment("ClickAndCollectGateFragment")
                            }
                        }
                    }
                }
                observableUserStatus.removeObserver(this)
            }
        })

        // An empty data list shows emptyOrders and hides ordersRv, and any non-empty list does the
        // reverse.
        binding.emptyOrders.visibleOrGone(it.data.isEmpty())
        binding.ordersRv.visibleOrGone(!it.data.isEmpty())
        myOrdersAdapter.updateData(it.data)
        binding.swipeRefreshLayout.hideIndicator()
    }

    override fun onRestored() {
        fetchOrders()
    }
}
