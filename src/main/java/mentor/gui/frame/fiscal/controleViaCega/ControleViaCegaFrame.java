/*
 * Edits a ControleViaCega through an editable item table. While editing, the item rows live only
 * in the table: screenToCurrentObject rebuilds the control's item list from them, and
 * isValidBeforeSave checks that list. The document model column edits through a combo box that
 * afterShow fills, and clicks on the Gráfica column's button go to the table model.
 */
package mentor.gui.frame.fiscal.controleViaCega;

import com.touchcomp.basementor.model.vo.ControleViaCega;
import com.touchcomp.basementor.model.vo.ItemControleViaCega;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.controleViaCega.model.ItemControleViaCegaTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The blind copy control of the company (ControleViaCega): for each sequence, the AIDF number,
 * fiscal document model, series and the printer (a person) that printed the forms.
 */
public class ControleViaCegaFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(ControleViaCegaFrame.class);
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTable tblItens = new ContatoTable();
    /**
     * Shared cell editor of the document model column; it stays empty until afterShow loads the
     * models.
     */
    private final ContatoComboBox cmbModelo = new ContatoComboBox();

    public ControleViaCegaFrame() {
        txtIdentificador.setEditable(false);
        ItemControleViaCegaTableModel model = new ItemControleViaCegaTableModel(new ArrayList());
        tblItens.setModel(model);
        // Column 2 edits through cmbModelo; column 4 later gets the search button.
        tblItens.setColumnModel(new StandardColumnModel() {
            {
                addColumn(criaColuna(0, 5, true, "Sequência"));
                addColumn(criaColuna(1, 10, true, "Nr. AIDF"));
                TableColumn modelo = criaColuna(2, 20, true, "Modelo Doc. Fiscal");
                modelo.setCellEditor(new DefaultCellEditor(cmbModelo));
                addColumn(modelo);
                addColumn(criaColuna(3, 5, true, "Série"));
                addColumn(criaColuna(4, 8, true, "Gráfica"));
                addColumn(criaColuna(5, 12, true, "Insc. Estadual"));
                addColumn(criaColuna(6, 30, true, "Nome"));
            }
        });
        tblItens.setReadWrite();
        // Clicks on the column 4 button are passed to the table model, which acts as the button
        // listener.
        new ContatoButtonColumn(tblItens, 4, "Pesquisar").setButtonColumnListener(model);
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar");
        adicionar.addActionListener(e -> {
            ItemControleViaCega item = new ItemControleViaCega();
            // The new sequence counts the rows already there, so with 3 rows the added item gets
            // 4.
            item.setSequencia((short) (tblItens.getObjects().size() + 1));
            tblItens.addRow(item);
        });
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        remover.addActionListener(e -> tblItens.deleteSelectedRowsFromStandardTableModel(true));
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, null, adicionar, 0, 1);
        Celulas.add(this, null, remover, 1, 1);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblItens);
        Celulas.addArea(this, "Itens", scroll, 0, 2, 3);
    }

    @Override
    public void afterShow() {
        try {
            // All fiscal document models are loaded each time the panel is shown. On failure the
            // error is logged and shown, and the combo keeps its previous list.
            cmbModelo.setModel(new javax.swing.DefaultComboBoxModel(Service.simpleFindAll(DAOFactory.getInstance().getModeloDocFiscalDAO()).toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os modelos de documentos fiscais.");
        }
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the identifier and table as they were.
        ControleViaCega vo = (ControleViaCega) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        tblItens.addRows(vo.getItens(), false);
    }

    @Override
    public void screenToCurrentObject() {
        ControleViaCega vo = currentObject instanceof ControleViaCega ? (ControleViaCega) currentObject : new ControleViaCega();
        // The logged company is set only on a control that has none, so an edited one keeps its
        // company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Clearing first drops items removed from the table. Each remaining row is pointed back at
        // this control before it is added, so both sides of the link agree.
        vo.getItens().clear();
        for (Object o : tblItens.getObjects()) {
            ((ItemControleViaCega) o).setControleViaCega(vo);
            vo.getItens().add((ItemControleViaCega) o);
        }
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, not the table, so it sees the items as screenToCurrentObject last
        // copied them. The first item missing a model or a gráfica stops the check.
        for (ItemControleViaCega i : ((ControleViaCega) currentObject).getItens()) {
            if (i.getModeloDocFiscal() == null || i.getPessoa() == null) {
                DialogsHelper.showError("Informe o modelo e a gráfica de cada item.");
                return false;
            }
        }
        // With no items the loop above does nothing, so the empty list is caught here.
        if (((ControleViaCega) currentObject).getItens().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um item.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getControleViaCegaDAO();
    }

    @Override
    public void getFirstFocus() {
        tblItens.requestFocus();
    }
}
