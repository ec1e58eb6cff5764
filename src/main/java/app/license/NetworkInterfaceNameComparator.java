/*
 * Orders NetworkInterface objects by name using String.compareTo, which gives the digest in
 * InstallationId a stable order.
 */
package app.license;

import java.net.NetworkInterface;
import java.util.Comparator;

final class NetworkInterfaceNameComparator implements Comparator {
	public NetworkInterfaceNameComparator() {}

	public int compareByName(NetworkInterface a, NetworkInterface b) {
		return a.getName().compareTo(b.getName());
	}

	public int compare(Object obj1, Object obj2) {
		return compareByName((NetworkInterface) obj1, (NetworkInterface) obj2);
	}
}
