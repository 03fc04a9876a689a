// The fragments' name for kotlinx.serialization's KSerializer.
package serializers

typealias Serializer = kotlinx.serialization.KSerializer<*>
