/*
 * Dynamic-proxy handler that turns accept calls on a proxied interface into LayoutConsumer.accept
 * calls, casting the argument through the stored type first. The equals, hashCode and toString
 * calls get identity-based answers, and any other call throws UnsupportedOperationException.
 */
package layout;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import consumer.LayoutConsumer;
import typeinfo.ClassRef;

public class ConsumerHandler implements InvocationHandler {
    public ClassRef type;
    public LayoutConsumer consumer;

    public ConsumerHandler(ClassRef type, LayoutConsumer consumer) {
        this.type = type;
        this.consumer = consumer;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        // Null args means a call with no arguments, so the count is 0.
        int count = args == null ? 0 : args.length;
        if (name.equals("accept") && count == 1) {
            // The cast fails for an argument of another type, while null passes through to the
            // consumer.
            consumer.accept(type.type.cast(args[0]));
            return null;
        }
        if (name.equals("equals") && count == 1) {
            // Equality is proxy identity, which matches the identity hash below.
            return proxy == args[0];
        }
        if (name.equals("hashCode") && count == 0) {
            return System.identityHashCode(proxy);
        }
        if (name.equals("toString") && count == 0) {
            return "ConsumerHandler proxy";
        }
        throw new UnsupportedOperationException("Unexpected method call: " + method);
    }
}
