// Stand-in for Cloud Firestore's FirebaseFirestoreException: the error a snapshot listener receives.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException : FirebaseException {
    enum class Code { NOT_FOUND, PERMISSION_DENIED, INTERNAL, UNAVAILABLE }

    val code: Code

    constructor(message: String, code: Code) : super(message) {
        this.code = code
    }

    constructor(message: String, code: Code, cause: Throwable) : super(message, cause) {
        this.code = code
    }
}
