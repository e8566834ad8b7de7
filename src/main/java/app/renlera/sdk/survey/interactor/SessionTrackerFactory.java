/*
 * Dagger factory that builds a new SessionTracker on each get(). The tracker wraps the dispatcher
 * its provider returns and turns a survey id into a StartSurvey command.
 */
package app.renlera.sdk.survey.interactor;

import app.renlera.sdk.command.dispatch.CommandDispatcher;
import app.survey.interactor.SessionTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionTrackerFactory implements Factory<SessionTracker> {
  public final Provider<CommandDispatcher> commandDispatcher;

  public SessionTrackerFactory(Provider<CommandDispatcher> commandDispatcher) {
    this.commandDispatcher = commandDispatcher;
  }

  @Override
  public SessionTracker get() {
    return new SessionTracker(commandDispatcher.get());
  }
}
