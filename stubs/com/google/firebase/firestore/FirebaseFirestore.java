// Stand-in for Cloud Firestore (com.google.firebase.firestore), not served by the registry: documents
// are kept in memory, per process.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    /** Document path to its fields; sorted so listings come in path order. */
    final Map<String, Map<String, Object>> documents = new TreeMap<>();

    FirebaseFirestore(FirebaseApp app) { this.app = app; }

    public static FirebaseFirestore getInstance() { return getInstance(FirebaseApp.getInstance()); }

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        FirebaseFirestore f = INSTANCES.get(app.getName());
        if (f == null) {
            f = new FirebaseFirestore(app);
            INSTANCES.put(app.getName(), f);
        }
        return f;
    }

    public FirebaseApp getApp() { return app; }

    public CollectionReference collection(String collectionPath) {
        String path = Paths.normalize(collectionPath);
        if (Paths.segments(path) % 2 != 1) throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + path + " has " + Paths.segments(path));
        return new CollectionReference(this, path);
    }

    public DocumentReference document(String documentPath) {
        String path = Paths.normalize(documentPath);
        if (Paths.segments(path) % 2 != 0) throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + path + " has " + Paths.segments(path));
        return new DocumentReference(this, path);
    }

    /**
     * The settings are ignored here, whereas Firestore applies them and throws
     * IllegalStateException once the instance has already been used.
     */
    public void setFirestoreSettings(Object settings) {}
}
