/*
 * Chooses which star outline RequiredMarkIcon draws: thin-armed required or broader regular.
 */
package app.icon;

public enum FieldRequirement {
    required,
    regular
}
