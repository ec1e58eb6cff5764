/*
 * Three server type constants, carried by UpdateOption alongside its skip flag.
 */
package app.update.ui;

enum ServerType {
    vpuml,
    ag,
    lz
}
