/*
 * Three rotation choices: unrotated, turned clockwise, or turned anticlockwise.
 */
package app.ui2;

public enum Rotation { Normal, Clockwise, Anticlockwise }
