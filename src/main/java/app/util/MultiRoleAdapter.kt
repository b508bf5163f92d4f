/*
 * One adapter implements many loader, segment, callback and listener interfaces. Each method reads
 * payload as the type it needs, so a method works only on an instance built with a matching
 * payload. Otherwise the cast throws. The secondary constructors pair each payload type with a
 * kind code. Among the shown methods, only dispatchCall reads kind, to choose between its two
 * remote calls. The other methods either delegate to the payload object, combine results over a
 * payload array of child loaders, or return fixed single-segment values.
 */
package app.util

import android.app.Activity
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import api.ClientCall
import api.ConnectionFailedHandler
import audio.AudioErrorTask
import audio.AudioRenderer
import binder.BinderProxy
import buffer.BufferOwner
import client.ApiClient
import client.BaseClient
import client.ConnectionFailedListener
import client.ParcelPayload
import client.ServiceBindingCallback
import collection.CompactMap
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.y4_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import connection.ConnectionOutcome
import consumer.LayoutConsumer
import errors.StatusException
import extractor.PeekableInput
import factory.ValueFactory
import id3.FramePredicate
import id3.Id3Decoder
import inject.InstanceProvider
import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlin.math.max
import kotlin.math.min
import layout.ConsumerHandler
import layout.ListenerSubscription
import listeners.EventListener
import logging.LoggingClient
import logging.LoggingServiceProxy
import manifest.UriRange
import measurement.LevelMapping
import measurement.LogChannel
import measurement.LoggerOwner
import measurement.MeasurementRuntime
import measurement.SettingValue
import measurement.SettingValues
import media.MediaLog
import media.ParsableBytes
import metadata.MediaMetadata
import payment.ReadyToPayRequest
import period.PreparingPeriod
import registry.ListenerEntry
import segment.SegmentHandler
import segment.SegmentIndex
import source.BufferedLoader
import source.LoaderCallback
import source.TrackGroup
import source.TrackGroupArray
import supply.ValueSource
import tasks.CancelListener
import tasks.FailureListener
import tasks.SuccessListener
import tasks.TaskCompletion
import typeinfo.ClassRef
import wallet.ParcelWriter
import wallet.ReadyCallback
import wallet.WalletClient
import wallet.WalletServiceProxy

