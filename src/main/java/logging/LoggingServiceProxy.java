package logging;

import android.os.IBinder;

import binder.BinderProxy;

public class LoggingServiceProxy extends BinderProxy {
    public LoggingServiceProxy(IBinder remote) {
        // The descriptor string must match the remote service's interface name exactly.
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
