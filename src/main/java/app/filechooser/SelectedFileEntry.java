package app.filechooser;

/**
 * A stored favorite folder: its path and its nick name.
 */
public class SelectedFileEntry
{
	private final String path;
	private final String nickName;

	public SelectedFileEntry(String path, String nickName)
	{
		this.path = path;
		this.nickName = nickName;
	}

	public String getPath()
	{
		return path;
	}

	public String getNickName()
	{
		return nickName;
	}
}
