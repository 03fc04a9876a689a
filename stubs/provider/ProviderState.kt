// Stands in for the lazy layout's item-provider getter (a function returning the provider).
package provider

typealias ProviderState = () -> Any?
