// Stand-in for Cloud Firestore (com.google.firebase.firestore), not served by the registry: documents
// are kept in memory, per process.
// A query over one collection: equality filters, an order on one field and a limit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    final List<Object[]> filters;
    final String orderBy;
    final Direction direction;
    final long limit;

    Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> filters, String orderBy, Direction direction, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orderBy = orderBy;
        this.direction = direction;
        this.limit = limit;
    }

    public FirebaseFirestore getFirestore() { return firestore; }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> f = new ArrayList<>(filters);
        f.add(new Object[] {field, value});
        return new Query(firestore, collectionPath, f, orderBy, direction, limit);
    }

    public Query orderBy(String field) { return orderBy(field, Direction.ASCENDING); }

    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, collectionPath, filters, field, direction, limit);
    }

    /**
     * A limit of zero or below is accepted here, and get then treats it as no limit, whereas
     * Firestore throws IllegalArgumentException for a limit that is not positive.
     */
    public Query limit(long limit) { return new Query(firestore, collectionPath, filters, orderBy, direction, limit); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> docs = new ArrayList<>();
        synchronized (firestore.documents) {
            for (Map.Entry<String, Map<String, Object>> e : firestore.documents.entrySet()) {
                if (!Paths.parent(e.getKey()).equals(collectionPath)) continue;
                boolean match = true;
                for (Object[] f : filters) {
                    Map<String, Object> data = e.getValue();
                    if (!data.containsKey((String) f[0]) || !Objects.equals(data.get((String) f[0]), f[1])) {
                        match = false;
                        break;
                    }
                }
                if (match) docs.add(new DocumentSnapshot(new DocumentReference(firestore, e.getKey()), e.getValue()));
            }
        }
        if (orderBy != null) {
            docs.sort((a, b) -> {
                Object x = a.get(orderBy), y = b.get(orderBy);
                // Documents without the ordered field are kept here and sort first, whereas
                // Firestore leaves such documents out of an ordered query.
                if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
                int c = ((Comparable) x).compareTo(y);
                return direction == Direction.DESCENDING ? -c : c;
            });
        }
        if (limit > 0 && docs.size() > limit) docs = new ArrayList<>(docs.subList(0, (int) limit));
        return Tasks.forResult(new QuerySnapshot(this, Collections.unmodifiableList(docs)));
    }
}
