/*
 * Looks up a respondent for a channel and optional identity with a blocking call, and reduces the
 * result to an Identity of id and identity string.
 */
package app.renlera.sdk.network.di

import app.sdk.internal.identity.repository.IdentityRepository
import app.renlera.sdk.init.model.Identity
import a.a.a.h.api.RespondentApi
import java.io.IOException
import javax.inject.Inject

class IdentityRepositoryImpl @Inject constructor(private val identityApi: RespondentApi) :
    IdentityRepository {

    override fun findIdentity(channelId: String, identity: String?): Identity? =
        try {
            val renleraIdentity = identityApi.service.getRespondent(channelId, identity).execute().body()
            renleraIdentity?.let { Identity(it.id, it.identity) }
        } catch (e: IOException) {
            identityApi.renleraLog.log("IdentityApi", "Network error : ${e.localizedMessage}")
            null
        }
}
