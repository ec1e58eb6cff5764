/*
 * Snapshot of a product's id, name and installed edition, taken at construction, kept with the
 * product itself as one launcher table row.
 */
package app.launcher;

import app.product2.Product;

class ProductRow
{
  final String productCode;
  final String productName;
  final String edition;
  final Product product;

  public ProductRow(Product product)
  {
    this.productCode = product.getId();
    this.productName = product.getName();
    this.edition = product.getInstallRecord().getEdition();
    this.product = product;
  }

  public String getDisplayName()
  {
    // Only the one edition value compared here is shown without the word Edition appended; every
    // other edition gets it.
    if("Simulacian".equals(edition)){
      return this.productName + " " + this.edition;
    }
    else{
      return this.productName + " " + this.edition + " Edition";
    }
  }
}
