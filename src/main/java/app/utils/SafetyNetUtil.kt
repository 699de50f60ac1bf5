/*
 * Runs a device integrity check with either Play Integrity or SafetyNet, sends the resulting token
 * or an error report to the server through DataManager, and publishes the server's attestation
 * data through one LiveData. checkForDeviceIntegrity is the entry point: it clears the
 * application-wide isSafetyNetCheckAllowed flag so that overlapping checks are skipped, and the
 * Task listeners or the coroutine exception handler set it back. A token upload that the server
 * rejects is stored as JSON, and fetchAttestationData resends it before fetching the current
 * attestation by device id. Observers read every result through getAttestationData.
 */
package app.utils

import co.valmera.app.ValmeraApplication
import data.DataManager
import co.valmera.app.data.model.safetynet.DeviceAttestationData
import co.valmera.app.data.model.safetynet.DeviceAttestationResponse
import co.valmera.app.data.model.safetynet.SafetynetData
import co.valmera.app.data.model.safetynet.SafetynetError
import co.valmera.app.utils.AppConstants
import e9.ValidationUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi.AttestationResponse
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger

object SafetyNetUtil {
    private val TAG = "SafetyNet"
    /**
     * Any exception thrown inside the coroutines launched here, such as from an upload, skips the
     * normal reset of the flag, so this handler turns checks back on instead of leaving them
     * blocked for good.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        ValmeraApplication.isSafetyNetCheckAllowed = true
    }
    /**
     * Every write to this LiveData uses postValue, because each write happens in a coroutine on
     * the IO dispatcher and not on the main thread.
     */
    private val attestationData = MutableLiveData<DeviceAttestationData>()

