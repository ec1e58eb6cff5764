package app.xml.element;

/**
 * The character data operations of a DOM text node, in their wrapped form.
 *
 * @see TextNode
 */
public interface CharacterDataNode {

  void appendData2(String more);

  void deleteData2(int offset, int length);

  String getData3();

  int getLength2();

  void insertData2(int offset, String data);

  void replaceData2(int offset, int count, String data);

  void setData2(String data);

  String substringData2(int offset, int count);
}
