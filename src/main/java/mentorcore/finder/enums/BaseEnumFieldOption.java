package mentorcore.finder.enums;

/**
 * How a search field of a SearchClass takes part in the finder: a field the user picks, or a
 * filter the system always applies.
 */
public enum BaseEnumFieldOption {

    NORMAL_FIELD_OPT((short) 0),
    FIXED_FILTER_SYSTEM((short) 1);

    public final short value;

    private BaseEnumFieldOption(short value) {
        this.value = value;
    }

    public static BaseEnumFieldOption valueOfByValue(Number value) {
        if (value == null) {
            return null;
        }
        for (BaseEnumFieldOption c : values()) {
            if (c.value == value.intValue()) {
                return c;
            }
        }
        return null;
    }
}
