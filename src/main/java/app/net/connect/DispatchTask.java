/*
 * Runnable that performs one of six deferred operations, chosen by a kind code fixed in the
 * constructor and read by the switch in run. The four object fields carry a different meaning per
 * kind, so each branch casts them back to the types it expects. Kind 0 binds a channel after
 * registration, kind 3 forwards a connect through a handler context, kinds 1 and 2 build a
 * LogEventInfo with cached system language tags and send it, kind 4 closes a menu and may trigger
 * an item, and any other kind schedules a transport event.
 */
package app.net.connect;

import app.camera.MultiRoleWrapper;

import envelope.EventEnvelope;

import telemetry.EventKind;
import telemetry.EventLogger;
import telemetry.EventPayload;
import telemetry.LogEventInfo;
import telemetry.SourceInfo;
import telemetry.TagList;
import telemetry.TagListBuilder;

import app.mesh.ui.ArrayFrozenList;
import app.mesh.ui.Defaults;
import app.mesh.ui.EventReporter;
import app.mesh.ui.FrozenIterator;
import app.mesh.ui.FrozenList;
import app.mesh.ui.PipelineEvent;
import app.mesh.ui.SourceDetails;

import android.content.res.Resources;
import android.os.LocaleList;
import android.view.MenuItem;

import backend.TransportBackend;

import backends.DefaultBackend;

import com.google.android.gms.common.internal.Preconditions;

import common.DataHolder;

import io.netty.util.concurrent.Future;

import locale.ConfigurationLocales;
import locale.LocaleListWrapper;
import locale.PlatformLocaleList;

import lookup.LookupTable;

import menu.MenuController;
import menu.MenuEntry;
import menu.MenuHolder;
import menu.MenuPopup;

import persistence.LocalEventStore;

import scheduling.EventScheduler;

import storage.EventStore;

import tags.LanguageTags;

import transport.Callback;
import transport.Destination;
import transport.Event;

import io.netty.channel.ChannelPromise;
import io.netty.channel.ChannelFutureListener;

import java.io.Serializable;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.Locale;
import java.util.logging.Logger;

public final class DispatchTask implements Runnable
{
    public final int kind;
    public final Object subject;
    public final Object operand;
    public final Object argument;
    public final Object context;

    /**
     * Kind 2: the pipeline event is always INPUT_IMAGE_CONSTRUCTION, and eventName ends up in the
     * LogEventInfo sent with the wrapper.
     */
    public DispatchTask(EventReporter reporter, MultiRoleWrapper wrapper, String eventName) {
        this.kind = 2;
        PipelineEvent event = PipelineEvent.INPUT_IMAGE_CONSTRUCTION;
        this.subject = reporter;
        this.operand = wrapper;
        this.argument = event;
        this.context = eventName;
    }

    /**
     * The kind comes from the caller; the registration listener passes kind 0 with the
     * registration, channel, address and promise in that order. For kind 1 the fields must be an
     * EventLogger, an EventEnvelope, an EventKind and a String, or run fails with
     * ClassCastException.
     */
    public DispatchTask(Object subject, Object operand, Serializable argument, Object context, int n) {
        this.kind = n;
        this.subject = subject;
        this.operand = operand;
        this.argument = argument;
        this.context = context;
    }

    /**
     * Kind 5 is handled by the default branch; the callback is fixed to Callback.NONE.
     */
    public DispatchTask(EventScheduler scheduler, Destination destination, Event event) {
        this.kind = 5;
        Callback callback = Callback.NONE;
        this.subject = scheduler;
        this.operand = destination;
        this.argument = callback;
        this.context = event;
    }

    /**
     * Kind 4: holder may be null, in which case run skips closing the menu.
     */
    public DispatchTask(MultiRoleWrapper owner, MenuHolder holder, MenuEntry item, MenuController controller) {
        this.kind = 4;
        this.context = owner;
        this.subject = holder;
        this.operand = item;
        this.argument = controller;
    }

    /**
     * Kind 3: the remote address goes in argument and the local one in operand, and run passes
     * them back in that remote, local order.
     */
    public DispatchTask(io.netty.channel.HandlerContextAdapter handler, SocketAddress remoteAddress, SocketAddress localAddress, ChannelPromise promise) {
        this.kind = 3;
        this.subject = handler;
        this.argument = remoteAddress;
        this.operand = localAddress;
        this.context = promise;
    }

