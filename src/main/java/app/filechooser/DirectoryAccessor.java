package app.filechooser;

import java.io.File;

/**
 * ツリーで選択されたディレクトリを受け渡す @link app.filechooser.FileSource
 * の実装です。
 */
class DirectoryAccessor implements FileSource {
	final DirectoryChooser panel;
	
	/**
	 * constructor.
	 * @param panel DirectoryChooser
	 */
	DirectoryAccessor(DirectoryChooser panel) {
		this.panel = panel;
	}
	
	/**
	 * @return 選択されたディレクトリを返す。
	 */
	public File getFile() {
		File file = panel.tree.getSelectedFile();
		if (file != null && file.isDirectory()) {
			return file;
		}
		return null;
	}
	
	/**
	 * file を値として設定する。
	 * 実際はツリーの表示選択をするに過ぎない。
	 * @param file 選択するファイル
	 */
	public void setFile(File file) {
		panel.tree.selectFile(file);
	}
	
}
