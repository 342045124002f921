package mentorcore.finder.queryfieldfinder.finderrestrictions;

public class RestrictionOption {
}
