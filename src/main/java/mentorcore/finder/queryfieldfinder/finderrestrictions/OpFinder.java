package mentorcore.finder.queryfieldfinder.finderrestrictions;

public class OpFinder {
}
