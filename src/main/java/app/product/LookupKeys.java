/*
 * Names the lookup-key strings that installer hooks are bound to, grouped by product family
 * through prefixes such as ag_, bpva_ and bpvawf_.
 */
package app.product;

/**
 * Lookup keys bound to the installer hooks of the different editions and brands.
 */
public class LookupKeys {
    /**
     * ProductRegistry writes these same values as string literals rather than reading these
     * constants. A value changed here must therefore also be changed there and in its two
     * key-mapping methods.
     */
    public static final String UPDATE_KEY = "vpupdate";
    public static final String UNINSTALL_KEY = "vpsuite_uninstall";
    public static final String MBSE_UNINSTALL_KEY = "vpumlmbse_uninstall";
    public static final String CE_UNINSTALL_KEY = "vpumlce_uninstall";
    public static final String VE_UNINSTALL_KEY = "vpumlve_uninstall";
    public static final String LAUNCHER_KEY = "vpuml_launcher";
    public static final String ROOT_LAUNCHER_KEY = "vpuml_root_launcher";
    public static final String EC_LAUNCHER_KEY = "vpumlec_launcher";
    public static final String NB_LAUNCHER_KEY = "vpumlnb_launcher";
    public static final String IJ_LAUNCHER_KEY = "vpumlij_launcher";
    public static final String AG_UPDATE_KEY = "ag_vpupdate";
    public static final String AG_UNINSTALL_KEY = "ag_uninstall";
    public static final String AG_LAUNCHER_KEY = "ag_launcher";
    public static final String BPVA_UPDATE_KEY = "bpva_vpupdate";
    public static final String BPVA_UNINSTALL_KEY = "bpva_uninstall";
    public static final String BPVA_LAUNCHER_KEY = "bpva_launcher";
    public static final String BPVAWF_UPDATE_KEY = "bpvawf_vpupdate";
    public static final String BPVAWF_UNINSTALL_KEY = "bpvawf_uninstall";
    public static final String BPVAWF_LAUNCHER_KEY = "bpvawf_launcher";
    /**
     * This key, UPDATE_KEY, UNINSTALL_KEY and LAUNCHER_KEY are the four that toAgLauncherKey and
     * toBpvaLauncherKey rewrite into prefixed forms; the other keys pass through unchanged.
     */
    public static final String PRODUCT_SELECTOR_KEY = "product-selector";
    public static final String AG_PRODUCT_SELECTOR_KEY = "ag_product-selector";
    public static final String BPVA_PRODUCT_SELECTOR_KEY = "bpva_product-selector";
}
