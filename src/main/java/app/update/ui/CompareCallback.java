/*
 * Filters each file that the update planner reports. It advances the compare task's progress and
 * adds a row to the shared collection for change reasons 1 to 4 and 9.
 */
package app.update.ui;

import java.io.File;
import java.util.Collection;

import app.update2.CopyFilter;
import app.updatefiles.UpdateFile;

class CompareCallback implements CopyFilter {

	final Collection rows;

	final FileCompareTask compareTask;

	CompareCallback(FileCompareTask compareTask, Collection rows) {
		this.compareTask = compareTask;
		this.rows = rows;
	}

	@Override
	public boolean accept(UpdateFile file, File target, int reason) {

		// Once canSelect is true, no more rows are added and false is returned.
		if (compareTask.canSelect())
			return false;

		compareTask.setDescription(file.getName());
		compareTask.shiftIndex(1);

		// only these kinds of change get a row
		if (reason == 1 || reason == 2 || reason == 3 || reason == 4
				|| reason == 9) {
			boolean canDelete = true;
			// A reason 3 row is made non-deletable when the target is non-null and missing, or
			// when the path lies under resources/Report/Default/.
			if (reason == 3
					&& (target != null && target.exists() == false || file
							.getRelativePath().startsWith(
									"resources/Report/Default/")))
				canDelete = false;

			compareTask.owner.addFileRow(file, reason, canDelete, rows);
		}

		return !compareTask.canSelect();
	}

	@Override
	public boolean isInteractive() {
		return true;
	}
}
