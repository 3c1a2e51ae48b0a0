/*
 * Mirrors the Firestore pages collection into LiveData. startListening attaches a snapshot
 * listener that converts each snapshot's documents into Page objects, posts them and clears the
 * error. A listener error or a parsing exception posts the exception together with an empty page
 * list. stopListening detaches the listener, and startListening first detaches any earlier one, so
 * at most one registration is held.
 */
package net.elraria.repositories

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.ListenerRegistration
import net.elraria.models.dto.flyer.Page

class FlyerRepository {
    private val pagesLiveData = MutableLiveData<List<Page>>()
    private val errorLiveData = MutableLiveData<Exception?>()
    
    /**
     * The instance and its default-built settings are created on first access, which happens in
     * startListening.
     */
    private val firestore: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance().apply {
            firestoreSettings = FirebaseFirestoreSettings.Builder()
                .build()
        }
    }
    
    private var listenerRegistration: ListenerRegistration? = null
    
    val pages: LiveData<List<Page>>
        get() = pagesLiveData
    
    companion object {
        private const val TAG = "FlyerRepository"
        private const val COLLECTION_PAGES = "pages"
    }
    
    val error: LiveData<Exception?>
        get() = errorLiveData
    
    fun startListening() {
        // Remove existing listener if any
        listenerRegistration?.remove()
        
        listenerRegistration = firestore.collection(COLLECTION_PAGES)
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Log.e(TAG, "Error fetching pages from Firestore", e)
                    errorLiveData.postValue(e)
                    pagesLiveData.postValue(emptyList())
                    return@addSnapshotListener
                }
                
                if (snapshot != null) {
                    try {
                        // mapNotNull drops documents whose toObject conversion yields null, so the
                        // posted list can be shorter than the snapshot.
                        val pages = snapshot.documents.mapNotNull { doc ->
                            doc.toObject(Page::class.java)
                        }
                        pagesLiveData.postValue(pages)
                        // A successful snapshot clears any error posted earlier, so observers see
                        // the error only until the next good update.
                        errorLiveData.postValue(null)
                        Log.d(TAG, "Fetched ${pages.size} pages from Firestore")
                    } catch (ex: Exception) {
                        Log.e(TAG, "Error parsing pages from Firestore", ex)
                        errorLiveData.postValue(ex)
                        pagesLiveData.postValue(emptyList())
                    }
                } else {
                    // A snapshot that is null without an error still empties the page list.
                    pagesLiveData.postValue(emptyList())
                }
            }
    }
    
    fun stopListening() {
        listenerRegistration?.remove()
        // Clearing the reference makes a second stopListening do nothing and lets startListening
        // attach afresh.
        listenerRegistration = null
    }
}
