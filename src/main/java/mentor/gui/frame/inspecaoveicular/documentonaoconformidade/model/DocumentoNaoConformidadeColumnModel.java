/*
 * Builds the four columns of the nonconformity item table in the table model's order: group,
 * element, nonconformity and a free-text note. Only the group combo is filled here, once, when the
 * column model is built. The element and nonconformity columns get editors that reload their lists
 * from the row being edited, so their choices follow the group and element already set in that
 * row.
 */
package mentor.gui.frame.inspecaoveicular.documentonaoconformidade.model;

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

public class DocumentoNaoConformidadeColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(DocumentoNaoConformidadeColumnModel.class);

    public DocumentoNaoConformidadeColumnModel() {
        addColumn(getGrupoColumn());
        addColumn(getElementoColumn());
        addColumn(getNaoConformidadeColumn());
        addColumn(criaColuna(3, 150, false, "Observações Adicionais da NC", new ContatoTextField(new FixedLengthDocument(150), null, 150)));
    }

    private TableColumn getGrupoColumn(){
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(0);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Grupo");
        ContatoComboBox cb = new ContatoComboBox();
        List listNaoConformidade = new ArrayList();
        // The lookup is sent with a null request. If it fails, the error is logged and a dialog is
        // shown, and the combo gets no items because the list stays the empty one created above.
        try {
            listNaoConformidade = (List) ServiceFactory.getServiceCadastroNaoConformidade().execute(null, "findGrupoNaoConformidade");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Não Conformidade!");
        }
        for(Object o: listNaoConformidade){
          cb.addItem(o);
        }
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }
    
    private TableColumn getElementoColumn(){
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(1);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Elemento");
        ContatoComboBox cb = new ContatoComboBox();
        // This combo box is shared by all rows; ComboElementoEditor swaps its model each time a
        // cell starts editing.
        t.setCellEditor(new ComboElementoEditor(cb));
        return t;
    }
    
    private TableColumn getNaoConformidadeColumn(){
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(2);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Não Conformidade");
        ContatoComboBox cb = new ContatoComboBox();
        // This combo box is shared by all rows; ComboNaoConformidadeEditor replaces its model on
        // each edit, using that row's element.
        t.setCellEditor(new ComboNaoConformidadeEditor(cb));
        return t;
    }

}
