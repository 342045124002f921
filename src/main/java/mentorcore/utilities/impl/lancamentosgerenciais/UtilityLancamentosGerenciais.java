package mentorcore.utilities.impl.lancamentosgerenciais;

public class UtilityLancamentosGerenciais {
}
