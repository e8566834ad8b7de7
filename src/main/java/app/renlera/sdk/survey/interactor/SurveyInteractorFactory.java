/*
 * Dagger factory that assembles the live survey interactor from six providers: the session-start
 * repository, the live socket repository, session storage, the survey screen presenter, default
 * config and the debug logger. Nothing is resolved until get(), and each get() resolves every
 * provider and builds a new interactor.
 */
package app.renlera.sdk.survey.interactor;

import app.logging.DebugLogger;
import app.renlera.config.DefaultConfig;
import app.renlera.sdk.survey.device.DeviceIdRepository;
import app.renlera.sdk.survey.repository.LiveSurveyRepository;
import app.renlera.sdk.survey.repository.ResponseSessionRepository;
import app.renlera.storage.SessionStorage;
import app.survey.interactor.LiveSurveyInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyInteractorFactory implements Factory<LiveSurveyInteractor> {
  /**
   * Starts a session for a survey id and may return null.
   */
  public final Provider<ResponseSessionRepository> responseSessionRepository;

  public final Provider<LiveSurveyRepository> liveSurveyRepository;

  public final Provider<SessionStorage> sessionStorage;

  /**
   * A DeviceIdRepository, which opens the survey screen for the first widget and hands later
   * widgets to the ConnectivityMonitor.
   */
  public final Provider<DeviceIdRepository> presenter;

  public final Provider<DefaultConfig> defaultConfig;

  public final Provider<DebugLogger> logger;

  public SurveyInteractorFactory(Provider<ResponseSessionRepository> responseSessionRepository,
      Provider<LiveSurveyRepository> liveSurveyRepository, Provider<SessionStorage> sessionStorage,
      Provider<DeviceIdRepository> presenter, Provider<DefaultConfig> defaultConfig,
      Provider<DebugLogger> logger) {
    this.responseSessionRepository = responseSessionRepository;
    this.liveSurveyRepository = liveSurveyRepository;
    this.sessionStorage = sessionStorage;
    this.presenter = presenter;
    this.defaultConfig = defaultConfig;
    this.logger = logger;
  }

  @Override
  public LiveSurveyInteractor get() {
    return new LiveSurveyInteractor(responseSessionRepository.get(), liveSurveyRepository.get(), sessionStorage.get(), presenter.get(), defaultConfig.get(), logger.get());
  }
}
