package com.google.android.gms.safetynet;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play services' SafetyNetClient (not served here): its attestation result is built
 * from the key and the nonce ("safetynet:key:nonce"), for the backend stand-in to check.
 */
public class SafetyNetClient {
    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        // A plain string, not SafetyNet's signed JWS.
        return new Task<>(new SafetyNetApi.AttestationResponse("safetynet:" + apiKey + ":" + new String(nonce)));
    }
}
