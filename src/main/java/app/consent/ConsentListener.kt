package app.consent

import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.alrilia.currencyconverter.activity.MainActivity

class ConsentListener(val activity: MainActivity) : ConsentInfoUpdateListener {
    override fun onConsentInfoUpdated(consentStatus: ConsentStatus?) {
        // UNKNOWN falls back to personalized ads. A null status or any other value does nothing.
        when (consentStatus) {
            ConsentStatus.UNKNOWN -> {
                activity.setPersonalizedAdsFrom()
            }
            ConsentStatus.NON_PERSONALIZED -> {
                activity.setNonPersonalizedAdsFrom()
            }
            ConsentStatus.PERSONALIZED -> {
                val consentInformation = ConsentInformation.getInstance(activity.baseContext)
                // For PERSONALIZED, the consent form is shown only when consentInformation.e() is
                // true. Otherwise personalized ads are set directly.
                if (consentInformation.e()) {
                    activity.showConsentFormFrom()
                } else {
                    activity.setPersonalizedAdsFrom()
                }
            }
            else -> {

            }
        }
    }

    override fun onFailedToUpdateConsentInfo(reason: String?) {
        // user's consent status failed to update
    }
}
