package app.experiments

class AbtUpdateException(message: String) : Exception(message)

/** The app's A/B experiments: the list that the last config activation handed over. */
class Experiments {
    var experiments: List<Map<String, String>> = emptyList()

    @Throws(AbtUpdateException::class)
    fun onExperimentsUpdated(list: List<Map<String, String>>) {
        // A single empty experiment rejects the whole list, and the previous list stays in place.
        if (list.any { it.isEmpty() }) throw AbtUpdateException("An experiment holds no values")
        experiments = list
    }
}
