package app.update.task2;

import java.io.File;
import java.util.Arrays;

import app.update2.Component2;
import app.update2.FileUtils;
import app.util.Log;
import app.util.SystemUtil;

/**
 *
 * Class for managing the task of copying and deleting files.
 *
 */
class FileCopyTask extends Component2 {
	/**
	 * Local list of source files.
	 */
	private File[] sourceFiles;
	/**
	 * Local list of target files.
	 */
	private File[] targetFiles;
	/**
	 * Local list of files to delete.
	 */
	private File[] deleteFiles;
	final UpdateRunPanel owner;

	/**
	 * Constructor. Save the source and target files for later processing.
	 * 
	 * @param sourceFiles
	 *            the files to copy
	 * @param targetFiles
	 *            the files' destinations
	 * @param deleteFiles
	 *            the files to delete
	 */
	public FileCopyTask(UpdateRunPanel owner, File[] sourceFiles, File[] targetFiles, File[] deleteFiles) {
		this.owner = owner;
		this.sourceFiles = sourceFiles;
		this.targetFiles = targetFiles;
		this.deleteFiles = deleteFiles;
		setLabel("Updating...");
		setIndex(0);
		setHeight(0);
		// Both arrays must be non-null here. The width is one step per copy plus one per delete,
		// e.g. 3 + 1 = 4.
		setBaseWidth(sourceFiles.length + deleteFiles.length);
	}

	/**
	 * Copies the files, then deletes the files to delete.
	 */
	@Override
	protected void refresh() {
		File[] frm = sourceFiles;
		File[] to = targetFiles;
		// targetFiles needs at least as many entries as sourceFiles. Entries pair by index.
		int len = frm.length;
		if(len > 0) { // updating
			setLabel("Copying files...");
			boolean isUnix = !SystemUtil.isWindows();
			for(int i = 0; i < len; i++) {
				File source = frm[i];
				File target = to[i];
				boolean chmodRequired = false;
				// Only on non-Windows, and only for targets not yet present: *.sh under "scripts"
				// or *doxygen under bin/vp_windows get u+x after copying.
				if(isUnix && !target.exists())
					if(target.getParent() != null && target.getParent().endsWith("scripts")
							&& target.getName().endsWith(".sh")
							|| target.getParent() != null
									&& target.getParent().endsWith("bin" + File.separator + "vp_windows")
									&& target.getName().endsWith("doxygen"))
						chmodRequired = true;
				setDescription(target.getPath());
				Log.debug("copying: " + target.getAbsolutePath());
				FileUtils.copyFile(source, target);
				if(chmodRequired && target.exists()) {
					String[] commandarray = { "chmod", "u+x", target.getAbsolutePath() };
					try {
						// Started without waiting. Start errors are only logged.
						Runtime.getRuntime().exec(commandarray);
					} catch(Exception e) {
						Log.info(e);
					}
				}
				shiftIndex(1);
			}
		}
		frm = deleteFiles;
		len = frm == null ? 0 : frm.length;
		if(len > 0) {
			// deleting
			setLabel("Deleting files...");
			// Sorted in place by FileUtils.PATH_COMPARATOR before deleting.
			if(len > 1)
				Arrays.sort(frm, FileUtils.PATH_COMPARATOR);
			for(int i = 0; i < len; i++) {
				File file = frm[i];
				setDescription(file.getPath());
				Log.debug("deleting: " + file.getAbsolutePath());
				// The delete result is ignored. Progress advances either way.
				file.delete();
				shiftIndex(1);
			}
		}
	}

	@Override
	protected boolean isAvailable() {
		return false;
	}

	@Override
	protected boolean isVisible() {
		return false;
	}

	@Override
	protected boolean isSelectable() {
		return false;
	}
}
