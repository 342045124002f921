package mentorcore.utilities.impl.pessoa;

public class UtilityPessoa {

    public static class TipoPessoa {
    }
}
