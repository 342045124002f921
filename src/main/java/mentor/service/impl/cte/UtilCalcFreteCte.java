package mentor.service.impl.cte;

public class UtilCalcFreteCte {
}
