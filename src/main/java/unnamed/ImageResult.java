/*
 * Abstract base whose subclasses supply an ImagePainter through provide.
 */
package unnamed;

public abstract class ImageResult {
    public abstract ImagePainter provide();
}
