package mentor.utilities.saldoestoqueterceiros;

public class SaldoEstoqueTerceirosUtilities {
}
