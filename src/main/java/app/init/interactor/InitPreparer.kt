/*
 * Bundles the dispatcher and session storage InitCoroutine uses to cache the channel id and run
 * commands.
 */
package app.init.interactor

import app.renlera.sdk.command.dispatch.CommandDispatcher
import app.renlera.storage.SessionStorage
import javax.inject.Inject

class InitPreparer
    @Inject
    constructor(
        val commandInteractor: CommandDispatcher,
        val cacheRepository: SessionStorage,
    )
