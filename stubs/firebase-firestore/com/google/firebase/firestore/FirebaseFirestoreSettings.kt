// Stand-in for Cloud Firestore's FirebaseFirestoreSettings: the stand-in has no settings, so all are equal.
package com.google.firebase.firestore

class FirebaseFirestoreSettings private constructor() {
    class Builder {
        fun build() = FirebaseFirestoreSettings()
    }

    override fun equals(other: Any?) = other is FirebaseFirestoreSettings
    override fun hashCode() = 0
}
