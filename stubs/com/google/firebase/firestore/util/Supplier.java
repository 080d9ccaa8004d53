// Stand-in for Cloud Firestore (com.google.firebase.firestore), not served by the registry: the
// supplier type the app's merged classes implement.
package com.google.firebase.firestore.util;

public interface Supplier<T> {
    T get();
}
