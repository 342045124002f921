package mentorcore.utilities.impl.titulos;

public class UtilityTitulos {
}
