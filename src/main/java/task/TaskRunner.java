/*
 * A Runnable that holds three untyped object slots and an integer kind. In run it casts the slots
 * to the types that kind needs and does one small job. The jobs include passing a Typeface to a
 * Listener, posting a Callable's result to a Handler, sending a message acknowledgement, replaying
 * lifecycle calls, querying an install referrer service, forwarding measurement properties and
 * events, fetching an app instance id, finishing a job, handling a plugin request and running a
 * notification task. Each case reads the slots in its own way, so the objects must match the
 * chosen kind or a ClassCastException follows. Case 2 posts a kind-1 runner that carries its
 * result back.
 */
package task;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.session.k_2;
import android.support.v4.media.session.l_2;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.x2_2;
import com.google.android.gms.internal.measurement.z0_2;

import binder.BaseProxy;

import callbacks.ResultCallback;

import channel.ReplyHandler;

import checks.Checks;

import common.CommonUtils;

import errors.ErrorFactory;

import exceptions.AppException;

import fonts.Listener;

import lifecycle.CallbackFragment;
import lifecycle.SupportCallbackFragment;

import listeners.TaskListener;

import measurement.AnalyticsHost;
import measurement.AnalyticsUtils;
import measurement.AppInfo;
import measurement.ConditionalProperty;
import measurement.ConsentType;
import measurement.Engine;
import measurement.EventNames;
import measurement.EventParams;
import measurement.EventParcel;
import measurement.JobCallback;
import measurement.JobHelper;
import measurement.LogChannel;
import measurement.Logger;
import measurement.MeasurementService;
import measurement.ReferrerClient;
import measurement.ReferrerConnection;
import measurement.RemoteConfig;
import measurement.Scheduler;
import measurement.ServiceClient;
import measurement.ServiceImpl;
import measurement.UserAttribute;

import messaging.CallbackExecutor;
import messaging.MessengerClient;
import messaging.ReceivedMessage;

import notifications.NotificationTask;

import plugin.Registry;
import plugin.Request;

import runnables.ResultRunnable;

import tasks.PendingTask;

import views.ViewHost;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that performs one of several small jobs, chosen by {@code kind}.
 */
public final class TaskRunner implements Runnable {

    /**
     * These slots have no fixed meaning. Each kind in run decides which slot holds which type, and
     * some kinds leave a slot unread.
     */
    public final int kind;
    public final Object extra;
    public final Object data;
    public final Object target;

    /**
     * Arguments arrive as extra, data, target, kind. Case 2 relies on this order when it builds
     * the runner it posts.
     */
    public TaskRunner(Object extra, Object data, Object target, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.data = data;
        this.target = target;
    }

