/*
 * Stand-in for the third-party Brazilian documents library (org.brazilutils.*), which no registry serves; written from its callers.
 */
package org.brazilutils.br.uf;

import org.brazilutils.br.uf.ie.InscricaoEstadual;

/**
 * The Brazilian states by their abbreviation.
 */
public enum UF {

    AC, AL, AP, AM, BA, CE, DF, ES, GO, MA, MT, MS, MG, PA, PB, PR, PE, PI, RJ, RN, RS, RO, RR, SC, SP, SE, TO;

    /**
     * A state registration of this state, to be given its number.
     */
    public InscricaoEstadual getInscricaoEstadual() {
        return new InscricaoEstadual(this);
    }
}
