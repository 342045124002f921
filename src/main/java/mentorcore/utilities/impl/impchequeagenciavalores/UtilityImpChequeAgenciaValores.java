package mentorcore.utilities.impl.impchequeagenciavalores;

public class UtilityImpChequeAgenciaValores {
}
