// Stand-in for Cloud Firestore's @DocumentId: the annotated String field receives the document's id in toObject.
package com.google.firebase.firestore

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class DocumentId
