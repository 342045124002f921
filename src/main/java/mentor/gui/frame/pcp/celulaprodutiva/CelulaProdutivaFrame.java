/*
 * Edits a productive cell: plain fields for description, active flag, hourly cost and cost centre,
 * plus two editable tables, one of CelProdutivaEquip rows and one of CelulaProdCentroEstoque rows.
 * Rows enter each table through a finder dialog that skips entities already listed, and the
 * Boolean cells of each row write 1 or 0 flags back into the row object. currentObjectToScreen
 * fills the widgets from the loaded CelulaProdutiva, and screenToCurrentObject writes them back
 * into that same object. isValidBeforeSave reads the description from currentObject, so it relies
 * on screenToCurrentObject having run first.
 */
package mentor.gui.frame.pcp.celulaprodutiva;

import com.touchcomp.basementor.model.vo.CelProdutivaEquip;
import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Equipamento;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagLayout;
import java.util.ArrayList;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pcp.celulaprodutiva.model.EquiCelProdutivaColumnModel;
import mentor.gui.frame.pcp.celulaprodutiva.model.EquiCelProdutivaTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * The productive cells, where the phases of the production routes are made: description, whether
 * active, the cost of an hour, the cost centre, the equipment that works in the cell (which a
 * phase made in it picks from) and the stock centres that the production notices and the
 * requisitions of its phases use.
 */
