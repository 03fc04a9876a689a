// Stand-in for kotlin-reflect's JavaResolverComponents and the deserialization it hands Kotlin
// classes to; class metadata is read with the kotlin-metadata-jvm library.
package javacomponents

import app.camera.MultiRoleWrapper
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.metadata.KmClass
import kotlin.metadata.jvm.KotlinClassMetadata
import kotlin.reflect.jvm.internal.impl.name.ClassId
import sources.SourceInfo
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import synthetic.SyntheticPartsProvider

class JavaResolverComponents(
    @JvmField val javaClassFinder: MultiRoleWrapper,
    @JvmField val kotlinClassFinder: MultiRoleWrapper,
    @JvmField val syntheticPartsProvider: SyntheticPartsProvider,
    @JvmField val storageManager: LockBasedStorageManager,
    @JvmField val deserializedResolver: DeserializedResolver,
) {
    @JvmField val sourceElementFactory = SourceElementFactory()
}

/** The source of a Java element read by reflection. */
class SourceElementFactory {
    fun source(element: Any?): SourceInfo = JavaElementSource(element)
}

class JavaElementSource(@JvmField val element: Any?) : SourceInfo

class DeserializedResolver(configuration: Any?) {
    private val components = DeserializationComponents(configuration, ClassDeserializer())

    fun components() = components

    /** The class read from the Kotlin metadata, or null for a class file that is not a class. */
    fun readClassData(kotlinClass: ReflectKotlinClass): KmClass? =
        (KotlinClassMetadata.readStrict(kotlinClass.klass.getAnnotation(Metadata::class.java)) as? KotlinClassMetadata.Class)?.kmClass
}

class DeserializationComponents(@JvmField val configuration: Any?, @JvmField val classDeserializer: ClassDeserializer)

/** Deserialized classes, one per class id. */
class ClassDeserializer {
    private val classes = HashMap<ClassId, DeserializedClass>()

    fun deserializeClass(classId: ClassId, data: KmClass): DeserializedClass =
        synchronized(classes) { classes.getOrPut(classId) { DeserializedClass(classId, data) } }
}

class DeserializedClass(@JvmField val classId: ClassId, @JvmField val data: KmClass)