class MultiRoleAdapter(@JvmField var kind: Int, @JvmField var payload: Any?) :
    ValueFactory, BufferedLoader, SegmentIndex, LoaderCallback, ServiceBindingCallback, ClientCall,
    ConnectionFailedListener, SuccessListener, FailureListener, CancelListener, ValueSource {
    /**
     * A latch with count 1 here means the first of onSuccess, onFailure or onCanceled releases any
     * waiter.
     */
    constructor() : this(21, CountDownLatch(1))
    /**
     * Kind 7 gets the 10-byte buffer that skipId3Header peeks tag headers into. Kind 12 gets the
     * list that removeListener walks. Every other kind starts with a null payload.
     */
    constructor(kind: Int) : this(kind, when(kind) {
        7 -> ParsableBytes(10)
        12 -> CopyOnWriteArrayList<ListenerEntry>()
        else -> null
    })
    constructor(classLoader: ClassLoader) : this(2, classLoader)
    constructor(renderer: AudioRenderer) : this(5, renderer)
    constructor(buffer: BufferOwner) : this(6, buffer)
    constructor(handler: SegmentHandler) : this(9, handler)
    constructor(period: PreparingPeriod) : this(11, period)
    constructor(runtime: MeasurementRuntime) : this(20, runtime)
    constructor(group: MaterialButtonToggleGroup) : this(25, group)
    constructor(behavior: SwipeDismissBehavior<*>) : this(27, null as Any?) {
        // The clamps leave the values unchanged: min(max(0, 0.1), 1) is 0.1, and 0.6 likewise
        // stays 0.6.
        behavior.f = min(max(0f, 0.1f), 1f)
        behavior.g = min(max(0f, 0.6f), 1f)
        behavior.d = 0
    }

    /**
     * The error is always logged. It is posted as an AudioErrorTask only when the renderer's
     * dispatcher has a handler, and otherwise it is dropped after logging.
     */
    fun reportAudioSinkError(exception: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", exception)
        val dispatcher = (payload as AudioRenderer).eventDispatcher
        val handler: Handler? = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AudioErrorTask(dispatcher, exception, 0))
        }
    }

    /**
     * Every failure returns an empty map: no client, null cursor, zero rows, an early-ended read
     * or a RemoteException. Once a client is acquired, finally releases it on every path.
     */
    fun loadConfigurationValues(): Any {
        val loader = payload as y4_2

        val client: ContentProviderClient? = loader.d.acquireUnstableContentProviderClient(loader.e)
        if (client == null) {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values")
            return Collections.emptyMap<Any, Any>()
        }
        try {
            val cursor: Cursor? = client.query(loader.e, y4_2.I, null, null, null)
            if (cursor == null) {
                Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values")
                return Collections.emptyMap<Any, Any>()
            }
            cursor.use {
                val count = cursor.count
                if (count == 0) {
                    return Collections.emptyMap<Any, Any>()
                }
                val finalMap: MutableMap<String?, String?> =
                    if (count <= 256) CompactMap(count) else HashMap(count, 1.0f)
                while (cursor.moveToNext()) {
                    // Column 0 is the key and column 1 the value. A repeated key keeps the value
                    // from the later row.
                    finalMap[cursor.getString(0)] = cursor.getString(1)
                }
                // moveToNext returning false before the cursor is after the last row means the
                // read stopped short, so the partial map is discarded.
                if (!cursor.isAfterLast) {
                    Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values")
                    return Collections.emptyMap<Any, Any>()
                }
                return finalMap
            }
        } catch (exc: RemoteException) {
            Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", exc)
            return Collections.emptyMap<Any, Any>()
        } finally {
            client.release()
        }
    }

    @Throws(ClassNotFoundException::class)
    fun getConsumerClass(): Class<*> = (payload as ClassLoader).loadClass("java.util.function.Consumer")

    /**
     * The proxy is created through the payload class loader and registered by reflection with
     * addWindowLayoutInfoListener. The subscription keeps the remove method, obj and that same
     * proxy, so unregistering can pass the exact instance that was added. Any reflection failure
     * propagates to the caller.
     */
    fun registerWindowLayoutListener(obj: Any, clazz: ClassRef, activity: Activity, consumer: LayoutConsumer): ListenerSubscription {
        val consumerClass = getConsumerClass()

        val handler = ConsumerHandler(clazz, consumer)

        val listenerProxy = Proxy.newProxyInstance((payload as ClassLoader), arrayOf(consumerClass), handler)

        val adder: Method = obj.javaClass.getMethod("addWindowLayoutInfoListener", Activity::class.java, consumerClass)

        adder.invoke(obj, activity, listenerProxy)

        val remover = obj.javaClass.getMethod("removeWindowLayoutInfoListener", consumerClass)

        return ListenerSubscription(remover, obj, listenerProxy)
    }

    @Throws(IOException::class)
    fun skipId3Header(input: PeekableInput, framePredicate: FramePredicate): MediaMetadata? {
        var metadata: MediaMetadata? = null
        var totalSize = 0

        while (true) {
            try {
                // Running out of input for a 10-byte header ends the scan, but the tags already
                // counted are still skipped.
                input.peekFully((payload as ParsableBytes).data, 0, 10)
            } catch (e: EOFException) {
                break
            }

            (payload as ParsableBytes).setPosition(0)

            val tagId = (payload as ParsableBytes).readUnsignedInt24()

            // Any other first three bytes end the scan, and that header is not counted.
            if (tagId != 4801587) {
                break
            }

            (payload as ParsableBytes).skipBytes(3)
            // The size field counts only the frames, so 10 is added for the header.
            val framesSize = (payload as ParsableBytes).readSynchSafeInt()
            val tagSize = framesSize + 10
            if (metadata == null) {
                val id3Data = ByteArray(tagSize)
                // The 10 header bytes are already in the buffer, so only the frames are peeked
                // after them, giving the decoder the whole tag.
                System.arraycopy((payload as ParsableBytes).data, 0, id3Data, 0, 10)
                input.peekFully(id3Data, 10, framesSize)
                metadata = Id3Decoder(framePredicate).decode(tagSize, id3Data)
            } else {
                input.advancePeekPosition(framesSize)
            }
            totalSize += tagSize
        }

        // Resetting first makes the final peek position exactly totalSize past the start, whatever
        // the earlier peeks advanced.
        input.resetPeekPosition()
        input.advancePeekPosition(totalSize)
        return metadata
    }

    fun sendLogMessage(level: Int, message: String, arguments: List<Any?>, canCache: Boolean, isIso: Boolean) {
        // A level of 0 throws before the lookup, which would otherwise read index -1.
        if (level == 0) {
            throw NullPointerException()
        }
        // The mapped ordinal picks the channel: 1 verbose, 2 error, 3 warning, 4 info and anything
        // else debug. For errors and warnings, canCache takes precedence over isIso.
        val channel: LogChannel = when(LevelMapping.ordinals[level - 1]) {
            1 -> (payload as LoggerOwner).getLogger().verboseChannel
            2 -> {
                val logger = (payload as LoggerOwner).getLogger()
                when {
                    canCache -> logger.serviceErrorChannel
                    !isIso -> logger.internalErrorChannel
                    else -> logger.errorChannel
                }
            }

            3 -> {
                val logger = (payload as LoggerOwner).getLogger()
                when {
                    canCache -> logger.serviceWarningChannel
                    !isIso -> logger.internalWarningChannel
                    else -> logger.warningChannel
                }
            }

            4 -> (payload as LoggerOwner).getLogger().infoChannel
            else -> (payload as LoggerOwner).getLogger().debugChannel
        }
        // One to three arguments use the matching overload. With none or with more than three,
        // only the message is logged and the arguments are dropped.
        when (arguments.size) {
            1 -> channel.logWithArg(arguments[0], message)
            2 -> channel.logWithTwoArgs(arguments[0], arguments[1], message)
            3 -> channel.logWithThreeArgs(message, arguments[0], arguments[1], arguments[2])
            else -> channel.log(message)
        }
    }

    /**
     * Returns true only when configuredName is empty or null and the logger is loggable at level
     * 3. checkInitialized runs before the logger is queried.
     */
    fun isReadyToPay(): Boolean {
        if (TextUtils.isEmpty((payload as MeasurementRuntime).configuredName)) {
            val logger = (payload as MeasurementRuntime).logger
            MeasurementRuntime.checkInitialized(logger)
            if (logger.isLoggable(3)) {
                return true
            }
        }

        return false
    }

    /**
     * Each finished child decrements the counter, and only a call that leaves it at zero or below
     * builds the result.
     */
    fun finishBuild() {
        (payload as PreparingPeriod).pendingPrepareCount--

        if ((payload as PreparingPeriod).pendingPrepareCount > 0) {
            return
        }

        var totalFormatCount = 0
        for (rendererTrackGroup in (payload as PreparingPeriod).streamWrappers) {
            rendererTrackGroup.ensurePrepared()
            totalFormatCount += rendererTrackGroup.trackGroups.length
        }
        // The first pass sizes the array so the second pass fills it exactly. For example,
        // wrappers with 2 and 3 groups give 5 slots, filled 0–1 then 2–4 in wrapper order.
        val trackGroups = arrayOfNulls<TrackGroup>(totalFormatCount)
        var groupIndex = 0
        for (rendererTrackGroup in (payload as PreparingPeriod).streamWrappers) {
            rendererTrackGroup.ensurePrepared()
            val rendererTrackGroupCount = rendererTrackGroup.trackGroups.length
            var trackGroupIndex = 0
            while (trackGroupIndex < rendererTrackGroupCount) {
                rendererTrackGroup.ensurePrepared()
                trackGroups[groupIndex++] = rendererTrackGroup.trackGroups.get(trackGroupIndex++)
            }
        }
        (payload as PreparingPeriod).trackGroups = TrackGroupArray(trackGroups)
        (payload as PreparingPeriod).callback.onPrepared((payload as PreparingPeriod))
    }

    override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long = -9223372036854775807L

    override fun getSegmentCount(periodDurationUs: Long): Long = 1L

    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 1L

    override fun getTimeUs(segmentNum: Long): Long = 0L

    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long = 0L

    /**
     * True as soon as any child is loading, and false for an empty array.
     */
    override fun isLoading(): Boolean {
        for (sampleStream in (payload as Array<Any>)) {
            if ((sampleStream as BufferedLoader).isLoading()) {
                return true
            }
        }

        return false
    }

    /**
     * Children reporting Long.MIN_VALUE are ignored. For example, children at 500, MIN_VALUE and
     * 300 give 300. If every child reports MIN_VALUE, or there are none, the result is MIN_VALUE.
     */
    override fun getMinBufferedPosition(): Long {
        var minBufferedPositionUs = Long.MAX_VALUE
        for (sampleStream in (payload as Array<Any>)) {
            val bufferedPositionUs = (sampleStream as BufferedLoader).getMinBufferedPosition()
            if (bufferedPositionUs != Long.MIN_VALUE) {
                minBufferedPositionUs = minBufferedPositionUs.coerceAtMost(bufferedPositionUs)
            }
        }

        return if (minBufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else minBufferedPositionUs
    }

    override fun getMaxBufferedPosition(): Long {
        // The children's values are combined with coerceAtMost, as in getMinBufferedPosition, and
        // use the same MIN_VALUE handling.
        var maxBufferedPositionUs = Long.MAX_VALUE
        for (sampleStream in (payload as Array<Any>)) {
            val bufferedPositionUs = (sampleStream as BufferedLoader).getMaxBufferedPosition()
            if (bufferedPositionUs != Long.MIN_VALUE) {
                maxBufferedPositionUs = maxBufferedPositionUs.coerceAtMost(bufferedPositionUs)
            }
        }

        return if (maxBufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else maxBufferedPositionUs
    }

    override fun reevaluateBuffer(positionUs: Long) {
        for (sampleStream in (payload as Array<Any>)) {
            (sampleStream as BufferedLoader).reevaluateBuffer(positionUs)
        }
    }

    override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 0L

    override fun getFirstSegmentNum(): Long = 0L

    /**
     * With a single segment, that segment spans the whole period.
     */
    override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long = periodDurationUs

    /**
     * Every segment number maps to the same payload range.
     */
    override fun getSegmentUrl(segmentNum: Long): UriRange = payload as UriRange

    /**
     * The source argument is ignored; the request is forwarded for the whole period.
     */
    override fun onContinueLoadingRequested(source: BufferedLoader) {
        (payload as PreparingPeriod).callback.onContinueLoadingRequested((payload as PreparingPeriod))
    }

    override fun isExplicit(): Boolean = true

    /**
     * The package name of the provided Context. A null name becomes a NullPointerException.
     */
    override fun get(): Any = ((payload as InstanceProvider).get() as Context).packageName ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    override fun dispatchCall(request: ApiClient, retriever: Any?) {
        // Kind 14 sends a one-way logging call. Every other kind sends a one-way wallet request.
        when(kind) {
            14 -> {
                val payloadData: Parcelable? = payload as ParcelPayload?
                val service: BaseClient = request as LoggingClient
                val callback = retriever as TaskCompletion
                val proxy: BinderProxy = service.getService() as LoggingServiceProxy
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(proxy.descriptor)
                // A flag of 0 or 1 tells the receiver whether a payload follows.
                if (payloadData == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    payloadData.writeToParcel(parcel, 0)
                }
                try {
                    // If transact throws, the parcel is still recycled, but the exception
                    // propagates and callback never gets a result.
                    proxy.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY)
                } finally {
                    parcel.recycle()
                }
                callback.setResult(null)
            }
            else -> {
                val service = request as WalletClient
                val callback = retriever as TaskCompletion
                val isReadyToPayRequest = payload as ReadyToPayRequest

                val readyCallback = ReadyCallback(0, callback)
                try {
                    val proxy: BinderProxy = service.getService() as WalletServiceProxy
                    val bundle: Bundle = service.createRequestBundle()

                    val response = proxy.obtainParcel()
                    ParcelWriter.writeParcelable(response, isReadyToPayRequest)
                    ParcelWriter.writeParcelable(response, bundle)
                    // The callback travels as a binder, so the answer arrives through
                    // readyCallback and not through this method.
                    response.writeStrongBinder(readyCallback)

                    try {
                        proxy.remote.transact(14, response, null, IBinder.FLAG_ONEWAY)
                    } finally {
                        response.recycle()
                    }
                } catch (e: RemoteException) {
                    // A RemoteException completes the task directly. A status with d of 0 or less
                    // yields false, anything else yields StatusException, and only callbackKind 0
                    // is handled.
                    Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e)
                    val status = Status.w
                    when (readyCallback.callbackKind) {
                        0 -> {
                            if (status.d <= 0) {
                                readyCallback.completion.setResult(false)
                            } else {
                                readyCallback.completion.setException(StatusException(status))
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * onFailure, onSuccess and onCanceled each count the latch down once, so with count 1
     * whichever outcome comes first releases any waiter.
     */
    override fun onFailure(exc: Exception) = (payload as CountDownLatch).countDown()

    override fun onSuccess(result: Any?) = (payload as CountDownLatch).countDown()

    override fun onCanceled() = (payload as CountDownLatch).countDown()

    override fun onReportServiceBinding(status: ConnectionOutcome) {
        // Status code 0 requests the service with the client's scopes. Any other code goes to
        // connectionFailedListener and is dropped when that is null.
        if (status.statusCode == 0) {
            (payload as BaseClient).requestService(null, (payload as BaseClient).getRequestedScopes())
        } else {
            (payload as BaseClient).connectionFailedListener?.onConnectionFailed(status)
        }
    }

    override fun onConnectionFailed(status: ConnectionOutcome) = (payload as ConnectionFailedHandler).handleConnectionFailure(status)

    /**
     * Each pass drains the children sitting at the lowest buffered position, plus any child
     * buffered at or before positionUs. Passes repeat until one makes no progress or no child
     * reports a position, and the result is true if any pass progressed. For example, children at
     * 200 and 900 with positionUs 500 drain only the first.
     */
    override fun drainChildren(positionUs: Long): Boolean {
        var trackedAnyProgress = false

        while (true) {
            val bufferedToUs = getMinBufferedPosition()

            if (bufferedToUs == Long.MIN_VALUE) { return trackedAnyProgress }

            var trackedProgressThisLoop = false

            for (sampleStream in (payload as Array<BufferedLoader>)) {
                val sampleStreamBufferedToUs = sampleStream.getMinBufferedPosition()

                if (sampleStreamBufferedToUs == bufferedToUs || (sampleStreamBufferedToUs != Long.MIN_VALUE && sampleStreamBufferedToUs <= positionUs)) {
                    trackedProgressThisLoop = trackedProgressThisLoop or sampleStream.drainChildren(positionUs)
                }
            }

            trackedAnyProgress = trackedAnyProgress or trackedProgressThisLoop

            if (!trackedProgressThisLoop) { return trackedAnyProgress }
        }
    }

    fun removeListener(listener: EventListener) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing during the loop is
        // allowed. Every entry with an identical listener is marked released and removed.
        for (listMember in (payload as CopyOnWriteArrayList<Any>)) {
            if ((listMember as ListenerEntry).listener === listener) {
                listMember.released = true
                (payload as CopyOnWriteArrayList<*>).remove(listMember)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromSettingString(s: String?): MultiRoleAdapter {
            val value: SettingValue =
                if (!TextUtils.isEmpty(s) && s!!.length <= 1) SettingValues.fromChar(s[0]) else SettingValue.UNINITIALIZED
            return MultiRoleAdapter(18, value)
        }
    }
}
