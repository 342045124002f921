package mentor.utilities.ferias;

/**
 * The holiday calculation's helpers: those of FeriasUtilities (such as createPeriodoAquisitivo).
 */
public class CalculoFeriasUtilities extends FeriasUtilities {
}
