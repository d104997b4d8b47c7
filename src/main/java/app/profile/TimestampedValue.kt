package app.profile

class TimestampedValue(@JvmField var timestamp: Long = 0, @JvmField var value: Any? = null)
