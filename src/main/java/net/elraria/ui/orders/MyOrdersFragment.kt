package net.elraria.ui.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.my_orders_fragment.*
import net.elraria.R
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

/**
 * Doubles as the swipe refresh listener, so a pull-to-refresh reloads through the same path as the
 * first load.
 */
class MyOrdersFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener{

    companion object {
        fun newInstance() = MyOrdersFragment()
    }

    private val viewModel: MyOrdersViewModel by viewModel()

    /**
     * Lazy so the view model is read only when setupUi first needs the adapter, not at
     * construction. Tapping an order opens the detail screen with its id as a string.
     */
    private val myOrdersAdapter by lazy {
        MyOrdersAdapter(languageCode = viewModel.getLanguageCode()) { orderId ->
            (activity as? ClickAndCollectActivity)?.setFragmentWithData("MyOrderDetailFragment", orderId.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.my_orders_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi(){
        swipe_refresh_layout.setOnRefreshListener(this)
        // Results arrive through the main-thread scheduler after setupUi returns, so the adapter
        // is set before the callback runs.
        fetchOrders()
        orders_rv.apply {
            layoutManager = LinearLayoutManager(activity)
            setItemsSeparator()
            adapter = myOrdersAdapter
        }
    }

    override fun onRefresh() {
        fetchOrders()
    }

    private fun fetchOrders(){
        // Shown on every fetch, including refreshes; both the success and error paths hide it and
        // the swipe indicator.
        progress_bar.visible()
        // Tied to fragmentDisposables, so this subscription goes when that container is disposed.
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
        progress_bar.gone()
        swipe_refresh_layout.hideIndicator()
        ErrorHandler()
            .handleError(it, viewModel.checkApiVersion(), activity as BaseActivity, false, fragmentDisposables)
    }

    private fun onSuccessFetchOrders(it: ClickAndCollectOrdersResponse) {
        progress_bar.gone()

        // Reacts to the first user status emission only, then detaches
        val observableUserStatus = viewModel.getObservableUserStatus()
        observableUserStatus.observe(this, object : Observer<UserEntity.UserStatus?> {
            override fun onChanged(value: UserEntity.UserStatus?) {
                value?.let { status ->
                    val isUserLogged = status.isUserLogged
                    if(isUserLogged){
                        // A logged-in user with orders gets no listener here; only the empty state
                        // offers the tutorial.
                        if(it.data.isEmpty()){
                            go_to_click_and_collect.setOnClickListener {
                                (activity as? ClickAndCollectActivity)?.setFragment("ClickAndCollectTutorialFragment")
                            }
                        }
                    }
                    else{
                        (activity as ClickAndCollectActivity).apply {
                            setLogoutToolbar()
                            go_to_click_and_collect.setOnClickListener {
                                setFragment("ClickAndCollectGateFragment")
                            }
                        }
                    }
                }
                // Runs even when the value is null, so a null first value detaches without setting
                // any listener.
                observableUserStatus.removeObserver(this)
            }
        })

        // Exactly one of the empty state and the list is visible.
        empty_orders.visibleOrGone(it.data.isEmpty())
        orders_rv.visibleOrGone(!it.data.isEmpty())
        myOrdersAdapter.updateData(it.data)
        swipe_refresh_layout.hideIndicator()
    }

    /**
     * Reloads orders whenever the fragment is restored.
     */
    override fun onRestored() {
        fetchOrders()
    }
}
