// Stand-in for third-party class com.google.android.gms.tasks.Task; only the members this project calls.
package com.google.android.gms.tasks;

public class Task {

    public boolean complete;
    public Object result;
    public Exception exception;

    public synchronized void setResult(Object result) {
        this.result = result;
        complete = true;
        notifyAll();
    }

    public synchronized void setException(Exception exception) {
        this.exception = exception;
        complete = true;
        notifyAll();
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /**
     * Gives null if incomplete or failed, where Play services Task throws.
     */
    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
