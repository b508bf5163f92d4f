/*
 * Runs one deferred action per instance. The constructor keeps three untyped arguments and a
 * selector, and run casts the arguments to the types the selected branch needs and acts on them.
 * The branches cover emoji font loading, ending a view transition, playback analytics queue
 * updates and event forwarding, track loading, byte writes, job runs, key event synthesis, and
 * plugin work that completes a CompletionSource. Callers must pair each selector with arguments of
 * matching runtime types, or a cast throws. Selector 11, and any value below 0 or above 25, falls
 * to the final messaging branch.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.f_2
import androidx.fragment.app.i1_2
import androidx.fragment.app.n_2
import androidx.fragment.app.q1_2

import analytics.PeriodQueueTracker
import analytics.PlaybackAnalytics

import appcore.CloudApp

import collect.SnapshotList
import collect.SnapshotListBuilder

import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1fSDK
import com.appsflyer.internal.AFi1eSDK
import com.appsflyer.internal.AFj1sSDK
import com.google.android.gms.internal.measurement.b5_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.h_2
import com.google.firebase.messaging.w_2

import completion.CompletionSource

import coreplugin.CorePlugin
import coreplugin.InitializeResponse
import coreplugin.OptionsMessage

import drm.DrmEventListener
import drm.DrmEventTarget

import emojiconfig.DefaultFontConfigFactory

import emojiload.LoadCallback

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry

import jobs.JobOwner
import jobs.ScheduledJob

import keyboard.KeyResponder

import legacyanalytics.LegacyFormatChangedEvent
import legacyanalytics.LegacyPeriodQueueTracker
import legacyanalytics.LegacyPlaybackAnalytics

import legacydecoder.LegacyDecoderReuseResult

import legacydrm.LegacyDrmEventListener
import legacydrm.LegacyDrmEventTarget

import legacyevents.ListenerInvocation

import legacyplayback.LegacyEventRouter
import legacyplayback.LegacyPlayerCallbacks
import legacyplayback.LegacyPlayerCore
import legacyplayback.LegacyPlayerInternals
import legacyplayback.LegacyTrackFormat

import legacysource.LegacyPeriodId
import legacysource.LegacySourceEventListener
import legacysource.LegacySourceEventTarget

import legacyvideo.VideoEventTarget

import media.TrackFormat

import messagingplugin.AutoInitStatus
import messagingplugin.MessagingPlugin

import playback.DecoderReuseResult
import playback.EventRouter
import playback.PlayerCore
import playback.PlayerInternals

import source.MediaLoadData
import source.PeriodId
import source.SourceEventListener
import source.SourceEventTarget

import stream.MessageSender
import stream.TrackInfo
import stream.TrackLoadListener
import stream.TrackLoadTask

import taskutil.TaskAwaiter

import java.util.Objects
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several deferred tasks, chosen by [switchRunnable], on the three captured arguments.
 */
