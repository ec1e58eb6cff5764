package app.dialog3;

import javax.swing.SwingUtilities;

/**
    * Tâche pour enlever le panel après que le dispatch loop 
    * ait fini avec les événements et le dispose.
    */
   class CloseTask implements Runnable {
      
      final AppDialog dialog;

      CloseTask(AppDialog dialog) {
         this.dialog = dialog;
      }
      
      @Override
      public void run() {
         ContentClearTask clr = new ContentClearTask(this);
         // A second invokeLater pushes the clearing one more event cycle past dispose, behind
         // events already queued.
         SwingUtilities.invokeLater(clr);
      }
   
   }
