package mentor.utilities.relclientecontsistemas;

public class RelClienteContSistemaUtilities {
}
