/*
 * A ResultBase subclass that creates its own ResultFailure when constructed.
 */
package unnamed

class ResultWrapper : ResultBase() {
    val result = ResultFailure()
}
