/*
 * Stateless splash content: WelcomeScreen draws whatever WelcomeUiState it is given and reports a
 * retry tap through onRetry. The startup work and the state changes are left to its host. The app
 * name is always shown. Below it, the error with its retry button takes precedence over the
 * spinner, so a state with both isLoading and an error shows only the error.
 */
package com.ixvodor.wewinprinterprofessional.activities.startup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixvodor.wewinprinterprofessional.R

/**
 * What the welcome page shows: a spinner while startup runs, or the error with a retry button.
 * errorMessage is null while there is no error.
 */
data class WelcomeUiState(
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
)

/** The splash page hosted by [WelcomeActivity]. */
@Composable
fun WelcomeScreen(
    state: WelcomeUiState,
    onRetry: () -> Unit,
) {
    /**
     * The full-screen white box centres the column both horizontally and vertically.
     */
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            Text(
                text = stringResource(R.string.app_name),
                style = MaterialTheme.typography.headlineMedium,
                color = Color(0xFF202020),
            )
            // Copying errorMessage into a local lets the null check smart-cast it to a non-null
            // String for the Text below.
            val errorMessage = state.errorMessage
            if (errorMessage != null) {
                Text(
                    text = errorMessage,
                    color = Color(0xFFF04A22),
                    textAlign = TextAlign.Center,
                )
                Button(onClick = onRetry, content = ComposableSingletonsWelcomeScreenKt.rebootButtonLabel)
            } else if (state.isLoading) {
                // Reached only when there is no error; when isLoading is false as well, only the
                // title is shown.
                CircularProgressIndicator(color = Color(0xFF1FABA5))
            }
        }
    }
}
