// Stand-in for the Firestore Kotlin extensions (com.google.firebase.firestore.ktx), not served by the
// registry. The receiver is com.google.firebase.Firebase: firebase-common 21 has no ktx.Firebase.
package com.google.firebase.firestore.ktx

import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore

/** The default app's Firestore instance. */
val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
