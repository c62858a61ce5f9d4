// Stand-in for the Baidu Cloud (BCE) SDK's GetSessionTokenRequest: asks the security token service (STS)
// for temporary credentials valid for a number of seconds.
package com.baidubce.services.sts.model;

public class GetSessionTokenRequest {
    private Integer durationSeconds;

    public Integer getDurationSeconds() {
        return durationSeconds;
    }

    public void setDurationSeconds(Integer durationSeconds) {
        this.durationSeconds = durationSeconds;
    }
}
