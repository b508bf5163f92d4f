/*
 * Bundles the storage, logger, identity and utility objects that a service call needs, with a
 * plain accessor for each. The service field is not set by the constructor, so it stays null until
 * assigned. onServiceCallDone has an empty body here.
 */
package measurement;

public class ServiceClient {
    public final Storage storage;
    public final Logger logger;
    public final Identity identity;
    public final AnalyticsUtils tools;
    public MeasurementService service;

    public ServiceClient(Storage storage, Logger logger, Identity identity, AnalyticsUtils tools) {
        this.storage = storage;
        this.logger = logger;
        this.identity = identity;
        this.tools = tools;
    }

    public Storage storage() { return storage; }

    public Logger logger() { return logger; }

    public Identity identity() { return identity; }

    public AnalyticsUtils tools() { return tools; }

    public void onServiceCallDone() {
    }
}
