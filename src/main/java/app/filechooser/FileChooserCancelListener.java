package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileChooserCancelListener implements ActionListener {


    final FavoritesPanel owner;

    FileChooserCancelListener(FavoritesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.moveSelectedUp();
    }
}
