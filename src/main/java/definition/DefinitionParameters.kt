package definition

class DefinitionParameters(@Suppress("UNUSED_PARAMETER") ignored: Any?) {
    // The constructor argument is not used; every instance starts with its own empty list.
    val parameters: MutableList<Any> = ArrayList()

    constructor() : this(null)

    /**
     * toList() copies the list, so the text shows its contents at this moment.
     */
    override fun toString(): String {
        return "DefinitionParameters" + parameters.toList()
    }
}