class SwitchTaskRunnable(
    val first: Any?, val second: Any?, val third: Any?, val switchRunnable: Int
): Runnable {
    /**
     * Only branches 0, 9 and 25 and the last branch catch exceptions, and branch 23 completes its
     * source in a finally. In every other branch an exception, including a failed cast, leaves run
     * on the calling thread.
     */
    override fun run() {
        when(switchRunnable) {
            0 -> (first as BackgroundFontLoader).also {
                val loadCallback = second as LoadCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // A device with no font config gets a RuntimeException here, so the catch
                    // reports it like any other failure.
                    val fontsContract = DefaultFontConfigFactory.create(it.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = fontsContract.metadataLoader as FontMetadataLoader
                    // The executor is set while the metadata loader's lock is held, so other code
                    // that synchronizes on that lock sees the assignment before load starts.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    fontsContract.metadataLoader.load(LoadCallbackWrapper(loadCallback, executor))
                } catch (t: Throwable) {
                    // Any failure reaches the callback first, including a metadata loader that is
                    // not a FontMetadataLoader. The executor is then shut down, so it accepts no
                    // new tasks.
                    loadCallback.onFailed(t)
                    executor.shutdown()
                }
            }
            // endViewTransition runs first, so the view's pending transition in the container is
            // finished before the call that follows.
            1 -> {
                (first as ViewGroup).also { container ->
                    (second as View).also { view ->
                        (third as f_2).also { fragment ->
                            container.endViewTransition(view)
                            (fragment.c.d as q1_2).c(fragment)
                        }
                    }
                }
            }
            2 -> {
                (first as q1_2).also { firstOut ->
                    (second as q1_2).also { lastIn ->
                        (third as n_2).also { operations ->
                            val inFragment = firstOut.c
                            val outFragment = lastIn.c
                            // Only the fragment matching the pop direction is touched.
                            if (operations.o) outFragment.javaClass else inFragment.javaClass
                        }
                    }
                }
            }
            // The cast of first only checks its type. The static call receives just the view,
            // which may be null, and the rect.
            3 -> (first as i1_2).let { i1_2.g(second as View?, third as Rect) }
            4 -> (first as PlayerInternals).also {
                val periods = (second as SnapshotListBuilder).build()
                val collector = it.analyticsListener as PlaybackAnalytics
                val player = collector.player
                collector.queueTracker.run {
                    queue = SnapshotList.copyOf(periods)
                    // An empty list replaces only the queue, and the current and reading periods
                    // keep their old values. With a list of two periods, the first becomes the
                    // current period and third becomes the reading period, whatever the second
                    // element is.
                    if (!periods.isEmpty()) {
                        currentPeriod = periods.get(0) as PeriodId?
                        readingPeriod = third as PeriodId
                    }
                    // An existing playing period is kept. Only a null one is resolved from the
                    // player, the new queue, the current period and the tracker's period.
                    if (playingPeriod == null) {
                        playingPeriod = PeriodQueueTracker.resolvePlayingPeriod(player, queue, currentPeriod, period)
                    }
                    // update comes after every assignment above, so it works on the new queue and
                    // periods, using the player's current timeline.
                    update((player as PlayerCore).currentTimeline())
                }
            }
            // second is a Pair whose first element must be a non-null Int window index. Its period
            // id and the exception from third may be null.
            5 -> (first as b5_2)
                .also { task ->
                    (second as Pair<*, *>).also { windowAndPeriod ->
                        (third as Exception?)
                            .also { e ->
                                ((task.i as EventRouter).analyticsSink as PlaybackAnalytics).onSessionError(windowAndPeriod.first as Int, windowAndPeriod.second as PeriodId?, e)
                            }
                    }
                }
            6 -> (first as b5_2).Z(second as TrackFormat?, third as DecoderReuseResult?)
            // The window index and period id come from the target, and the nullable exception
            // comes from third. Branch 20 does the same with the legacy types.
            7 -> (first as DrmEventTarget).also { target ->
                (second as DrmEventListener).onSessionError(target.windowIndex, target.periodId, third as Exception?)
            }
            8 -> (first as TrackLoadTask)
                .also { task ->
                    (second as String?).also { label ->
                        (third as TrackInfo)
                            .also { track ->
                                val loadListener = task.source.listener as TrackLoadListener
                                // The label is stored before the format check, even when it is
                                // null.
                                loadListener.label = label
                                val format = track.format()
                                val period = loadListener.period
                                // A null format leaves the format table and tracksChanged
                                // untouched. Otherwise the format is stored under the track's id
                                // and the flag is raised.
                                if (format != null) {
                                    period.tracks.formats.byId.put(track.trackId(), format)
                                    period.tracksChanged = true
                                }
                                // refresh runs in both cases, so a label change on its own still
                                // triggers it.
                                period.refresh()
                            }
                    }
                }
            9 -> (first as MessageSender).also { sender ->
                try {
                    sender.output.write(second as ByteArray?)
                } catch (e: Exception) {
                    // Write failures only reach the listener while the owner is open.
                    if (!sender.owner.closed) {
                        // The listener must be non-null while the owner is open. If it is null,
                        // the !! throws from inside the catch and replaces the write exception.
                        sender.owner.listener!!.onFailure(e)
                    }
                }
            }
            // The source event carries the target's window index and period id with the nullable
            // load data. Branch 21 repeats this for the legacy types.
            10 -> (first as SourceEventTarget)
                .also { data ->
                    (second as SourceEventListener).onSourceEvent(data.windowIndex, data.periodId, third as MediaLoadData?)
                }
            // The owner is only type-checked. execute is called directly on the thread running
            // run.
            12 -> (first as JobOwner).also {
                (second as ScheduledJob).execute()
            }
            // Identical to branch 6, so selectors 6 and 13 reach the same call.
            13 -> (first as b5_2).Z(second as TrackFormat?, third as DecoderReuseResult?)
            // Selectors 14 to 16 pass all three arguments, cast to nullable types, to static
            // methods and do nothing more.
            14 -> AFb1rSDK.c(first as AFb1rSDK?, second as Context?, third as Intent?)
            15 -> AFd1fSDK.a(first as AFd1fSDK?, second as Throwable?, third as String?)
            16 -> AFj1sSDK.f(first as AFj1sSDK?, second as AFi1eSDK?, third as Runnable?)
            // Repeats branch 4 step for step, using the legacy player, analytics, tracker and
            // period types.
            17 -> (first as LegacyPlayerInternals).also {
                val periods = (second as SnapshotListBuilder).build()
                val collector = it.analyticsListener as LegacyPlaybackAnalytics
                val player = collector.player
                collector.queueTracker.run {
                    queue = SnapshotList.copyOf(periods)
                    if (!periods.isEmpty()) {
                        currentPeriod = periods.get(0) as LegacyPeriodId?
                        readingPeriod = third as LegacyPeriodId
                    }
                    if (playingPeriod == null) {
                        playingPeriod = LegacyPeriodQueueTracker.resolvePlayingPeriod(player, queue, currentPeriod, period)
                    }
                    update((player as LegacyPlayerCore).currentTimeline())
                }
            }
            // Same as branch 5, except that the router is reached through the invocation's target
            // and the types are the legacy ones.
            18 -> (first as ListenerInvocation)
                .also { invocation ->
                    (second as Pair<*, *>).also { windowAndPeriod ->
                        (third as Exception?)
                            .also { e ->
                                ((invocation.target as LegacyEventRouter).analyticsSink as LegacyPlaybackAnalytics).onSessionError(windowAndPeriod.first as Int, windowAndPeriod.second as LegacyPeriodId?, e)
                            }
                    }
                }
            19 -> (first as ListenerInvocation).also { invocation ->
                (second as LegacyTrackFormat?).also { format ->
                    (third as LegacyDecoderReuseResult?).also { reuse ->
                        val collector = (invocation.target as LegacyPlayerCallbacks).player.analytics as LegacyPlaybackAnalytics
                        // The event time is read once and given both to sendEvent and to the
                        // event, so the two always match.
                        val eventTime = collector.currentEventTime()
                        // Apart from how the collector is reached, this differs from branch 22
                        // only in its constants: 1009 and a final 0 here, 1017 and 1 there.
                        collector.sendEvent(eventTime, 1009, LegacyFormatChangedEvent(eventTime, format, reuse, 0))
                    }
                }
            }
            20 -> {
                (first as LegacyDrmEventTarget)
                    .also { target ->
                        (second as LegacyDrmEventListener)
                            .onSessionError(target.windowIndex, target.periodId, third as Exception?)
                    }
            }
            21 -> {
                (first as LegacySourceEventTarget).also {
                    (second as LegacySourceEventListener).also { listener ->
                        listener.onSourceEvent(
                            it.windowIndex,
                            it.periodId,
                            third as MediaLoadData?
                        )
                    }
                }
            }
            22 -> (first as VideoEventTarget)
                .let { target ->
                    (second as LegacyTrackFormat?).also { format ->
                        (third as LegacyDecoderReuseResult?).also { reuse ->
                            val collector = (target.listener as LegacyPlayerCallbacks).player.analytics as LegacyPlaybackAnalytics
                            val eventTime = collector.currentEventTime()
                            collector.sendEvent(eventTime, 1017, LegacyFormatChangedEvent(eventTime, format, reuse, 1))
                        }
                    }
                }
            23 -> (first as h_2).also {
                (second as Intent?).also { intent ->
                    (third as CompletionSource).also { taskCompletionSource ->
                        try {
                            it.handleIntent(intent)
                        } finally {
                            // The source gets a null result even when handleIntent throws, and
                            // that exception still leaves run once the result is set.
                            taskCompletionSource.setResult(null)
                        }
                    }
                }
            }
            // Only the event time is read from the KeyEvent. The keys come from the KeyIds, and
            // the first flag passed is always false.
            24 -> (first as KeyResponder).also {
                (second as KeyIds).let { keys ->
                    it.synthesizeEvent(
                        false,
                        keys.physicalKey,
                        keys.logicalKey,
                        (third as KeyEvent).eventTime
                    )
                }
            }
            25 -> (first as CorePlugin).also {
                (second as CloudApp).also { app ->
                    (third as CompletionSource).also { promise ->
                        try {
                            val builder = w_2(23)
                            // checkNotDeleted runs before the name is read and again before the
                            // options are read. A deleted app therefore throws inside the try, and
                            // the promise fails.
                            app.checkNotDeleted()
                            builder.d = app.name
                            app.checkNotDeleted()
                            builder.i = CorePlugin.optionsToMessage(app.options)
                            builder.e = app.isDataCollectionEnabled()
                            // The plugin constants are awaited inside the try, so a failed lookup
                            // also ends in setException instead of escaping run.
                            builder.v = TaskAwaiter.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app)) as Map<*, *>?
                            val map = builder.v as Map<*, *>?
                            val result = InitializeResponse()
                            // name, options and pluginConstants are required, and a null one
                            // throws IllegalStateException, which the catch turns into a failed
                            // promise. dataCollectionEnabled may stay null.
                            result.name = builder.d as String? ?: throw IllegalStateException("Nonnull field \"name\" is null.")
                            result.options = builder.i as OptionsMessage? ?: throw IllegalStateException("Nonnull field \"options\" is null.")
                            result.dataCollectionEnabled = builder.e as Boolean?
                            result.pluginConstants = map ?: throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
                            promise.setResult(result)
                        } catch (e: Exception) {
                            promise.setException(e)
                        }
                    }
                }
            }
            else -> (first as MessagingPlugin).also { plugin ->
                (second as Map<*, *>).also { args ->
                    (third as CompletionSource).also { promise ->
                        try {
                            val messaging = FirebaseMessaging.getInstance()
                            val enabled = args["enabled"]
                            // A missing or null "enabled" entry throws NullPointerException here,
                            // and a non-Boolean value fails the cast below. Both end in
                            // setException.
                            Objects.requireNonNull(enabled)
                            messaging.i(enabled as Boolean)
                            promise.setResult(AutoInitStatus(plugin, messaging))
                        } catch (e: Exception) {
                            promise.setException(e)
                        }
                    }
                }
            }
        }
    }
    
}
