/*
 * Checks how PrivacyConsentResolver combines a stored consent record, a legacy acceptance flag and
 * the current policy version into a consent state, and when it also returns a record to save in
 * place of the legacy flag.
 */
package com.ixvodor.wewinprinterprofessional.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentResolverTest {

    @Test
    public void consentFromAnOlderPolicyVersionIsAskedAgain() {
        // An acceptance stored for version 1 does not carry over once the current version is 2.
        PrivacyConsentResolution r = PrivacyConsentResolver.INSTANCE.resolve(new PrivacyConsentRecord(true, 1), false, 2);
        assertEquals(PrivacyConsentState.NotAccepted, r.getState());
        // A record that was accepted but has no version counts as accepted and needs no migration.
        r = PrivacyConsentResolver.INSTANCE.resolve(new PrivacyConsentRecord(true, null), false, 1);
        assertEquals(PrivacyConsentState.Accepted, r.getState());
        assertNull(r.getMigratedRecord());
    }

    @Test
    public void legacyAcceptanceIsMigratedToTheCurrentVersion() {
        // With no record, the legacy flag alone decides; accepting carries a record stamped with
        // the current version.
        PrivacyConsentResolution r = PrivacyConsentResolver.INSTANCE.resolve(null, true, 3);
        assertEquals(PrivacyConsentState.Accepted, r.getState());
        assertEquals(Integer.valueOf(3), r.getMigratedRecord().getVersion());
        assertEquals(PrivacyConsentState.NotAccepted, PrivacyConsentResolver.INSTANCE.resolve(null, false, 3).getState());
    }
}
