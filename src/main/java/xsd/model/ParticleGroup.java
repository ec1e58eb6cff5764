/*
 * Base for model groups whose children are particles: element declarations, group references,
 * choices, nested sequences and any wildcards. Choice and sequence children are handled by
 * inherited child helpers keyed by each type's qualified name. Group declarations go through a
 * GroupDeclContainerImpl over the same node. getParticles reads all five kinds back in child order
 * as typed wrappers.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ParticleGroup extends ParticleCollectionBase
  implements GroupDeclContainer {
  /**
   * Delegate for the GroupDeclContainer methods; it wraps the same node this component wraps.
   */
  private GroupDeclContainer groups;

  ParticleGroup(XmlElement node) {
    super(node);
    groups = new GroupDeclContainerImpl(node);
  }

  // //////////////////////////////////////////////////////////////////////
  // SchemaComponent Methods
  // //////////////////////////////////////////////////////////////////////
  @Override
  public void initParticles() {
    // Sets maxOccurs to unbounded on this group's own element, not on any of its particles.
    getNode().setAttribute2(
        "maxOccurs",
        "unbounded");
  }

  // //////////////////////////////////////////////////////////////////////
  // API Methods
  // //////////////////////////////////////////////////////////////////////
  public ChoiceGroup getChoice() {
    // The no-argument form passes autoAdd true to createChild; getSequence() uses the same
    // default.
    return getChoice(true);
  }

  public ChoiceGroup getChoice(boolean autoAdd) {
    return (ChoiceGroup) createChild(
        ChoiceGroup.CHOICE_QNAME,
        autoAdd);
  }

  public void addChoice(ChoiceGroup choice) {
    addChild(choice);
  }

  public void removeChoice(ChoiceGroup choice) {
    removeChild(choice);
  }

  public int indexOfChoice(ChoiceGroup choice) {
    return indexOfChild(
        ChoiceGroup.CHOICE_QNAME,
        choice);
  }

  public int countChoices() {
    return countChildren(ChoiceGroup.CHOICE_QNAME);
  }

  public ChoiceGroup getChoice(int index) {
    return (ChoiceGroup) getChild(
        ChoiceGroup.CHOICE_QNAME,
        index);
  }

  public Iterator choiceIterator() {
    return getChildren(ChoiceGroup.CHOICE_QNAME).iterator();
  }

  public SequenceElement getSequence() {
    return getSequence(true);
  }

  public SequenceElement getSequence(boolean autoAdd) {
    return (SequenceElement) createChild(
        SequenceElement.QUALIFIED_NAME,
        autoAdd);
  }

  public void addSequence(SequenceElement sequence) {
    addChild(sequence);
  }

  public void removeSequence(SequenceElement sequence) {
    removeChild(sequence);
  }

  public int indexOfSequence(SequenceElement sequence) {
    return indexOfChild(
        SequenceElement.QUALIFIED_NAME,
        sequence);
  }

  public int countSequences() {
    return countChildren(SequenceElement.QUALIFIED_NAME);
  }

  public SequenceElement getSequence(int index) {
    return (SequenceElement) getChild(
        SequenceElement.QUALIFIED_NAME,
        index);
  }

  public Iterator sequenceIterator() {
    return getChildren(SequenceElement.QUALIFIED_NAME).iterator();
  }

  // //////////////////////////////////////////////////////////////////////
  // GroupDeclaration Methods
  // //////////////////////////////////////////////////////////////////////
  @Override
  public GroupDecl getGroup() {
    // Every GroupDeclContainer method below forwards to the groups delegate with no further
    // checks.
    return groups.getGroup();
  }

  @Override
  public GroupDecl getGroup(boolean autoadd) {
    return groups.getGroup(autoadd);
  }

  @Override
  public void addGroup(GroupDecl decl) {
    groups.addGroup(decl);
  }

  @Override
  public void removeGroup(GroupDecl decl) {
    groups.removeGroup(decl);
  }

  @Override
  public int indexOfGroup(GroupDecl decl) {
    return groups.indexOfGroup(decl);
  }

  @Override
  public int countGroups() {
    return groups.countGroups();
  }

  @Override
  public GroupDecl getGroup(int index) {
    return groups.getGroup(index);
  }

  @Override
  public GroupDecl getGroup(String ref) {
    return groups.getGroup(ref);
  }

  @Override
  public Iterator groupIterator() {
    return groups.groupIterator();
  }

  // //////////////////////////////////////////////////////////////////////
  // ParticleGroup Methods
  // //////////////////////////////////////////////////////////////////////
  public SchemaComponent[] getParticles() {
    // Builds a fresh wrapper for each matching child on every call. Nothing is cached, so two
    // calls return distinct objects for the same nodes.
    List list = new ArrayList();
    for (Iterator children = getNode().childIterator(); children
        .hasNext();) {
      XmlElement child = (XmlElement) children.next();
      // Names are compared as whole qualified strings against the current static names. A child
      // written with a prefix other than the current one matches no branch and is left out, as is
      // any other child such as an annotation.
      String name = child.getNodeName2();
      if ( ElementDecl.QNAME.equals(name) ) {
        list
            .add(new ElementDecl(child));
      }
      else if ( GroupDecl.QNAME.equals(name) ) {
        list
            .add(new GroupDecl(child));
      }
      else if ( ChoiceGroup.CHOICE_QNAME.equals(name) ) {
        list
            .add(new ChoiceGroup(child));
      }
      else if ( SequenceElement.QUALIFIED_NAME.equals(name) ) {
        list
            .add(new SequenceElement(child));
      }
      else if ( AnyElement.ANY_QNAME.equals(name) ) {
        list
            .add(new AnyElement(child));
      }
    }

    // Example: children element, annotation, choice give a two-entry array holding an ElementDecl
    // and then a ChoiceGroup. With no matching children the array is empty, never null.
    SchemaComponent[] components = new SchemaComponent[list.size()];
    list.toArray(components);

    return components;
  }
}
