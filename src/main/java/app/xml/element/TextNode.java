package app.xml.element;

import org.w3c.dom.Node;
import org.w3c.dom.Text;

import app.xml.format.UnicodeEscapes;

/**
 * Class wrapping a DOM text node.
 */
public class TextNode extends DomNode implements CharacterDataNode {

  /**
   * Wraps the given text node.
   *
   * @param n     the node that this implementation wraps.
   */
  TextNode(Node n) {
    // The node must be a DOM Text node, because getText casts it. wrap builds this class only for
    // TEXT_NODE.
    super(n);
  }

  public Text getText() {
    return (Text) getNode();
  }

  //
  // Node methods
  //

  /**
   * Split this node at the given offset. The text following the offset is
   * moved into a new text node placed after this one under the same parent.
   *
   * @param offset    the offset to split the text into other nodes.
   * @return the newly created TextNode.
   * @see Text#splitText
   */
  public TextNode splitText2(int offset) {
    // This node keeps the text before the offset. For data "Hello" split at 2, this node holds
    // "He" and the new node holds "llo". The offset must lie between 0 and the length.
    return new TextNode(getText().splitText(offset));
  }

  //
  // CharacterDataNode methods
  //

  /**
   * Append string data to this node. If the appended data is already
   * present, it will be appended anyway.
   *
   * @param more      the data to append to this nodes current data.
   * @see Text#appendData
   */
  @Override
  public void appendData2(String more) {
    getText().appendData(more);
  }

  /**
   * Delete a chunk of text from the current node, starting with the
   * character at <code>offset</code>.
   *
   * @param offset    bias into the data, where the first character is index 0.
   * @param length    number of characters to delete from the node.
   * @see Text#deleteData
   */
  @Override
  public void deleteData2(int offset, int length) {
    getText().deleteData(offset, length);
  }

  /**
   * Get the data associated with the node, with unicode escapes decoded.
   *
   * @return the TextNode's data.
   * @see Text#getData
   * @see app.xml.format.UnicodeEscapes
   */
  @Override
  public String getData3() {
    // Only this getter decodes escapes. Length, offsets and substrings in the other methods refer
    // to the raw stored data, so they may not line up with the decoded string.
    return UnicodeEscapes.unescapeUnicode(getText().getData());
  }

  public String getValue() {
    return getData3();
  }

  /**
   * Get the length of the node.
   *
   * @return the length of this textnode; zero if no text exists.
   * @see Text#getLength()
   */
  @Override
  public int getLength2() {
    // Counts characters of the raw stored data, not of the decoded string from getData3.
    return getText().getLength();
  }

  /**
   * Insert additional text into the middle of the current nodes text. Given
   * data <i>ABCDE</i>, inserting data string <i>123</i> at bias 2, we get
   * <i>AB123CDE</i>.
   *
   * @param offset the bias into the current data where the text should be
   *               inserted.
   * @param data   the string information that should be inserted at the given
   *               offset.
   * @see Text#insertData
   */
  @Override
  public void insertData2(int offset, String data) {
    getText().insertData(offset, data);
  }

  /**
   * Replace a section of text with new text.
   *
   * @param offset    the bias into the data to begin data replacement.
   * @param count     the number of characters to replace.
   * @param data      the string information that should be replaced at the
   *                  given offset.
   * @see Text#replaceData
   */
  @Override
  public void replaceData2(int offset, int count, String data) {
    getText().replaceData(offset, count, data);
  }

  /**
   * Set the data for the current node.
   *
   * @param data the data that this node should reference.
   */
  @Override
  public void setData2(String data) {
    getText().setData(data);
  }

  /**
   * Get a substring of data contained in the current text. This works like a
   * substring function.
   *
   * @param offset    the bias into the data where the substring begins.
   * @param count     the number of characters to return.
   * @see Text#substringData
   * @see #getData3
   */
  @Override
  public String substringData2(int offset, int count) {
    // Returns raw stored data without unicode escape decoding.
    return getText().substringData(offset, count);
  }
}
