/*
 * Stand-in for Facebook's sign-in and status-posting service, which is not rebuilt here. It signs
 * nobody in and sends nothing over the network: each status posted is kept in memory, in order,
 * so a run can read what the app posted.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public final class FacebookStandIn {

	public static final List<String> posted = new ArrayList<String>();

	public static void postStatus(String message) {
		posted.add(message);
	}
}
