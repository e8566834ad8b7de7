package app.init.coroutine

import app.init.interactor.InitPreparer
import app.renlera.sdk.init.model.InitConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the init in the scope the SDK passes, off the caller's thread.
 */
class InitController(private val initPreparer: InitPreparer) {
    /**
     * Returns at once; an exception in InitCoroutine goes to the scope's handler, not to this
     * caller.
     */
    fun init(config: InitConfig, scope: CoroutineScope) {
        scope.launch {
            InitCoroutine(initPreparer, config)()
        }
    }
}
