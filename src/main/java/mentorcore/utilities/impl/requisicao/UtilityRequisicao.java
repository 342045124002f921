package mentorcore.utilities.impl.requisicao;

public class UtilityRequisicao {
}
