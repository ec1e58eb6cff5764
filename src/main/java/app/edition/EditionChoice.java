/*
 * Selects which store update applyEditions runs after registering a product.
 */
package app.edition;

public enum EditionChoice {

  Yes, No, VpOnly

}
