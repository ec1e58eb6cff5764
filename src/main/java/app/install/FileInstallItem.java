/*
 * Pairs a product with the copy rules loaded for it; the rules are null when the product is not a
 * ProductDescriptor, and FileCopyTask then copies nothing.
 */
package app.install;

import app.belrerix.FileCopyRule;
import app.product2.Product;

class FileInstallItem
{
	private Product feature;
	private FileCopyRule[] entries;
	final FileInstallPage page;
   
	public FileInstallItem(FileInstallPage page, Product product, FileCopyRule[] entries)
	{
		this.page = page;
		this.feature = product;
		this.entries = entries;
	}
	
	public Product getFeature()
	{
		return this.feature;
	}
	
	public FileCopyRule[] getEntries()
	{
		return this.entries;
	}
}
