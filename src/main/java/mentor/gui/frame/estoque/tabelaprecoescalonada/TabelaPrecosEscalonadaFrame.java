/*
 * Edits escalated price tables in two tabs: a table of representative classifications and a panel
 * of variations. Loading pushes the entity's classification list into the table and its variation
 * list into the variations panel. Saving first builds a new TabelaPrecoEscalonada from the screen,
 * linking each variation back to it, then checks that at least one classification and one
 * variation are present. The variations panel is given a reference to this frame at construction.
 */
package mentor.gui.frame.estoque.tabelaprecoescalonada;

import com.touchcomp.basementor.model.vo.TabelaPrecoEscalonada;
import com.touchcomp.basementor.model.vo.VariacaoTabPrecoEscalonada;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.tabelaprecoescalonada.model.ClassifRepresentanteColumnModel;
import mentor.gui.frame.estoque.tabelaprecoescalonada.model.ClassifRepresentanteTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Form for TabelaPrecoEscalonada records: the representative classifications the escalated price
 * table applies to, and its variations (discount, user groups and commission per payment
 * condition), each edited in the variations panel.
 */
public class TabelaPrecosEscalonadaFrame extends BasePanel {

    /**
     * Opens the finder and adds the classifications chosen there, skipping any already listed.
     */
    private ContatoSearchButton btnPesquisarClassificacoes;
    private ContatoDeleteButton btnRemoverClassificacoes;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlClassificacoes;
    /**
     * Nested panel holding the variation list; screenToCurrentObject reads its list back, and it
     * is shown as the second tab.
     */
    private ValoresTabPrecoEscalonadaFrame pnlVariacoes;
    private ContatoScrollPane scrollClassificacoes;
    private ContatoTabbedPane tabbedPane;
    private ContatoTable tblClassificacoes;
    private IdentificadorTextField txtIdentificador;

    public TabelaPrecosEscalonadaFrame() {
        initComponents();
        // The table starts on an empty list; rows only come from currentObjectToScreen or the
        // search button.
        tblClassificacoes.setModel(new ClassifRepresentanteTableModel(new ArrayList()));
        tblClassificacoes.setColumnModel(new ClassifRepresentanteColumnModel());
        tblClassificacoes.setReadWrite();
        // Gives the variations panel a reference back to this frame.
        pnlVariacoes.setTabelaPrecoEscalonadaFrame(this);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen untouched.
        if (currentObject != null) {
            TabelaPrecoEscalonada vo = (TabelaPrecoEscalonada) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            tblClassificacoes.addRows(vo.getClassificacoesRepresentantes(), false);
            pnlVariacoes.setList(vo.getVariacoes());
            // After the list is set, the variations panel moves to its first entry.
            pnlVariacoes.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh entity is built on every call, so only the identifier, classifications and
        // variations on screen reach the saved object; nothing else carries over from the previous
        // currentObject.
        TabelaPrecoEscalonada vo = new TabelaPrecoEscalonada();
        vo.setIdentificador(txtIdentificador.getLong());
        // Copied into a new list so the entity does not share the table's own list.
        vo.setClassificacoesRepresentantes(new ArrayList(tblClassificacoes.getObjects()));
        List<VariacaoTabPrecoEscalonada> variacoes = new ArrayList<VariacaoTabPrecoEscalonada>();
        if (pnlVariacoes.getList() != null) {
            for (Object o : pnlVariacoes.getList()) {
                VariacaoTabPrecoEscalonada v = (VariacaoTabPrecoEscalonada) o;
                // Each variation is pointed at the new table object, so it stays linked to the
                // object about to be saved and not to an earlier instance.
                v.setTabelaPrecoEscalonada(vo);
                variacoes.add(v);
            }
        }
        // When the panel's list is null the variations become an empty list, which
        // isValidBeforeSave then rejects.
        vo.setVariacoes(variacoes);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getTabelaPrecoEscalonadaDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having run; a null object fails silently, with no
        // message.
        TabelaPrecoEscalonada vo = (TabelaPrecoEscalonada) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getClassificacoesRepresentantes() == null || vo.getClassificacoesRepresentantes().isEmpty()) {
            ContatoDialogsHelper.showError("Informe pelo menos uma Classificação de Representantes.");
            tblClassificacoes.requestFocus();
            return false;
        }
        // No null check is needed, because screenToCurrentObject always sets a list, even an empty
        // one.
        if (vo.getVariacoes().isEmpty()) {
            ContatoDialogsHelper.showError("Informe pelo menos uma Variação.");
            pnlVariacoes.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        btnPesquisarClassificacoes.requestFocus();
    }

    /**
     * Adds the classifications picked in the finder that the table does not hold yet.
     */
    private void pesquisarClassificacoes() {
        // A null result from the finder leaves the table as it is.
        List list = FinderFrame.find(CoreDAOFactory.getInstance().getDAOClassificacaoRepresentantes());
        if (list == null) {
            return;
        }
        List novas = new ArrayList();
        for (Object o : list) {
            // Filters out rows already in the table and repeats within the picked set, by equals.
            // Example: with A and B listed and the finder returning B, C and C, only C is added,
            // once.
            if (!tblClassificacoes.getObjects().contains(o) && !novas.contains(o)) {
                novas.add(o);
            }
        }
        tblClassificacoes.addRows(novas, true);
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        tabbedPane = new ContatoTabbedPane();
        btnPesquisarClassificacoes = new ContatoSearchButton();
        btnRemoverClassificacoes = new ContatoDeleteButton();
        scrollClassificacoes = new ContatoScrollPane();
        tblClassificacoes = new ContatoTable();
        pnlVariacoes = new ValoresTabPrecoEscalonadaFrame();
        pnlClassificacoes = new ContatoPanel();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        pnlClassificacoes.setLayout(new java.awt.GridBagLayout());

        // The search button runs pesquisarClassificacoes; the remove button below deletes the
        // selected rows.
        btnPesquisarClassificacoes.addActionListener(evt -> pesquisarClassificacoes());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlClassificacoes.add(btnPesquisarClassificacoes, gridBagConstraints);

        btnRemoverClassificacoes.addActionListener(evt -> tblClassificacoes.deleteSelectedRowsFromStandardTableModel(true));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlClassificacoes.add(btnRemoverClassificacoes, gridBagConstraints);

        scrollClassificacoes.setMinimumSize(new java.awt.Dimension(500, 250));
        scrollClassificacoes.setPreferredSize(new java.awt.Dimension(500, 250));
        scrollClassificacoes.setViewportView(tblClassificacoes);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The scroll pane spans three cells, below the two buttons, and takes the spare space of
        // the classifications tab.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlClassificacoes.add(scrollClassificacoes, gridBagConstraints);

        tabbedPane.addTab("Classificações de Representantes", pnlClassificacoes);
        tabbedPane.addTab("Variações", pnlVariacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Fill BOTH with full weights lets the tabbed pane grow with the frame.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(tabbedPane, gridBagConstraints);
    }
}
