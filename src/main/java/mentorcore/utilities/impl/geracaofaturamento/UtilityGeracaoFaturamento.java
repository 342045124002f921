package mentorcore.utilities.impl.geracaofaturamento;

public class UtilityGeracaoFaturamento {
}
