package app.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ServerList {
    private Collection servers = new ArrayList();

    public void addServer(ServerEntry entry) {
        servers.add(entry);
    }

    public void removeServer(ServerEntry entry) {
        servers.remove(entry);
    }

    public void removeByName(String name) {
        ServerEntry entry = findByName(name);
        if (entry != null) {
            removeServer(entry);
        }
    }

    public ServerEntry findByName(String name) {
        ServerEntry[] a = toArray();
        int size = a == null ? 0 : a.length;
        for (int i = 0; i < size; i++) {
            if (a[i].getName().equals(name)) {
                return a[i];
            }
        }
        return null;
    }

    public boolean containsServer(ServerEntry entry) {
        Iterator it = iterator();
        if (it != null) {
            while (it.hasNext()) {
                ServerEntry e = (ServerEntry) it.next();
                if (e.getName().equals(entry.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public int size() {
        return servers.size();
    }

    public Iterator iterator() {
        return servers.iterator();
    }

    public ServerEntry[] toArray() {
        int size = servers.size();
        if (size > 0) {
            ServerEntry[] a = new ServerEntry[size];
            servers.toArray(a);
            return a;
        }
        return null;
    }
}
