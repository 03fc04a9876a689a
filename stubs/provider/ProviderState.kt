// Stands in for Compose's lazy layout item-provider getter (a function returning the provider).
package provider

typealias ProviderState = () -> Any?
