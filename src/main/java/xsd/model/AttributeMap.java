package xsd.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.xml.element.XmlAttribute;
import app.xml.element.XmlElement;

/**
 * A map like object containing the attributes of an element whose names
 * start with a given prefix, mapped from name to value. The map is a
 * snapshot and will be stale if attributes are added or removed later.
 */
public class AttributeMap {

  private final HashMap map = new HashMap();

  AttributeMap(XmlElement element, String prefix) {
    // A null prefix matches every attribute name.
    if (prefix == null) {
      prefix = "";
    }
    Iterator i = element.attributeIterator();
    while (i.hasNext()) {
      XmlAttribute currAttr = (XmlAttribute)i.next();
      String attrName = currAttr.getName();
      // Keys keep their full attribute name, with the prefix included.
      if (attrName.startsWith(prefix)) {
        put(attrName, currAttr.getValue());
      }
    }
  }

  private void put(String key, String value) {
    map.put(key, value);
  }

  public int size() {
    return map.size();
  }

  public boolean isEmpty() {
    return map.isEmpty();
  }

  public String get(String key) {
    return (String)map.get(key);
  }

  /**
   * Linear scan. If several keys share the value, which one is returned depends on HashMap order.
   * The value must be non-null; null is returned when nothing matches.
   */
  public String keyForValue(String value) {
    Iterator i = map.entrySet().iterator();
    String key = null;
    while (i.hasNext()) {
      Map.Entry entry = (Map.Entry)i.next();
      if (value.equals(entry.getValue())) {
        key = (String)entry.getKey();
        break;
      }
    }
    return key;
  }

  public boolean containsKey(String key) {
    return map.containsKey(key);
  }

  public boolean containsValue(String value) {
    return map.containsValue(value);
  }

  public Iterator keys() {
    return map.keySet().iterator();
  }

  /**
   * Return the values from this map. The values are not necessarily
   * returned in any order.
   *
   * @return an iterator over the attribute values.
   */
  public Iterator values() {
    return map.values().iterator();
  }
}
