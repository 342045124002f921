package mentor.utilities.cliente;

public class EscolherUnidadeFatClienteFrame {
}
