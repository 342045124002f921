package mentor.utilities.genero;

public class GeneroUtilities {
}
