/*
 * Reuses the managerial control's column layout for the accounting control's lines; the
 * constructor only copies the given items into a new list typed to ItemDetalheTabela, so a list of
 * any subtype can be passed.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.model;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.LinhasContGerColumnModel;

/**
 * The accounting control's columns, as the managerial ones.
 */
public class LinhasContContabilColumnModel extends LinhasContGerColumnModel {

    public LinhasContContabilColumnModel(List<? extends ItemDetalheTabela> itens) {
        super(new ArrayList<ItemDetalheTabela>(itens));
    }
}
