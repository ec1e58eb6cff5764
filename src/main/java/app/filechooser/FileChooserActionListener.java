package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileChooserActionListener implements ActionListener {


    final FavoritesPanel owner;

    FileChooserActionListener(FavoritesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.addCurrentFolder();
    }
}
