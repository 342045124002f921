package mentorcore.utilities.impl.calculosimpostosfiscaiscotacao;

public class UtilityCalculosImpostosFiscaisCotacao {
}
