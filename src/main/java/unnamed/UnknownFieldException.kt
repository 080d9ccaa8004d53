/*
 * Signals an unknown field; its message is given or built from an index.
 */
package unnamed

open class UnknownFieldException :
  ProtoException {

  constructor(message: String) : super(message)

  constructor(index: Int) : super("An unknown field for index $index")

  public constructor(message: String?, index: Int) : super(message)
}
