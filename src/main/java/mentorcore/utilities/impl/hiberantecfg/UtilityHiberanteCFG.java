package mentorcore.utilities.impl.hiberantecfg;

public class UtilityHiberanteCFG {
}
