package mentorcore.utilities.impl.modelofiscal;

public class UtilityModeloFiscal {
}
