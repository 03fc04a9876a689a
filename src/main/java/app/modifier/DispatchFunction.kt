/*
 * Packs many unrelated single-argument callbacks into one class: invoke casts its argument,
 * [target] and [captured] to the types the chosen kind expects, then runs that kind's body. The
 * kinds cover layout placement, Java class and member resolution through reflection, size
 * transitions, touch and key input, scroll dispatch, type-qualifier lookup, grid line constraints,
 * and several effect registrations. Those registrations each return a DisposeAction built from its
 * own small number and the objects involved. The class keeps no mutable state of its own, and
 * every effect goes through the objects passed in. A caller must pair a kind with the matching
 * target and captured types, or a cast throws ClassCastException.
 */
package app.modifier

import android.content.Context
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import animation.AnimationEntry
import animation.AnimationScope
import animation.AnimationSpecs
import animation.DisposeAction
import animation.FiniteSpec
import animation.RunningAnimations
import animation.TransitionAnimation
import animation.TransitionChild
import animation.TransitionHost
import animation.TransitionSegment
import animation.TwoWayConverter
import animation.VectorConverters
import annotations.AnnotationDescriptor
import builtins.BuiltInNames
import builtins.BuiltInTypes
import collection.VectorList
import descriptorimpl.BuiltinProperty
import descriptorimpl.EnumEntryDescriptor
import descriptorutil.DescriptorClassIds
import drawing.DrawingScope
import drawing.DrawingScopes
import geometry.BoxedOffset
import gestures.QueuedRequest
import gestures.ScrollAccumulator
import gesture.ScrollingLogic as ScrollLogic
import gestures.ScrollingScope
import graphics.DrawPath
import graphics.GenericOutline
import graphics.GraphicsLayerModifier
import graphics.LayerBlockModifier
import graphics.PaintBrush
import gridmeasure.ConstraintsFactory
import gridspan.GridSpan
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import insets.WindowInsetsHolder
import interop.TouchInteropFilter
import javacomponents.JavaResolverComponents
import jobs.RequestQueue
import androidx.compose.ui.input.key.KeyEvent
import keyinput.KeyEvents
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass as KotlinClassFile
import composable.ComposableLambdaImpl
import layout.PlaceableItem
import layout.PlacingScope
import lazyjava.FindClassRequest
import lazyjava.LazyClassDescriptor
import lazyjava.LazyClassMemberScope
import lazyjava.LazyJavaAnnotation
import lazyjava.LookupFound
import lazyjava.LookupNotFound
import lazyjava.LookupSynthetic
import lazyjava.PackageScope
import lazyjava.ScopeComputation
import metadata.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import node.ContentDrawingScope
import platform.CompositionContent
import platform.ConfigurationCallbacks
import platform.FrameClock
import platform.FrameDispatcher
import platform.LifecycleComposition
import platform.ViewTreeOwners
import qualifiers.AnnotationArguments
import qualifiers.QualifierApplicability
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField
import saveable.RegistryHolder
import selection.SelectionManager
import shared.ResolverContext
import state.DisposableScope
import state.MutableStateHolder
import storage.LazyValue
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager as LockedStorageManager
import support.LineProvider
import http2.TaggedValue
import synthetic.SyntheticPartsProvider
import text.TextValue
import textfield.HandleMode
import textfield.HandleStateHolder
import transitions.LayerTransitionNode
import transitions.SizeTransformNode
import transitions.SizeTransformSpec
import transitions.SizeTransitionScope
import typeenhance.IndexedQualifiers
import typeenhance.QualifierResolver
import typeenhance.TypeQualifiers
import typeenhance.TypeWithQualifiers
import types.ResolvedType
import uicore.DispatchState
import units.PackedConstraints
import units.PackedSize
import util.AnnotationResolution
import support.ClassLoading
import util.KeyTypes
import util.KotlinClassLookup
import support.KotlinClassReader
import viewcompat.InsetsAnimations
import viewcompat.InsetsListeners

/**
 * Single-argument callback whose body is selected by [kind]; [target] and [captured]
 * hold the values that body closes over.
 */
