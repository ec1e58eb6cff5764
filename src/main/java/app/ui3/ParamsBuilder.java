/*
 * Collects parameters in insertion order, skipping null entries, and returns them as an array; add
 * returns the builder for chaining.
 */
package app.ui3;

import java.util.ArrayList;
import java.util.Collection;

public class ParamsBuilder {

    public ParamsBuilder add(NameValuePair nvp) {
        if (nvp != null) {
            this.items.add(nvp);
        }
        return this;
    }

    public NameValuePair[] asArray() {
        return items.toArray(new NameValuePair[items.size()]);
    }

    private final Collection<NameValuePair> items = new ArrayList<NameValuePair>();

}
