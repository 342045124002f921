package mentorcore.utilities.impl.businessintelligence;

public class UtilityBusinessIntelligence {
}
