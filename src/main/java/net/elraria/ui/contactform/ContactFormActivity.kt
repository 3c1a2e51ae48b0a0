/*
 * Hosts the contact form screen. It inflates the layout and toolbar, then waits for the first user
 * status from the view model to pick the first fragment. The toolbar's navigation button goes
 * through onBackPressed, which leads from the result fragment back to the form instead of leaving
 * the screen.
 */
package net.elraria.ui.contactform

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import net.elraria.databinding.ActivityContactFormBinding
import net.elraria.databinding.ToolbarBinding
import net.elraria.extensions.hideSoftKeyboard
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactFormActivity : BaseActivity() {

    private lateinit var binding: ActivityContactFormBinding
    private lateinit var toolbarBinding: ToolbarBinding

    private val viewModel: ContactFormActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar is bound from the included layout's root, so binding must already be
        // inflated here.
        toolbarBinding = ToolbarBinding.bind(binding.customToolbar.root)
        setupUi()
    }

    private fun setupUi() {
        // The fragment is not shown right away; it appears once LiveData delivers a status, which
        // happens after the activity is started.
        defineFirstFragment()
        setToolbar()
        showBackButton()
        setBackButtonListener()
    }

    // Observes the user status once and picks the first fragment from it
    private fun defineFirstFragment() {
        val observerStatus = viewModel.observableUserStatus
        observerStatus.observe(this, object : Observer<UserEntity.UserStatus?> {
            override fun onChanged(value: UserEntity.UserStatus?) {
                // For example, a status equal to CURRENTLY_LOGGED_IN opens the form, and any other
                // status opens the gate; a null value sets no fragment.
                value?.let { status -> currentFragmentTag =
                    if (status.status == UserEntity.UserStatus.CURRENTLY_LOGGED_IN.status) {
                        "ContactFormFragment"
                    } else {
                        "ContactFormGateFragment"
                    }
                    setCurrentFragment()
                }
                // The observer is removed after its first delivery, even a null one, so later
                // status changes never swap the fragment.
                observerStatus.removeObserver(this)
            }
        })
    }

    // ---> Back Button
    private fun setBackButtonListener() {
        toolbarBinding.toolbar.setNavigationOnClickListener {
            // The keyboard is hidden before navigating, so it does not stay open over the previous
            // view.
            hideSoftKeyboard()
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Only the result fragment gets special handling; every other tag uses the default back
        // behaviour.
        when (currentFragmentTag) {
            "ContactFormResultFragment" -> {
                clearBackStack()
                setFragment("ContactFormFragment")
            }
            else -> super.onBackPressed()
        }
    }
    // <--- Back Button

    companion object {
        /**
         * The intent carries no extras, so the first fragment depends only on the stored user
         * status.
         */
        fun defaultIntent(context: Context) = Intent(context, ContactFormActivity::class.java)
    }
}
