/*
 * Each call launches its use-case call in the given scope and returns immediately. Any failure
 * surfaces in that scope's coroutine, not to the caller.
 */
package app.identity.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IdentityController(private val identityUseCase: IdentityUseCase) {
    fun setIdentity(uniqueVisitorId: String, scope: CoroutineScope) {
        scope.launch {
            identityUseCase.setIdentity(uniqueVisitorId)
        }
    }

    fun setVisitorProperties(visitorProperties: HashMap<String, Any>, scope: CoroutineScope) {
        scope.launch {
            identityUseCase.setVisitorProperties(visitorProperties)
        }
    }
}
