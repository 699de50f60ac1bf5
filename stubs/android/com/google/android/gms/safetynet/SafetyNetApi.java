package com.google.android.gms.safetynet;

/** Stand-in for Play services' SafetyNetApi (not served here): the attestation result. */
public interface SafetyNetApi {
    class AttestationResponse {
        private final String jwsResult;

        public AttestationResponse(String jwsResult) {
            this.jwsResult = jwsResult;
        }

        public String getJwsResult() {
            return jwsResult;
        }
    }
}
