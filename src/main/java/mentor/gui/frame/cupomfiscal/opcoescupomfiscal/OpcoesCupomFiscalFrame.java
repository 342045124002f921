/*
 * Edits one fiscal coupon options record through three controls: a read-only identifier, a combo
 * with two commission types, and a table of billing observations. currentObjectToScreen fills the
 * controls from currentObject. screenToCurrentObject writes them back into that same object, or
 * into a new one tied to the logged company, so it has to run before the record is saved.
 * Observations come in through the finder with duplicates skipped, and leave by selected row. The
 * record is stored through the DAO that getDAO returns.
 */
package mentor.gui.frame.cupomfiscal.opcoescupomfiscal;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesCupomFiscal;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cupomfiscal.opcoescupomfiscal.model.ObservacoesFaturamentoCupomFiscalColumnModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The fiscal coupon options of the company (OpcoesCupomFiscal), which StaticObjects reads for the
 * logged company: the commission the optimised order's items take (2: the product's percentage,
 * else the representative's) and the billing observations of the coupons.
 */
public class OpcoesCupomFiscalFrame extends BasePanel {

    /**
     * Index 0 is an empty label that never appears in the combo; the codes stored on the record, 1
     * and 2, are the indexes of the other two labels.
     */
    private static final String[] TIPOS_COMISSAO = {"", "Percentual do representante", "Percentual do produto"};
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    /**
     * The combo model holds only the two non-empty labels, so a selection is always one of them.
     */
    private final ContatoComboBox cmbTipoComissao = new ContatoComboBox(new DefaultComboBoxModel(new String[]{TIPOS_COMISSAO[1], TIPOS_COMISSAO[2]}));
    private final ContatoTable tblObservacoes = new ContatoTable();

    public OpcoesCupomFiscalFrame() {
        txtIdentificador.setEditable(false);
        // The rows of this model are ObsFaturamento objects, and each of the four columns reads
        // one of their fields.
        tblObservacoes.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 4;
            }

            @Override
            public Object getValueAt(int row, int column) {
                ObsFaturamento o = (ObsFaturamento) getObject(row);
                switch (column) {
                    case 0:
                        return o.getIdentificador();
                    case 1:
                        return o.getNome();
                    case 2:
                        return o.getObservacao();
                    default:
                        // The active column shows "Sim" only when ativo is exactly 1; null or any
                        // other value shows "Não".
                        return o.getAtivo() != null && o.getAtivo() == 1 ? "Sim" : "Não";
                }
            }
        });
        tblObservacoes.setColumnModel(new ObservacoesFaturamentoCupomFiscalColumnModel());
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar");
        // The finder's list of chosen observations goes to adicionar, which ignores a null result.
        adicionar.addActionListener(e -> adicionar(FinderFrame.find(DAOFactory.getInstance().getDAOObservacaoFaturamento())));
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        remover.addActionListener(e -> tblObservacoes.deleteSelectedRowsFromStandardTableModel(true));
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Comissão dos itens", cmbTipoComissao, 1, 0, 250);
        Celulas.add(this, null, adicionar, 0, 1);
        Celulas.add(this, null, remover, 1, 1);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblObservacoes);
        Celulas.addArea(this, "Observações de Faturamento", scroll, 0, 2, 3);
    }

    /**
     * Keeps the order of the chosen list and skips any observation already in the table or
     * repeated in the selection; both tests use equals through contains. Example: the table holds
     * A and the finder returns [A, B, B], so only B is added.
     */
    private void adicionar(List escolhidas) {
        if (escolhidas == null) {
            return;
        }
        List novas = new ArrayList();
        for (Object o : escolhidas) {
            if (!tblObservacoes.getObjects().contains(o) && !novas.contains(o)) {
                novas.add(o);
            }
        }
        tblObservacoes.addRows(novas, true);
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesCupomFiscal vo = (OpcoesCupomFiscal) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        // Any code other than 2, null included, selects the representative's percentage label.
        cmbTipoComissao.setSelectedItem(vo.getTipoComissao() != null && vo.getTipoComissao() == 2 ? TIPOS_COMISSAO[2] : TIPOS_COMISSAO[1]);
        tblObservacoes.addRows(vo.getObservacoesFaturamento(), false);
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded object so its fields that this screen doesn't show are kept; a new
        // object is built only when nothing, or another type, is loaded.
        OpcoesCupomFiscal vo = currentObject instanceof OpcoesCupomFiscal ? (OpcoesCupomFiscal) currentObject : new OpcoesCupomFiscal();
        // The company is set only when missing, so an existing record keeps its own.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Comparing the selected label with the array entry maps it back to code 2, or to 1 for
        // the other label.
        vo.setTipoComissao(TIPOS_COMISSAO[2].equals(cmbTipoComissao.getSelectedItem()) ? (short) 2 : (short) 1);
        // The record gets a new list, not the table's own list object.
        vo.setObservacoesFaturamento(new ArrayList(tblObservacoes.getObjects()));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getOpcoesCupomFiscalDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the combo because the identifier field is not editable.
        cmbTipoComissao.requestFocus();
    }
}
