package properties

/** Stand-in for an SDK internal under a shrunk name no jar has (not served, not rebuilt): the property tracker, which keeps each property set (K), refusing a blank name. */
class f_2 {
    @JvmField val properties = LinkedHashMap<String, String?>()

    fun K(name: String, value: String?) {
        require(name.isNotBlank()) { "Property name is blank" }
        properties[name] = value
    }
}
