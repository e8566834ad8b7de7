package app.di

import app.renlera.sdk.Renlera
import dagger.Module

/**
 * Holds the SDK instance so core bindings can reach it.
 */
@Module
public class CoreModule(
  val sdk: Renlera
)
