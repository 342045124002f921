/*
 * Lets the user pick one entry of the given list through the shared EscolherObjetoFrame chooser,
 * with fixed title and prompt texts, and casts the pick to UnidadeFatCliente.
 */
package mentor.utilities.cliente;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.List;

import mentor.utilities.EscolherObjetoFrame;

/**
 * Chooser of one of the client's billing units.
 */
public class EscolherUnidadeFatClienteFrame {

    public static UnidadeFatCliente showUnidadeFatCliente(List unidades) {
        return (UnidadeFatCliente) EscolherObjetoFrame.escolher(unidades, "Unidade de Faturamento", "Selecione uma Unidade de Faturamento.");
    }
}
