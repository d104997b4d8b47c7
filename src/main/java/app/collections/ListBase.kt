package app.collections

open class ListBase : BaseCollection()
