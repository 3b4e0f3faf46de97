package viewmodel

/**
 * [CreationExtras] that allows to manually set values
 */
public class MutableCreationExtras : CreationExtras {
    public constructor() : super()

    public constructor(initialExtras: CreationExtras) : super() {
        this.map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun <T> get(key: Key<T>): T? {
        // Returns null when the key has no value; the cast is unchecked, so a wrong type fails
        // only at the caller.
        return map[key] as T?
    }

    /**
     * Store a [value] for a given [key].
     *
     * If a value for a [key] was set previously that value will be replaced.
     */
    public operator fun <T> set(key: Key<T>, value: T) {
        map[key] = value
    }
}
