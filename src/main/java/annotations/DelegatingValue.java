/*
 * One abstract class fills many roles, chosen by the int `kind` each constructor sets: annotation
 * holder, receiver type, HTTP/2 frame-listener delegate, message-size delegate, state-layer
 * drawing, annotation-argument visitor, string collector and keyed cache. The public `value` field
 * holds the state for the chosen role, and each method casts `value` to the type its role needs. A
 * method called on an instance built for another role therefore fails with ClassCastException.
 * Argument-visitor methods also cast `this` to CollectingArgumentVisitor, and the abstract
 * methods, such as computeValue and visitStrings, must come from subclasses.
 */
package annotations;

import adapters.ArrayValueCollector;
import app.camera.MultiRoleWrapper;
import adapters.NestedAnnotationCollector;

import io.netty.buffer.ByteBuf;

import checks.Checks;

import collections.MapIterator;
import collections.StreamMap;

import colors.BrushConstants;

import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue.Value.NormalClass;

import drawing.DrawArea;

import frames.Connection;
import frames.DefaultConnection;
import frames.DefaultStream;
import http2.Endpoint;
import io.netty.handler.codec.http2.Http2Exception;
import io.netty.handler.codec.http2.Http2Flags;
import frames.FrameHandler;
import frames.FrameListener;
import io.netty.handler.codec.http2.Http2Settings;
import io.netty.handler.codec.http2.Http2Headers;
import frames.IterationGuard;
import frames.Link;
import frames.Stream;

import io.netty.channel.ChannelPromise;
import futures.Promises;

import geometry.Sizes;

import handlers.Handler;

import holders.ValueHolder;

import indication.IndicationEffect;

import interaction.PressEvent;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.MessageSizeEstimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import layers.StateLayer;

import loaders.AnnotationLoader;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

import androidx.compose.runtime.State;

import app.types.ClassTypeProvider;

import shapes.RadiusCalculator;

import sources.EmptySource;
import sources.SourceInfo;

import androidx.compose.runtime.MutableState;

import types.ValueType;

import app.model.ElementVisitor;
import app.model.MemberVisitor;
import visitors.CollectingArgumentVisitor;

public abstract class DelegatingValue implements Annotated, FrameListener, ElementVisitor, MemberVisitor, MessageSizeEstimator.Handle, Handler, ClassTypeProvider, IndicationEffect {

    /**
     * Role tag fixed at construction; after the constructor, only toString reads it, to pick its
     * kind-6 format.
     */
    public final int kind;
    /**
     * Role state, replaceable because it is public and not final; each method assumes the type set
     * up for its kind.
     */
    public Object value;

    /**
     * Picks an empty container by kind: 9 gives the ArrayList used by visit(Object) and visitEnd,
     * 10 the HashMap used by cacheValue, 8 a LinkedHashMap, and 6 null, which toString prints as
     * SUCCESS. Any other number, e.g. 0, gets a fresh ValueHolder instead.
     */
    public DelegatingValue(int i) {
        this.kind = i;
        switch (i) {
            case 6:
                this.value = null;
                return;
            case 8:
                this.value = new LinkedHashMap();
                return;
            case 9:
                this.value = new ArrayList();
                return;
            case 10:
                this.value = new HashMap();
                return;
            default:
                this.value = new ValueHolder();
                return;
        }
    }

    /**
     * Kind 3: every FrameListener callback on this instance forwards to the stored listener.
     */
    public DelegatingValue(FrameListener listener) {
        this.kind = 3;
        Checks.checkNotNull("listener", listener);
        this.value = listener;
    }

    /**
     * Kind 6 with a real cause; toString prints the cause, while the int constructor with 6 leaves
     * null for the success case.
     */
    public DelegatingValue(Throwable cause) {
        this.kind = 6;
        Checks.checkNotNull("cause", cause);
        this.value = cause;
    }

    /**
     * Kind 11: size(Object) forwards to the stored handle.
     */
    public DelegatingValue(MessageSizeEstimator.Handle estimatorHandle) {
        this.kind = 11;
        Checks.checkNotNull("estimatorHandle", estimatorHandle);
        this.value = estimatorHandle;
    }

