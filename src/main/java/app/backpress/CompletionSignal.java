/*
 * An enum with the single constant INSTANCE, so every reference to it is the same object.
 */
package app.backpress;

public enum CompletionSignal {
    INSTANCE
}
