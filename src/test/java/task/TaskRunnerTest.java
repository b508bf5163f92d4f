/*
 * Runs TaskRunner, whose fourth constructor argument selects which task body runs with the other
 * three arguments, across its task kinds. Most results land in the shared seen list, which
 * callbacks, fake binders and handlers all append to. Log output under tag "t" is counted with
 * logged. Work posted to the main-looper handler appears only after idleMainLooper, so the tests
 * assert before and after idling.
 */
package task;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.*;
import android.graphics.Typeface;
import android.os.*;
import com.google.android.gms.internal.measurement.*;
import exceptions.AppException;
import java.util.*;
import java.util.concurrent.*;
import lifecycle.*;
import measurement.*;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import plugin.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
  List<Object> seen = new ArrayList<>();
  callbacks.ResultCallback<Object> callback = seen::add;
  Logger logger = new Logger("t");
  Handler handler = new Handler(Looper.getMainLooper());

  static void run(Object extra, Object data, Object target, int kind) {
    new TaskRunner(extra, data, target, kind).run();
  }

  /**
   * Counts the entries under tag "t" whose message contains the text.
   */
  static long logged(String text) {
    return org.robolectric.shadows.ShadowLog.getLogsForTag("t").stream().filter(log -> log.msg.contains(text)).count();
  }

  static EventParcel event(String name, String cis) {
    var params = new Bundle();
    params.putString("_cis", cis);
    return new EventParcel(name, new EventParams(params), "app", 1);
  }

  @Test
  public void typefaceAndCallbacks() {
    var holder = new android.support.v4.media.session.k_2();
    // Kind 0 delivers nothing while the holder's d is unset. After d is set, the same run delivers
    // the typeface.
    run(null, holder, Typeface.DEFAULT, 0);
    holder.d = (fonts.Listener) seen::add;
    run(null, holder, Typeface.DEFAULT, 0);
    // Kind 1 hands the value to the callback directly.
    run(null, callback, "v", 1);
    run(handler, (Callable<Object>) () -> "r", callback, 2);
    // Kind 2 calls the Callable and posts its result to the handler. A thrown exception posts null
    // instead.
    run(handler, (Callable<Object>) () -> { throw new Exception(); }, callback, 2);
    assertEquals(asList(Typeface.DEFAULT, "v"), seen);
    idleMainLooper();
    // Only after idling do the posted "r" and null arrive, in the order they were posted.
    assertEquals(asList(Typeface.DEFAULT, "v", "r", null), seen);
  }

  @Test
  public void messageHandled() {
    var context = RuntimeEnvironment.getApplication();
    var client = MessengerClient.getInstance(context);
    client.service = new Messenger(new Handler(Looper.getMainLooper(), message -> seen.add(message.what + " " + message.getData())));
    var latch = new CountDownLatch(4);
    var first = new Intent().putExtra("google.message_id", "a").putExtra("google.product_id", 7);
    // Kind 3 counts the latch down on every run. It sends a message only for intents with
    // "google.message_id" or "message_id", copying any product id and adding
    // supports_message_handled.
    for (var intent : asList(first, new Intent().putExtra("message_id", "b"), new Intent())) {
      run(latch, context, new ReceivedMessage(intent), 3);
    }
    client.service = null;
    // With no service connection the run still counts down, and the count reaches 4 runs, 0 left,
    // with no message sent.
    run(latch, context, new ReceivedMessage(first), 3);
    assertEquals(0, latch.getCount());
    idleMainLooper();
    assertEquals("[2 Bundle[{google.product_id=7, google.message_id=a, supports_message_handled=true}],"
        + " 2 Bundle[{google.message_id=b, supports_message_handled=true}]]", seen.toString());
  }

  @Test
  public void lifecycleReplay() {
    var recorder = new com.google.android.gms.common.api.internal.LifecycleCallback() {
      public void c(Bundle saved) { seen.add(saved); }
      public void f() { seen.add("f"); }
      public void d() { seen.add("d"); }
      public void g() { seen.add("g"); }
    };
    var fragment = new CallbackFragment();
    fragment.state = 5;
    var saved = new Bundle();
    (fragment.savedState = new Bundle()).putBundle("k", saved);
    // At state 5 the fragment replays all four calls, passing the bundle saved under key "k" to c.
    run(fragment, recorder, "k", 4);
    var support = new SupportCallbackFragment();
    // The support fragment's initial state replays nothing.
    run(support, recorder, "k", 5);
    support.state = 2;
    // At state 2 only c, with no saved bundle, and f run.
    run(support, recorder, "k", 5);
    assertEquals(asList(saved, "f", "d", "g", null, "f"), seen);
  }

  @Test
  public void installReferrer() {
    var connection = new ReferrerConnection();
    var host = new AnalyticsHost();
    host.scheduler = new Scheduler(Looper.getMainLooper());
    host.logger = logger;
    connection.client = new ReferrerClient();
    connection.client.host = host;
    connection.packageName = "p";
    var binder = new Binder() {
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(new l0_2(this).descriptor);
        seen.add(((Bundle) g0_2.a(data, Bundle.CREATOR)).getString("package_name"));
        // The first call replies with an empty bundle and the second with null. The third throws,
        // and the fourth run has no service at all.
        if (seen.size() == 3) throw new IllegalArgumentException();
        reply.writeNoException();
        g0_2.c(reply, seen.size() == 1 ? new Bundle() : null);
        return true;
      }
    };
    var proxy = new l0_2(binder);
    for (var service : asList(proxy, proxy, proxy, null)) {
      // Each of the four runs ends in this IllegalStateException, whatever the service did.
      assertEquals("Unexpected call on client side",
          assertThrows(IllegalStateException.class, () -> run(connection, service, null, 6)).getMessage());
    }
    // Each of the three messages is logged once across the four runs.
    assertEquals(asList(asList("p", "p", "p"), 1L, 1L, 1L), asList(seen,
        logged("null response"), logged("Exception occurred"), logged("not initialized")));
  }

  @Test
  public void propertiesEventsAndFilter() {
    var service = new ServiceImpl();
    var engine = service.engine = new Engine();
    var config = engine.config = new RemoteConfig();
    engine.utils = new AnalyticsUtils();
    engine.logger = logger;
    var app = new AppInfo();
    app.packageName = "p";
    var property = new ConditionalProperty();
    property.property = new UserAttribute("c", 1);
    run(service, property, app, 7);
    // Kind 7 stores a conditional property under the app package and property name. Kind 10 stores
    // a user property, and kind 8 records the event under the given app id.
    run(service, new UserAttribute("u", "v"), app, 10);
    var original = event("_e", null);
    run(service, original, "q", 8);
    assertEquals(asList(property, "v", asList(original)),
        asList(engine.conditionalProperties.get("p").get("c"), engine.userProperties.get("p").get("u"), engine.events.get("q")));
    property.property = new UserAttribute("c", null);
    // A null value removes the stored entry and leaves empty maps.
    run(service, property, app, 7);
    run(service, new UserAttribute("u", null), app, 10);
    assertEquals("{} {}", engine.conditionalProperties.get("p") + " " + engine.userProperties.get("p"));
    run(service, event("_cmp", "referrer API"), new AppInfo(), 9);
    // An "_cmp" event with a "referrer API" campaign source is renamed "_cmpx". It is stored under
    // a null key because this AppInfo has no package.
    assertEquals("_cmpx", engine.events.get(null).get(0).name);
    config.eesConfigs.put("p", new x2_2(1));
    int[] mode = {0};
    // Once the package has a config, the evaluator sees each event under the name
    // "user_engagement". Mode 0 replaces the event with one carrying n = 2 and adds "made". Modes
    // 1 and 2 leave it unchanged, returning true and then false. Mode 3 throws.
    config.eesCache.evaluators.put("p", new w_2() {
      public boolean b(c_2 event) throws k0_2 {
        seen.add(event.a);
        if (mode[0] == 3) throw new k0_2("x");
        super.b(event);
        if (mode[0] == 0) {
          c.i = new c_2(event.a, 5, Map.of("n", 2L));
          c.v = asList(new c_2("made", 6, Map.of()));
        }
        return mode[0] < 2;
      }
    });
    for (; mode[0] < 4; mode[0]++) {
      run(service, original, app, 9);
    }
    var events = engine.events.get("p");
    assertEquals(asList("_e", 2L, "made", asList(original, original, original)),
        asList(events.get(0).name, events.get(0).params.bundle.get("n"), events.get(1).name, events.subList(2, events.size())));
    assertEquals(Collections.nCopies(4, "user_engagement"), seen);
  }

  @Test
  public void appInstanceId() {
    var client = new ServiceClient(new Storage(), logger, new Identity(), new AnalyticsUtils());
    var reference = new java.util.concurrent.atomic.AtomicReference<>("x");
    var app = new AppInfo();
    // Kind 11 fills the reference with the app instance id, and kind 12 sends a bundle whose "r"
    // value is that id.
    Runnable both = () -> {
      run(client, reference, app, 11);
      run(client, app, (z0_2) bundle -> seen.add(bundle.getString("r")), 12);
      seen.add(reference + " " + client.storage.appInstanceId + " " + client.identity.cachedAppInstanceId);
    };
    client.storage.appInstanceId.set("x");
    client.identity.cachedAppInstanceId = "x";
    both.run();
    // Without analytics storage consent, the first pass clears the reference and both cached ids.
    client.storage.consent.granted.add(ConsentType.ANALYTICS_STORAGE);
    reference.set("x");
    both.run();
    client.service = info -> info == app ? "id" : null;
    both.run();
    client.service = info -> { throw new RemoteException(); };
    // When the service throws, the bundle gets null while the reference and caches keep "id". Four
    // failure logs are written across the passes.
    both.run();
    assertEquals("[null, null null null, null, x null null, id, id id id, null, id id id]", seen.toString());
    assertEquals(4, logged("Failed to get app instance id"));
  }

  @Test
  public void uploadJobAndPluginRequest() {
    var helper = new JobHelper();
    // The callback records the parameters only if "processed last upload" has been logged by then.
    // The run records params, so the log comes before the callback.
    helper.callback = (JobCallback) params -> seen.add(logged("processed last upload") == 1 ? params : null);
    var params = android.app.job.JobParameters.CREATOR.createFromParcel(Parcel.obtain());
    run(params, helper, logger, 13);
    var registry = new Registry();
    var request = new Request();
    channel.ReplyHandler reply = seen::add;
    run(registry, request, reply, 15);
    // A null registry throws, and the request is not recorded a second time.
    assertThrows(NullPointerException.class, () -> run(null, request, reply, 15));
    assertEquals(asList(asList(params, null), asList(request)), asList(seen, registry.handled));
  }

  @Test
  public void notificationTask() {
    Object[] outcome = {"r"};
    var task = new notifications.NotificationTask() {
      public Object execute() throws Exception {
        if (outcome[0] instanceof Exception) throw (Exception) outcome[0];
        return outcome[0];
      }
      public void complete(Object result, AppException error) {
        seen.add(error == null ? result : result + " " + error.domain + " " + error.code + " " + error.getMessage() + " " + error.getCause());
      }
    };
    // The successful result is posted to the handler, so nothing arrives before idling.
    run(task, task, handler, 16);
    assertTrue(seen.isEmpty());
    idleMainLooper();
    for (var thrown : asList(new AppException("d", "c", "m", null), new IllegalStateException("e"))) {
      outcome[0] = thrown;
      run(task, task, handler, 16);
    }
    // An AppException is passed through unchanged with a null result. Any other exception is
    // wrapped in an AppException with domain NotificationThread, code
    // NOTIFICATION_THREAD_EXCEPTION, message unexpectedError and the thrown exception as its
    // cause. Both error results arrive without idling.
    assertEquals("[r, null d c m null, null NotificationThread NOTIFICATION_THREAD_EXCEPTION unexpectedError java.lang.IllegalStateException: e]",
        seen.toString());
  }
}
