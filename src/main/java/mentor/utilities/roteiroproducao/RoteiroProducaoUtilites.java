package mentor.utilities.roteiroproducao;

public class RoteiroProducaoUtilites {
}
