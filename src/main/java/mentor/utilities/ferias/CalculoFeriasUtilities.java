package mentor.utilities.ferias;

public class CalculoFeriasUtilities {
}
