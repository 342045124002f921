/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.constants;

/**
 * The environment a document is sent to: 1 production, 2 homologation (tests, no fiscal value).
 */
public enum CteConstTipoAmbiente {

    AMBIENTE_PRODUCAO((short) 1, "Produção"),
    AMBIENTE_HOMOLOGACAO((short) 2, "Homologação");

    private final Short valor;
    private final String descricao;

    private CteConstTipoAmbiente(Short valor, String descricao) {
        this.valor = valor;
        this.descricao = descricao;
    }

    public Short shortValue() {
        return valor;
    }

    public static CteConstTipoAmbiente fromValue(Short valor) {
        for (CteConstTipoAmbiente c : values()) {
            if (c.valor.equals(valor)) {
                return c;
            }
        }
        throw new IllegalArgumentException("Tipo de ambiente inválido: " + valor);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
