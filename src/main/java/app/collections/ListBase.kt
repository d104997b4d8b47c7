package app.collections

import app.collections.DefaultCollections as BaseCollection

open class ListBase : BaseCollection()
