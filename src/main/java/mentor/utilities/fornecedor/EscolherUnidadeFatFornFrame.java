/*
 * Lets the user pick one entry of the given list through the shared EscolherObjetoFrame chooser,
 * with fixed title and prompt texts, and casts the chosen object to UnidadeFatFornecedor.
 */
package mentor.utilities.fornecedor;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.List;

import mentor.utilities.EscolherObjetoFrame;

/**
 * Chooser of one of the supplier's billing units.
 */
public class EscolherUnidadeFatFornFrame {

    public static UnidadeFatFornecedor showUnidadeFatFornecedor(List unidades) {
        return (UnidadeFatFornecedor) EscolherObjetoFrame.escolher(unidades, "Unidade de Faturamento", "Selecione uma Unidade de Faturamento.");
    }
}
