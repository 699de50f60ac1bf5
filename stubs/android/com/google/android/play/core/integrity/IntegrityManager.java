package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play Integrity's IntegrityManager (not served here): its token is built from the
 * cloud project number and the nonce ("integrity:number:nonce"), for the backend stand-in to check.
 */
public class IntegrityManager {
    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        // Plain text, not Play Integrity's encrypted token.
        return new Task<>(new IntegrityTokenResponse("integrity:" + request.cloudProjectNumber + ":" + request.nonce));
    }
}
