package com.google.a.a.a.a.a;

/**
 * Stand-in for the throwable helper that the file logger calls: a(Throwable) prints the stack
 * trace.
 */
public final class a_2 {
    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
