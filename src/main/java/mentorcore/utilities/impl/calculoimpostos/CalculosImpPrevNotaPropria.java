package mentorcore.utilities.impl.calculoimpostos;

public class CalculosImpPrevNotaPropria {
}
