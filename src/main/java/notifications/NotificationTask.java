/*
 * Work that returns a result and is then handed its result or an AppException.
 */
package notifications;

import exceptions.AppException;

public interface NotificationTask {
    Object execute() throws Exception;

    void complete(Object result, AppException error);
}
