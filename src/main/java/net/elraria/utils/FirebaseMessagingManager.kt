/*
 * Turns on FirebaseMessaging auto-init and BigQuery delivery-metrics export on the shared
 * instance.
 */
package net.elraria.utils

import com.google.firebase.messaging.FirebaseMessaging

class FirebaseMessagingManager {

  fun setupFirebase() {
    with(FirebaseMessaging.getInstance()) {
      isAutoInitEnabled = true
      setDeliveryMetricsExportToBigQuery(true)
    }
  }

}