    @Override
    public final void run() {
        // Loop counter for the locale loops in kinds 1 and 2; it starts at zero, and only one
        // branch runs per call.
        int index = 0;
        switch (this.kind) {
            case 0: {
                Future registration = (io.netty.channel.ChannelFuture) this.subject;
                boolean success = registration.isSuccess();
                ChannelPromise promise = (ChannelPromise) this.context;
                // When registration failed, its cause is copied to the promise and no bind is
                // attempted; CLOSE_ON_FAILURE closes the channel if the bind fails.
                if (success) {
                    ((io.netty.channel.Channel) this.operand).bind((SocketAddress) this.argument, promise).addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
                } else {
                    promise.setFailure(registration.cause());
                }
                return;
            }
            case 1: {
                EventLogger logger = (EventLogger) this.subject;
                EventEnvelope envelope = (EventEnvelope) this.operand;
                EventKind eventKind = (EventKind) this.argument;
                String eventName = (String) this.context;
                EventPayload payload = (EventPayload) envelope.payload;
                payload.kind = eventKind;
                SourceInfo source = (SourceInfo) payload.source;
                String identifier;
                // A missing source, a null identifier or an empty identifier all report as NA.
                if (source != null && (identifier = source.identifier) != null && !identifier.isEmpty()) {
                    Preconditions.checkNotNull(identifier);
                } else {
                    identifier = "NA";
                }
                LogEventInfo info = new LogEventInfo();
                info.appName = logger.appName;
                info.appVersion = logger.appVersion;
                TagList languages;
                // The tag list is built once and kept in a static field; locking on the class
                // keeps concurrent tasks from building it twice, and later calls reuse it without
                // reading the locales again.
                synchronized (EventLogger.class) {
                    languages = EventLogger.languages;
                    if (languages == null) {
                        // Collect the system locales as language tags once and cache them.
                        LocaleList list = ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());
                        LocaleListWrapper wrapped = new LocaleListWrapper(new PlatformLocaleList(list));
                        TagListBuilder builder = new TagListBuilder();
                        // Locales are taken in the platform list's order, and each one is turned
                        // into a BCP 47 language tag.
                        for (; index < wrapped.impl.locales.size(); index++) {
                            Locale locale = wrapped.impl.locales.get(index);
                            LookupTable table = LanguageTags.TABLE;
                            builder.add(locale.toLanguageTag());
                        }
                        languages = builder.build();
                        EventLogger.languages = languages;
                    }
                }
                info.languages = languages;
                info.enabled = Boolean.TRUE;
                info.identifier = identifier;
                info.eventName = eventName;
                // An explicit version override wins; the version source is loaded only when there
                // is no override.
                info.buildVersion = logger.versionOverride.isPresent() ? (String) logger.versionOverride.get() : logger.versionSource.load();
                info.priority = 10;
                info.options = logger.options;
                // The info is attached to the envelope before sending, so the sink receives the
                // tagged payload and the info together.
                envelope.event = info;
                logger.sink.send(envelope);
                return;
            }
            case 2: {
                EventReporter reporter = (EventReporter) this.subject;
                MultiRoleWrapper container = (MultiRoleWrapper) this.operand;
                PipelineEvent event = (PipelineEvent) this.argument;
                String eventName = (String) this.context;
                // Same steps as kind 1, but the payload lives in the wrapper's primary slot and
                // the finished info goes into its secondary slot.
                DataHolder holder = (DataHolder) container.primary;
                holder.kind = event;
                SourceDetails details = (SourceDetails) holder.details;
                String identifier;
                // Null details, or details with a null or empty identifier, report as NA.
                if (details != null) {
                    int marker = Defaults.MARKER;
                    identifier = details.identifier;
                    if (identifier == null || identifier.isEmpty()) {
                        identifier = "NA";
                    }
                } else {
                    identifier = "NA";
                }
                LogEventInfo info = new LogEventInfo();
                info.appName = reporter.appName;
                info.appVersion = reporter.appVersion;
                ArrayFrozenList languages;
                synchronized (EventReporter.class) {
                    languages = EventReporter.languages;
                    if (languages == null) {
                        LocaleList list = ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());
                        LocaleListWrapper wrapped = new LocaleListWrapper(new PlatformLocaleList(list));
                        // A growable array that starts with four slots; count is the number of
                        // tags filled so far.
                        Object[] tags = new Object[4];
                        int count = 0;
                        while (index < wrapped.impl.locales.size()) {
                            Locale locale = wrapped.impl.locales.get(index);
                            LookupTable table = LanguageTags.TABLE;
                            String tag = locale.toLanguageTag();
                            int next = count + 1;
                            int length = tags.length;
                            // Grow the backing array by about half when it is full.
                            if (length < next) {
                                // Example: adding the fifth tag gives count 4, next 5 and length
                                // 4, so grown = 4 + 2 + 1 = 7; the eighth tag then grows the array
                                // to 7 + 3 + 1 = 11.
                                int grown = length + (length >> 1) + 1;
                                if (grown < next) {
                                    int highestOneBit = Integer.highestOneBit(count);
                                    grown = highestOneBit + highestOneBit;
                                }
                                // A negative size means the int arithmetic overflowed, so the
                                // capacity is capped at Integer.MAX_VALUE.
                                if (grown < 0) {
                                    grown = Integer.MAX_VALUE;
                                }
                                tags = Arrays.copyOf(tags, grown);
                            }
                            tags[count] = tag;
                            index++;
                            count = next;
                        }
                        FrozenIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
                        // When there are no system locales the shared EMPTY list is used;
                        // otherwise the array is wrapped together with its filled count.
                        if (count == 0) {
                            languages = ArrayFrozenList.EMPTY;
                        } else {
                            languages = new ArrayFrozenList(tags, count);
                        }
                        EventReporter.languages = languages;
                    }
                }
                info.languages = languages;
                info.enabled = Boolean.TRUE;
                info.identifier = identifier;
                info.eventName = eventName;
                info.buildVersion = reporter.versionOverride.isPresent() ? (String) reporter.versionOverride.get() : reporter.versionSource.load();
                info.priority = 10;
                info.options = reporter.options;
                container.secondary = info;
                // The whole wrapper is sent, carrying the tagged holder in primary and the info in
                // secondary.
                reporter.sink.send(container);
                return;
            }
            // Kind 3 only forwards to invokeConnect on the handler context, passing the remote
            // address, the local address and the promise.
            case 3: {
                ((io.netty.channel.HandlerContextAdapter) this.subject).invokeConnect((SocketAddress) this.argument, (SocketAddress) this.operand, (ChannelPromise) this.context);
                return;
            }
            case 4: {
                MenuHolder holder = (MenuHolder) this.subject;
                // The popup's suppressClose flag is true only while the holder's menu closes, and
                // it is reset right after.
                if (holder != null) {
                    final MultiRoleWrapper owner = (MultiRoleWrapper) this.context;
                    ((MenuPopup) owner.primary).suppressClose = true;
                    holder.menu.close(false);
                    ((MenuPopup) owner.primary).suppressClose = false;
                }
                final MenuItem menuItem = (MenuItem) this.operand;
                // The controller's action runs only for an enabled item that has a submenu, with a
                // null second argument and flag 4.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuController) this.argument).performAction(menuItem, null, 4);
                }
                return;
            }
            default: {
                EventScheduler scheduler = (EventScheduler) this.subject;
                Destination destination = (Destination) this.operand;
                Event event = (Event) this.context;
                final Logger logger = EventScheduler.LOGGER;
                // Any Exception raised in here is logged as a warning and not rethrown, including
                // a ClassCastException when the backend is not a DefaultBackend or the store is
                // not a LocalEventStore.
                try {
                    TransportBackend backend = scheduler.backendRegistry.get(destination.backendName);
                    // An unregistered backend name is only logged, and nothing is stored for the
                    // event.
                    if (backend == null) {
                        final String message = "Transport backend '" + destination.backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        // The backend decorates the event first; the decorated event is wrapped
                        // with the scheduler and destination in a kind 19 holder, which the store
                        // runs through runGuarded.
                        Event decorated = ((DefaultBackend) backend).decorate(event);
                        EventStore store = scheduler.eventStore;
                        DataHolder task = new DataHolder(scheduler, destination, decorated, 19, false);
                        ((LocalEventStore) store).runGuarded(task);
                    }
                } catch (Exception ex) {
                    logger.warning("Error scheduling event " + ex.getMessage());
                }
                return;
            }
        }
    }
}
