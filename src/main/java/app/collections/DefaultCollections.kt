package app.collections

open class DefaultCollections
