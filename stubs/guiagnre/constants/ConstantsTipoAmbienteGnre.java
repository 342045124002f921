/*
 * Stand-in for the maker's GNRE library (guiagnre.*), which no registry serves; written from its callers.
 */
package guiagnre.constants;

/**
 * The environment a document is sent to: 1 production, 2 homologation (tests, no fiscal value).
 */
public enum ConstantsTipoAmbienteGnre {

    AMBIENTE_PRODUCAO((short) 1, "Produção"),
    AMBIENTE_HOMOLOGACAO((short) 2, "Homologação");

    private final Short valor;
    private final String descricao;

    private ConstantsTipoAmbienteGnre(Short valor, String descricao) {
        this.valor = valor;
        this.descricao = descricao;
    }

    public Short shortValue() {
        return valor;
    }

    public static ConstantsTipoAmbienteGnre fromValue(Short valor) {
        for (ConstantsTipoAmbienteGnre c : values()) {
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
