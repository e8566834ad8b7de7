/*
 * Single callback contract receiving an Android context and the Renlera instance to set up.
 */
package app.init;

import android.content.Context;

import app.renlera.sdk.Renlera;

import org.jetbrains.annotations.NotNull;

public interface RenleraInitializer {

    void initialize(@NotNull Context context, @NotNull Renlera renlera);

}
