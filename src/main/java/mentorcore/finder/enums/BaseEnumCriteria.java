package mentorcore.finder.enums;

/**
 * The restrictions of the finder. The value is what the search preferences store and what the
 * DAOs' findByCriteria and getExpression take as option.
 */
public enum BaseEnumCriteria {

    EQUAL(0, "Igual a"),
    NOT_EQUAL(1, "Diferente de"),
    GREATER(2, "Maior que"),
    GREATER_EQUAL(3, "Maior ou igual a"),
    LESS(4, "Menor que"),
    LESS_EQUAL(5, "Menor ou igual a"),
    BETWEEN(6, "Entre"),
    IS_NULL(7, "Não informado"),
    IS_NOT_NULL(8, "Informado"),
    LIKE_START(9, "Iniciando com"),
    LIKE_ANYWHERE(10, "Contendo"),
    LIKE_END(11, "Terminando com");

    public final int value;
    public final String descricao;

    private BaseEnumCriteria(int value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public static BaseEnumCriteria valueOfByValue(Number value) {
        if (value == null) {
            return null;
        }
        for (BaseEnumCriteria c : values()) {
            if (c.value == value.intValue()) {
                return c;
            }
        }
        return null;
    }
}
