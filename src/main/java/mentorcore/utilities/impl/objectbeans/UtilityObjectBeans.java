package mentorcore.utilities.impl.objectbeans;

public class UtilityObjectBeans {
}
