/*
 * Resolves a non-null key to a Channel, and the result may be null.
 */
package app.renlera.storage;

import app.renlera.device.Channel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AttributeLookup {

    @Nullable
    Channel findAttributeByKey(@NotNull String key);

}
