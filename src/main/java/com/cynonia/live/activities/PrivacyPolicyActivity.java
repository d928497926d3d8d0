package com.cynonia.live.activities;

/**
 * Privacy policy opened from the settings screen; shown like AgreementActivity, with back only.
 */
public class PrivacyPolicyActivity extends AgreementActivity {
}
