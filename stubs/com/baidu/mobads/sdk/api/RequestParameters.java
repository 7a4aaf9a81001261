// Stand-in for the Baidu ads SDK's request options (com.baidu.mobads.sdk.api.RequestParameters), passed through
// GroMore.
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    public static class Builder {

        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
