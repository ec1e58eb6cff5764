package xsd.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SchemaLoaderTest {

	private static final String SCHEMA =
		"<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
		+ "<xs:element name=\"order\" type=\"OrderType\">"
		+ "<xs:key name=\"itemKey\"><xs:selector xpath=\"item\"/><xs:field xpath=\"@id\"/></xs:key>"
		+ "</xs:element>"
		+ "<xs:complexType name=\"OrderType\">"
		+ "<xs:sequence><xs:element name=\"item\" type=\"xs:string\" maxOccurs=\"unbounded\"/></xs:sequence>"
		+ "<xs:attribute name=\"status\" type=\"Status\" use=\"required\"/>"
		+ "</xs:complexType>"
		+ "<xs:simpleType name=\"Status\">"
		+ "<xs:restriction base=\"xs:string\">"
		+ "<xs:enumeration value=\"open\"/><xs:enumeration value=\"closed\"/><xs:maxLength value=\"6\" fixed=\"1\"/>"
		+ "</xs:restriction>"
		+ "</xs:simpleType>"
		+ "</xs:schema>";

	@Test
	void loadWalkChangeAndSave(@TempDir File dir) throws Exception {
		File file = new File(dir, "order.xsd");
		Files.write(file.toPath(), SCHEMA.getBytes(StandardCharsets.UTF_8));

		SchemaLoader loader = new SchemaLoader();
		SchemaElement schema = loader.openSchema(file).getChild();
		assertEquals("xs:", loader.getPrefix());

		ElementDecl order = schema.getElement("order");
		assertEquals("OrderType", order.getType());
		KeyConstraint key = order.getKey(0);
		assertEquals("itemKey", key.getName());
		assertEquals("item", key.getSelector().getXpath());
		assertEquals("@id", key.getFieldAt(0).getXpath());

		ComplexType type = schema.getComplexType("OrderType");
		ElementDecl item = ((SequenceElement) type.getContent()).getElement("item");
		assertEquals("xs:string", item.getType());
		assertEquals(-1, item.getMaxOccurs());
		AttributeDecl status = type.getAttributeByName("status");
		assertEquals("Status", status.getType());
		assertTrue(status.isRequired());

		SimpleTypeRestriction restriction = schema.getSimpleType("Status").getRestrictionModel();
		assertEquals("xs:string", restriction.getBase());
		assertEquals(2, restriction.countEnumerations());
		assertEquals("closed", restriction.getEnumeration(1).getValue());
		assertEquals(6, restriction.getFirstMaxLength().getMaxLength());
		assertTrue(restriction.getFirstMaxLength().isFixed());

		order.setName("purchase");
		restriction.getEnumeration().setValue("shipped");
		assertTrue(loader.save());

		SchemaElement saved = new SchemaLoader().openSchema(file).getChild();
		assertEquals(null, saved.getElement("order"));
		assertEquals("OrderType", saved.getElement("purchase").getType());
		SimpleTypeRestriction savedRestriction = saved.getSimpleType("Status").getRestrictionModel();
		assertEquals(3, savedRestriction.countEnumerations());
		assertEquals("shipped", savedRestriction.getEnumeration(2).getValue());
		assertTrue(savedRestriction.getFirstMaxLength().isFixed());
	}

	@Test
	void readsSchemaWrittenWithAnotherPrefix() {
		SchemaLoader loader = new SchemaLoader();
		SchemaElement schema = loader.openSchema(SCHEMA.replace("xs", "xsd")).getChild();

		assertEquals("xsd:", loader.getPrefix());
		assertEquals(1, schema.countElements());
		assertEquals(2, schema.getSimpleType("Status").getRestrictionModel().countEnumerations());
	}

	@Test
	void complexTypeHoldsOneContentAndClearsItOnNull() {
		ComplexType type = new SchemaLoader().openSchema(SCHEMA).getChild().getComplexType("OrderType");

		AllGroup all = (AllGroup) type.createChild(AllGroup.ALL_QNAME, false);
		assertThrows(UnsupportedOperationException.class, () -> type.setContent(all));
		type.setContent(null);
		assertFalse(type.hasContent());
		assertEquals(1, type.countAttributes());
		type.getSequence();
		assertTrue(type.getContent() instanceof SequenceElement);
	}

	@Test
	void loaderOpensOnlyOneSchema() {
		SchemaLoader loader = new SchemaLoader();
		loader.openSchema(SCHEMA);
		assertThrows(RuntimeException.class, () -> loader.newSchema());
	}
}
