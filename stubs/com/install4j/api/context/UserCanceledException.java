// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.context;

public class UserCanceledException extends Exception {
}
