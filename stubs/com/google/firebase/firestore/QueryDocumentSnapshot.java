// Stand-in for Cloud Firestore (com.google.firebase.firestore), not served by the registry: documents
// are kept in memory, per process.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) { super(reference, data); }
}
