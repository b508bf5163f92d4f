/*
 * Exercises the service-side roles of MultiRoleAdapter. These cover loading configuration from a
 * content provider, routing log levels, checking pay readiness, dispatching binder calls, counting
 * a latch down, reporting service binding, providing a package name, removing listeners, parsing a
 * setting code and setting up a swipe-dismiss behavior. Each test builds the adapter through the
 * constructor that selects its role and then checks only the outputs of that role.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import api.*;
import client.*;
import com.google.android.gms.internal.measurement.y4_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import connection.*;
import errors.*;
import inject.*;
import java.util.*;
import java.util.concurrent.*;
import listeners.EventListener;
import logging.*;
import measurement.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import payment.*;
import registry.*;
import tasks.*;
import wallet.*;

@RunWith(RobolectricTestRunner.class)
public class MultiRoleAdapterServiceTest {
  @Test
  public void loadsConfigurationValues() {
    // The fake provider picks its reply from the URI's last path segment. "fail" throws a
    // RemoteException through an unchecked generic cast, "null" returns no cursor, "rows" returns
    // three rows and any other segment returns an empty cursor.
    ShadowContentResolver.registerProviderInternal("config", new SearchRecentSuggestionsProvider() {
      <T extends Throwable> Cursor fail() throws T { throw (T) new RemoteException(); }

      public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
        String path = uri.getLastPathSegment();
        if (path.equals("fail")) return fail();
        if (path.equals("null")) return null;
        var cursor = new MatrixCursor(columns);
        if (path.equals("rows")) {
          cursor.addRow(List.of("a", "1"));
          cursor.addRow(List.of("b", "2"));
          // Key "a" appears twice, and the later row's "3" is the value expected in the loaded
          // map.
          cursor.addRow(List.of("a", "3"));
        }
        return cursor;
      }
    });
    List<Object> maps = new ArrayList<>();
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    // "absent/rows" names an authority with no registered provider.
    for (String path : new String[] {"config/rows", "config/none", "config/null", "config/fail", "absent/rows"}) {
      maps.add(new MultiRoleAdapter(0, new y4_2(resolver, Uri.parse("content://" + path))).loadConfigurationValues());
    }
    // Every failing or empty case gives an empty map rather than null.
    assertEquals(List.of(Map.of("a", "3", "b", "2"), Map.of(), Map.of(), Map.of(), Map.of()), maps);
    // Three of the five loads write a log entry under the loader's tag.
    assertEquals(3, ShadowLog.getLogsForTag("ConfigurationContentLdr").size());
  }

  @Test
  public void routesLogMessages() {
    var logger = new Logger("service");
    var log = new MultiRoleAdapter(0, (LoggerOwner) () -> logger);
    log.sendLogMessage(1, "v", List.of(), false, false);
    log.sendLogMessage(2, "e", List.of(1), true, false);
    log.sendLogMessage(3, "w", List.of(1, 2), false, true);
    log.sendLogMessage(4, "i", List.of(1, 2, 3), false, false);
    log.sendLogMessage(5, "d", List.of(1, 2, 3, 4), false, false);
    List<String> logged = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("service")) logged.add(item.type + item.msg);
    // Types are Android log priorities: 2 verbose, 3 debug, 4 info, 5 warn, 6 error. So levels 1
    // to 5 map to 2, 6, 5, 4, 3. Arguments are appended after ": ", joined by ", ", but the fifth
    // call's four arguments do not appear in its message.
    assertEquals(List.of("2v", "6e: 1", "5w: 1, 2", "4i: 1, 2, 3", "3d"), logged);
    // Level 0 has no mapping, and the call throws.
    assertThrows(NullPointerException.class, () -> log.sendLogMessage(0, "x", List.of(), false, false));
  }

  @Test
  public void checksReadyToPay() {
    var runtime = new MeasurementRuntime();
    runtime.logger = new Logger("pay");
    var adapter = new MultiRoleAdapter(runtime);
    // With default logger settings the check is false. Raising minLevel to 3 makes it true, and
    // setting configuredName makes it false again.
    assertFalse(adapter.isReadyToPay());
    runtime.logger.minLevel = 3;
    assertTrue(adapter.isReadyToPay());
    runtime.configuredName = "app";
    assertFalse(adapter.isReadyToPay());
  }

  @Test
  public void dispatchesRemoteCalls() {
    List<String> arrived = new ArrayList<>();
    var service = new Binder() {
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 is checked against the logging interface token and any other code against the
        // wallet token. Each arrival is then recorded as code, flags, first int and string.
        data.enforceInterface((code == 1 ? new LoggingServiceProxy(null) : new WalletServiceProxy(null)).descriptor);
        arrived.add(code + " " + flags + " " + data.readInt() + " " + data.readString());
        if (code == 14) {
          arrived.add(data.readInt() + " " + data.readBundle().isEmpty());
          Parcel answer = Parcel.obtain();
          answer.writeInt(0);
          answer.writeInt(1);
          // The callback binder receives 0 then 1 as a one-way call, and the wallet client turns
          // this into a true result.
          data.readStrongBinder().transact(0, answer, null, 1);
        }
        return true;
      }
    };
    var logging = new LoggingClient();
    logging.service = new LoggingServiceProxy(service);
    TaskCompletion logged = new TaskCompletion(), ready = new TaskCompletion(), failed = new TaskCompletion();
    new MultiRoleAdapter(14, new ParcelPayload() {
      public int describeContents() { return 0; }

      public void writeToParcel(Parcel dest, int flags) { dest.writeString("telemetry"); }
    }).dispatchCall(logging, logged);
    var wallet = new WalletClient();
    wallet.service = new WalletServiceProxy(service);
    var request = new MultiRoleAdapter(0, new ReadyToPayRequest("{}"));
    request.dispatchCall(wallet, ready);
    request.dispatchCall(new WalletClient(), failed);

    // Both calls arrive one-way (flag 1). The logging call carries code 1, even though the adapter
    // was built with 14.
    assertEquals(List.of("1 1 1 telemetry", "14 1 1 {}", "1 true"), arrived);
    assertTrue(logged.task.complete && logged.task.result == null);
    assertEquals(true, ready.task.result);
    // A wallet client without a service fails the task with a StatusException whose status d is 8.
    assertEquals(8, ((StatusException) failed.task.exception).status.d);
  }

  @Test
  public void countsLatchDown() {
    MultiRoleAdapter[] adapters = {new MultiRoleAdapter(), new MultiRoleAdapter(), new MultiRoleAdapter()};
    adapters[0].onSuccess(null);
    adapters[1].onFailure(new Exception());
    adapters[2].onCanceled();
    // A single success, failure or cancel each brings the latch in the payload to zero.
    for (MultiRoleAdapter adapter : adapters) assertEquals(0, ((CountDownLatch) adapter.payload).getCount());
  }

  @Test
  public void reportsServiceBinding() {
    var client = new BaseClient();
    var adapter = new MultiRoleAdapter(0, client);
    var failure = new ConnectionOutcome(7);
    // Result 7 with no failure listener set leaves the scopes unset. Result 0 then copies the
    // client's scopes into lastScopes.
    adapter.onReportServiceBinding(failure);
    assertNull(client.lastScopes);
    adapter.onReportServiceBinding(new ConnectionOutcome(0));
    assertSame(client.scopes, client.lastScopes);
    List<ConnectionOutcome> failures = new ArrayList<>();
    client.connectionFailedListener = failures::add;
    adapter.onReportServiceBinding(failure);
    // An adapter wrapping a ConnectionFailedHandler passes the outcome straight through, so the
    // same failure is collected twice in all.
    new MultiRoleAdapter(0, (ConnectionFailedHandler) failures::add).onConnectionFailed(failure);
    assertEquals(List.of(failure, failure), failures);
  }

  @Test
  public void providesPackageName() {
    Context app = RuntimeEnvironment.getApplication();
    assertEquals(app.getPackageName(), new MultiRoleAdapter(0, (InstanceProvider) () -> app).get());
  }

  @Test
  public void removesListener() {
    var adapter = new MultiRoleAdapter(12);
    var removed = new EventListener() {};
    ListenerEntry first = new ListenerEntry(removed), other = new ListenerEntry(new EventListener() {});
    var last = new ListenerEntry(removed);
    ((List<ListenerEntry>) adapter.payload).addAll(List.of(first, other, last));
    // Every entry wrapping the given listener is removed and released, whatever its position.
    // Entries for other listeners stay and are not released.
    adapter.removeListener(removed);
    assertEquals(List.of(other), adapter.payload);
    assertTrue(first.released && last.released && !other.released);
  }

  @Test
  public void readsSettingString() {
    // Only "1" yields GRANTED. Unknown text, empty, null and the two-character "10" all give
    // UNINITIALIZED.
    assertEquals(SettingValue.GRANTED, MultiRoleAdapter.fromSettingString("1").payload);
    for (String code : new String[] {"x", "", null, "10"}) {
      assertEquals(SettingValue.UNINITIALIZED, MultiRoleAdapter.fromSettingString(code).payload);
    }
  }

  @Test
  public void setsUpSwipeDismiss() {
    SwipeDismissBehavior<?> behavior = new SwipeDismissBehavior<>();
    behavior.d = 2;
    new MultiRoleAdapter(behavior);
    // The constructor sets f to 0.1, g to 0.6 and d from 2 to 0.
    assertEquals(List.of(0.1f, 0.6f, 0), List.of(behavior.f, behavior.g, behavior.d));
  }
}
