/*
 * Stand-in for Twitter's sign-in and tweeting service, which is not rebuilt here. It signs nobody
 * in and sends nothing over the network: each tweet is kept in memory, in order, so a run can read
 * what the app tweeted.
 */
package com.twitter;

import java.util.ArrayList;
import java.util.List;

public final class TwitterStandIn {

	public static final List<String> tweets = new ArrayList<String>();

	public static void updateStatus(String status) {
		tweets.add(status);
	}
}
