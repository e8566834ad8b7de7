/*
 * Looks up an Identity by orgId and an optional identityId; the result may be null.
 */
package app.sdk.internal.identity.repository;

import app.renlera.sdk.init.model.Identity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IdentityRepository {
    @Nullable Identity findIdentity(@NotNull String orgId, @Nullable String identityId);
}
