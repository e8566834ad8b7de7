package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.logging.DebugLogger

/**
 * Builds the debug logger with a flag fixed at compile time.
 */
public class LoggerConfigFactory(
  val module: CoreModule,
) : Factory<DebugLogger> {
  // Debug output is enabled only for debug builds
  public override fun `get`(): DebugLogger =
    Preconditions.checkNotNullFromProvides(DebugLogger("release" == "debug"))
}
