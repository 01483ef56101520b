// Stand-in for the Meta Audience Network SDK's Ad (audience-network-sdk loads code at run time and needs the network;
// it does not run here).
package com.facebook.ads;

public interface Ad {
}
