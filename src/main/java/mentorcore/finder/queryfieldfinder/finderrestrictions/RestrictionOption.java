/*
 * Holds one BaseEnumCriteria and renders it by that criteria's descricao text, so this text is
 * what a list of these options shows.
 */
package mentorcore.finder.queryfieldfinder.finderrestrictions;

import mentorcore.finder.enums.BaseEnumCriteria;

/**
 * A restriction as the finder's combos show it.
 */
public class RestrictionOption {

    private final BaseEnumCriteria restriction;

    public RestrictionOption(BaseEnumCriteria restriction) {
        this.restriction = restriction;
    }

    public BaseEnumCriteria getRestriction() {
        return restriction;
    }

    @Override
    public String toString() {
        // Throws NullPointerException when the option was built with a null criteria.
        return restriction.descricao;
    }
}
