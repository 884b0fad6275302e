package com.syvetor.basis.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends android.widget.Toast {

    private static Field innerField; // Reflection field for the Toast's inner object
    private static Field handlerField; // Reflection field for the handler of the inner object

    static {
        try {
            innerField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{})); // Look up the inner field of the Toast class
            innerField.setAccessible(true); // Set the field to be accessible
            handlerField = innerField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{})); // Look up the handler field of the inner object's class
            handlerField.setAccessible(true); // Set the field to be accessible
        } catch (Exception ignored) {
            // Ignore any exceptions during reflection
        }
    }

    public Api25Toast(Context context) {
        super(context); // Call the constructor of the parent class
    }

    public static void hookHandler(Toast toast) {
        try {
            Object inner = innerField.get(toast); // Get the inner object of the Toast
            Handler preHandler = (Handler) handlerField.get(inner); // Get the current handler
            handlerField.set(inner, new HandlerWrapper(preHandler)); // Replace the handler with a wrapper
        } catch (Exception e) {
            e.printStackTrace(); // Print the stack trace of any exception that occurs
        }
    }

}
