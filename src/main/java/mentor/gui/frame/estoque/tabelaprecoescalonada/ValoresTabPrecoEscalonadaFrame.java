/*
 * Edits one scaled price-table variation held in the inherited currentObject: a read-only
 * identifier, a discount percentage, a table of user groups and a table of payment conditions that
 * each carry a commission percentage. currentObjectToScreen copies the object into the fields and
 * tables, and screenToCurrentObject builds a fresh object back from them, which isValidBeforeSave
 * then checks. The two search buttons open finder dialogs whose chosen groups or conditions are
 * appended to their tables, skipping any already present. The constructor must build the
 * components before initTables swaps in the typed table models.
 */
package mentor.gui.frame.estoque.tabelaprecoescalonada;

import com.touchcomp.basementor.model.vo.CondPagVarTabPrecoEsc;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.VariacaoTabPrecoEscalonada;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.tabelaprecoescalonada.model.CondPagamentoColumnModel;
import mentor.gui.frame.estoque.tabelaprecoescalonada.model.CondPagamentoTableModel;
import mentor.gui.frame.estoque.tabelaprecoescalonada.model.GrupoUsuarioColumnModel;
import mentor.gui.frame.estoque.tabelaprecoescalonada.model.GrupoUsuarioTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.exceptions.ExceptionService;

/**
 * Sub-resource panel whose toolbar is bound to this instance, so toolbar actions call back into
 * the screen and object conversion methods below.
 */
public class ValoresTabPrecoEscalonadaFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private TabelaPrecosEscalonadaFrame tabelaPrecoEscalonadaFrame;
    private ContatoSearchButton btnPesquisarCondicao;
    private ContatoSearchButton btnPesquisarGrupos;
    private ContatoDeleteButton btnRemoverCondicao;
    private ContatoDeleteButton btnRemoverGrupos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Rows are VariacaoTabPrecoEscalonada condition entries (CondPagVarTabPrecoEsc), not bare
     * CondicoesPagamento, so each row can hold its own commission percentage.
     */
    private ContatoTable tblCondicaoPagamento;
    /**
     * Rows are Grupo objects, compared with equals when new ones are added.
     */
    private ContatoTable tblGrupoUsuarios;
    private ContatoToolbarItens toolbarBasicItens;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtPercDesconto;

    /**
     * initTables must follow initComponents, because it replaces the placeholder models that
     * initComponents installs; the toolbar is linked last, once every field it may drive exists.
     */
    public ValoresTabPrecoEscalonadaFrame() {
        initComponents();
        initTables();
        toolbarBasicItens.setBasePanel(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        toolbarBasicItens = new ContatoToolbarItens();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtPercDesconto = new ContatoDoubleTextField();
        txtIdentificador = new ContatoLongTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblGrupoUsuarios = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnPesquisarGrupos = new ContatoSearchButton();
        btnRemoverGrupos = new ContatoDeleteButton();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblCondicaoPagamento = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarCondicao = new ContatoSearchButton();
        btnRemoverCondicao = new ContatoDeleteButton();

        setLayout(new java.awt.GridBagLayout());

        toolbarBasicItens.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarBasicItens, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Percentual de Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercDesconto, gridBagConstraints);

        // Read-only, so the identifier is only ever filled from the loaded object and never typed
        // by the user.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        // Placeholder four-by-four model; initTables replaces both this model and its columns
        // before the panel is used.
        tblGrupoUsuarios.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblGrupoUsuarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        btnPesquisarGrupos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarGruposActionPerformed(evt);
            }
        });
        contatoPanel6.add(btnPesquisarGrupos, new GridBagConstraints());

        btnRemoverGrupos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverGruposActionPerformed(evt);
            }
        });
        contatoPanel6.add(btnRemoverGrupos, new GridBagConstraints());

        contatoPanel3.add(contatoPanel6, new GridBagConstraints());

        // The groups tab holds the table in row 1 and its search and remove buttons in the panel
        // added below it.
        contatoTabbedPane1.addTab("Permissões", contatoPanel3);

        tblCondicaoPagamento.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblCondicaoPagamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        btnPesquisarCondicao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCondicaoActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnPesquisarCondicao, new GridBagConstraints());

        btnRemoverCondicao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverCondicaoActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnRemoverCondicao, new GridBagConstraints());

        contatoPanel4.add(contatoPanel5, new GridBagConstraints());

        // Second tab, laid out like the first: condition table plus its own search and remove
        // buttons.
        contatoTabbedPane1.addTab("Comissão por Condição de Pagamento", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>                        

    private void btnPesquisarGruposActionPerformed(ActionEvent evt) {
        findGruposUsuarios();
    }

    private void btnRemoverGruposActionPerformed(ActionEvent evt) {
        removerGruposUsuarios();
    }

    private void btnPesquisarCondicaoActionPerformed(ActionEvent evt) {
        findCondicoesPagamento();
    }

    private void btnRemoverCondicaoActionPerformed(ActionEvent evt) {
        removerCondicoesPagamento();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left exactly as it was, so no field is cleared
        // here.
        if (currentObject != null) {
            VariacaoTabPrecoEscalonada vo = (VariacaoTabPrecoEscalonada) currentObject;

            // An unsaved object has no identifier; the field is then left untouched rather than
            // set to null.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtPercDesconto.setDouble(vo.getPercDesconto());
            // Both lists are handed straight to the tables, so the rows are the same element
            // objects the loaded variation holds.
            tblGrupoUsuarios.addRows(vo.getGruposUsuarios(), false);
            tblCondicaoPagamento.addRows(vo.getCondicoesPag(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so only the identifier, discount, groups and
        // conditions reach currentObject; any other property of the previously loaded variation is
        // not carried over.
        VariacaoTabPrecoEscalonada vo = new VariacaoTabPrecoEscalonada();
        // The identifier is copied only when positive: an empty field or 0 leaves it unset, 42 is
        // kept.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPercDesconto(txtPercDesconto.getDouble());
        vo.setGruposUsuarios(tblGrupoUsuarios.getObjects());
        // Each condition row is pointed at the new variation object; rows loaded earlier still
        // reference the instance that was shown, and without this the saved conditions would link
        // to an object that is no longer current.
        List aux = new ArrayList();
        for (Object o : tblCondicaoPagamento.getObjects()) {
            CondPagVarTabPrecoEsc c = (CondPagVarTabPrecoEsc) o;
            c.setVariacaoTabPrecoEscalonada(vo);
            aux.add(c);
        }
        vo.setCondicoesPag(aux);
        currentObject = vo;

    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks currentObject rather than the screen, so it reflects the fields only after
        // screenToCurrentObject has rebuilt it.
        VariacaoTabPrecoEscalonada vo = (VariacaoTabPrecoEscalonada) currentObject;

        if (vo == null) {
            return false;
        }

        // At least one user group is required; the table gets focus so the user can fix it.
        if ((vo.getGruposUsuarios() == null) || (vo.getGruposUsuarios().isEmpty())) {
            DialogsHelper.showError("Informe pelo menos um Grupo de Usuário.");
            tblGrupoUsuarios.requestFocus();
            return false;
        }

        // At least one payment condition is required, checked before the per-row commission loop.
        if ((vo.getCondicoesPag() == null) || (vo.getCondicoesPag().isEmpty())) {
            DialogsHelper.showError("Informe pelo menos uma Condição de Pagamento.");
            tblCondicaoPagamento.requestFocus();
            return false;
        } else {
            for (Object o : vo.getCondicoesPag()) {
                CondPagVarTabPrecoEsc cond = (CondPagVarTabPrecoEsc) o;
                // Stops at the first row whose commission is not above zero; since
                // findCondicoesPagamento adds rows at 0.0, every newly added condition must be
                // edited first, e.g. 0.0 fails while 0.01 passes.
                if (cond.getPercComissao() <= 0) {
                    DialogsHelper.showError("O valor do percentual de comissão em Condições de Pagamento deve ser maior que 0.");
                    tblCondicaoPagamento.requestFocus();
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public BaseDAO getDAO() {
        // DAO handed to the base panel for persistence of the variation.
        return DAOFactory.getInstance().getVariacaoTabPrecoEscalonadaDAO();
    }

    @Override
    public void getFirstFocus() {
        // The discount field gets first focus, since the identifier field above it cannot be
        // edited.
        txtPercDesconto.requestFocus();
    }

    private void findGruposUsuarios() {
        // The finder returns every entry the user chose; each is checked on its own, so picking
        // three groups that are already listed shows the error three times while any new ones in
        // the same pick are still added.
        List grupos = FinderFrame.find(DAOFactory.getInstance().getDAOGrupo());
        for (Object o : grupos) {
            Grupo grupo = (Grupo) o;
            if (!existeGrupoTab(grupo)) {
                tblGrupoUsuarios.addRow(grupo);
            } else {
                DialogsHelper.showError("Alguns Grupos já foram adicionados a tabela.");
            }
        }
    }

    /**
     * Linear scan over the current rows using Grupo.equals; returns true on the first match.
     */
    private boolean existeGrupoTab(Grupo p) {
        boolean aux = false;
        for (Object o : tblGrupoUsuarios.getObjects()) {
            Grupo t = (Grupo) o;
            if (t.equals(p)) {
                return true;
            }
        }
        // Reached only when no row matched, so this is always false.
        return aux;
    }

    private void removerGruposUsuarios() {
        // Removes whichever rows are selected in the groups table; nothing is asked or checked
        // first.
        tblGrupoUsuarios.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Both tables start from empty lists, so rows come only from currentObjectToScreen or the
     * finder buttons.
     */
    private void initTables() {
        tblGrupoUsuarios.setModel(new GrupoUsuarioTableModel(new ArrayList()));
        tblGrupoUsuarios.setColumnModel(new GrupoUsuarioColumnModel());
        tblGrupoUsuarios.setReadWrite();

        tblCondicaoPagamento.setModel(new CondPagamentoTableModel(new ArrayList()));
        tblCondicaoPagamento.setColumnModel(new CondPagamentoColumnModel());
        // The condition table is switched to read-write, which is where each row's commission
        // percentage is entered after it is added.
        tblCondicaoPagamento.setReadWrite();
    }

    private void findCondicoesPagamento() {
        List condicoes = FinderFrame.find(DAOFactory.getInstance().getDAOCondicoesPagamento());
        for (Object o : condicoes) {
            CondicoesPagamento condicao = (CondicoesPagamento) o;
            // The chosen condition is wrapped in a row object with commission 0.0 before the
            // duplicate test; when it is a duplicate the wrapper is simply dropped.
            CondPagVarTabPrecoEsc vo = new CondPagVarTabPrecoEsc();
            vo.setCondicaoPagamento(condicao);
            vo.setPercComissao(0.0);

            // Duplicates are detected by the wrapped CondicoesPagamento, not by the row object,
            // since each row object here is new.
            if (!existeCondicaoTab(condicao)) {
                tblCondicaoPagamento.addRow(vo);
            } else {
                DialogsHelper.showError("Algumas Condições de Pagamento já foram adicionados a tabela.");
            }
        }
    }

    private boolean existeCondicaoTab(CondicoesPagamento p) {
        boolean aux = false;
        for (Object o : tblCondicaoPagamento.getObjects()) {
            CondPagVarTabPrecoEsc t = (CondPagVarTabPrecoEsc) o;
            // Compares each row's wrapped condition with the candidate through equals, returning
            // on the first match.
            if (t.getCondicaoPagamento().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    /**
     * Deletes the selected condition rows, commission values included; they are gone from
     * currentObject at the next screenToCurrentObject.
     */
    private void removerCondicoesPagamento() {
        tblCondicaoPagamento.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Gives access to the enclosing price-table frame this variation panel was attached to through
     * the setter below.
     */
    public TabelaPrecosEscalonadaFrame getTabelaPrecoEscalonadaFrame() {
        return tabelaPrecoEscalonadaFrame;
    }

    public void setTabelaPrecoEscalonadaFrame(TabelaPrecosEscalonadaFrame tabelaPrecoEscalonadaFrame) {
        this.tabelaPrecoEscalonadaFrame = tabelaPrecoEscalonadaFrame;
    }
}
