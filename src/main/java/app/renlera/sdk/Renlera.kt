/*
 * Renlera is the SDK entry point. Its Builder gathers a context, a channel id and an optional
 * visitor id and properties, then builds an instance that holds the application context and an
 * InitConfig. The constructor passes the new instance to a RenleraSdkInitializer. If the lifecycle
 * callback was set, it registers it with the Application, and then it calls init(). Public calls
 * forward to the injected controllers, and most of them give the controller a fresh CoroutineScope
 * on Dispatchers.Default. Log text goes to at most one registered listener.
 */
package app.renlera.sdk

import app.tracking.controller.TrackingEventController
import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import app.identity.interactor.IdentityController
import app.init.RenleraInitializer
import app.init.RenleraSdkInitializer
import app.init.coroutine.InitController
import app.renlera.error.RenleraException
import app.renlera.sdk.init.model.InitConfig
import app.renlera.sdk.survey.overlay.ReducedSurveyOverlay
import a.a.a.i.actions.StartController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Keep
class Renlera private constructor(
  private val appContext: Context?,
	private val initConfig: InitConfig?,
) {

	@Keep
	interface LoggerListener {
		/**
		 * Receives each text passed to Renlera.onLog while this listener is registered.
		 */
		fun onLog(logText: String)
	}

	/**
	 * These lateinit fields are not checked before use outside init, so calling startSurvey,
	 * setIdentity or trackEvent before they are assigned throws
	 * UninitializedPropertyAccessException.
	 */
	@Inject
	lateinit var initController: InitController

	@Inject
	lateinit var startController: StartController

	@Inject
	lateinit var identityController: IdentityController

	@Inject
	lateinit var trackingEventController: TrackingEventController

	@Inject
	lateinit var lifecycleCallback: ReducedSurveyOverlay

	/**
	 * Holds a single listener, and a later registerListener call replaces the earlier one.
	 */
	private var loggerListener: LoggerListener? = null

	private val renleraInitializer: RenleraInitializer = RenleraSdkInitializer()

	init {
		// The !! throws if appContext is null, but build always supplies a non-null application
		// context.
		renleraInitializer.initialize(appContext!!, this)
    // Only register the callback when the initializer injected it
    if (this::lifecycleCallback.isInitialized) {
      (appContext as Application).registerActivityLifecycleCallbacks(lifecycleCallback)
    }
    // Runs last so that init sees any initController assigned during initialize.
    init()
	}

	fun init() {
		// Does nothing if the config is missing or initController was never assigned.
		if (this@Renlera.initConfig != null && this::initController.isInitialized) {
			// Each call creates a new scope that this class keeps no reference to and never
			// cancels.
			initController.init(
				config = this@Renlera.initConfig,
				scope = CoroutineScope(Dispatchers.Default)
			)
		}
	}

	@Keep
	fun startSurvey(surveyId: String) {
		startController.startSurvey(
			surveyId = surveyId,
			scope = CoroutineScope(Dispatchers.Default)
		)
	}

	@Keep
	fun setIdentity(uniqueVisitorId: String) {
		identityController.setIdentity(
			uniqueVisitorId = uniqueVisitorId,
			scope = CoroutineScope(Dispatchers.Default)
		)
	}

	@Keep
	fun setVisitorProperties(visitorProperties: HashMap<String, Any>) {
		identityController.setVisitorProperties(
			visitorProperties = visitorProperties,
			scope = CoroutineScope(Dispatchers.Default)
		)
	}

	@Keep
	fun trackEvent(
		name: String,
		trackingEventProperties: HashMap<String, Any>? = null
	) {
		// Custom events are tagged "track", and trackScreen sends the same call tagged "screen".
		trackingEventController.sendEvent(
			name = name,
			type = "track",
			data = trackingEventProperties
		)
	}

	@Keep
	fun trackScreen(
		name: String,
		trackingEventProperties: HashMap<String, Any>? = null
	) {
		trackingEventController.sendEvent(
			name = name,
			type = "screen",
			data = trackingEventProperties
		)
	}

	/**
	 * Without a registered listener, the log text is dropped.
	 */
	fun onLog(logText: String) {
		loggerListener?.onLog(logText)
	}

	fun getContext(): Context? {
		return this@Renlera.appContext
	}

	fun registerListener(loggerListener: LoggerListener) {
		this.loggerListener = loggerListener
	}

	/**
	 * Each with-method sets one field and returns the same builder, so calls can be chained before
	 * build.
	 */
	@Keep
	data class Builder(
		var appContext: Context? = null,
		var channelId: String? = null,
		var visitorId: String? = null,
		var visitorProperties: HashMap<String, Any>? = null,
	) {

		@Keep
		fun withContext(context: Context): Builder = apply {
			this.appContext = context
		}

		@Keep
		fun withChannelId(channelId: String?) = apply {
			this.channelId = channelId
		}

		@Keep
		fun withVisitorId(visitorId: String) = apply {
			this.visitorId = visitorId
		}

		@Keep
		fun withVisitorProperties(visitorProperties: HashMap<String, Any>) = apply {
			this.visitorProperties = visitorProperties
		}

		@Keep
		fun build(): Renlera {
			// Context and channel are required; visitor id and properties may stay null. The SDK keeps
			// the application's context, whatever context the host passes.
			val initContext = this.appContext?.applicationContext ?: throw RenleraException("Context should not be null")
			val initChannel = this.channelId ?: throw RenleraException("Channel should not be null")
			val initVisitorId = this.visitorId
			val initVisitorProperties = this.visitorProperties

			return Renlera(
				appContext = initContext,
				initConfig = InitConfig(
					channelId = initChannel,
					visitorId = initVisitorId,
					visitorProperties = initVisitorProperties
				)
			)
		}
	}
}
