package app.filechooser;

import java.io.File;

/**
 * A folder of the favorites table: a fixed folder, or a favorite of the user with an
 * optional nick name. Only persistent favorites of the user are stored.
 */
class FavoriteEntry extends FileEntry
{
	private String nickName;
	private boolean persistent = true;

	/** A fixed folder, which the user cannot edit or remove. */
	FavoriteEntry(File file)
	{
		super(file, false);
	}

	/** A favorite of the user. */
	FavoriteEntry(File file, String nickName)
	{
		super(file, true);
		this.nickName = nickName;
	}

	public String getNickName()
	{
		return nickName;
	}

	public FavoriteEntry setNickName(String nickName)
	{
		this.nickName = nickName;
		return this;
	}

	public void setPersistent(boolean persistent)
	{
		this.persistent = persistent;
	}

	/** @return whether this is a favorite of the user that is stored. */
	public boolean isValid()
	{
		return isEnabled() && persistent;
	}

	@Override
	public String getDisplayName()
	{
		return nickName;
	}
}
