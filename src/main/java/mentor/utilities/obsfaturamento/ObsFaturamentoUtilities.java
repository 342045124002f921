package mentor.utilities.obsfaturamento;

public class ObsFaturamentoUtilities {
}
