/*
 * Edits a TabelaEscopo: a description, one Escopo picked from a combo and a table of
 * TabelaPrecoEscopoItem rows, each wrapping an ItemTabelaPrecoEscopo with a value. The constructor
 * lays out the form, swaps in the real table models, wires the add and remove buttons and fills
 * the combo with the Escopo records linked to the logged-in company. Adding opens a finder over
 * ItemTabelaPrecoEscopo, skips items already in the table and appends the rest with value 0.0 and
 * active flag 1. screenToCurrentObject rebuilds a fresh TabelaEscopo from the screen and links
 * each row back to it, and isValidBeforeSave then checks that object in a fixed order.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.tabelaprecoescopo;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Escopo;
import com.touchcomp.basementor.model.vo.ItemTabelaPrecoEscopo;
import com.touchcomp.basementor.model.vo.TabelaEscopo;
import com.touchcomp.basementor.model.vo.TabelaPrecoEscopoItem;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.inspecaoveicular.tabelaprecoescopo.model.TabelaEscopoColumnModel;
import mentor.gui.frame.cadastros.inspecaoveicular.tabelaprecoescopo.model.TabelaEscopoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

public class TabelaEscopoFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record, kept off screen so screenToCurrentObject can copy it
     * into the rebuilt object; clearScreen sets it to null.
     */
    private Timestamp dataAtualizacao;
    private static final Logger logger = Logger.getLogger(TabelaEscopoFrame.class);
    private ContatoButton btnAddEscopo;
    private ContatoButton btnRemoveEscopo;
    private ContatoComboBox cmbEscopo;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel6;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblEscopo;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlbuttonsResponsaveis;
    private MentorTable tblEscopo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * The order matters: initTable replaces the placeholder model that initComponents puts on
     * tblEscopo, and initButtons needs the buttons initComponents creates; carregaCombo queries
     * the Escopo records, so its ExceptionService propagates out of the constructor.
     */
    public TabelaEscopoFrame() throws ExceptionService {
        initComponents();
        initTable();
        initButtons();
        carregaCombo();
    }

    /**
     * Starts the table with an empty row list, with the columns defined by
     * TabelaEscopoColumnModel.
     */
    private void initTable() {
        tblEscopo.setModel(new TabelaEscopoTableModel(new ArrayList()));
        tblEscopo.setColumnModel(new TabelaEscopoColumnModel());
        tblEscopo.setReadWrite();
    }

    /**
     * The frame itself listens to both buttons; actionPerformed tells them apart by the event
     * source.
     */
    private void initButtons() {
        btnAddEscopo.addActionListener(this);
        btnRemoveEscopo.addActionListener(this);
    }

    /**
     * Builds the GridBagLayout: a header panel at row 0 with identifier, date and company, the
     * description label and field at rows 2 and 3, the Escopo label and combo at rows 5 and 6, and
     * at row 9 a panel with the add and remove buttons above the scrolling table; grid rows with
     * no component take no height.
     */
    private void initComponents() {
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        pnlbuttonsResponsaveis = new ContatoPanel();
        btnRemoveEscopo = new ContatoButton();
        btnAddEscopo = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblEscopo = new MentorTable();
        cmbEscopo = new ContatoComboBox();
        lblEscopo = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        
        setLayout(new java.awt.GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);
        lblIdentificador.setText("Identificador");
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        // Minimum and preferred sizes of 452 by 223 set the starting size of the button and table
        // area, whose cell at row 9 also fills vertically with spare height.
        contatoPanel6.setMinimumSize(new java.awt.Dimension(452, 223));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(452, 223));
        pnlbuttonsResponsaveis.setMinimumSize(new java.awt.Dimension(100, 25));
        pnlbuttonsResponsaveis.setPreferredSize(new java.awt.Dimension(100, 25));
        btnRemoveEscopo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveEscopo.setText("Remover");
        btnRemoveEscopo.setMaximumSize(new java.awt.Dimension(99, 20));
        btnRemoveEscopo.setMinimumSize(new java.awt.Dimension(99, 20));
        btnRemoveEscopo.setPreferredSize(new java.awt.Dimension(99, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis.add(btnRemoveEscopo, gridBagConstraints);
        btnAddEscopo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddEscopo.setText("Adicionar");
        btnAddEscopo.setMaximumSize(new java.awt.Dimension(99, 20));
        btnAddEscopo.setMinimumSize(new java.awt.Dimension(99, 20));
        btnAddEscopo.setPreferredSize(new java.awt.Dimension(99, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis.add(btnAddEscopo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel6.add(pnlbuttonsResponsaveis, gridBagConstraints);
        // Four-by-four placeholder model; initTable replaces it right after the constructor's
        // initComponents call.
        tblEscopo.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblEscopo.setMaximumSize(new java.awt.Dimension(100, 64));
        jScrollPane5.setViewportView(tblEscopo);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel6.add(jScrollPane5, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbEscopo, gridBagConstraints);

        lblEscopo.setText("Escopo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblEscopo, gridBagConstraints);

        txtDescricao.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDescricaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);
    }

    private void txtDescricaoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    @Override
    public void currentObjectToScreen() {
        // With no record loaded nothing changes. The identifier is shown only when present, while
        // the company name is read through getEmpresa().getPessoa(), so both must be set on a
        // loaded record.
        if (currentObject != null) {
            TabelaEscopo vo = (TabelaEscopo) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            tblEscopo.addRows(vo.getTabelaPrecoEscopoItem(), false);
            txtDescricao.setText(vo.getDescricao());
            // The combo's entries come from carregaCombo, so they hold only Escopo records tied to
            // the logged-in company.
            cmbEscopo.setSelectedItem(vo.getEscopo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        
        // A fresh object is built each time, so only the values set below reach currentObject.
        TabelaEscopo vo = new TabelaEscopo();
        
        // An empty identifier field leaves the identifier unset on the new object instead of
        // writing it explicitly.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged-in session, not from the loaded record.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setTabelaPrecoEscopoItem(tblEscopo.getObjects());
        vo.setEscopo((Escopo) cmbEscopo.getSelectedItem());
        vo.setDescricao(txtDescricao.getText());
        // Each row is pointed back to this new parent, since rows made by
        // criarTabelaPrecoEscopoItem have no parent set and loaded rows still refer to the object
        // that was loaded.
        for (TabelaPrecoEscopoItem item : vo.getTabelaPrecoEscopoItem()) {
            item.setTabelaEscopo(vo);
        }
        
        currentObject = vo;
        
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTabelaEscopo();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        // Shows the logged-in company's person name, the same value currentObjectToScreen shows
        // for a loaded record.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the two buttons are registered with this listener; an event from any other source
        // does nothing.
        if (e.getSource().equals(btnAddEscopo)) {
            adicionaEscopo();
        } else if (e.getSource().equals(btnRemoveEscopo)) {
            removeEscopo();
        }
    }

    /**
     * Example: if the finder returns items A and B and the table already holds a row for A, only B
     * is appended and one error message reports the skipped A. All accepted rows are appended in
     * one addRows call after the loop.
     */
    private void adicionaEscopo() {
        List<ItemTabelaPrecoEscopo> listItemTabelaPrecoEscopo = FinderFrame.find(DAOFactory.getInstance().getDAOItemTabelaPrecoEscopo());
        List<TabelaPrecoEscopoItem> listTabelaPrecoEscopoItem = new ArrayList<TabelaPrecoEscopoItem>();
        // Set when at least one chosen item was already in the table, so the message appears once
        // however many items were skipped.
        boolean b = false;
        for (ItemTabelaPrecoEscopo i : listItemTabelaPrecoEscopo) {
            if (verificarExisteTabela(i) == true) {
                listTabelaPrecoEscopoItem.add(criarTabelaPrecoEscopoItem(i));
            } else {
                b = true;
            }
        }
        if (b) {
            DialogsHelper.showError("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente na mesma tabela escopo.");
        }
        tblEscopo.addRows(listTabelaPrecoEscopoItem, true);
    }

    /**
     * Returns true when the item is not yet in the table, comparing with equals against each row's
     * ItemTabelaPrecoEscopo; the first match returns false at once.
     */
    private boolean verificarExisteTabela(ItemTabelaPrecoEscopo i) {
        for (Object o : tblEscopo.getObjects()) {
            TabelaPrecoEscopoItem t = (TabelaPrecoEscopoItem) o;
            if (i.equals(t.getItemTabelaPrecoEscopo())) {
                return false;
            }
        }
        return true;
    }

    /**
     * A new row starts at value 0.0 and active 1, so it passes the null and negative value checks
     * in isValidBeforeSave until its value is changed.
     */
    private TabelaPrecoEscopoItem criarTabelaPrecoEscopoItem(ItemTabelaPrecoEscopo i) {
        TabelaPrecoEscopoItem t = new TabelaPrecoEscopoItem();
        t.setItemTabelaPrecoEscopo(i);
        t.setValor(0.0);
        t.setAtivo((short) 1);
        return t;
    }

    /**
     * Removes the selected rows from the table's model; the change reaches the record only when
     * screenToCurrentObject next reads tblEscopo.getObjects().
     */
    private void removeEscopo() {
        tblEscopo.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public boolean isValidBeforeSave() {

        // Works on the object built by screenToCurrentObject and stops at the first failed check
        // with a single message, in this order: Escopo present, every value non-null, description
        // non-null, at least one row, no negative value.
        TabelaEscopo vo = (TabelaEscopo) currentObject;
        boolean retValue = true;

        if (vo.getEscopo() == null) {
            DialogsHelper.showError("É obrigatório cadastrar um escopo no minimo.");
            return false;
        }

        // validaValor must run before validaValorMenor: the latter compares getValor() with 0 by
        // unboxing, which throws on a null value, so nulls are rejected here first.
        retValue = validaValor(vo);
        if (retValue == false) {
            DialogsHelper.showError("É obrigatório colocar valor em todos os itens.");
            return false;
        }
        
        retValue = TextValidation.validateComboBoxRequired(vo.getEscopo());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Escopo.");
            cmbEscopo.requestFocus();
            return retValue;
        }

        if (vo.getDescricao() == null) {
            DialogsHelper.showError("É obrigatório colocar descricao para a tabela escopo.");
            return false;
        }

        // With no rows the per-item value checks above pass trivially, so this is the check that
        // rejects an empty table.
        retValue = validaTabela(vo);
        if (retValue == false) {
            DialogsHelper.showError("É obrigatório cadastrar item na tabela.");
            return false;

        }
        
        retValue = validaValorMenor(vo);
        if (retValue == false) {
            DialogsHelper.showError("Nenhum item pode ter valor negativo");
            return false;
        }

        return true;
    }

    /**
     * Loads every Escopo and keeps those whose company list contains the logged-in company,
     * compared with equals. If the query returns null or nothing the combo keeps its current
     * model; if none match it gets an empty one. Example: with Escopo X linked to companies 1 and
     * 2 and Y linked only to 2, a session on company 1 lists only X.
     */
    public void carregaCombo() throws ExceptionService {
        Collection c = null;

        c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEscopo());
        if (c != null && !c.isEmpty()) {
            List<Escopo> lista = new ArrayList<>();
            for (Object object : c) {
                Escopo escopo = (Escopo) object;

                for (Empresa empresa : escopo.getEmpresas()) {
                    if (empresa.equals(StaticObjects.getLogedEmpresa())) {
                        lista.add(escopo);
                    }
                }
            }
            cmbEscopo.setModel(new DefaultComboBoxModel(lista.toArray()));
        }

    }
    
    /**
     * Returns false at the first negative value; an empty row list returns true.
     */
    public boolean validaValorMenor (TabelaEscopo vo) {
        for (TabelaPrecoEscopoItem item : vo.getTabelaPrecoEscopoItem()) {
            if (item.getValor() < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false at the first row whose value is null; an empty row list returns true.
     */
    public boolean validaValor(TabelaEscopo vo) {
        for (TabelaPrecoEscopoItem item : vo.getTabelaPrecoEscopoItem()) {
            if (item.getValor() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when the row list holds at least one element.
     */
    public boolean validaTabela(TabelaEscopo vo) {
        if (vo.getTabelaPrecoEscopoItem().isEmpty() == true) {
            return false;
        }
        return true;
    }
}
