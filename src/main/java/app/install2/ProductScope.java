/*
 * Three scopes: All, VPOnly, NonVPOnly; no behavior attached.
 */
package app.install2;

enum ProductScope {
	
	All,
	VPOnly,
	NonVPOnly;

}
