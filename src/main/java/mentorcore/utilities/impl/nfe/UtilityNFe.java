package mentorcore.utilities.impl.nfe;

public class UtilityNFe {
}
