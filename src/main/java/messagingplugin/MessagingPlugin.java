/*
 * Class with no fields or methods.
 */
package messagingplugin;

public class MessagingPlugin {
}
