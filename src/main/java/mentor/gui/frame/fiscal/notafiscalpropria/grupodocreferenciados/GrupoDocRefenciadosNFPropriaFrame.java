/*
 * Edits one GrupoDocumentosRefPR in five tabs. Each tab holds a table of one kind of referenced
 * document, with Adicionar and Remover buttons above it. The constructor builds every tab through
 * criarAba, which wires the table to its model, its column model, its search-button columns and a
 * supplier of new rows. currentObjectToScreen fills the tables from the group's lists,
 * screenToCurrentObject copies the table rows back into them, and isValidBeforeSave checks the
 * NF-e keys of two of the tables. The owning note frame is linked through
 * setNotaFiscalPropriaFrame, and from then on tax recalculation can be forwarded to it.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados;

import com.touchcomp.basementor.model.vo.DocumentosRefCupomFiscalPR;
import com.touchcomp.basementor.model.vo.DocumentosRefMod1APR;
import com.touchcomp.basementor.model.vo.DocumentosRefNFProdutorPR;
import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR;
import com.touchcomp.basementor.model.vo.DocumentosRefNFTerceirosPR;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import javax.swing.JScrollPane;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFCollumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFCupomFiscalCollumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFCupomFiscalTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFMod1aCollumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFMod1aTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFProdutorCollumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFProdutorTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFPropriaTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFTerceirosTableModel;
import mentorcore.dao.CoreBaseDAO;

/**
 * The documents an own note refers to (own and third-party notes, producer notes, model 1/1A
 * notes and tax coupons), one tab each, in the group of the note.
 */
public class GrupoDocRefenciadosNFPropriaFrame extends BasePanel {

    /**
     * Note frame that recalcularImpostosNotaPropria forwards to. It is null until
     * setNotaFiscalPropriaFrame is called, and while it is null the forwarding does nothing.
     */
    private NotaFiscalPropriaFrame notaFiscalPropriaFrame;
    /**
     * Every Adicionar and Remover button that criarAba makes, two per tab and ten in all, so that
     * habilitarCampos can switch them together.
     */
    private final List<ContatoButton> botoes = new ArrayList<>();
    private ContatoTabbedPane tabDocumentos;
    private ContatoTable tblNotasProprias;
    private ContatoTable tblNotasTerceiros;
    private ContatoTable tblNotasProdutor;
    private ContatoTable tblNotasMod1A;
    private ContatoTable tblCuponsFiscais;

    public GrupoDocRefenciadosNFPropriaFrame() {
        setLayout(new BorderLayout());
        tabDocumentos = new ContatoTabbedPane();
        add(tabDocumentos, BorderLayout.CENTER);
        // Each tab gets its table model over an empty list, a column model, a constructor
        // reference for new rows and the indexes of the columns that show a search button. Only
        // the own-notes model also receives this panel. Tabs appear in call order, so own notes
        // are the first tab.
        tblNotasProprias = criarAba("Notas Próprias", new DocRefNFPropriaTableModel(new ArrayList(), this), new DocRefNFCollumnModel(), DocumentosRefNFPropriaPR::new, 6);
        tblNotasTerceiros = criarAba("Notas Terceiros", new DocRefNFTerceirosTableModel(new ArrayList()), new DocRefNFCollumnModel(), DocumentosRefNFTerceirosPR::new, 6);
        // Producer and model 1/1A notes have search buttons in two columns, 6 and 8. The other
        // three tabs have one only in column 6, which in DocRefNFCollumnModel is the Pesquisar
        // column.
        tblNotasProdutor = criarAba("Notas Produtor", new DocRefNFProdutorTableModel(new ArrayList()), new DocRefNFProdutorCollumnModel(), DocumentosRefNFProdutorPR::new, 6, 8);
        tblNotasMod1A = criarAba("Notas Modelo 1/1A", new DocRefNFMod1aTableModel(new ArrayList()), new DocRefNFMod1aCollumnModel(), DocumentosRefMod1APR::new, 6, 8);
        tblCuponsFiscais = criarAba("Cupons Fiscais", new DocRefNFCupomFiscalTableModel(new ArrayList()), new DocRefNFCupomFiscalCollumnModel(), DocumentosRefCupomFiscalPR::new, 6);
    }

