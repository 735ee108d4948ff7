/*
 * Holds one static AtomicInteger, starting at 0, that any code in the process can update
 * atomically.
 */
package app.counter;

import java.util.concurrent.atomic.AtomicInteger;

public class Counter {
    public static AtomicInteger count = new AtomicInteger(0);
}
