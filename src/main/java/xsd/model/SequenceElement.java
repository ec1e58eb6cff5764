/*
 * Sequence model group. It gets its particle, choice, sequence and group handling from
 * ParticleGroup, which finds nested sequences by this class's QUALIFIED_NAME.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class SequenceElement extends ParticleGroup {
  static final String LOCAL_NAME = "sequence";
  public static String QUALIFIED_NAME = defaultPrefix + LOCAL_NAME;

  // //////////////////////////////////////////////////////////////////////
  // Construction
  // //////////////////////////////////////////////////////////////////////
  SequenceElement(XmlElement node) {
    super(node);
  }
}
