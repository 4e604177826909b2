package com.ixvodor.wewinprinterprofessional.activities.startup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixvodor.wewinprinterprofessional.R

/** Shared label content of the reboot button on the welcome screen. */
internal object ComposableSingletonsWelcomeScreenKt {
    /**
     * Kept in an object so every composition reuses this one lambda instance.
     */
    val rebootButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.rebootButton))
    }
}
