// Stand-in for Cloud Firestore (com.google.firebase.firestore), not served by the registry: documents
// are kept in memory, per process. This helper is the stand-in's own.
package com.google.firebase.firestore;

final class Paths {
    private Paths() {}

    static String normalize(String path) {
        if (path == null || path.trim().isEmpty()) throw new IllegalArgumentException("Provided path must not be empty.");
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        if (p.contains("//")) throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        return p;
    }

    static int segments(String path) { return path.split("/").length; }

    static String parent(String docPath) {
        int i = docPath.lastIndexOf('/');
        return i < 0 ? "" : docPath.substring(0, i);
    }

    static String lastSegment(String path) { return path.substring(path.lastIndexOf('/') + 1); }
}
