/*
 * Sub-panel for one DetImportacaoItem at a time, whose edited data is its list of
 * AdicoesImportacao shown in an editable table. The item toolbar is bound to this panel for
 * navigation. currentObjectToScreen fills the table from the current object, and
 * screenToCurrentObject writes the table back, linking each addition to its parent. New additions
 * take the next addition number and the next sequence number from the rows already in the table.
 * The note frame and observation panel references are only stored and returned here.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.AdicoesImportacao;
import com.touchcomp.basementor.model.vo.DetImportacaoItem;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import javax.swing.JScrollPane;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.AdicoesImpColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.AdicoesImpTableModel;
import mentorcore.dao.CoreBaseDAO;

/**
 * The import declarations (DI) of an item: one declaration at a time, walked with the item
 * toolbar, each with the table of its additions.
 */
public class DetImportacaoItemFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private NotaFiscalPropriaFrame notaFiscalPropriaFrame;
    private ObservacaoNotaFiscalPropriaFrame pnlObservacaoEstnota;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoButton btnAdicionarAdicao;
    private ContatoButton btnRemoverAdicao;
    private ContatoTable tblAdicoes;

    public DetImportacaoItemFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        // The table starts with an empty model; rows arrive later through currentObjectToScreen.
        tblAdicoes.setModel(new AdicoesImpTableModel(new ArrayList()));
        tblAdicoes.setColumnModel(new AdicoesImpColumnModel());
        tblAdicoes.setReadWrite();
        // Column 5 is drawn as a "Pesquisar" button whose clicks go to the table model. The model
        // must implement ContatoButtonColumnListener, or this cast throws while the panel is
        // built.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblAdicoes, 5, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblAdicoes.getModel());
    }

    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        btnAdicionarAdicao = new ContatoButton();
        btnRemoverAdicao = new ContatoButton();
        tblAdicoes = new ContatoTable();
        setLayout(new BorderLayout());
        ContatoPanel topo = new ContatoPanel();
        topo.setLayout(new FlowLayout(FlowLayout.LEFT));
        topo.add(contatoToolbarItens1);
        btnAdicionarAdicao.setText("Adicionar Adição");
        btnAdicionarAdicao.addActionListener(e -> adicionarAdicao());
        topo.add(btnAdicionarAdicao);
        btnRemoverAdicao.setText("Remover Adição");
        btnRemoverAdicao.addActionListener(e -> tblAdicoes.deleteSelectedRowsFromStandardTableModel(true));
        topo.add(btnRemoverAdicao);
        add(topo, BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane();
        scroll.setViewportView(tblAdicoes);
        add(scroll, BorderLayout.CENTER);
    }

    /**
     * The addition number and the sequence number are counted apart, each from its own field, and
     * the discount starts at 0.0 instead of null.
     */
    private void adicionarAdicao() {
        AdicoesImportacao a = new AdicoesImportacao();
        a.setNrDaAdicao(proximoNumero(false));
        a.setNrSeqDaAdicao(proximoNumero(true));
        a.setValorDesconto(0.0);
        tblAdicoes.addRow(a);
    }

    /**
     * Scans every row for the highest non-null value of the chosen field and returns it plus one,
     * so an empty table gives 1. For example, 1, 3 and null give 4; gaps are never reused. A
     * maximum of 32767 wraps to -32768 through the short cast.
     */
    private short proximoNumero(boolean sequencia) {
        short max = 0;
        for (Object o : tblAdicoes.getObjects()) {
            AdicoesImportacao ad = (AdicoesImportacao) o;
            Short n = sequencia ? ad.getNrSeqDaAdicao() : ad.getNrDaAdicao();
            if (n != null && n > max) {
                max = n;
            }
        }
        return (short) (max + 1);
    }

    public void manageNavigationButtons() {
        contatoToolbarItens1.manageItemNavigationButtons();
    }

    @Override
    public void currentObjectToScreen() {
        DetImportacaoItem d = (DetImportacaoItem) currentObject;
        // With a null current object the table keeps whatever rows it already holds.
        if (d != null) {
            tblAdicoes.addRows(d.getAdicoesImportacao() != null ? d.getAdicoesImportacao() : new ArrayList(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // With no current object a new DetImportacaoItem is created, so currentObject is never
        // null after this call.
        DetImportacaoItem d = currentObject != null ? (DetImportacaoItem) currentObject : new DetImportacaoItem();
        // The additions list is a new list over the table rows, so the object's list is not the
        // table's list. The addition objects themselves are the same ones the table holds.
        d.setAdicoesImportacao(new ArrayList(tblAdicoes.getObjects()));
        // Rows added with adicionarAdicao have no parent yet, so every addition is pointed at this
        // item here.
        for (Object o : d.getAdicoesImportacao()) {
            ((AdicoesImportacao) o).setDetImportacaoItem(d);
        }
        currentObject = d;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new DAO for DetImportacaoItem is built on each call.
        return new CoreBaseDAO(DetImportacaoItem.class);
    }

    @Override
    public void getFirstFocus() {
        tblAdicoes.requestFocus();
    }

    public NotaFiscalPropriaFrame getNotaFiscalPropriaFrame() {
        return notaFiscalPropriaFrame;
    }

    public void setNotaFiscalPropriaFrame(NotaFiscalPropriaFrame notaFiscalPropriaFrame) {
        this.notaFiscalPropriaFrame = notaFiscalPropriaFrame;
    }

    public ObservacaoNotaFiscalPropriaFrame getPnlObservacaoEstnota() {
        return pnlObservacaoEstnota;
    }

    public void setPnlObservacaoEstnota(ObservacaoNotaFiscalPropriaFrame pnlObservacaoEstnota) {
        this.pnlObservacaoEstnota = pnlObservacaoEstnota;
    }
}