    /**
     * Google Play Integrity API
     */
    private fun requestIntegrityToken(dataManager: DataManager, nonce: String, projectId: String) {
        val integrityManager = IntegrityManagerFactory.create(ValmeraApplication.context)

        // projectId is parsed with toLong(), so a non-numeric value throws here, inside the
        // coroutine launched by checkForDeviceIntegrity, and exceptionHandler then restores the
        // flag.
        val integrityTokenResponse: Task<IntegrityTokenResponse> =
            integrityManager.requestIntegrityToken(
                    IntegrityTokenRequest.builder()
                        .setCloudProjectNumber(projectId.toLong()) // Cloud project number
                        .setNonce(nonce)
                        .build()
            )

        // The listener only hands off to an IO coroutine, because the upload below is a blocking
        // network call.
        integrityTokenResponse.addOnSuccessListener { response ->
            GlobalScope.launch (Dispatchers.IO + exceptionHandler) {
                val tokenObject = response.token()
                // A null device id becomes an empty string here, while the error paths below pass
                // the id through unchanged.
                val safetyNetData = SafetynetData(tokenObject, ValmeraApplication.deviceId() ?: "")
                val safetyNetResponse = dataManager.sendSafetyNetData(dataManager.getAccessToken(), safetyNetData)
                // On a non-2xx reply the payload is saved for checkForPendingAttestationSync to
                // resend; a 2xx reply with a null body posts nothing.
                if(safetyNetResponse.isSuccessful) {
                    val deviceAttestationResponse: DeviceAttestationResponse? = safetyNetResponse.body()
                    deviceAttestationResponse?.let {
                        attestationData.postValue(it.getData())
                    }
                } else {
                    // Kept so the data can be sent again later
                    dataManager.savePendingAttestation(Gson().toJson(safetyNetData))
                }
                // Reached only after the upload has finished, so no new check can start while a
                // token is still being sent.
                ValmeraApplication.isSafetyNetCheckAllowed = true
            }
        }
        // The flag is reset at once on failure, because no retry payload is stored for error
        // reports.
        integrityTokenResponse.addOnFailureListener { e ->
            ValmeraApplication.isSafetyNetCheckAllowed = true
            if (e is ApiException) {
                GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
                    var safetyNetError: SafetynetError
                    // Status 7 is sent as ERROR_CODE_7 with its predefined message; any other
                    // status, for example 8, is sent as OTHER_ERROR_CODES with the text "8" as the
                    // message.
                    if (e.statusCode == 7) {
                        safetyNetError = SafetynetError(AppConstants.SafetyNetErrorCode.ERROR_CODE_7.value, AppConstants.SafetyNetErrorCode.ERROR_CODE_7.getMessage())
                    }
                    else {
                        safetyNetError = SafetynetError(AppConstants.SafetyNetErrorCode.OTHER_ERROR_CODES.value, e.statusCode.toString())
                    }

                    val safetyNetData = SafetynetData(null, ValmeraApplication.deviceId(), safetyNetError = safetyNetError)
                    val response = dataManager.sendSafetyNetData(dataManager.getAccessToken(), safetyNetData)
                    // A rejected error report is dropped rather than saved, unlike a rejected
                    // token upload.
                    if(response.isSuccessful) {
                        val deviceAttestationResponse: DeviceAttestationResponse? = response.body()
                        deviceAttestationResponse?.let {
                            attestationData.postValue(it.getData())
                        }
                    }
                }

            } else {
                // Unknown type of error has occurred.
                AppLogger.e(TAG, "SafetyNet API Error: ${e.message}")
            }
        }

    }

    /**
     * Google SafetyNet attestation
     */
    private fun requestSafetyNetAttestation(dataManager: DataManager, nonce: String, key: String) {
        // The nonce string is turned into bytes with toByteArray(), which on Android uses UTF-8,
        // and key is passed straight to attest().
        val task: Task<AttestationResponse> = SafetyNet.getClient(ValmeraApplication.context)
                .attest(nonce.toByteArray(), key)
        // Handled the same way as the Integrity success path, with the JWS result taking the place
        // of the token.
        task.addOnSuccessListener { response ->
            GlobalScope.launch (Dispatchers.IO + exceptionHandler) {
                val result =  response.jwsResult

                val safetyNetData = SafetynetData(result, ValmeraApplication.deviceId() ?: "")
                val safetyNetResponse = dataManager.sendSafetyNetData(dataManager.getAccessToken(), safetyNetData)
                if(safetyNetResponse.isSuccessful) {
                    val deviceAttestationResponse: DeviceAttestationResponse? = safetyNetResponse.body()
                    deviceAttestationResponse?.let {
                        attestationData.postValue(it.getData())
                    }
                } else {
                    // Kept so the data can be sent again later
                    dataManager.savePendingAttestation(Gson().toJson(safetyNetData))
                }
                ValmeraApplication.isSafetyNetCheckAllowed = true
            }
        }
            .addOnFailureListener() { e ->
                ValmeraApplication.isSafetyNetCheckAllowed = true
                // Uses the same status-code mapping and reporting as the Integrity failure
                // listener.
                if (e is ApiException) {
                    GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
                        var safetyNetError: SafetynetError
                        if (e.statusCode == 7) {
                            safetyNetError = SafetynetError(AppConstants.SafetyNetErrorCode.ERROR_CODE_7.value, AppConstants.SafetyNetErrorCode.ERROR_CODE_7.getMessage())
                        }
                        else {
                            safetyNetError = SafetynetError(AppConstants.SafetyNetErrorCode.OTHER_ERROR_CODES.value, e.statusCode.toString())
                        }

                        val safetyNetData = SafetynetData(null, ValmeraApplication.deviceId(), safetyNetError = safetyNetError)
                        val response = dataManager.sendSafetyNetData(dataManager.getAccessToken(), safetyNetData)
                        if(response.isSuccessful) {
                            val deviceAttestationResponse: DeviceAttestationResponse? = response.body()
                            deviceAttestationResponse?.let {
                                attestationData.postValue(it.getData())
                            }
                        }
                    }

                } else {
                    // Unknown type of error has occurred.
                    AppLogger.e(TAG, "SafetyNet API Error: ${e.message}")
                }
            }
    }

    /**
     * Checks the device integrity and sends the result to the server
     */
    fun checkForDeviceIntegrity(dataManager: DataManager, key: String, nonce: String, apiType: Int, projectId: String) {
        // Returns silently while an earlier check has not yet reset the flag.
        if(!ValmeraApplication.isSafetyNetCheckAllowed)
            return

        GlobalScope.launch(Dispatchers.IO + exceptionHandler) {

            // The flag is cleared only when Play services report SUCCESS; otherwise a
            // PLAY_SERVICES_MISSING report is sent and the flag stays set, so a later call can try
            // again.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ValmeraApplication.context) == ConnectionResult.SUCCESS) {
                // No further check starts until this one has finished
                ValmeraApplication.isSafetyNetCheckAllowed = false
                // When ValidationUtils.isEnabled(apiType) is true the Play Integrity path is
                // taken, otherwise SafetyNet attestation with key.
                if (ValidationUtils.isEnabled(apiType)) {
                    requestIntegrityToken(dataManager, nonce, projectId)
                } else {
                    requestSafetyNetAttestation(dataManager, nonce, key)
                }
            } else {
                val safetyNetError = SafetynetError(AppConstants.SafetyNetErrorCode.PLAY_SERVICES_MISSING.value, AppConstants.SafetyNetErrorCode.PLAY_SERVICES_MISSING.getMessage())
                val safetyNetData = SafetynetData(null, ValmeraApplication.deviceId(), safetyNetError = safetyNetError)
                val response = dataManager.sendSafetyNetData(dataManager.getAccessToken(), safetyNetData)
                if(response.isSuccessful) {
                    val deviceAttestationResponse: DeviceAttestationResponse? = response.body()
                    deviceAttestationResponse?.let {
                        attestationData.postValue(it.getData())
                    }
                }
            }

        }
    }

    /**
     * Resends the JSON payload that a rejected token upload saved; on success the saved value is
     * cleared with null, and on failure it stays for the next call.
     */
    private fun checkForPendingAttestationSync(dataManager: DataManager) {
        val pendingAttestation = dataManager.getPendingAttestation()
        pendingAttestation?.let { pendingSyncData ->
            GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
                val safetyNetData = Gson().fromJson<SafetynetData>(pendingSyncData, object : TypeToken<SafetynetData>() {}.type)
                val response = dataManager.sendSafetyNetData(dataManager.getAccessToken(), safetyNetData)
                if(response.isSuccessful) {
                    val dataResponse: DeviceAttestationResponse? = response.body()
                    // Unlike the other paths, this posts null when the reply has no body.
                    attestationData.postValue(dataResponse?.data)
                    dataManager.savePendingAttestation(null)
                } else {
                    response.errorBody()
                }
            }
        }
    }

    /**
     * Sends any pending attestation and fetches the attestation data of this device
     */
    fun fetchAttestationData(dataManager: DataManager) {
        // The resend runs in its own coroutine, so it may finish before or after the fetch below.
        checkForPendingAttestationSync(dataManager)
        val deviceId = ValmeraApplication.deviceId()
        // Without a device id no fetch is made and nothing is posted.
        deviceId?.let {
            GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
                val response = dataManager.fetchAttestation(dataManager.getAccessToken(), deviceId)
                if(response.isSuccessful) {
                    val deviceAttestationResponse: DeviceAttestationResponse? = response.body()
                    deviceAttestationResponse?.let {
                        attestationData.postValue(it.getData())
                    }
                }
            }
        }
    }

    /**
     * Returns the shared mutable instance itself, so callers observe the same object that every
     * upload writes to.
     */
    fun getAttestationData(): MutableLiveData<DeviceAttestationData> {
        return attestationData
    }


}
