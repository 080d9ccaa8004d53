// Stand-in for Cloud Firestore (com.google.firebase.firestore), not served by the registry: documents
// are kept in memory, per process.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() { return Paths.lastSegment(path); }

    public String getPath() { return path; }

    public FirebaseFirestore getFirestore() { return firestore; }

    public CollectionReference getParent() { return new CollectionReference(firestore, Paths.parent(path)); }

    public CollectionReference collection(String collectionPath) {
        return firestore.collection(path + "/" + Paths.normalize(collectionPath));
    }

    public Task<Void> set(Object data) { return set(data, null); }

    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields = toMap(data);
        synchronized (firestore.documents) {
            Map<String, Object> old = firestore.documents.get(path);
            // Merge is shallow here: a nested map replaces the stored one whole, whereas Firestore
            // merges nested fields one by one.
            if (options != null && options.merge && old != null) {
                Map<String, Object> merged = new HashMap<>(old);
                merged.putAll(fields);
                fields = merged;
            }
            firestore.documents.put(path, fields);
        }
        return Tasks.forResult(null);
    }

    /** Fails, as on the service, when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore.documents) {
            Map<String, Object> old = firestore.documents.get(path);
            if (old == null) return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + path));
            Map<String, Object> updated = new HashMap<>(old);
            // Keys go in as given, so a dotted path such as "a.b" becomes one literal key, unlike
            // Firestore, which updates the nested field.
            updated.putAll(data);
            firestore.documents.put(path, updated);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new HashMap<>();
        data.put(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        return update(data);
    }

    public Task<Void> delete() {
        synchronized (firestore.documents) { firestore.documents.remove(path); }
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        Map<String, Object> data;
        synchronized (firestore.documents) { data = firestore.documents.get(path); }
        return Tasks.forResult(new DocumentSnapshot(this, data));
    }

    /** A map is copied; any other object is read field by field, as the SDK's mapper does. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object data) {
        if (data instanceof Map) {
            Map<String, Object> copy = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) copy.put(String.valueOf(e.getKey()), e.getValue());
            return copy;
        }
        Map<String, Object> map = new HashMap<>();
        // Every declared non-static field is read, private ones too, and no getter is called; the
        // SDK's mapper reads only public fields and getters.
        for (Class<?> c = data.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                try {
                    f.setAccessible(true);
                    map.putIfAbsent(f.getName(), f.get(data));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path) && ((DocumentReference) o).firestore == firestore;
    }

    @Override
    public int hashCode() { return path.hashCode(); }
}
