package com.ixvodor.wewinprinterprofessional.activities.startup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.base.model.utils.I18NUtils
import com.ixvodor.wewinprinterprofessional.activities.datafactory.ConfigLinkDataFactory
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository

/**
 * Thin entry-point shell. It hosts [WelcomeScreen], wraps the base context for the
 * chosen locale and launches Home when the ViewModel asks for navigation.
 */
class WelcomeActivity : ComponentActivity() {

    /**
     * Wraps the base context with the locale resources so the window content shows in the
     * user-chosen language (see [I18NUtils]).
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(I18NUtils.createAttachBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be installed before super.onCreate().
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Light styles draw dark bar icons over transparent bars laid across the content.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        setContent {
            // The factory is only used when no WelcomeViewModel exists yet; recompositions and
            // configuration changes get the same instance.
            val factory = WelcomeViewModel.factory(application)
            val viewModel: WelcomeViewModel = viewModel(factory = factory)
            val state by viewModel.uiState.collectAsStateWithLifecycle()

            // Starts the page flow and collects its one-shot effects under the same key.
            LaunchedEffect(viewModel) {
                // Runs before collecting, because collect suspends until this effect is cancelled,
                // so nothing placed after it would run.
                viewModel.onPageStarted()
                // Effects are handled only while this content is composed; every Navigate opens
                // Home whatever its destination.
                viewModel.effects.collect { effect ->
                    when (effect) {
                        is WelcomeEffect.Navigate -> openHome()
                    }
                }
            }

            WelcomeScreen(
                state = state,
                onRetry = viewModel::onRetry,
            )
        }
    }

    /**
     * Opens Home as the root of a fresh task and closes this screen.
     */
    private fun openHome() {
        // Warm the config link data only once privacy consent has been accepted.
        if (PrivacyConsentRepository.isAccepted(this)) {
            ConfigLinkDataFactory.get().warmUp()
        }
        startActivity(Intent(this, HomeActivity::class.java).apply {
            // Clearing the task leaves Home as the only activity, so Back from Home does not
            // return here.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }
}
