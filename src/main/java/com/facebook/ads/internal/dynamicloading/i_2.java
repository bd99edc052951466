/*
 * Proxy invocation handler whose behaviour is picked by the integer given at construction. With 0,
 * each call other than toString stores the called Method on the target and returns null, so a
 * proxy call reveals which method was invoked. With any other value, the call is forwarded by
 * reflection to a MultiCallbackHandler. The method is looked up again on the same-named interface
 * from that handler's class loader.
 */
package com.facebook.ads.internal.dynamicloading;

import app.callbacks.MultiCallbackHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class i_2 implements InvocationHandler {

    public final int a;
    public final Object b;

    public i_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (a) {
            case 0:
                if ("toString".equals(method.getName())) {
                    return null;
                }
                ((j_2) b).a = method;
                return null;
            default:
                // Forward the call to the same method on the interface loaded by the handler's class loader.
                MultiCallbackHandler multiCallbackHandler = (MultiCallbackHandler) b;
                ClassLoader loader = MultiCallbackHandler.class.getClassLoader();
                Class<?> interfaceClass;
                try {
                    // Loads and initializes the interface of the same name in the handler's class
                    // loader; a missing class becomes a RuntimeException.
                    interfaceClass = Class.forName(method.getDeclaringClass().getName(), true, loader);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(
                            "Reflection failed for method " + method, e);
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                try {
                    // getDeclaredMethod matches parameter types by Class identity, so each type
                    // must be the same Class in both loaders, such as primitives or platform
                    // types, or the lookup fails.
                    Method reflectedMethod = interfaceClass.getDeclaredMethod(
                            method.getName(), parameterTypes);
                    return reflectedMethod.invoke(multiCallbackHandler, args);
                } catch (InvocationTargetException e) {
                    // Rethrows the target's own exception instead of the reflective wrapper.
                    throw e.getTargetException();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(
                            "Reflection failed for method " + method, e);
                }
        }
    }
}