public class CelulaProdutivaFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoCheckBox chcAtivo = new ContatoCheckBox();
    private final ContatoDoubleTextField txtValorCustoHora = new ContatoDoubleTextField(2);
    private final SearchEntityFrame pnlCentroCusto = new SearchEntityFrame();
    private final ContatoTable tblEquipamentos = new ContatoTable();
    private final ContatoTable tblCentrosEstoque = new ContatoTable();

    public CelulaProdutivaFrame() {
        setLayout(new GridBagLayout());
        txtDescricao.setColumns(50);
        txtValorCustoHora.setColumns(10);
        chcAtivo.setText("Ativo");
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        tblEquipamentos.setModel(new EquiCelProdutivaTableModel(new ArrayList()));
        tblEquipamentos.setColumnModel(new EquiCelProdutivaColumnModel());
        tblEquipamentos.setReadWrite();
        Celulas.addLinha(this, "Identificador", txtIdentificador, 0);
        Celulas.addLinha(this, "Descrição", txtDescricao, 1);
        Celulas.addLinha(this, "Situação", chcAtivo, 2);
        Celulas.addLinha(this, "Valor custo hora", txtValorCustoHora, 3);
        Celulas.addLinha(this, "Centro de custo", pnlCentroCusto, 4);
        // The stock-centre model is declared inline. Column 0 shows the CentroEstoque, and columns
        // 1 and 2 show the row's utilizarCom and utilizarReq flags as check boxes.
        tblCentrosEstoque.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 3;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
                return columnIndex == 0 ? Object.class : Boolean.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return columnIndex > 0;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                CelulaProdCentroEstoque vo = (CelulaProdCentroEstoque) getObject(rowIndex);
                // The flag is looked up for every column but used only for columns 1 and 2. A null
                // or any value other than 1 shows as unchecked, so utilizarCom = 2 shows false.
                Integer flag = columnIndex == 1 ? vo.getUtilizarCom() : vo.getUtilizarReq();
                return columnIndex == 0 ? vo.getCentroEstoque() : (Object) (flag != null && flag == 1);
            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                CelulaProdCentroEstoque vo = (CelulaProdCentroEstoque) getObject(rowIndex);
                if (columnIndex == 1) {
                    // A ticked box stores 1 and a cleared one stores 0. Only columns 1 and 2 reach
                    // here, because isCellEditable rejects column 0; the else branch therefore
                    // serves column 2.
                    vo.setUtilizarCom((Boolean) aValue ? 1 : 0);
                } else {
                    vo.setUtilizarReq((Boolean) aValue ? 1 : 0);
                }
            }
        });
        tblCentrosEstoque.setColumnModel(new StandardColumnModel() {
            {
                // These indexes must match the model's getValueAt: 0 is the centre, 1 is
                // utilizarCom and 2 is utilizarReq.
                addColumn(criaColuna(0, 40, true, "Centro de Estoque"));
                addColumn(criaColuna(1, 15, true, "Comunicados de Produção"));
                addColumn(criaColuna(2, 15, true, "Requisições"));
            }
        });
        tblCentrosEstoque.setReadWrite();
        // The method references give each panel's Adicionar button the add routine for its own
        // table.
        Celulas.addArea(this, "Equipamentos", lista(tblEquipamentos, this::adicionarEquipamentos), 0, 5, 1);
        Celulas.addArea(this, "Centros de estoque", lista(tblCentrosEstoque, this::adicionarCentrosEstoque), 0, 6, 1);
    }

    /**
     * The table with the buttons that add rows and remove the selected ones.
     */
    private static ContatoPanel lista(ContatoTable tabela, Runnable adicionar) {
        ContatoPanel p = new ContatoPanel();
        ContatoButton btnAdicionar = new ContatoButton();
        btnAdicionar.setText("Adicionar");
        // Adicionar only runs the callback it was given, so the same builder serves both tables.
        btnAdicionar.addActionListener(e -> adicionar.run());
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        // Remover drops the selected rows from the table model, so the next screenToCurrentObject
        // leaves them out of the cell's lists.
        remover.addActionListener(e -> tabela.deleteSelectedRowsFromStandardTableModel(true));
        Celulas.add(p, null, btnAdicionar, 0, 0);
        Celulas.add(p, null, remover, 1, 0);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tabela);
        Celulas.addArea(p, null, scroll, 0, 1, 3);
        return p;
    }

    /**
     * The stock centres picked come in used by the production notices and the requisitions of the
     * phases made in the cell, each once.
     */
    private void adicionarCentrosEstoque() {
        // Each entity picked in the finder is compared by equals with the centres already listed,
        // so a repeated or already present centre adds nothing. For example, with centre A listed
        // and A and B picked, only a B row is added, with both flags at 1.
        for (Object o : FinderFrame.find(DAOFactory.getInstance().getDAOCentroEstoque())) {
            if (tblCentrosEstoque.getObjects().stream().noneMatch(c -> o.equals(((CelulaProdCentroEstoque) c).getCentroEstoque()))) {
                CelulaProdCentroEstoque centro = new CelulaProdCentroEstoque();
                centro.setCentroEstoque((CentroEstoque) o);
                centro.setUtilizarCom(1);
                centro.setUtilizarReq(1);
                tblCentrosEstoque.addRow(centro);
            }
        }
    }

    /**
     * The equipment picked comes in active, each once.
     */
    private void adicionarEquipamentos() {
        // Each picked equipment is compared by equals with those already listed. A new row starts
        // with ativo 1, which column 3 of the table shows as ticked.
        for (Object o : FinderFrame.find(DAOFactory.getInstance().getDAOEquipamento())) {
            if (tblEquipamentos.getObjects().stream().noneMatch(e -> o.equals(((CelProdutivaEquip) e).getEquipamento()))) {
                CelProdutivaEquip equipamento = new CelProdutivaEquip();
                equipamento.setEquipamento((Equipamento) o);
                equipamento.setAtivo(1);
                tblEquipamentos.addRow(equipamento);
            }
        }
    }

    @Override
    public void newAction() {
        // A new cell starts out active.
        chcAtivo.setSelected(true);
    }

    @Override
    public void currentObjectToScreen() {
        CelulaProdutiva vo = (CelulaProdutiva) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtValorCustoHora.setDouble(vo.getValorCustoHora());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            tblEquipamentos.addRows(vo.getEquipamentos(), false);
            tblCentrosEstoque.addRows(vo.getCentroEstoque(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded CelulaProdutiva is reused so that its fields not shown here survive; a new
        // one is made only when none is loaded.
        CelulaProdutiva vo = currentObject instanceof CelulaProdutiva ? (CelulaProdutiva) currentObject : new CelulaProdutiva();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        // An empty cost field is stored as 0.0 rather than null.
        vo.setValorCustoHora(txtValorCustoHora.getDouble() != null ? txtValorCustoHora.getDouble() : 0.0);
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // The child lists are cleared and refilled, not replaced. The list objects the cell
        // already holds end up with exactly the table's rows, including any removals.
        vo.getEquipamentos().clear();
        vo.getEquipamentos().addAll(tblEquipamentos.getObjects());
        vo.getCentroEstoque().clear();
        vo.getCentroEstoque().addAll(tblCentrosEstoque.getObjects());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // A description failing validateRequired shows the error, puts focus on the field and
        // returns false to block the save.
        if (!TextValidation.validateRequired(((CelulaProdutiva) currentObject).getDescricao())) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCelulaProdutiva();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
