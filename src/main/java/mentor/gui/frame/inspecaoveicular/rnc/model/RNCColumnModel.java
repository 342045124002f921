/*
 * Builds the five columns of the non-conformity item table. The first three are combo-box columns
 * chaining group, element and objective evidence, and the last two are free-text columns limited
 * to 150 characters. The group list is fetched once, while this column model is constructed.
 * Element and evidence choices are fetched on each edit by their own editors, narrowed by the
 * value chosen in the previous column.
 */
package mentor.gui.frame.inspecaoveicular.rnc.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoTableColumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class RNCColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(RNCColumnModel.class);

    public RNCColumnModel() {

        addColumn(getGrupoColumn());
        addColumn(getElementoColumn());
        addColumn(getEvidenciaObjetivaColumn());
        // Complemento and Disposição are edited in text fields whose FixedLengthDocument caps
        // input at 150 characters.
        addColumn(criaColuna(3, 60, false, "Complemento", new ContatoTextField(new FixedLengthDocument(150), null, 150)));
        addColumn(criaColuna(4, 60, false, "Disposição", new ContatoTextField(new FixedLengthDocument(150), null, 150)));

    }

    /**
     * Group column at model index 0, with a fixed list loaded once; its values become
     * ItemRnc.grupo, which the element editor later filters on.
     */
    private TableColumn getGrupoColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(0);
        t.setMinWidth(160);
        t.setPreferredWidth(160);
        t.setHeaderValue("Grupo");

        ContatoComboBox cb = new ContatoComboBox();
        List listNaoConformidade = new ArrayList();
        try {
            // Called with a null request. If the lookup fails, the error is shown and the list
            // stays empty, so the column is still built with an empty combo.
            listNaoConformidade = (List) ServiceFactory.getServiceRNC().execute(null, "findGrupoEvidenciaObjetiva");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Não Conformidade!");
        }

        for (Object o : listNaoConformidade) {
            cb.addItem(o);
        }

        // A plain DefaultCellEditor is enough here because the group list is the same for every
        // row.
        t.setCellEditor(new DefaultCellEditor(cb));

        return t;
    }

    /**
     * Element column at model index 1; its choices depend on the row's group.
     */
    private TableColumn getElementoColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(1);
        t.setMinWidth(160);
        t.setPreferredWidth(160);
        t.setHeaderValue("Elemento");

        ContatoComboBox cb = new ContatoComboBox();
        // The custom editor reloads the options for each row from the group chosen in that row.
        t.setCellEditor(new ComboElementoEvidenciaObjetivaEditor(cb));

        return t;
    }

    /**
     * Objective-evidence column at model index 2; its choices depend on the row's element.
     */
    private TableColumn getEvidenciaObjetivaColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(2);
        t.setMinWidth(160);
        t.setPreferredWidth(160);
        t.setHeaderValue("Evidência Objetiva");

        ContatoComboBox cb = new ContatoComboBox();
        // The custom editor reloads the options for each row from the element chosen in that row.
        t.setCellEditor(new ComboEvidenciaObjetivaEditor(cb));

        return t;
    }
}
