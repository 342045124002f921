package mentorcore.utilities.impl.centrocusto;

public class UtilityCentroCusto {
}
