/* Stand-in for the com.xdad ad SDK, which serves no ads here: no network call, plain placeholders, the app's callbacks run. */
package com.xdad;

public class RewardVideo {
}