    /**
     * Sets both fields with no checks or defaults, so the caller must pair a kind with a value of
     * the type that kind's methods cast to.
     */
    public DelegatingValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 14: wraps the state and the bounded flag in a StateLayer, which drawShadow reads for
     * alpha and clipping.
     */
    public DelegatingValue(MutableState uiState, boolean bounded) {
        this.kind = 14;
        this.value = new StateLayer(uiState, bounded);
    }

    /**
     * Kind 13: a null type is rejected before storing; throwNullReturnError(0) throws
     * IllegalArgumentException naming the receiverType parameter, and the trailing throw only
     * marks the branch as ending.
     */
    public DelegatingValue(ValueType receiverType) {
        this.kind = 13;
        if (receiverType == null) {
            throwNullReturnError(0);
            throw null;
        }
        this.value = receiverType;
    }

    /**
     * Kind 0: a null set is rejected through throwNullArgumentError(0) with
     * IllegalArgumentException, so getAnnotations normally finds a non-null value.
     */
    public DelegatingValue(Annotations annotations) {
        this.kind = 0;
        if (annotations == null) {
            throwNullArgumentError(0);
            throw null;
        }
        this.value = annotations;
    }

    /**
     * Kind 1: the endpoint is stored inside a MultiRoleWrapper rather than directly.
     */
    public DelegatingValue(Endpoint endpoint) {
        this.kind = 1;
        this.value = new MultiRoleWrapper(endpoint);
    }

