package app.renlera.sdk.network.di

import javax.inject.Inject

/**
 * Injected into the live and tracking repositories, which draw their ids from UUID directly.
 */
class UniqueIdGenerator @Inject constructor()
