/*
 * Read-only, one-column table model over a list of ProductRow objects, each shown by its display
 * name.
 */
package app.launcher;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import app.product2.Product;

class ProductTableModel extends AbstractTableModel
{
  public static final int PRODUCT_COLUMN = 0;

  private List rows = new ArrayList();

  /**
   * No table model event is fired here, so a table already showing this model is not told about
   * the new row.
   */
  public void addProduct(Product product)
  {
    ProductRow row = new ProductRow(product);
    this.rows.add(row);
  }

  public ProductRow getRow(int index)
  {
    return (ProductRow)this.rows.get(index);
  }

  /**
   * Compares by identity, not equals, so only the very same Product object is found; any other
   * input gives -1.
   */
  public int indexOf(Product product)
  {
    ProductRow[] a = new ProductRow[this.rows.size()];
    this.rows.toArray(a);
    for (int i = 0, length = a.length; i < length; i++)
    {
      if (product == a[i].product)
      {
        return i;
      }
    }
    return -1;
  }

  public int getRowCount()
  {
    return this.rows.size();
  }

  public int getColumnCount()
  {
    return 1;
  }

  @Override
  public String getColumnName(int columnIndex)
  {
    switch (columnIndex)
    {
      case PRODUCT_COLUMN:
        return "Product";
      default:
        return null;
    }
  }

  @Override
  public Class getColumnClass(int column)
  {
    return String.class;
  }

  @Override
  public boolean isCellEditable(int row, int column)
  {
    return false;
  }

  public Object getValueAt(int row, int column)
  {
    ProductRow rowData = (ProductRow)this.rows.get(row);
    switch (column)
    {
      case PRODUCT_COLUMN:
        return rowData.getDisplayName();
      default:
        return null;
    }
  }

  /**
   * Left empty, so edits have no effect, in line with isCellEditable returning false.
   */
  @Override
  public void setValueAt(Object obj, int row, int column)
  {
  }
}
