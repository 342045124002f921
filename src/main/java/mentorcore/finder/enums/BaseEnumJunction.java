/*
 * Two constants naming the junction kinds: conjunction and disjunction.
 */
package mentorcore.finder.enums;

public enum BaseEnumJunction {

    CONJUNCTION,
    DISJUNCTION
}
