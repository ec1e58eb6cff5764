/*
 * Keeps the launcher's detail labels and selected product in step with the table's selection. Five
 * icons are loaded once, at construction, from image files in the install directory's resources
 * folder. Each selection change then looks up the row through the table model, picks an icon from
 * the product code, fills the name and edition labels, and passes the product to the owning
 * window. An empty selection resets both labels to a dash and clears the owner's product.
 */
package app.launcher;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.installer3.InstallationServices;
import app.util.Log;

class ProductSelectionListener implements ListSelectionListener
{
  private final LauncherWindow owner;
  private final JTable table;
  private final ProductTableModel model;
  private final JLabel nameLabel;
  private final JLabel editionLabel;
  private final JLabel iconLabel;
  private final Icon vpIcon;
  private final Icon sdeIcon;
  private final Icon dbvaIcon;
  private final Icon lzIcon;
  private final Icon agIcon;

  public ProductSelectionListener(LauncherWindow owner, JTable table, ProductTableModel model, JLabel nameLabel, JLabel editionLabel, JLabel iconLabel)
  {
    this.owner = owner;
    this.table = table;
    this.model = model;
    this.nameLabel = nameLabel;
    this.editionLabel = editionLabel;
    this.iconLabel = iconLabel;

    File installDir = InstallationServices.getInstance().getInstallDirectory();
    File resourceDir = new File(installDir, "resources");
    this.vpIcon = new ImageIcon(new File(resourceDir, "vpuml.png").getAbsolutePath());
    this.sdeIcon = new ImageIcon(new File(resourceDir, "sde.png").getAbsolutePath());
    this.dbvaIcon = new ImageIcon(new File(resourceDir, "dbva.png").getAbsolutePath());
    this.lzIcon = new ImageIcon(new File(resourceDir, "lz.png").getAbsolutePath());
    this.agIcon = new ImageIcon(new File(resourceDir, "ag.png").getAbsolutePath());
  }

  public void valueChanged(ListSelectionEvent e)
  {
    // The view row is used directly as a model index, so this holds only while the table is
    // neither sorted nor filtered.
    int index = this.table.getSelectedRow();
    if (index > -1)
    {
      ProductRow row = this.model.getRow(index);
      // Two codes must match exactly and two others only as prefixes; the tests run in order and
      // the first match wins, and an unknown code is logged and shows no icon.
      if (row.productCode.equals("vp"))
      {
        this.iconLabel.setIcon(vpIcon);
      }
      else if (row.productCode.startsWith("sde"))
      {
        this.iconLabel.setIcon(sdeIcon);
      }
      else if (row.productCode.startsWith("dbva"))
      {
        this.iconLabel.setIcon(dbvaIcon);
      }
      else if (row.productCode.equals("lz"))
      {
        this.iconLabel.setIcon(lzIcon);
      }
      else if (row.productCode.equals("ag"))
      {
        this.iconLabel.setIcon(agIcon);
      }      
      else
      {
        Log.info(">> no icon: " + row.productCode);
        this.iconLabel.setIcon(null);
      }

      this.nameLabel.setText(row.productName);
      // Same edition rule as ProductRow.getDisplayName: the one special value is shown alone, and
      // anything else gets Edition appended.
      if("Simulacian".equals(row.edition)){
          this.editionLabel.setText(row.edition);
      }else{
          this.editionLabel.setText(row.edition + " Edition");
      }

      owner.setSelectedProduct(row.product);
    }
    else
    {
      this.iconLabel.setIcon(null);
      this.nameLabel.setText("-");
      this.editionLabel.setText("-");

      owner.setSelectedProduct(null);
    }
  }
}
