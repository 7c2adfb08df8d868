package app.consent

import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.alrilia.currencyconverter.activity.MainActivity

class ConsentListener(val activity: MainActivity) : ConsentInfoUpdateListener {
    override fun onConsentInfoUpdated(consentStatus: ConsentStatus?) {
        // A consent already given is followed. A null status or any other value does nothing.
        when (consentStatus) {
            ConsentStatus.PERSONALIZED -> {
                activity.setPersonalizedAds()
            }
            ConsentStatus.NON_PERSONALIZED -> {
                activity.setNonPersonalizedAds()
            }
            ConsentStatus.UNKNOWN -> {
                val consentInformation = ConsentInformation.getInstance(activity.baseContext)
                // For UNKNOWN, the consent form is shown only when the request location is in the EEA or
                // unknown. Otherwise personalized ads are set directly.
                if (consentInformation.isRequestLocationInEeaOrUnknown) {
                    activity.showConsentForm()
                } else {
                    activity.setPersonalizedAds()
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