    /**
     * Always throws. With 1 it builds the two-slot "must not return null" message naming
     * getAnnotations and throws IllegalStateException; with any other number it fills three slots
     * ending in <init> and throws IllegalArgumentException.
     */
    public static void throwNullArgumentError(int i) {
        String str = i != 1 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null" : "@NotNull method %s.%s must not return null";
        Object[] objArr = new Object[i != 1 ? 3 : 2];
        switch (i) {
            case 1:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
                break;
            default:
                objArr[0] = "annotations";
                break;
        }
        switch (i) {
            case 1:
                objArr[1] = "getAnnotations";
                break;
            default:
                objArr[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
                break;
        }
        if (i != 1) {
            objArr[2] = "<init>";
        }
        String format = String.format(str, objArr);
        throw (i != 1 ? new IllegalArgumentException(format) : new IllegalStateException(format));
    }

    /**
     * Always throws. 1 or 2 give IllegalStateException naming getType or getOriginal as a method
     * that returned null; any other number, e.g. the constructor's 0, gives
     * IllegalArgumentException naming receiverType as a null parameter of <init>.
     */
    public static void throwNullReturnError(int i) {
        String str = (i == 1 || i == 2) ? "@NotNull method %s.%s must not return null" : "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        Object[] objArr = new Object[(i == 1 || i == 2) ? 2 : 3];
        if (i == 1 || i == 2) {
            objArr[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        } else {
            objArr[0] = "receiverType";
        }
        switch (i) {
            case 1:
                objArr[1] = "getType";
                break;
            case 2:
                objArr[1] = "getOriginal";
                break;
            default:
                objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
                break;
        }
        // Only the parameter message has a third placeholder, so the slot is filled just for that
        // case.
        if (i == 1 || i == 2) {
        } else {
            objArr[2] = "<init>";
        }
        String format = String.format(str, objArr);
        throw ((i == 1 || i == 2) ? new IllegalStateException(format) : new IllegalArgumentException(format));
    }

    /**
     * Returns null, so no visitor is handed out for a nested annotation reached without an
     * argument name.
     */
    @Override
    public ElementVisitor visitAnnotation(ClassId className) {
        return null;
    }

    /**
     * Enum values without an argument name are ignored.
     */
    @Override
    public void visitEnum(ClassId className, Name entryName) {
    }

    /**
     * Like the other frame callbacks, this only forwards to the listener stored by the kind-3
     * constructor and adds no handling of its own.
     */
    @Override
    public void onPing(ChannelHandlerContext ctx, long data) {
        ((FrameListener) this.value).onPing(ctx, data);
    }

    @Override
    public void onUnknownFrame(ChannelHandlerContext ctx, byte frameType, int streamId, Http2Flags flags, ByteBuf payload) {
        ((FrameListener) this.value).onUnknownFrame(ctx, frameType, streamId, flags, payload);
    }

    @Override
    public void onSettings(ChannelHandlerContext ctx, Http2Settings settings) throws Http2Exception {
        ((FrameListener) this.value).onSettings(ctx, settings);
    }

    @Override
    public void onHeaders(ChannelHandlerContext ctx, int streamId, Http2Headers headers, int padding, boolean endOfStream) throws Http2Exception {
        ((FrameListener) this.value).onHeaders(ctx, streamId, headers, padding, endOfStream);
    }

    @Override
    public void onWindowUpdate(ChannelHandlerContext ctx, int streamId, int increment) throws Http2Exception {
        ((FrameListener) this.value).onWindowUpdate(ctx, streamId, increment);
    }

    @Override
    public void visit(Object element) {
        // Only String elements are collected; other element types are dropped silently. Needs the
        // kind-9 ArrayList in value.
        if (element instanceof String) {
            ((ArrayList) this.value).add((String) element);
        }
    }

    @Override
    public void visit(Name name, Object argument) {
        // Uses the AnnotationLoader held in value to turn the raw argument into a ConstantValue,
        // then records it under its name in the subclass's arguments.
        ConstantValue constant = AnnotationLoader.createConstant((AnnotationLoader) this.value, name, argument);
        ((CollectingArgumentVisitor) this).arguments.put(name, constant);
    }

    @Override
    public void visitClassLiteral(ClassLiteralValue classLiteral) {
    }

    @Override
    public void onReset(ChannelHandlerContext ctx, int streamId, long errorCode) {
        ((FrameListener) this.value).onReset(ctx, streamId, errorCode);
    }

    @Override
    public void visitClassLiteral(Name name, ClassLiteralValue classLiteral) {
        // A class literal is recorded as a KClassValue holding a NormalClass, keyed by the
        // argument name.
        KClassValue constant = new KClassValue(new NormalClass(classLiteral));
        ((CollectingArgumentVisitor) this).arguments.put(name, constant);
    }

    public abstract void startPress(PressEvent press, kotlinx.coroutines.CoroutineScope scope);

    @Override
    public void onHeadersWithPriority(ChannelHandlerContext ctx, int streamId, Http2Headers headers, int streamDependency, short weight, boolean exclusive, int padding, boolean endOfStream) throws Http2Exception {
        ((FrameListener) this.value).onHeadersWithPriority(ctx, streamId, headers, streamDependency, weight, exclusive, padding, endOfStream);
    }

    /**
     * No-op by default.
     */
    public void onActive(ChannelHandlerContext ctx) throws Http2Exception {
    }

    /**
     * Needs a FrameHandler in value. Closes the reader and writer, then merges a new promise with
     * the connection's close promise: it is stored if none exists, replaces one already done, and
     * is handed with a pending one to Promises.link. With a stream count of 1 the promise succeeds
     * at once. Otherwise every stream whose state is not 0 is closed. Any Throwable, checked or
     * not, is rethrown unchanged.
     */
    public void bindPromise(ChannelHandlerContext ctx) {
        try {
            FrameHandler handler = (FrameHandler) this.value;
            handler.reader.close();
            handler.writer.close();
            Connection connection = handler.reader.getConnection();
            ChannelPromise promise = ctx.newPromise();
            DefaultConnection defaultConnection = (DefaultConnection) connection;
            Checks.checkNotNull("promise", promise);
            // Passing the same promise twice is a no-op, because of the identity check below.
            ChannelPromise closePromise = defaultConnection.closePromise;
            if (closePromise != null) {
                if (closePromise != promise) {
                    if (((ChannelFuture) closePromise).isDone()) {
                        defaultConnection.closePromise = promise;
                    } else {
                        Promises.link(true, (ChannelFuture) defaultConnection.closePromise, promise);
                    }
                }
            } else {
                defaultConnection.closePromise = promise;
            }
            StreamMap streams = defaultConnection.streams;
            if (streams.size == 1) {
                promise.trySuccess(null);
            } else {
                Iterator iterator = streams.values.iterator();
                IterationGuard guard = defaultConnection.guard;
                int depth = guard.depth;
                if (depth != 0) {
                    // An iteration is already running: close the streams directly.
                    while (true) {
                        MapIterator cursor = (MapIterator) iterator;
                        if (!cursor.hasNext()) {
                            return;
                        }
                        cursor.advance();
                        Stream stream = (Stream) cursor.value();
                        if (((DefaultStream) stream).state != 0) {
                            stream.close();
                        }
                    }
                }
                // Raising the depth makes any nested pass take the direct-close branch above;
                // release in finally undoes it even when a close throws.
                guard.depth = depth + 1;
                try {
                    while (true) {
                        MapIterator cursor = (MapIterator) iterator;
                        if (!cursor.hasNext()) {
                            break;
                        }
                        cursor.advance();
                        DefaultStream stream = (DefaultStream) cursor.value();
                        if (stream.state != 0) {
                            // closeFrom gets the live iterator, so closing goes through the
                            // iteration that is running and not around it.
                            stream.closeFrom(iterator);
                        }
                    }
                } finally {
                    guard.release();
                }
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions pass out of a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    public abstract Object computeValue(Object key);

    public abstract void decode(ChannelHandlerContext ctx, ByteBuf in, List out);

    public abstract void accept(long amount);

    @Override
    public void visitEnd() {
        // Hands the collected strings to visitStrings as one array; an empty list yields a
        // zero-length array, not null.
        visitStrings((String[]) ((ArrayList) this.value).toArray(new String[0]));
    }

    /**
     * Draws the state layer's circle. A NaN radius means none was given, so one is computed from
     * the area size and the bounded flag; otherwise the radius is converted to pixels. An alpha of
     * 0 or less draws nothing.
     */
    public void drawShadow(DrawArea drawArea, float radius, long color) {
        StateLayer stateLayer = (StateLayer) this.value;
        boolean isRadiusUnset = Float.isNaN(radius);
        boolean bounded = stateLayer.bounded;
        float targetRadius = isRadiusUnset ? RadiusCalculator.calculate(drawArea, bounded, drawArea.getSize()) : drawArea.toPixels(radius);
        float alpha = ((Number) ((State) stateLayer.alpha).getValue()).floatValue();
        if (alpha > 0.0f) {
            // The layer's current alpha is applied to the given color, so the drawn tint fades
            // with the state.
            long tintedColor = BrushConstants.withAlpha(alpha, color);
            // In bounded mode the circle is clipped to the area: for a 100 by 40 area the clip is
            // the rectangle (0, 0) to (100, 40).
            if (bounded) {
                float width = Sizes.width(drawArea.getSize());
                float height = Sizes.height(drawArea.getSize());
                MultiRoleWrapper drawContext = drawArea.getDrawContext();
                // The draw context's size is saved here and restored after drawing, and the canvas
                // save is matched by a restore, so later drawing sees the old state.
                long previousSize = drawContext.getSize();
                drawContext.getCanvas().save();
                ((MultiRoleWrapper) ((Link) drawContext.owner).target).getCanvas().clipRect(0.0f, 0.0f, width, height, 1);
                DrawArea.drawCircle(drawArea, tintedColor, targetRadius, 0L, null, 0, 124);
                drawContext.getCanvas().restore();
                drawContext.setSize(previousSize);
            } else {
                DrawArea.drawCircle(drawArea, tintedColor, targetRadius, 0L, null, 0, 124);
            }
        }
    }

    @Override
    public int onData(ChannelHandlerContext ctx, int streamId, ByteBuf data, int padding, boolean endOfStream) throws Http2Exception {
        // Returns whatever count the delegate listener reports for the data frame.
        return ((FrameListener) this.value).onData(ctx, streamId, data, padding, endOfStream);
    }

    /**
     * Memoizes computeValue per key in the kind-10 HashMap. The lock is held during computation,
     * so for one key computeValue runs only once even under concurrent calls, while other callers
     * wait. containsKey, not a null check, decides a hit, so a null result is cached too.
     */
    public Object cacheValue(Object key) {
        Object result;
        synchronized (((HashMap) this.value)) {
            if (((HashMap) this.value).containsKey(key)) {
                result = ((HashMap) this.value).get(key);
            } else {
                Object computed = computeValue(key);
                ((HashMap) this.value).put(key, computed);
                result = computed;
            }
        }
        return result;
    }

    public abstract int getCount();

    /**
     * No-op by default; subclasses may override.
     */
    public void reset() {
    }

    public abstract void advance(long amount);

    /**
     * Enabled unless a subclass overrides this.
     */
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Annotations getAnnotations() {
        // A null value raises IllegalStateException via throwNullArgumentError(1), which reports
        // getAnnotations as returning null.
        Annotations annotations = (Annotations) this.value;
        if (annotations == null) {
            throwNullArgumentError(1);
            throw null;
        }
        return annotations;
    }

    @Override
    public ValueType getType() {
        // A null value raises IllegalStateException via throwNullReturnError(1), naming getType.
        ValueType type = (ValueType) this.value;
        if (type == null) {
            throwNullReturnError(1);
            throw null;
        }
        return type;
    }

    public abstract void readFrame(boolean flag, ByteBuf in, int length, FrameListener listener) throws Http2Exception;

    @Override
    public int size(Object message) {
        // Needs the kind-11 handle in value; the size comes straight from it.
        return ((MessageSizeEstimator.Handle) this.value).size(message);
    }

    public abstract void endPress(PressEvent press);

    public abstract void visitStrings(String[] strings);

    @Override
    public void onSettingsAck(ChannelHandlerContext ctx) {
        ((FrameListener) this.value).onSettingsAck(ctx);
    }

    @Override
    public void onGoAway(ChannelHandlerContext ctx, int lastStreamId, long errorCode, ByteBuf debugData) throws Http2Exception {
        ((FrameListener) this.value).onGoAway(ctx, lastStreamId, errorCode, debugData);
    }

    @Override
    public void visitEnum(Name name, ClassId className, Name entryName) {
        // Records the enum constant's class and entry under the argument name.
        EnumValue constant = new EnumValue(className, entryName);
        ((CollectingArgumentVisitor) this).arguments.put(name, constant);
    }

    @Override
    public MemberVisitor visitArray(Name name) {
        // Array arguments get their own collector, built from the same loader, the argument name
        // and this instance.
        return new ArrayValueCollector((AnnotationLoader) this.value, name, this);
    }

    @Override
    public void onPushPromise(ChannelHandlerContext ctx, int streamId, int promisedStreamId, Http2Headers headers, int padding) throws Http2Exception {
        ((FrameListener) this.value).onPushPromise(ctx, streamId, promisedStreamId, headers, padding);
    }

    @Override
    public String toString() {
        // Only kind 6 has its own format: a null cause gives e.g. "Foo(SUCCESS)", a cause gives
        // "Foo(" plus the cause's toString plus ")". Every other kind uses Object's toString.
        switch (this.kind) {
            case 6:
                Throwable cause = (Throwable) this.value;
                return cause == null ? getClass().getSimpleName().concat("(SUCCESS)") : getClass().getSimpleName() + "(" + cause + ")";
            default:
                return super.toString();
        }
    }

    @Override
    public void onPriority(ChannelHandlerContext ctx, int streamId, int streamDependency, short weight, boolean exclusive) {
        ((FrameListener) this.value).onPriority(ctx, streamId, streamDependency, weight, exclusive);
    }

    @Override
    public void onPingAck(ChannelHandlerContext ctx, long data) {
        ((FrameListener) this.value).onPingAck(ctx, data);
    }

    @Override
    public ElementVisitor visitAnnotation(ClassId className, Name name) {
        // The same new list goes to both loadAnnotation and the nested collector, with
        // SourceInfo.NONE as the source, so arguments the collector gathers land in the list the
        // loaded annotation received.
        ArrayList arguments = new ArrayList();
        EmptySource source = SourceInfo.NONE;
        return new NestedAnnotationCollector(((AnnotationLoader) this.value).loadAnnotation(className, source, arguments), this, name, arguments);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so the original throwable is thrown as it is.
        // The RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
