/*
 * Stand-in for the third-party Brazilian documents library (org.brazilutils.*), which no registry serves; written from its callers.
 */
package org.brazilutils.br.uf.ie;

public class InscricaoEstadual {
}
