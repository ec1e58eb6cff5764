package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileChooserDeleteListener implements ActionListener {


    final FavoritesPanel owner;

    FileChooserDeleteListener(FavoritesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.removeSelectedFolder();
    }
}
