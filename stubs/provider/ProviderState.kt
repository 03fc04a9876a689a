package provider

/** Stands in for the lazy layout's item-provider getter (a function returning the provider). */
typealias ProviderState = () -> Any?
