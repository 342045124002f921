package mentor.utilities.titulos;

public class GeracaoTitulosFolhaUtilities {
}
