/*
 * Two constants naming the sort directions: ascending and descending.
 */
package mentorcore.finder.enums;

public enum BaseEnumOrder {

    ASCEND,
    DESCEND
}
