package logging;

import client.BaseClient;

/**
 * Adds nothing to BaseClient; it is a distinct type only.
 */
public class LoggingClient extends BaseClient {
}
