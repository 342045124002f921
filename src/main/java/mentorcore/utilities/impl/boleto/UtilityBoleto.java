package mentorcore.utilities.impl.boleto;

public class UtilityBoleto {
}
