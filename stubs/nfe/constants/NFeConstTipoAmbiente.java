/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.constants;

public enum NFeConstTipoAmbiente {
}
