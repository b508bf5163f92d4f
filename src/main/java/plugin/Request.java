/*
 * Empty class with no state or behavior of its own.
 */
package plugin;

public class Request {
}
