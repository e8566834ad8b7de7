/*
 * Checked exception that carries only a message, which may be null.
 */
package app.renlera.error;

import org.jetbrains.annotations.Nullable;

public final class RenleraException extends Exception {
    public RenleraException(@Nullable String message) {
        super(message);
    }
}