class DispatchFunction(
    val kind: Int,
    val target: Any?,
    val captured: Any?,
) : (Any?) -> Any? {

    /**
     * Wraps a two-argument block as kind 10, with the float vector converter as [captured]. Invoke
     * then turns an animation's velocity vector into a value through that converter and passes it,
     * together with the current value, to the block.
     */
    constructor(block: (Any?, Any?) -> Any?) : this(10, block, VectorConverters.FLOAT)

    /**
     * The body depends only on [kind]. Any kind outside 0 to 28 falls through to the key-event
     * branch at the end, so an out-of-range kind runs as a key handler.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Places the wrapped item at the origin with the z-index of the captured modifier. The
        // z-index is read inside invoke, so a later change to that modifier's zIndex takes effect
        // on the next placement.
        0 -> run {
            val scope = p1 as PlacingScope
            val zIndex = (captured as ZIndexModifier).zIndex
            PlacingScope.place(scope, target as PlaceableItem, 0, 0, zIndex)
            Unit
        }

        // Places the item at the origin with a layer lambda. Kinds 1 and 2 differ only in which
        // modifier type and which field supply that lambda.
        1 -> run {
            val scope = p1 as PlacingScope
            val layerBlock = (captured as LayerBlockModifier).layerBlock
            PlacingScope.placeWithLayer(scope, target as PlaceableItem, 0, 0, layerBlock, 4)
            Unit
        }

        2 -> run {
            val scope = p1 as PlacingScope
            val layerUpdater = (captured as GraphicsLayerModifier).layerUpdater
            PlacingScope.placeWithLayer(scope, target as PlaceableItem, 0, 0, layerUpdater, 4)
            Unit
        }

        // For an accessor name, returns the built-in property alone when its name matches.
        // Otherwise it returns every method with that name from the captured scope, followed by
        // those found in its supertypes.
        3 -> run {
            val accessorName = p1 as Name
            val overridden = target as BuiltinProperty
            if (overridden.name == accessorName) {
                listOf(overridden)
            } else {
                val scope = captured as LazyClassMemberScope
                LazyClassMemberScope.searchMethodsByName(scope, accessorName) +
                    LazyClassMemberScope.searchMethodsInSupertypes(scope, accessorName)
            }
        }

        // Resolves a nested class by name in three tiers. It tries a real nested class loaded
        // through the class loader, then a class generated by the synthetic parts provider, then
        // an enum entry. A name found in none of the three gives null.
        4 -> run {
            val name = p1 as Name
            val nestedClass = target as LazyClassMemberScope
            val contains = (nestedClass.nestedClassNames.invoke() as Set<*>).contains(name)
            val context = captured as ResolverContext
            val owner = nestedClass.ownerDescriptor
            if (contains) {
                val finder = (context.components as JavaResolverComponents).javaClassFinder
                // Builds the binary class name by joining nested parts with '$' instead of '.' and
                // dropping the package prefix for the root package. For example, Outer.Inner in
                // package a.b becomes a.b.Outer$Inner.
                val classId = DescriptorClassIds.getClassId(owner)!!.createNestedClassId(name)
                val packageFqName = classId.packageFqName
                val relativeName = classId.relativeClassName.asString().replace('.', '$')
                val className = if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                // If the loader cannot find the class, the lookup returns null here and does not
                // go on to the generated or enum-entry tiers.
                val loaded = ClassLoading.tryLoadClass(finder.primary as ClassLoader, className)
                val javaClass = if (loaded != null) ReflectJavaClass(loaded) else null
                if (javaClass != null) {
                    LazyClassDescriptor(context, owner, javaClass, null)
                } else {
                    null
                }
            } else if ((nestedClass.generatedNestedClassNames.invoke() as Set<*>).contains(name)) {
                // The provider appends its generated classes to this list. Zero results give null
                // and one is returned. More than one means the name is ambiguous and throws
                // IllegalStateException.
                val foundClasses = buildList {
                    ((context.components as JavaResolverComponents).syntheticPartsProvider as SyntheticPartsProvider)
                        .generateNestedClass(context, owner, name, this)
                }
                when (foundClasses.size) {
                    0 -> null
                    1 -> foundClasses.first()
                    else -> throw IllegalStateException("Multiple classes with same name are generated: $foundClasses".toString())
                }
            } else {
                // Enum entries are looked up in a map from name to field. A missing key gives
                // null.
                val field = (nestedClass.enumEntryIndex.invoke() as Map<*, *>)[name] as ReflectJavaField?
                if (field != null) {
                    val components = context.components as JavaResolverComponents
                    val entryNames = LazyValue(
                        components.storageManager as LockedStorageManager,
                        ScopeComputation(nestedClass, 2)
                    )
                    EnumEntryDescriptor.create(
                        components.storageManager,
                        nestedClass.ownerDescriptor,
                        name,
                        entryNames,
                        AnnotationResolution.resolve(context, field),
                        components.sourceElementFactory.source(field)
                    )
                } else {
                    null
                }
            }
        }

        // Finds a top-level class requested in a package. It first looks through Kotlin class
        // metadata and falls back to a plain Java class when that gives nothing usable. The result
        // is a class descriptor or null.
        5 -> run {
            val request = p1 as FindClassRequest
            val packageScope = target as PackageScope
            val classId = ClassId(packageScope.packageFragment.fqName, request.name)
            val context = captured as ResolverContext
            val scopeContext = packageScope.context
            var javaClass = request.knownJavaClass
            // When the request already carries a Java class, that class is loaded by name and read
            // for Kotlin metadata. Otherwise the Kotlin class finder searches by the computed
            // ClassId. Either path yields a tagged value or null.
            val findResult: TaggedValue? = if (javaClass != null) {
                val finder = (context.components as JavaResolverComponents).kotlinClassFinder
                (scopeContext.components as JavaResolverComponents).deserializedResolver.components().configuration
                val loaded = ClassLoading.tryLoadClass(finder.primary as ClassLoader, javaClass.fqName.asString())
                if (loaded != null) {
                    val kotlinClass = KotlinClassReader.read(loaded)
                    if (kotlinClass != null) TaggedValue(21, kotlinClass) else null
                } else {
                    null
                }
            } else {
                val finder = (context.components as JavaResolverComponents).kotlinClassFinder
                (scopeContext.components as JavaResolverComponents).deserializedResolver.components().configuration
                finder.findKotlinClass(classId, MetadataVersion.DEFAULT)
            }
            val kotlinClass = if (findResult != null) findResult.value as KotlinClassFile? else null
            // This id comes from the loaded class itself. Because && binds tighter than ||, the
            // check below reads "null, or (parent is root and not local)". So a class that turns
            // out to be nested or local makes the whole lookup return null.
            val resolvedId = if (kotlinClass != null) ReflectClassUtilKt.getClassId(kotlinClass.klass) else null
            // Only top-level, non-local classes are looked up here
            if (resolvedId == null || resolvedId.relativeClassName.parent().isRoot() && !resolvedId.isLocal) {
                // The lookup starts as not found. A Kotlin class of kind CLASS whose data reads
                // and deserializes becomes found. Any other header kind becomes synthetic. A CLASS
                // whose data or descriptor comes back null stays not found.
                var lookup: KotlinClassLookup = LookupNotFound.INSTANCE
                if (kotlinClass != null) {
                    if (kotlinClass.classHeader.kind as KotlinClassHeader.Kind == KotlinClassHeader.Kind.CLASS) {
                        val resolver = (scopeContext.components as JavaResolverComponents).deserializedResolver
                        val classData = resolver.readClassData(kotlinClass)
                        val descriptor = if (classData == null) {
                            null
                        } else {
                            resolver.components().classDeserializer.deserializeClass(
                                ReflectClassUtilKt.getClassId(kotlinClass.klass),
                                classData
                            )
                        }
                        if (descriptor != null) {
                            lookup = LookupFound(descriptor)
                        }
                    } else {
                        lookup = LookupSynthetic.INSTANCE
                    }
                }
                // A synthetic result stops the search with null. A not-found result falls back to
                // Java, loading the class by its binary name only if the request did not already
                // carry one.
                when (lookup) {
                    is LookupFound -> lookup.descriptor
                    is LookupSynthetic -> null
                    is LookupNotFound -> run {
                        if (javaClass == null) {
                            val finder = (context.components as JavaResolverComponents).javaClassFinder
                            val packageFqName = classId.packageFqName
                            val relativeName = classId.relativeClassName.asString().replace('.', '$')
                            val className = if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                            val loaded = ClassLoading.tryLoadClass(finder.primary as ClassLoader, className)
                            javaClass = if (loaded != null) ReflectJavaClass(loaded) else null
                        }
                        val candidate = javaClass
                        val fqName = candidate?.fqName
                        // The Java class is accepted only when its parent name equals this package
                        // fragment's name. A class from another package, or a name at the root,
                        // gives null.
                        if (candidate != null && fqName != null && !fqName.isRoot()) {
                            val packageFragment = packageScope.packageFragment
                            if (fqName.parent() == packageFragment.fqName) {
                                return@run LazyClassDescriptor(context, packageFragment, candidate, null)
                            }
                        }
                        null
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                null
            }
        }

        // Works like kind 0, except that the z-index is read from the node's float state at each
        // placement.
        6 -> run {
            val scope = p1 as PlacingScope
            val zIndex = (captured as LayerTransitionNode).zIndexState.floatValue()
            PlacingScope.place(scope, target as PlaceableItem, 0, 0, zIndex)
            Unit
        }

        // Chooses the animation spec for a size change between the segment's initial and target
        // states. Both sizes come from the scope's per-state map, and a state with no entry counts
        // as packed size 0. The captured node's spec factory may supply a spec. If there is no
        // spec object, or the factory returns null, a default spring is used.
        7 -> run {
            val segment = p1 as TransitionSegment
            val sizeScope = target as SizeTransitionScope
            val initialState = sizeScope.targetSizes[segment.initialState()] as MutableStateHolder?
            var targetSize = 0L
            val initialSize = if (initialState != null) (initialState.value as PackedSize).packed else 0L
            val targetState = sizeScope.targetSizes[segment.targetState()] as MutableStateHolder?
            if (targetState != null) {
                targetSize = (targetState.value as PackedSize).packed
            }
            val spec = (captured as SizeTransformNode).sizeTransformState.value as SizeTransformSpec?
            if (spec != null) {
                val animationSpec = spec.animationSpecFactory.invoke(
                    PackedSize(initialSize),
                    PackedSize(targetSize)
                ) as FiniteSpec?
                if (animationSpec != null) {
                    return@run animationSpec
                }
            }
            AnimationSpecs.spring(0.0f, null, 7)
        }

        // Forwards every touch event to the filter's handler. Only when actionMasked is 0, which
        // MotionEvent uses for the down action, does the handler's boolean result set the dispatch
        // state: 2 when it returns true, 3 otherwise.
        8 -> run {
            val motionEvent = p1 as MotionEvent
            val actionMasked = motionEvent.actionMasked
            val filter = captured as TouchInteropFilter
            if (actionMasked == 0) {
                val dispatchState = if (filter.onTouchEvent.invoke(motionEvent) as Boolean) 2 else 3
                (target as DispatchState).value = dispatchState
            } else {
                filter.onTouchEvent.invoke(motionEvent)
            }
            Unit
        }

        // Adds the captured entry to the running set and sets the running flag, even if it was
        // already true. It returns DisposeAction 0 built with the same pair.
        9 -> run {
            p1 as DisposableScope
            val animations = target as RunningAnimations
            val entry = captured as AnimationEntry
            animations.entries.add(entry)
            animations.running.value = true
            DisposeAction(0, animations, entry)
        }

        // Reads the current value and converts the velocity vector back into a value through the
        // captured converter. It then hands both to the wrapped block and discards the block's
        // result.
        10 -> run {
            val scope = p1 as AnimationScope
            val current = scope.valueState.value
            val velocity = (captured as TwoWayConverter).convertFromVector.invoke(scope.velocityVector)
            @Suppress("UNCHECKED_CAST")
            (target as (Any?, Any?) -> Any?).invoke(current, velocity)
            Unit
        }

        // Adds the child to the host's child transitions and returns DisposeAction 1 with both
        // objects.
        11 -> run {
            p1 as DisposableScope
            val transition = target as TransitionHost
            val child = captured as TransitionHost
            transition.childTransitions.add(child)
            DisposeAction(1, transition, child)
        }

        // Unlike kinds 11 and 13, this adds nothing to the host here. The host and child are only
        // packed into DisposeAction 2.
        12 -> run {
            p1 as DisposableScope
            DisposeAction(2, target as TransitionHost, captured as TransitionChild)
        }

        13 -> run {
            p1 as DisposableScope
            val transition = target as TransitionHost
            val animation = captured as TransitionAnimation
            transition.childAnimations.add(animation)
            DisposeAction(3, transition, animation)
        }

        // Draws the node's own content first and then the outline's path with the captured brush,
        // so the path lies on top. Kind 15 does the same, but takes the path directly as [target].
        14 -> run {
            val scope = (p1 as DrawingScope) as ContentDrawingScope
            scope.drawContent()
            DrawingScopes.drawPath(scope, (target as GenericOutline).path, captured as PaintBrush, 0.0f, null, 60)
            Unit
        }

        15 -> run {
            val scope = (p1 as DrawingScope) as ContentDrawingScope
            scope.drawContent()
            DrawingScopes.drawPath(scope, target as DrawPath, captured as PaintBrush, 0.0f, null, 60)
            Unit
        }

        // Takes the captured request out of the queue's list. The argument is only cast to
        // Throwable.
        16 -> run {
            p1 as Throwable
            ((target as RequestQueue).requests as VectorList).remove(captured as QueuedRequest)
            Unit
        }

        // Dispatches a scroll delta and returns the amount consumed. With reverseDirection set,
        // the delta is negated before dispatch and the consumed amount is negated back. For
        // example, a delta of (0, 10) is sent as (0, -10), and a consumed (0, -4) is reported as
        // (0, 4).
        17 -> run {
            val delta = (p1 as BoxedOffset).packedValue
            val logic = target as ScrollLogic
            val adjustedDelta = if (logic.reverseDirection) BoxedOffset.times(-1.0f, delta) else delta
            val consumed = logic.dispatchScroll(captured as ScrollingScope, adjustedDelta, 2)
            val adjustedConsumed = if (logic.reverseDirection) BoxedOffset.times(-1.0f, consumed) else consumed
            BoxedOffset(adjustedConsumed)
        }

        // Drains the accumulator. The pending delta is read and reset to zero before the captured
        // callback runs, so a delta added during the callback stays pending for the next call.
        18 -> run {
            (p1 as Number).toLong()
            val accumulator = target as ScrollAccumulator
            val delta = accumulator.pendingDelta
            accumulator.pendingDelta = 0.0f
            @Suppress("UNCHECKED_CAST")
            (captured as (Any?) -> Any?).invoke(delta)
            Unit
        }

        // Returns qualifiers for an index. An entry in the indexed map wins, then the captured
        // array if the index is in range, then NONE. For example, with no map entry, index 2 on a
        // two-element array gives NONE, and so does index -1.
        19 -> run {
            val index = (p1 as Number).toInt()
            val indexed = target as IndexedQualifiers?
            if (indexed != null) {
                val byIndex = indexed.byIndex
                if (byIndex != null) {
                    val qualifiers = byIndex[index] as TypeQualifiers?
                    if (qualifiers != null) {
                        return@run qualifiers
                    }
                }
            }
            if (index >= 0) {
                val parameters = captured as Array<TypeQualifiers>
                if (index <= parameters.lastIndex) {
                    return@run parameters[index]
                }
            }
            TypeQualifiers.NONE
        }

        // Decides whether an annotation applies to the captured type. A Java annotation marked
        // type-use counts at once. So does any Java annotation while resolving type-parameter
        // bounds. Otherwise, if the type's classifier is a built-in type, the annotation's target
        // argument is searched for the enum name TYPE.
        20 -> run {
            val type = (captured as TypeWithQualifiers).type
            val resolver = target as QualifierResolver
            val annotation = p1 as AnnotationDescriptor
            if (annotation is LazyJavaAnnotation) {
                if (annotation.isTypeUse) {
                    return@run true
                }
                if (resolver.applicability == QualifierApplicability.TYPE_PARAMETER_BOUNDS) {
                    return@run true
                }
            }
            if (type != null) {
                val classifier = (type as ResolvedType).typeConstructor().declarationDescriptor()
                if (classifier != null && BuiltInTypes.builtInTypeOf(classifier) != null) {
                    val targetArgument = AnnotationArguments.findArgument(annotation, BuiltInNames.TARGET)
                    if (targetArgument != null) {
                        val targetNames = AnnotationArguments.enumValueNames(targetArgument, false)
                        for (targetName in targetNames) {
                            if (targetName == "TYPE") {
                                return@run true
                            }
                        }
                    }
                }
            }
            false
        }

        // Attaches the insets listener to the view only when accessCount is 0; later calls only
        // raise the count. Insets are requested at once only if the view is already attached. The
        // call returns DisposeAction 4 with the holder and the view.
        21 -> run {
            p1 as DisposableScope
            val insetsHolder = target as WindowInsetsHolder
            val accessCount = insetsHolder.accessCount
            val view = captured as View
            if (accessCount == 0) {
                val listener = insetsHolder.insetsListener
                InsetsListeners.setOnApplyWindowInsetsListener(view, listener)
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                InsetsAnimations.setAnimationCallback(view, listener)
            }
            insetsHolder.accessCount++
            DisposeAction(4, insetsHolder, view)
        }

        // Registers the callbacks on the application context rather than on the given context. It
        // returns DisposeAction 5 holding the given context and the callbacks.
        22 -> run {
            p1 as DisposableScope
            val context = target as Context
            val applicationContext = context.applicationContext
            val callbacks = captured as ConfigurationCallbacks
            applicationContext.registerComponentCallbacks(callbacks)
            DisposeAction(5, context, callbacks)
        }

        // Removes the frame callback from the dispatcher's pending list while holding the
        // dispatcher's lock, so this removal is serialized with any other code that takes the same
        // lock.
        23 -> run {
            p1 as Throwable
            val frameDispatcher = target as FrameDispatcher
            val callback = captured as Choreographer.FrameCallback
            synchronized(frameDispatcher.lock) {
                frameDispatcher.pendingCallbacks.remove(callback)
            }
            Unit
        }

        // Unregisters the captured frame callback from the clock's Choreographer. The argument is
        // only cast to Throwable.
        24 -> run {
            p1 as Throwable
            ((target as FrameClock).choreographer as Choreographer).removeFrameCallback(captured as Choreographer.FrameCallback)
            Unit
        }

        // Once view-tree owners arrive, stores the new content unless the composition is disposed.
        // The first call only adds the composition as an observer of the owner's lifecycle. Later
        // calls set the content right away when the lifecycle is at least CREATED.
        25 -> run {
            val owners = p1 as ViewTreeOwners
            val composition = target as LifecycleComposition
            if (!composition.disposed) {
                val lifecycle = owners.lifecycleOwner.lifecycle
                @Suppress("UNCHECKED_CAST")
                val content = captured as (Any?, Any?) -> Any?
                composition.lastContent = content
                if (composition.addedLifecycle == null) {
                    composition.addedLifecycle = lifecycle
                    lifecycle.addObserver(composition)
                } else if (lifecycle.currentState.compareTo(androidx.lifecycle.Lifecycle.State.CREATED) >= 0) {
                    composition.original.setContent(
                        ComposableLambdaImpl(true, -2000640158, CompositionContent(composition, content, 1))
                    )
                }
            }
            Unit
        }

        // Builds constraints for each item on one grid line. Each span is passed with a running
        // offset, and the item index is paired with the resulting constraints. For example, spans
        // 1, 2 and 1 starting at item 5 give items 5, 6 and 7 at offsets 0, 1 and 3.
        26 -> run {
            val lineIndex = (p1 as Number).toInt()
            val line = (target as LineProvider).lineConfiguration(lineIndex)
            val spans = line.spans as List<*>
            val result = ArrayList<Pair<Int, PackedConstraints>>(spans.size)
            var itemIndex = line.firstIndex
            var offset = 0
            for (i in 0 until spans.size) {
                val span = (spans[i] as GridSpan).packed.toInt()
                val constraints = (captured as ConstraintsFactory).childConstraints(offset, span)
                result.add(Pair(itemIndex, PackedConstraints(constraints)))
                itemIndex++
                offset += span
            }
            result
        }

        // Removes the captured entry from the holder's entries at call time and returns
        // DisposeAction 6 holding both.
        27 -> run {
            p1 as DisposableScope
            val holder = target as RegistryHolder
            val entry = captured
            holder.entries.remove(entry)
            DisposeAction(6, holder, entry)
        }

        // Calls the captured callback only when the new text value is not equal to [target]. An
        // equal value is ignored.
        28 -> run {
            val value = p1 as TextValue
            if (target as TextValue != value) {
                @Suppress("UNCHECKED_CAST")
                (captured as (Any?) -> Any?).invoke(value)
            }
            Unit
        }

        else -> run {
            // Back key (code 4) in selection mode clears the selection
            val event = (p1 as KeyEvent).nativeKeyEvent
            // Clears the selection and returns true only when the handle is in selection mode, the
            // key code matches and the event type matches. Every other event returns false.
            if ((target as HandleStateHolder).handleState() == HandleMode.Selection &&
                event.keyCode == 4 &&
                KeyTypes.sameType(KeyEvents.typeOf(event), 1)
            ) {
                (captured as SelectionManager).clearSelection(null)
                true
            } else {
                false
            }
        }
    }
}
