package mentor.utilities.salario13;

/**
 * Tipos de cálculo do 13º salário.
 */
public class Salario13oConstants {

    public static final Short ADIANTAMENTO = 0;
}
