package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileChooserRefreshListener implements ActionListener {


    final FavoritesPanel owner;

    FileChooserRefreshListener(FavoritesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.moveSelectedDown();
    }
}
