// Stand-in for Cloud Firestore's FirebaseFirestore: collections are read over HTTP from the stand-in backend.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {
    /** Set once a listener has been added; settings are fixed from then on. */
    @Volatile
    internal var started = false

    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()
        set(value) {
            check(!started || value == field) { "Firestore settings can't be changed once the instance is in use" }
            field = value
        }

    fun collection(collectionPath: String): CollectionReference {
        require(collectionPath.isNotEmpty() && '/' !in collectionPath.trim('/')) { "Not a top-level collection path: $collectionPath" }
        return CollectionReference(this, collectionPath.trim('/'))
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}
