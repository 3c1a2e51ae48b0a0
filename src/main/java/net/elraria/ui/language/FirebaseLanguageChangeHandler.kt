/*
 * Renews the app's Firebase identity after a language change and then restarts the process.
 * finalizeLanguageChange deletes the installation, and then deleteToken, getNewInstanceId and
 * getNewToken run in that order. Each step is started from the previous step's success listener.
 * The new installation ID and FCM token are saved through userRepository as they arrive. After the
 * token is saved, the language is sent to Analytics and ProcessPhoenix restarts the app. A failing
 * step passes its exception to the caller's onFailure, together with a lambda that reruns only
 * that step; onFailure decides whether to call it.
 */
package net.elraria.ui.language

import android.content.Context
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import net.elraria.repositories.UserRepository
import net.elraria.ui.restart.ProcessPhoenix
import net.elraria.utils.fcm.Analytics
import timber.log.Timber

class FirebaseLanguageChangeHandler(private val userRepository: UserRepository) {

	/**
	 * Both wrappers delegate to userRepository, which is the class's only use of it.
	 */
	private fun updateFirebaseInstanceIdInSharedPreferences(s_InstanceId: String) =
		userRepository.updateFirebaseInstanceId(s_InstanceId)

	private fun updateFirebaseTokenInSharedPreferences(s_Token: String) =
		userRepository.updateFirebaseToken(s_Token)

	fun finalizeLanguageChange(countryCode: String, context: Context,
											 onFailure: (Exception, () -> Unit) -> Unit) {
		// The complete listener only logs, and the success listener moves the chain on. The
		// failure listener's retry lambda reruns this method from the installation deletion.
		FirebaseInstallations.getInstance().delete()
			.addOnCompleteListener { f_DeleteInstanceIdTask ->
				if (!f_DeleteInstanceIdTask.isSuccessful) Timber.i("Unable to delete instanceId")
			}.addOnSuccessListener {
				Timber.i("Delete InstanceId success")
				deleteToken(countryCode, context, onFailure)
			}.addOnFailureListener {
				onFailure(it) {
					finalizeLanguageChange(countryCode, context, onFailure)
				}
			}
	}

	/**
	 * Deletes the FCM token; the language code and failure callback are only passed along.
	 */
	private fun deleteToken(s_CurrentLanguageCode: String, f_Context: Context,
													f_OnErrorBlock: (Exception, () -> Unit) -> Unit) {
		FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { f_DeleteTokenTask ->
			if (!f_DeleteTokenTask.isSuccessful) Timber.i("Unable to delete Token")
		}.addOnSuccessListener {
			Timber.i("Delete Token success")
			getNewInstanceId(s_CurrentLanguageCode, f_Context, f_OnErrorBlock)
		}.addOnFailureListener {
			f_OnErrorBlock(it) {
				deleteToken(s_CurrentLanguageCode, f_Context, f_OnErrorBlock)
			}
		}
	}

	private fun getNewInstanceId(s_CurrentLanguageCode: String, f_Context: Context,
													 f_OnErrorBlock: (Exception, () -> Unit) -> Unit) {
		FirebaseInstallations.getInstance().id.addOnCompleteListener { f_InstanceIdTask ->
			if (!f_InstanceIdTask.isSuccessful) Timber.e("New Firebase ID failed")
		}.addOnSuccessListener { s_InstanceId ->
			Timber.i(
				"FirebaseInstallations.getInstance() SUCCESS " +
					"\ninstanceId: " + s_InstanceId
			)
			// Save the instancedID in sharedPreferences
			updateFirebaseInstanceIdInSharedPreferences(s_InstanceId)
			// Immediately get the new token for the FCM
			getNewToken(s_CurrentLanguageCode, f_Context, f_OnErrorBlock)
		}.addOnFailureListener {
			// This step reports to the caller, whose retry lambda requests the ID again.
			Timber.e("FirebaseInstallations.getInstance() FAILURE ${it.message}")
			// Try again
			f_OnErrorBlock(it) {
				getNewInstanceId(s_CurrentLanguageCode, f_Context, f_OnErrorBlock)
			}
		}
	}

	private fun getNewToken(s_CurrentLanguageCode: String, f_Context: Context,
												f_OnErrorBlock: (Exception, () -> Unit) -> Unit) {
		FirebaseMessaging.getInstance().token.addOnCompleteListener { f_TokenTask ->
			if (!f_TokenTask.isSuccessful) Timber.e("New Firebase ID failed")
		}.addOnSuccessListener { s_FcmToken ->
			Timber.i(
				"FirebaseInstallations.getInstance() SUCCESS " +
					"\nToken received"
			)
			updateFirebaseTokenInSharedPreferences(s_FcmToken)
			Analytics.sendLanguageUserProperty(f_Context, s_CurrentLanguageCode)
			// Runs only after the token has been stored and the analytics property has been sent.
			ProcessPhoenix.triggerRebirth(f_Context)
		}.addOnFailureListener {
			f_OnErrorBlock(it) {
				getNewToken(s_CurrentLanguageCode, f_Context, f_OnErrorBlock)
			}
		}
	}

}
