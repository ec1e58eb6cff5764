/*
 * String constants naming XML attributes, held in an interface so implementing classes can use
 * them unqualified.
 */
package app.product;

interface AttributeNames {

	String ATTR_NAME= "name";
	String ATTR_VALUE= "value";
	
	String ATTR_ID= "id";
	
	String ATTR_EXCLUDE_FROM_MENU= "excludeFromMenu";
	String ATTR_MENU_NAME= "menuName";
	
	String ATTR_EXECUTABLE_DIR= "executableDir";
	
	String ATTR_BEAN_CLASS= "beanClass";

}
