// Stand-in for Cloud Firestore (com.google.firebase.firestore), not served by the registry: documents
// are kept in memory, per process.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final Query query;
    private final List<QueryDocumentSnapshot> documents = new ArrayList<>();

    QuerySnapshot(Query query, List<DocumentSnapshot> documents) {
        this.query = query;
        for (DocumentSnapshot d : documents) this.documents.add(new QueryDocumentSnapshot(d.getReference(), d.getData()));
    }

    public Query getQuery() { return query; }

    public boolean isEmpty() { return documents.isEmpty(); }

    public int size() { return documents.size(); }

    public List<DocumentSnapshot> getDocuments() { return new ArrayList<>(documents); }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() { return documents.iterator(); }
}
