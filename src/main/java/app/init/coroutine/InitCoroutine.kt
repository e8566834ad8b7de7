package app.init.coroutine

import app.renlera.sdk.command.InitCommand
import app.init.interactor.InitPreparer
import app.renlera.sdk.init.model.InitConfig

/**
 * Stores the channel id, queues the init command and processes the queue.
 */
class InitCoroutine(private val initPreparer: InitPreparer, private val config: InitConfig) {
    operator fun invoke() {
        // The channel id must be cached before the command runs, since later steps read it from the
        // cache.
        initPreparer.cacheRepository.setChannelId(config.channelId)
        // Queued rather than run directly so it is ordered with other pending commands.
        initPreparer.commandInteractor.cmdQueue.enqueue(InitCommand.Init(config))
        initPreparer.commandInteractor.processQueue()
    }
}
