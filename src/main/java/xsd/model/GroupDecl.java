/*
 * Wraps a group element: its name and ref attributes, its all-group children through AllGroupList,
 * and one content model chosen from choice, sequence or all children. getModel looks for these in
 * a fixed order. setModel keeps at most one model by refusing a new one while any exists.
 */
package xsd.model;

import java.util.Iterator;

import app.xml.element.XmlElement;

public class GroupDecl extends OccurrenceBase implements AllGroupList {

  static final String GROUP_TAG = "group";
  public static String QNAME = defaultPrefix + GROUP_TAG;

  protected static final String REF_ATTR = "ref";
  protected static final String NAME_ATTR = "name";

  GroupDecl(XmlElement e) {
    super(e);
  }

  public void setRef(String value) {
    getNode().setAttribute2(REF_ATTR, value);
  }

  public String getRef() {
    return getNode().getAttribute(REF_ATTR);
  }

  public void setName(String value) {
    getNode().setAttribute2(NAME_ATTR, value);
  }

  public String getName() {
    return getNode().getAttribute(NAME_ATTR);
  }

  @Override
  public AllGroup getOrAddAll(boolean absolve) {
    // The flag is passed to createChild unchanged; getAll below uses the single-argument form
    // instead.
    return (AllGroup)createChild(AllGroup.ALL_QNAME, absolve);
  }

  @Override
  public void addAll(AllGroup all) {
    addChild((SchemaComponent)all);
  }

  @Override
  public void removeAll(AllGroup all) {
    removeChild((SchemaComponent)all);
  }

  @Override
  public int countAll() {
    return countChildren(AllGroup.ALL_QNAME);
  }

  @Override
  public AllGroup getAllAt(int index) {
    return (AllGroup)getChild(AllGroup.ALL_QNAME, index);
  }

  @Override
  public Iterator iterateAll() {
    return getChildren(AllGroup.ALL_QNAME).iterator();
  }

  @Override
  public int indexOfAll(AllGroup all) {
    return indexOfChild(AllGroup.ALL_QNAME, all);
  }

  @Override
  public AllGroup getAll() {
    return (AllGroup)createChild(AllGroup.ALL_QNAME);
  }

  public void setModel(ParticleCollectionBase choiceOrSequence) {
    // Casts to ComplexContentBase so that the null, equality and one-model checks of the other
    // overload apply.
    setModel((ComplexContentBase)choiceOrSequence);
  }

  public ParticleCollectionBase getModel() {
    // The order decides the result when several kinds exist: choice first, then sequence, then
    // all, taking index 0 of each. A found child that is not a ParticleCollectionBase yields null.
    SchemaComponent choice = getChild(ChoiceGroup.CHOICE_QNAME, 0);
    if (choice == null) {
      choice = getChild(SequenceElement.QUALIFIED_NAME, 0);
    }

    if (choice == null) {
      choice = getChild(AllGroup.ALL_QNAME, 0);
    }

    return choice instanceof ParticleCollectionBase ?
      (ParticleCollectionBase)choice : null;
  }

  public boolean hasModel() {
    return countChildren(ChoiceGroup.CHOICE_QNAME) > 0 ||
      countChildren(SequenceElement.QUALIFIED_NAME) > 0 ||
      countChildren(AllGroup.ALL_QNAME) > 0;
  }

  public SequenceElement getSequenceModel() {
    // This helper and the ones below it, including the is-methods, each rerun getModel, so they
    // follow its choice, sequence, all order.
    ParticleCollectionBase base = getModel();
    return base instanceof SequenceElement ? (SequenceElement) base : null;
  }

  public ChoiceGroup getChoiceModel() {
    ParticleCollectionBase base = getModel();
    return base instanceof ChoiceGroup? (ChoiceGroup) base : null;
  }

  public AllGroup getAllModel() {
    ParticleCollectionBase base = getModel();
    return base instanceof AllGroup ? (AllGroup) base : null;
  }

  public boolean isSequence() {
    return getModel() instanceof SequenceElement;
  }

  public boolean isChoice() {
    return getModel() instanceof ChoiceGroup;
  }

  public boolean isAll() {
    return getModel() instanceof AllGroup;
  }

  public ChoiceGroup getChoice() {
    return (ChoiceGroup)createChild(ChoiceGroup.CHOICE_QNAME);
  }

  public SequenceElement getSequence() {
    return (SequenceElement)createChild(SequenceElement.QUALIFIED_NAME);
  }

  public void setModel(ComplexContentBase localType) {
    // A null model clears every choice, sequence and all child.
    if (localType == null) {
      removeChildren(ChoiceGroup.CHOICE_QNAME);
      removeChildren(SequenceElement.QUALIFIED_NAME);
      removeChildren(AllGroup.ALL_QNAME);

    } else if (!localType.equals(getModel())) {
      // Reached only when localType differs from the current model, so passing the present model
      // back does nothing. Any other model while one already exists throws, so call setModel(null)
      // before replacing it.
      if (hasModel()) {
        throw new UnsupportedOperationException("Only allow one base model in Group");
      }
      addChild((SchemaComponent)localType);
    }
  }
}
