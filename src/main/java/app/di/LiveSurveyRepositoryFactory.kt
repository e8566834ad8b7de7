/*
 * Supplies the LiveSurveyRepository type by handing the LiveMessageManager from its provider to
 * the module's liveSurveyRepository method.
 */
package app.di

import app.renlera.sdk.network.di.LiveMessageManager
import app.renlera.sdk.survey.repository.LiveSurveyRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class LiveSurveyRepositoryFactory(
    appModule: CoreModule,
    liveSurveyRepositoryImplProvider: Provider<LiveMessageManager>
    ) : Factory<LiveSurveyRepository> {
    private val appModule: CoreModule = appModule

    private val liveSurveyRepositoryImplProvider: Provider<LiveMessageManager> = liveSurveyRepositoryImplProvider

    /**
     * The provider is queried on each get, not once in the constructor, so its own scoping decides
     * whether instances repeat. Null results throw.
     */
    public override fun get(): LiveSurveyRepository =
            Preconditions.checkNotNullFromProvides(appModule.liveSurveyRepository(liveSurveyRepositoryImplProvider.get()))
}
