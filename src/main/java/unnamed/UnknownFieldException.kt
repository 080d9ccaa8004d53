package unnamed

open class UnknownFieldException :
  ProtoException {

  constructor(message: String) : super(message)

  /**
   * Builds the message from the index so it names the field.
   */
  constructor(index: Int) : super(StringUtils.concat(index, "An unknown field for index "))

  public constructor(message: String?, index: Int) : super(message)
}
