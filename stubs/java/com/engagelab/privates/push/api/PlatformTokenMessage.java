// Stand-in for the EngageLab MTPush "privates" SDK: a vendor platform token.
package com.engagelab.privates.push.api;

public class PlatformTokenMessage {
    @Override
    public String toString() {
        return "PlatformTokenMessage{}";
    }
}
