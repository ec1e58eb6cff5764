/*
 * Supplies the SQL product's presentation to ProductThemeBase: its name, version, feature
 * description, icon and two fixed colours, with text drawn in white.
 */
package app.sql;

import java.awt.Color;

import app.product2.ProductThemeBase;
import app.util.ResourceLoader;

public class SqlProductDescriptor extends ProductThemeBase
{
	public SqlProductDescriptor()
	{
		// The description is one string. The first line introduces the list, each following
		// feature line starts with "- ", and newlines separate the lines but none follows the
		// last.
		super
		(
			"DB-VA SQL",
			"2.0",
			  "DB-VA SQL is a full featured SQL development environment for most of the popular databases in the market. DB-VA SQL enhances productivity by providing a set of useful features for database development. DB-VA SQL offers the following benefits:\n" +
			  "- Browse database schema in tree\n" +
			  "- Multiple databases configuration for single project\n" +
			  "- Syntax highlight editor and result set display table\n" +
			  "- Generate Java program based on DB-VA persistence layer (Object-Oriented)\n" +
			  "- Generate C#, VB.NET, C++.NET program based on DB-VA persistence layer (Object-Oriented)\n" +
			  "- Generate insert, update, delete query SQL statements\n" +
			  "- Generate insert, update, delete query Java program (segment)\n" +
			  "- Generate insert, update, delete query C#, VB.NET, C++.NET program (segment)",
			ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/DBVASQL.png"),
			new Color(195, 106, 31),
			new Color(233, 171, 51)
		);
	}

	/**
	 * White is returned whatever the two colours given to the constructor are.
	 */
	@Override
	public Color getTextColor()
	{
		return Color.WHITE;
	}
}
