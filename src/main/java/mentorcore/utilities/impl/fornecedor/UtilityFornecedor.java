package mentorcore.utilities.impl.fornecedor;

public class UtilityFornecedor {
}
