package mentor.gui.frame.contabilidadefinanceira.controlecontabil.model;

import java.util.List;

import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.LinhasContGerTableModel;

/**
 * The accounting control's table: rows are ControleContLinha, columns as in the managerial one.
 */
public class LinhasContContabilTableModel extends LinhasContGerTableModel {

    public LinhasContContabilTableModel(List objects, List<? extends ItemDetalheTabela> itens, Class classeValores) {
        super(objects, itens, classeValores);
    }

    @Override
    protected List getValores(Object linha) {
        return ((ControleContLinha) linha).getValoresLinhas();
    }
}
