package app.collections

open class ListBase : DefaultCollections()
