package app.dialog3;

/**
 * Type commun au panel d'un dialog et a la fenetre qui le porte.
 */
public interface PanelOwner
{
}