    /**
     * Builds one tab and returns its table for the fields above. Whenever colunasPesquisa is not
     * empty, the table model must implement ContatoButtonColumnListener, because it is cast to
     * that type to receive the search clicks; with no columns the cast never happens. The tab is
     * appended to tabDocumentos, so tabDocumentos must already exist.
     */
    private ContatoTable criarAba(String titulo, javax.swing.table.TableModel model, javax.swing.table.TableColumnModel columnModel, Supplier novo, int... colunasPesquisa) {
        ContatoTable tabela = new ContatoTable();
        tabela.setModel(model);
        tabela.setColumnModel(columnModel);
        tabela.setReadWrite();
        for (int coluna : colunasPesquisa) {
            ContatoButtonColumn bt = new ContatoButtonColumn(tabela, coluna, "Pesquisar");
            bt.setButtonColumnListener((ContatoButtonColumnListener) model);
        }
        ContatoButton btnAdicionar = new ContatoButton();
        btnAdicionar.setText("Adicionar");
        // Each click adds one object from the supplier, such as a new DocumentosRefNFPropriaPR on
        // the own-notes tab, so the rows added here have that tab's type.
        btnAdicionar.addActionListener(e -> tabela.addRow(novo.get()));
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover");
        // Deletes the selected rows of this tab's table only.
        btnRemover.addActionListener(e -> tabela.deleteSelectedRowsFromStandardTableModel(true));
        botoes.add(btnAdicionar);
        botoes.add(btnRemover);
        ContatoPanel botoesPanel = new ContatoPanel();
        botoesPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        botoesPanel.add(btnAdicionar);
        botoesPanel.add(btnRemover);
        ContatoPanel aba = new ContatoPanel();
        aba.setLayout(new BorderLayout());
        aba.add(botoesPanel, BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane();
        scroll.setViewportView(tabela);
        aba.add(scroll, BorderLayout.CENTER);
        tabDocumentos.addTab(titulo, aba);
        return tabela;
    }

    public void setNotaFiscalPropriaFrame(NotaFiscalPropriaFrame notaFiscalPropriaFrame) {
        this.notaFiscalPropriaFrame = notaFiscalPropriaFrame;
    }

    /**
     * A referenced note changes the taxes of a return, so the note's taxes are recalculated.
     */
    public void recalcularImpostosNotaPropria() {
        // Without a linked note frame the call is skipped silently.
        if (notaFiscalPropriaFrame != null) {
            notaFiscalPropriaFrame.recalcularImpostos();
        }
    }

    /**
     * Only the ten buttons change; the tables keep the read-write state set in criarAba.
     */
    public void habilitarCampos(boolean habilitar) {
        for (ContatoButton b : botoes) {
            b.setEnabled(habilitar);
        }
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the tables as they are.
        GrupoDocumentosRefPR g = (GrupoDocumentosRefPR) currentObject;
        if (g != null) {
            // Through lista, addRows gets an empty list in place of a null one.
            tblNotasProprias.addRows(lista(g.getNotasProprias()), false);
            tblNotasTerceiros.addRows(lista(g.getNotasTerceiros()), false);
            tblNotasProdutor.addRows(lista(g.getNotasProdutor()), false);
            tblNotasMod1A.addRows(lista(g.getNotasMod1A()), false);
            tblCuponsFiscais.addRows(lista(g.getCuponsFiscais()), false);
        }
    }

    /**
     * Null becomes a new empty list; a non-null list is returned itself, not a copy.
     */
    private List lista(List l) {
        return l != null ? l : new ArrayList();
    }

    @Override
    public void screenToCurrentObject() {
        // With no current object a new group is made, so this method never leaves currentObject
        // null.
        GrupoDocumentosRefPR g = currentObject != null ? (GrupoDocumentosRefPR) currentObject : new GrupoDocumentosRefPR();
        // Each list is a new ArrayList built from the table's objects, so the group holds a list
        // separate from the one the table holds.
        g.setNotasProprias(new ArrayList(tblNotasProprias.getObjects()));
        g.setNotasTerceiros(new ArrayList(tblNotasTerceiros.getObjects()));
        g.setNotasProdutor(new ArrayList(tblNotasProdutor.getObjects()));
        g.setNotasMod1A(new ArrayList(tblNotasMod1A.getObjects()));
        g.setCuponsFiscais(new ArrayList(tblCuponsFiscais.getObjects()));
        // The CT-e list has no tab here: an existing list is kept and a null one becomes empty.
        if (g.getCtes() == null) {
            g.setCtes(new ArrayList());
        }
        currentObject = g;
    }

    /**
     * Each referenced own or third-party note needs its NF-e key.
     */
    @Override
    public boolean isValidBeforeSave() {
        // The first row with a null, empty or blank key stops the check, shows one message for its
        // tab and blocks the save. A key of three spaces, for example, fails after trim.
        for (Object o : tblNotasProprias.getObjects()) {
            String chave = ((DocumentosRefNFPropriaPR) o).getChaveNFe();
            if (chave == null || chave.trim().isEmpty()) {
                DialogsHelper.showError("Informe a chave NFe de todas as notas próprias referenciadas.");
                return false;
            }
        }
        // Third-party notes are checked the same way once all own notes pass. The producer, model
        // 1/1A and coupon tabs are not checked.
        for (Object o : tblNotasTerceiros.getObjects()) {
            String chave = ((DocumentosRefNFTerceirosPR) o).getChaveNFe();
            if (chave == null || chave.trim().isEmpty()) {
                DialogsHelper.showError("Informe a chave NFe de todas as notas de terceiros referenciadas.");
                return false;
            }
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new DAO for GrupoDocumentosRefPR is built on each call.
        return new CoreBaseDAO(GrupoDocumentosRefPR.class);
    }

    @Override
    public void getFirstFocus() {
        tabDocumentos.requestFocus();
    }
}
