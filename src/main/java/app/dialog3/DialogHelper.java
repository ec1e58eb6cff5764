package app.dialog3;

/**
 * Helper attache a un AppDialog.
 */
class DialogHelper {

   final AppDialog dialog;

   DialogHelper(AppDialog dialog) {
      this.dialog = dialog;
   }
}
