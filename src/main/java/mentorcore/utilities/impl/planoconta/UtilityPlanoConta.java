package mentorcore.utilities.impl.planoconta;

public class UtilityPlanoConta {

    public static class DadosContas {
    }
}
