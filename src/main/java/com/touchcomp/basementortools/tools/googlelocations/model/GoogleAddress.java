/*
 * Holds five address parts, fixed at construction, and joins them into the single line of text
 * that the location queries send.
 */
package com.touchcomp.basementortools.tools.googlelocations.model;

/**
 * An address as the location services read it.
 */
public class GoogleAddress {

    private final String logradouro;
    private final String numero;
    private final String bairro;
    private final String cidade;
    private final String uf;

    public GoogleAddress(String logradouro, String numero, String bairro, String cidade, String uf) {
        this.logradouro = logradouro;
        this.numero = numero;
        this.bairro = bairro;
        this.cidade = cidade;
        this.uf = uf;
    }

    /**
     * "Rua A, 10, Centro, Cidade - UF", parts left empty skipped.
     */
    @Override
    public String toString() {
        // Blank or null parts are skipped and the rest are trimmed: logradouro "Rua A", numero
        // null, bairro " ", cidade "X" and uf "MG" give "Rua A, X - MG".
        StringBuilder sb = new StringBuilder();
        for (String parte : new String[]{logradouro, numero, bairro, cidade}) {
            if (parte != null && !parte.trim().isEmpty()) {
                sb.append(sb.length() > 0 ? ", " : "").append(parte.trim());
            }
        }
        // When every other part is empty, a uf on its own still gives " - MG".
        return uf != null && !uf.trim().isEmpty() ? sb + " - " + uf.trim() : sb.toString();
    }
}
