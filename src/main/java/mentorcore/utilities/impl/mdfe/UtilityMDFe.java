package mentorcore.utilities.impl.mdfe;

public class UtilityMDFe {
}
