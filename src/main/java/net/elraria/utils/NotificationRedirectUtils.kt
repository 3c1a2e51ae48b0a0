/*
 * Turns a notification redirect string into navigation on MainActivity. Prefixed values such as
 * "url/" or "product/" carry an id or link after the prefix, and bare keywords map to fixed
 * fragment tags. Several prefixed routes first put the home screen in place when the back stack is
 * empty, then open a web view, browser, wrapper page or story on top. Routes that depend on login
 * wait for the first value of the user status LiveData and then unsubscribe, so each of them
 * navigates at most once.
 */
package net.elraria.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.elraria.FragmentSetter
import net.elraria.R
import net.elraria.models.dto.home.DestinationType
import net.elraria.models.entities.UserEntity
import net.elraria.ui.main.MainActivity
import net.elraria.ui.webview.WebViewActivity
import net.elraria.ui.wrapper.WrapperActivity

object NotificationRedirectUtils {

    /**
     * Loads one of the already existing fragments that can be found in the mainActivity menu.
     */
    fun loadFragmentByTag(value: String, activity: MainActivity,
                          observableUserStatus: LiveData<UserEntity.UserStatus>,
                          context: Context?
    ) {
        // The prefixes are mutually exclusive ("url-ext/" does not start with "url/"), so the
        // order of the branches does not change the result.
        when {
            value.startsWith("static/") -> {
                checkBackstack(activity, "HomeFragment")
                openStaticPage(value, context)
            }

            value.startsWith("url/") -> {
                checkBackstack(activity, "HomeFragment")
                openFragmentWithUrl(value, context)
            }

            value.startsWith("url-ext/") -> {
                checkBackstack(activity, "HomeFragment")
                openExtUrl(value, context)
            }

            value.startsWith("homeStory/") -> {
                checkBackstack(activity, "HomeFragment")
                activity.fetchShowStory(value.removePrefix("homeStory/"))
            }

            value.startsWith("couponItem/") -> {
                checkBackstack(activity, "HomeFragment")
                // One-shot observer. A status the LiveData already holds is delivered once the
                // activity is at least started. The observer removes itself after the first
                // delivery even when that value is null, and in that case nothing navigates.
                observableUserStatus.observe(activity, object : Observer<UserEntity.UserStatus?> {
                        override fun onChanged(userStatus: UserEntity.UserStatus?) {
                            when {
                                // Example: "couponItem/42" opens the details for coupon 42 when
                                // the user is logged in; a logged-out user lands on the coupons
                                // list instead.
                                userStatus != null -> if (userStatus.isUserLogged()) {
                                    goToCouponDetails(
                                        value.removePrefix("couponItem/"),
                                        activity
                                    )
                                } else {
                                    activity.setFragment("CouponsFragment")
                                    activity.setNavigationBarSelection("CouponsFragment")
                                }
                            }
                            observableUserStatus.removeObserver(this)
                        }
                    })
                }

            value.startsWith("product/") -> {
                loadFragmentWithProductId(value, activity)
            }

            value.startsWith("banner/") -> {
                // The Kotlin cast throws ClassCastException unless the activity implements
                // FragmentSetter.
                loadFragmentWithOfferId(value, activity as FragmentSetter)
            }

            else -> {
                when (value) {
                    "myHall" -> {
                        activity.setFragmentWithData("MenuFragment", "MyHallFragment")
                        activity.setNavigationBarSelection("MenuFragment")
                    }

                    "offers",
                    "home",
                    "super-smart" -> {
                        activity.setFragment("HomeFragment")
                        activity.setNavigationBarSelection("HomeFragment")
                        activity.backStack.clear()
                        activity.removeFragmentAndPopIfAlreadyExists("NotificationsFragment")
                    }

                    "promo" -> {
                        activity.setFragment("PromotionsListFragment")
                    }

                    "coupons" -> {
                        activity.setFragment("CouponsFragment")
                        activity.setNavigationBarSelection("CouponsFragment")
                    }

                    "self-scan" -> {
                        activity.setFragment("SelfScanningTutorialFragment")
                    }

                    "bulletins" -> {
                        activity.setFragment("BulletinFragment")
                    }
                    "notifications" -> {
                        activity.setFragment("NotificationsFragment")
                    }
                    "settings" -> {
                        activity.setFragmentWithData("MenuFragment", "SettingsFragment")
                        activity.setNavigationBarSelection("MenuFragment")
                    }
                    else -> {
                        // Any value not matched above, including unknown keywords, ends up here.
                        // Logged-in users get the barcode bottom sheet and others get the card
                        // fragment, and the barcode tab is selected in both cases.
                        observableUserStatus.observe(
                                activity,
                                object : Observer<UserEntity.UserStatus?> {
                                    override fun onChanged(userStatus: UserEntity.UserStatus?) {
                                        when {
                                            userStatus != null -> {
                                                if (userStatus.isUserLogged()) {
                                                    activity.showBarcodeBottomSheet()
                                                } else {
                                                    activity.setFragment("CardFragment")
                                                }
                                                activity.setNavigationBarSelection("BarcodeFragment")
                                            }
                                        }
                                        observableUserStatus.removeObserver(this)
                                    }
                                })

                    }
                }
            }
        }
    }

    private fun openFragmentWithUrl(value: String, context: Context?) {
        val link = value.removePrefix("url/")
        // A null context skips the redirect without any feedback, and the other open helpers do
        // the same.
        if (context != null) {
            context.startActivity(WebViewActivity.defaultIntent(context,link))
        }
    }

    private fun openExtUrl(redirect: String, context: Context?) {
        val link = redirect.removePrefix("url-ext/")
        try {
            if (context != null) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        } catch (e: ActivityNotFoundException) {
            if (context != null) {
                Toast.makeText(context, R.string.server_unknown_error_message,
                        Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun openStaticPage(redirect: String, context: Context?) {
        val pageId = redirect.removePrefix("static/")
        if (context != null) {
            context.startActivity(WrapperActivity.defaultIntent(context, pageId, false, "", true))
        }
    }

    private fun loadFragmentWithOfferId(redirect: String, fragmentSetter: FragmentSetter) {
        val offerId = redirect.removePrefix("banner/")
        fragmentSetter.setFragmentWithHomeData("HomeBannerFragment",
                DestinationType.BANNER, offerId, "EXTERNAL", 0, false)
    }

    private fun loadFragmentWithProductId(value: String, activity: MainActivity) {
        val idProduct = value.removePrefix("product/")
        // Any existing product screen is removed before the screen for this id is set.
        activity.removeFragmentAndPopIfAlreadyExists("ScanProductFragment")
        activity.setFragmentWithData("ScanProductFragment", idProduct, "")
        activity.setNavigationBarSelection("ScanProductFragment")
    }

    private fun checkBackstack(activity: MainActivity, fragmentTag: String) {
        // Home is set only when the back stack is empty, so a redirect opened in that state still
        // has home beneath it; otherwise the current stack is kept.
        if(activity.backStack.isBackStackEmpty()) {
            activity.setFragment(fragmentTag)
            activity.setNavigationBarSelection(fragmentTag)
        }
    }

    fun goToCouponDetails(id: String, activity: MainActivity) {
        activity.removeFragmentAndPopIfAlreadyExists("CouponDetailsFragment")
        // toInt throws NumberFormatException for a non-numeric id such as "couponItem/abc", while
        // "couponItem/42" passes 42. The coupons tab stays selected while the details show.
        activity.setFragmentWithData("CouponDetailsFragment", id.toInt())
        activity.setNavigationBarSelection("CouponsFragment")
    }
}