    /**
     * Same fields, taken in the order data, target, extra. The trailing int only tells this
     * overload apart from the other one and is never stored.
     */
    public TaskRunner(Object data, Object target, Object extra, int kind, int unused) {
        this.kind = kind;
        this.data = data;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Stores the app instance id in the shared reference and wakes the thread waiting on it.
     */
    private void fetchAppInstanceId() {
        // This reference is both the result holder and the monitor. A thread waiting on it must
        // synchronize on the same object, and it sees the id, null, or the value the reference
        // held before.
        AtomicReference reference = (AtomicReference) this.data;
        synchronized (reference) {
            ServiceClient client = (ServiceClient) this.extra;
            try {
                // When consent is denied, the cached id, the stored id and the reference are all
                // cleared. When the service is missing or the remote call fails, the reference is
                // left unchanged.
                if (client.storage().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    MeasurementService service = client.service;
                    if (service == null) {
                        client.logger().error.log("Failed to get app instance id");
                    } else {
                        Checks.requireNonNull((AppInfo) this.target);
                        // The id is put into the reference before the null check. A null answer
                        // from the service therefore clears the reference but leaves the cached
                        // and stored ids as they were.
                        reference.set(service.getAppInstanceId((AppInfo) this.target));
                        String appInstanceId = (String) reference.get();
                        if (appInstanceId != null) {
                            client.identity().cacheAppInstanceId(appInstanceId);
                            client.storage().appInstanceId.set(appInstanceId);
                        }
                        client.onServiceCallDone();
                    }
                } else {
                    client.logger().info.log("Analytics storage consent denied; will not get app instance id");
                    client.identity().cacheAppInstanceId(null);
                    client.storage().appInstanceId.set(null);
                    reference.set(null);
                }
            } catch (RemoteException remoteException) {
                client.logger().error.logArg(remoteException, "Failed to get app instance id");
            } finally {
                // Placed in finally so the waiter wakes on every path, including a missing service
                // and a RemoteException. The call is legal only because it runs inside
                // synchronized on the same reference.
                reference.notify();
            }
        }
    }

    @Override
    public final void run() {
        // Kinds 0 through 15 have their own cases. Any other value, negatives included, falls
        // through to the notification job in default.
        switch (kind) {
            case 0: {
                k_2 callbackHolder = (k_2) this.data;
                Typeface typeFace = (Typeface) this.target;
                // The listener is read from the holder when the job runs rather than when the
                // runner was built. If it is null by then, the typeface is dropped silently.
                Listener callerCallback = (Listener) callbackHolder.d;
                if (callerCallback != null) {
                    callerCallback.onTypeface(typeFace);
                }
                break;
            }
            case 1:
                ((ResultCallback<Object>) data).accept(target);
                break;
            case 2: {
                // result stays null unless the Callable returns normally. The posted runner uses
                // the first constructor, so extra = this runner, data = this.target and target =
                // result. The handler thread then runs case 1 and calls this.target's accept with
                // the result, which means this.target must be a ResultCallback.
                Object result = null;

                try {
                    // The Callable runs on the current thread. Only its result moves to the
                    // handler in extra.
                    result = ((Callable) this.data).call();
                } catch (Exception e) {
                    // a failed call hands null to the callback
                }
                ((Handler) this.extra).post(
                        new TaskRunner(this, this.target, result, 1));
                break;
            }
            case 3: {
                ReceivedMessage message = (ReceivedMessage) this.target;
                Intent intent = message.intent;
                // The id is looked up under "google.message_id" first and then "message_id". A
                // missing or empty id skips sending and uses a task that is already complete with
                // null.
                String messageId = intent.getStringExtra("google.message_id");
                if (messageId == null) {
                    messageId = intent.getStringExtra("message_id");
                }
                PendingTask pendingTask;
                if (TextUtils.isEmpty(messageId)) {
                    pendingTask = CommonUtils.completedTask(null);
                } else {
                    Bundle request = new Bundle();
                    request.putString("google.message_id", messageId);
                    Integer productId = null;
                    // The hasExtra check keeps a missing product id from being sent as
                    // getIntExtra's default of 0. Only ids that are really present reach the
                    // request bundle.
                    if (message.intent.hasExtra("google.product_id")) {
                        productId = message.intent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        request.putInt("google.product_id", productId);
                    }
                    Context context = (Context) this.data;
                    request.putBoolean("supports_message_handled", true);
                    // The request carries the message id, the optional product id and
                    // supports_message_handled = true. It is sent through the messenger client for
                    // the context in data.
                    pendingTask = MessengerClient.getInstance(context).send(2, request);
                }
                // The listener is attached in both branches, so the latch in extra is always
                // handed a task, whether or not any message id was found.
                pendingTask.addListener(CallbackExecutor.INSTANCE, new TaskListener(8, (CountDownLatch) this.extra));
                break;
            }
            case 4: {
                CallbackFragment fragment = (CallbackFragment) this.extra;
                // Lifecycle calls are replayed cumulatively up to fragment.state. For example,
                // state 3 calls c (with the bundle saved under the key in target, or null), then
                // f, then d. State 0 calls nothing.
                if (fragment.state > 0) {
                    ((LifecycleCallback) this.data).c(fragment.savedState != null ? fragment.savedState.getBundle((String) this.target) : null);
                }
                if (fragment.state >= 2) {
                    ((LifecycleCallback) this.data).f();
                }
                if (fragment.state >= 3) {
                    ((LifecycleCallback) this.data).d();
                }
                if (fragment.state >= 4) {
                    ((LifecycleCallback) this.data).g();
                }
                if (fragment.state >= 5) {
                    ((LifecycleCallback) this.data).getClass();
                }
                break;
            }
            case 5: {
                // Same replay as case 4. Only the fragment type read from extra differs.
                SupportCallbackFragment fragment = (SupportCallbackFragment) this.extra;
                if (fragment.state > 0) {
                    ((LifecycleCallback) this.data).c(fragment.savedState != null ? fragment.savedState.getBundle((String) this.target) : null);
                }
                if (fragment.state >= 2) {
                    ((LifecycleCallback) this.data).f();
                }
                if (fragment.state >= 3) {
                    ((LifecycleCallback) this.data).d();
                }
                if (fragment.state >= 4) {
                    ((LifecycleCallback) this.data).g();
                }
                if (fragment.state >= 5) {
                    ((LifecycleCallback) this.data).getClass();
                }
                break;
            }
            case 6: {
                ReferrerConnection connection = (ReferrerConnection) this.extra;
                ReferrerClient client = connection.client;
                String packageName = connection.packageName;
                j0_2 referrerService = (j0_2) this.data;
                AnalyticsHost host = client.host;
                Scheduler scheduler = host.scheduler;
                // This case requires a worker thread and checks that the scheduler is initialized
                // first. It checks both again before the final throw.
                AnalyticsHost.checkInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                Logger logger = host.logger;
                if (referrerService != null) {
                    // The only request field is the package name from the connection. It is
                    // written into a parcel, sent through the proxy, and the reply is read back as
                    // a Bundle.
                    Bundle request = new Bundle();
                    request.putString("package_name", packageName);
                    try {
                        BaseProxy proxy = (l0_2) referrerService;
                        Parcel requestParcel = proxy.obtainData();
                        g0_2.c(requestParcel, request);
                        Parcel reply = proxy.transactAndReply(requestParcel, 1);
                        Bundle response = (Bundle) g0_2.a(reply, Bundle.CREATOR);
                        reply.recycle();
                        // A null reply bundle and any exception are only logged. Neither stops the
                        // case from continuing.
                        if (response == null) {
                            AnalyticsHost.checkInitialized(logger);
                            logger.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        AnalyticsHost.checkInitialized(logger);
                        logger.error.logArg(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                    }
                } else {
                    AnalyticsHost.checkInitialized(logger);
                    logger.warn.log("Attempting to use Install Referrer Service while it is not initialized");
                }
                Scheduler clientScheduler = client.host.scheduler;
                AnalyticsHost.checkInitialized(clientScheduler);
                clientScheduler.checkOnWorkerThread();
                // After the request, this case ends by throwing IllegalStateException, so it never
                // reaches a break.
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 7: {
                ServiceImpl serviceImpl = (ServiceImpl) this.extra;
                // The engine is prepared before any change. A property whose value is null is
                // removed, and any other value is set for the app in target.
                serviceImpl.engine.prepare();
                ConditionalProperty property = (ConditionalProperty) this.data;
                AppInfo appInfo = (AppInfo) this.target;
                if (property.property.getValue() == null) {
                    serviceImpl.engine.removeConditionalProperty(property, appInfo);
                } else {
                    serviceImpl.engine.setConditionalProperty(property, appInfo);
                }
                break;
            }
            case 8: {
                ServiceImpl serviceImpl = (ServiceImpl) this.extra;
                serviceImpl.engine.prepare();
                // target is read as the String passed to logEventForApp. No value check is made
                // here.
                serviceImpl.engine.logEventForApp((EventParcel) this.data, (String) this.target);
                break;
            }
            case 9: {
                ServiceImpl serviceImpl = (ServiceImpl) this.extra;
                EventParcel event = (EventParcel) this.data;
                serviceImpl.getClass();
                // A "_cmp" event whose non-empty params have _cis equal to "referrer broadcast" or
                // "referrer API" is renamed "_cmpx". The params, origin and timestamp are kept.
                // Any other event passes through unchanged.
                if ("_cmp".equals(event.name)) {
                    EventParams params = event.params;
                    if (params != null) {
                        BaseBundle paramsBundle = params.bundle;
                        if (paramsBundle.size() != 0) {
                            String cis = paramsBundle.getString("_cis");
                            if ("referrer broadcast".equals(cis) || "referrer API".equals(cis)) {
                                Logger filterLogger = serviceImpl.engine.logger();
                                String eventText = event.toString();
                                filterLogger.debug.logArg(eventText, "Event has been filtered ");
                                event = new EventParcel("_cmpx", event.params, event.origin, event.timestamp);
                            }
                        }
                    }
                }
                String eventName = event.name;
                AppInfo appInfo = (AppInfo) this.target;
                Engine engine = serviceImpl.engine;
                RemoteConfig config = engine.config;
                AnalyticsUtils utils = engine.utils;
                Engine.checkInitialized(config);
                String packageName = appInfo.packageName;
                // With an empty package name no config lookup happens and the event is logged as
                // is. Every path below logs the event exactly once. An applied evaluation may add
                // created events.
                if (TextUtils.isEmpty(packageName)) {
                    serviceImpl.logEvent(event, appInfo);
                } else {
                    x2_2 eesConfig = (x2_2) config.eesConfigs.getOrDefault(packageName, null);
                    // A config is used only if one exists for the package and its r() is nonzero.
                    // Otherwise the event is logged directly.
                    if (eesConfig != null && eesConfig.r() != 0) {
                        LogChannel verbose = engine.logger().verbose;
                        String configPackage = appInfo.packageName;
                        verbose.logArg(configPackage, "EES config found for");
                        RemoteConfig cacheConfig = engine.config;
                        Engine.checkInitialized(cacheConfig);
                        // An empty package name yields no evaluator, so the event is logged
                        // unchanged with an "EES not loaded" note.
                        w_2 evaluator = TextUtils.isEmpty(configPackage) ? null : (w_2) cacheConfig.eesCache.lookup(configPackage);
                        if (evaluator != null) {
                            boolean applied = false;
                            try {
                                Engine.checkInitialized(utils);
                                HashMap map = AnalyticsUtils.toMap(true, event.params.toBundle());
                                // The evaluator receives the mapped name when the name appears in
                                // the original-name list. Otherwise it receives the event's own
                                // name, together with the timestamp and the params converted to a
                                // map.
                                String mappedName = CommonUtils.mapName(eventName, EventNames.ORIGINAL_NAMES, EventNames.MAPPED_NAMES);
                                String evaluatedName = mappedName == null ? eventName : mappedName;
                                applied = evaluator.b(new c_2(evaluatedName, event.timestamp, map));
                            } catch (k0_2 eesError) {
                                // A k0_2 failure is logged with the app id and event name. applied
                                // stays false, so the event is still logged unchanged below.
                                engine.logger().error.logArgs(appInfo.appId, eventName, "EES error. appId, eventName");
                            }
                            if (applied) {
                                l_2 state = evaluator.c;
                                // When the two c_2 values held by evaluator.c differ, the logged
                                // event is rebuilt from the i value. Otherwise the possibly
                                // renamed original is kept.
                                boolean edited = !((c_2) state.i).equals((c_2) state.e);
                                l_2 result = evaluator.c;
                                if (edited) {
                                    engine.logger().verbose.logArg(eventName, "EES edited event");
                                    Engine.checkInitialized(utils);
                                    event = AnalyticsUtils.toEvent((c_2) result.i);
                                }
                                serviceImpl.logEvent(event, appInfo);
                                // Extra events listed in v are converted and logged one by one
                                // after the main event, each with the same AppInfo.
                                if (!((List) evaluator.c.v).isEmpty()) {
                                    for (c_2 createdEvent : (List<c_2>) result.v) {
                                        Logger createdLogger = engine.logger();
                                        String createdName = createdEvent.a;
                                        createdLogger.verbose.logArg(createdName, "EES logging created event");
                                        Engine.checkInitialized(utils);
                                        serviceImpl.logEvent(AnalyticsUtils.toEvent(createdEvent), appInfo);
                                    }
                                }
                            } else {
                                engine.logger().verbose.logArg(eventName, "EES was not applied to event");
                                serviceImpl.logEvent(event, appInfo);
                            }
                        } else {
                            engine.logger().verbose.logArg(configPackage, "EES not loaded for");
                            serviceImpl.logEvent(event, appInfo);
                        }
                    } else {
                        serviceImpl.logEvent(event, appInfo);
                    }
                }
                break;
            }
            case 10: {
                ServiceImpl serviceImpl = (ServiceImpl) this.extra;
                serviceImpl.engine.prepare();
                UserAttribute attribute = (UserAttribute) this.data;
                AppInfo appInfo = (AppInfo) this.target;
                // A null value removes the user property by name. Any other value sets the whole
                // attribute, after the engine has been prepared.
                if (attribute.getValue() == null) {
                    serviceImpl.engine.removeUserProperty(attribute.name, appInfo);
                } else {
                    serviceImpl.engine.setUserProperty(attribute, appInfo);
                }
                break;
            }
            case 11:
                // Runs the synchronized fetch, which fills the reference in data and wakes its
                // waiter.
                fetchAppInstanceId();
                break;
            case 12: {
                AppInfo appInfo = (AppInfo) this.data;
                z0_2 resultReceiver = (z0_2) this.target;
                ServiceClient client = (ServiceClient) this.extra;
                String appInstanceId = null;
                try {
                    // Same consent and service checks as fetchAppInstanceId. Here the result is
                    // not shared through a reference but is handed to the receiver in target.
                    if (!client.storage().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        client.logger().info.log("Analytics storage consent denied; will not get app instance id");
                        client.identity().cacheAppInstanceId(null);
                        client.storage().appInstanceId.set(null);
                    } else {
                        MeasurementService service = client.service;
                        if (service == null) {
                            client.logger().error.log("Failed to get app instance id");
                        } else {
                            Checks.requireNonNull(appInfo);
                            appInstanceId = service.getAppInstanceId(appInfo);
                            if (appInstanceId != null) {
                                client.identity().cacheAppInstanceId(appInstanceId);
                                client.storage().appInstanceId.set(appInstanceId);
                            }
                            client.onServiceCallDone();
                        }
                    }
                } catch (RemoteException remoteException) {
                    client.logger().error.logArg(remoteException, "Failed to get app instance id");
                } finally {
                    // Placed in finally so the receiver always gets an answer. That answer is null
                    // when consent is denied, when the service is missing, when the remote call
                    // fails or when the service returns null.
                    client.tools().returnString(appInstanceId, resultReceiver);
                }
                break;
            }
            case 13: {
                JobHelper helper = (JobHelper) this.data;
                Logger logger = (Logger) this.target;
                JobParameters params = (JobParameters) this.extra;
                helper.getClass();
                logger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobCallback) helper.callback).finishJob(params);
                break;
            }
            case 14: {
                View view = (View) this.target;
                if (view != null) {
                    ((ViewHost) this.extra).getClass();
                }
                break;
            }
            case 15: {
                // The request is handled while Registry.LOCK is held. The reply is sent after the
                // lock is released, and only if handle returns without throwing.
                synchronized (Registry.LOCK) {
                    Registry.handle((Registry) this.extra, (Request) this.data);
                }

                ReplyHandler reply = (ReplyHandler) this.target;
                reply.success(null);
                break;
            }
            default:
                try {
                    // data supplies the task to execute and target the handler that gets a
                    // ResultRunnable with the result. Failures are reported on the task in extra
                    // instead.
                    NotificationTask notificationTask = (NotificationTask) this.data;
                    final Object runResult = notificationTask.execute();
                    Handler handler = (Handler) this.target;
                    handler.post(new ResultRunnable(this, 2, runResult));
                } catch (AppException exception) {
                    ((NotificationTask) extra).complete(null, exception);
                } catch (Exception failure) {
                    NotificationTask task = (NotificationTask) extra;
                    ErrorFactory factory = ErrorFactory.getInstance();
                    factory.getClass();
                    task.complete(null,
                            ErrorFactory.create("NotificationThread", "NOTIFICATION_THREAD_EXCEPTION", "unexpectedError",
                                    failure));
                }

                break;
        }
    }
}
