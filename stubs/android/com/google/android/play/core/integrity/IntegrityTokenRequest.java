/*
 * Fields are read directly; Play Integrity's request has nonce() and cloudProjectNumber()
 * accessors instead.
 */
package com.google.android.play.core.integrity;

/** Stand-in for Play Integrity's IntegrityTokenRequest (not served here). */
public class IntegrityTokenRequest {
    final long cloudProjectNumber;
    final String nonce;

    private IntegrityTokenRequest(long cloudProjectNumber, String nonce) {
        this.cloudProjectNumber = cloudProjectNumber;
        this.nonce = nonce;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private long cloudProjectNumber;
        private String nonce;

        public Builder setCloudProjectNumber(long cloudProjectNumber) {
            this.cloudProjectNumber = cloudProjectNumber;
            return this;
        }

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public IntegrityTokenRequest build() {
            return new IntegrityTokenRequest(cloudProjectNumber, nonce);
        }
    }
}
