/*
 * Holds mutable country details with toString, equals and hashCode written by hand over all seven
 * fields, so two instances holding the same values compare equal and hash alike.
 */
package app.model

class CountryEntity {
    /**
     * Starts at 0 until it is assigned; every other field starts null.
     */
    var id: Long = 0
    var name: String? = null
    var code: String? = null
    var phonePrefix: String? = null
    var imageUrl: String? = null
    var mask: String? = null
    var residenceRegistrationText: String? = null

    override fun toString(): String {
        return "CountryEntity(" +
                "id=$id, " +
                "name=$name, " +
                "code=$code, " +
                "phonePrefix=$phonePrefix, " +
                "imageUrl=$imageUrl, " +
                "mask=$mask, " +
                "residenceRegistrationText=$residenceRegistrationText)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryEntity) return false

        // The id is compared first, and Kotlin's != lets a null field match only another null.
        if (id != other.id) return false
        if (name != other.name) return false
        if (code != other.code) return false
        if (phonePrefix != other.phonePrefix) return false
        if (imageUrl != other.imageUrl) return false
        if (mask != other.mask) return false
        if (residenceRegistrationText != other.residenceRegistrationText) return false

        return true
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 at each step, and a null field adds
     * 0: id 0 with all other fields null gives 0. Because the fields are mutable, changing one
     * after the instance is placed in a hash-based collection changes this hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (phonePrefix?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (mask?.hashCode() ?: 0)
        result = 31 * result + (residenceRegistrationText?.hashCode() ?: 0)
        return result
    }
}
