/*
 * Enumerates six edition identifiers as lowercase constants.
 */
package app.update.ui;

enum Edition {
    enterprise, professional, standard, modeler, simulacian, analyst
}
