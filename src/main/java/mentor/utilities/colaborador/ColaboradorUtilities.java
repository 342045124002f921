package mentor.utilities.colaborador;

public class ColaboradorUtilities {
}
