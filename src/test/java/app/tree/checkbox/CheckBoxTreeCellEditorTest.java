package app.tree.checkbox;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class CheckBoxTreeCellEditorTest
{

	@Test
	void checkingANodeChecksItsSubtreeAndAnAncestorStaysCheckedWhileAnyChildIs() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			DefaultMutableTreeNode all = node("All");
			DefaultMutableTreeNode docs = node("Docs");
			DefaultMutableTreeNode a = node("a");
			DefaultMutableTreeNode b = node("b");
			DefaultMutableTreeNode tools = node("Tools");
			all.add(docs);
			docs.add(a);
			docs.add(b);
			all.add(tools);
			JTree tree = new JTree(all);
			CheckBoxTreeCellEditor editor = new CheckBoxTreeCellEditor(false);
			tree.setCellEditor(editor);
			tree.setEditable(true);

			click(tree, editor, new TreePath(docs.getPath()));
			assertEquals("All Docs a b", checked(all));

			click(tree, editor, new TreePath(a.getPath()));
			assertEquals("All Docs b", checked(all));

			click(tree, editor, new TreePath(b.getPath()));
			assertEquals("", checked(all));
		});
	}

	private static void click(JTree tree, CheckBoxTreeCellEditor editor, TreePath path)
	{
		tree.startEditingAtPath(path);
		editor.getCheckBox().doClick();
	}

	private static DefaultMutableTreeNode node(String text)
	{
		return new DefaultMutableTreeNode(new CheckNode(text, null, null));
	}

	/** The texts of the checked nodes, depth first. */
	private static String checked(DefaultMutableTreeNode root)
	{
		StringBuilder texts = new StringBuilder();
		for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements();)
		{
			CheckNode node = (CheckNode) ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
			if (node.getSelected())
				texts.append(texts.length() == 0 ? "" : " ").append(node.getText());
		}
		return texts.toString();
	}
}
