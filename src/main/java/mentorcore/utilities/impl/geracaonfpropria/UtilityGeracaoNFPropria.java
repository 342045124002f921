package mentorcore.utilities.impl.geracaonfpropria;

public class UtilityGeracaoNFPropria {
}
