package mentor.utilities.salario13;

public class Salario13oConstants {
}
