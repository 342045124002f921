/*
 * Swing form for one vehicle-inspection reason record. Besides the identifier, registration date,
 * company and description, it holds a table of linked inspection types, each wrapped in an
 * ItemTipoInspecaoMotivo. The BasePanel contract drives the flow. currentObjectToScreen fills the
 * widgets and the table from currentObject. screenToCurrentObject rebuilds a new object from them,
 * including the table rows, and points every row back at it. isValidBeforeSave then requires a
 * description and at least one row. The Adicionar button opens a search over inspection types and
 * appends the picks that are not already listed, and Remover deletes the selected rows.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.motivoinspecao;

import com.touchcomp.basementor.model.vo.ItemTipoInspecaoMotivo;
import com.touchcomp.basementor.model.vo.MotivoInspecaoVeicular;
import com.touchcomp.basementor.model.vo.TipoInspecao;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.inspecaoveicular.motivoinspecao.model.ItemInspecaoMotivoInspColumnModel;
import mentor.gui.frame.cadastros.inspecaoveicular.motivoinspecao.model.ItemInspecaoMotivoInspTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

import org.apache.log4j.Logger;

public class MotivoInspecaoFrame extends BasePanel {
    
    /**
     * Update timestamp of the loaded record. No widget shows it, so it is carried here between
     * loading and rebuilding, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private static Logger logger = Logger.getLogger(MotivoInspecaoFrame.class);
    private ContatoButton btnAddTipoInspecao;
    private ContatoButton btnRemoverNumeracaoDocumentos;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlVencimentos1;
    private ContatoTable tblTipoInspecao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public MotivoInspecaoFrame() {
        initComponents();
        // Must follow initComponents. It replaces the placeholder model that initComponents puts
        // on tblTipoInspecao, and calling it earlier would hit a null table.
        initTableModel();
        txtDescricao.setColuns(100);
    }

    /**
     * Builds the header subpanel (identifier, date, company), the description label and field, and
     * a tabbed pane whose single tab holds the Adicionar and Remover buttons above the
     * inspection-type table.
     */
    private void initComponents() {
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlVencimentos1 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        btnAddTipoInspecao = new ContatoButton();
        btnRemoverNumeracaoDocumentos = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblTipoInspecao = new ContatoTable();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // Read-only, so the identifier only ever comes from a loaded record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(650, 18));
        txtDescricao.setPreferredSize(new Dimension(650, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Anchored at the line start with a 10-pixel bottom inset, which separates the description
        // from the tabbed pane below it.
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 10, 0);
        add(txtDescricao, gridBagConstraints);

        btnAddTipoInspecao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddTipoInspecao.setText("Adicionar");
        btnAddTipoInspecao.setMaximumSize(new Dimension(101, 20));
        btnAddTipoInspecao.setMinimumSize(new Dimension(101, 20));
        btnAddTipoInspecao.setPreferredSize(new Dimension(101, 20));
        btnAddTipoInspecao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddTipoInspecaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        contatoPanel11.add(btnAddTipoInspecao, gridBagConstraints);

        btnRemoverNumeracaoDocumentos.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverNumeracaoDocumentos.setText("Remover");
        btnRemoverNumeracaoDocumentos.setMaximumSize(new Dimension(101, 20));
        btnRemoverNumeracaoDocumentos.setMinimumSize(new Dimension(101, 20));
        btnRemoverNumeracaoDocumentos.setPreferredSize(new Dimension(101, 20));
        btnRemoverNumeracaoDocumentos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverNumeracaoDocumentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel11.add(btnRemoverNumeracaoDocumentos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 80, 0, 0);
        pnlVencimentos1.add(contatoPanel11, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(452, 200));
        jScrollPane4.setPreferredSize(new Dimension(452, 200));

        // Placeholder four-by-four model with null cells. The constructor swaps it out at once
        // through initTableModel, so these titles and rows never reach the user.
        tblTipoInspecao.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblTipoInspecao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        // Fills only vertically, so the table keeps its 452-pixel preferred width while it
        // stretches in height.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlVencimentos1.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(pnlVencimentos1, gridBagConstraints);

        contatoTabbedPane1.addTab("Tipos de Inspeção", contatoPanel1);

        // The tabbed pane sits on row 3 and takes all spare space in both directions, so window
        // resizing goes to the table area.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void btnAddTipoInspecaoActionPerformed(ActionEvent evt) {
        adicionarTipoInspecao();
    }

    private void btnRemoverNumeracaoDocumentosActionPerformed(ActionEvent evt) {
        removerTipoInspecao();
    }
    
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            MotivoInspecaoVeicular vo = (MotivoInspecaoVeicular) currentObject;
            // A record without an identifier leaves the field unchanged instead of writing null
            // into it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            // Reads through company and person without checks, so a record missing either one
            // throws NullPointerException here.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            // Adds the stored items as rows; the table is not cleared in this method itself.
            tblTipoInspecao.addRows(vo.getTipoInspecao(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always starts from a new object, so only the fields copied below reach currentObject.
        MotivoInspecaoVeicular vo = new MotivoInspecaoVeicular();
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged-in session, not from the text in txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        // The list comes straight from the table rows, so adding or removing rows is what changes
        // the record's inspection types.
        vo.setTipoInspecao(tblTipoInspecao.getObjects());
        // Each row is pointed back at the new object. Rows added through adicionarTipoInspecao
        // have no parent yet, and loaded rows still reference the object that was displayed before
        // the rebuild.
        for (ItemTipoInspecaoMotivo itemTipoInspecaoMotivo : vo.getTipoInspecao()) {
            itemTipoInspecaoMotivo.setMotivoInspecao(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMotivoInspecaoVeicular();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base clearing runs first so the defaults below are applied on top of it and are not
        // wiped out.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Dropping the timestamp keeps a record created after clearing from inheriting the
        // previously loaded record's update time.
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Reads currentObject, so screenToCurrentObject must already have refreshed it from the
        // widgets.
        MotivoInspecaoVeicular vo = (MotivoInspecaoVeicular) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // The check only runs after the description passes. Only one error message is shown per
        // attempt, and focus goes to the widget that failed.
        if (vo.getTipoInspecao().isEmpty()){
            DialogsHelper.showError("Primeiro, informe um Tipo de Inspeção.");
            tblTipoInspecao.requestFocus();
            return false;
        }
        return retValue;
    }
    
    /**
     * Collects the chosen types into aux, wrapping each one not yet in the table in a new item,
     * and sets msg when at least one was already present. For example, if the table holds type A
     * and the user picks A and B, only B is added and the message appears once. If nothing is
     * picked, the loop does nothing and an empty list is added.
     */
    private void adicionarTipoInspecao(){//Chama a tela de pesquisa de Tipo de Inspecao
        ItemTipoInspecaoMotivo i;
        List aux = new ArrayList<>();
        List lista = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoInspecao());
        TipoInspecao tipo;
        boolean msg = false;
        for (Object object : lista) {
            tipo = (TipoInspecao) object;
            // Compares only against rows already in the table, not against items gathered earlier
            // in this same loop.
            if (!existeTipoInspecao(tipo)){
                i = new ItemTipoInspecaoMotivo(tipo);
                aux.add(i);
            }else{
                msg = true;
            }
        }
        if (msg){
            // Shown at most once per search, however many duplicates were skipped.
            DialogsHelper.showInfo("Alguns Tipos de Inspeção já se encontram na Tabela");
        }
        tblTipoInspecao.addRows(aux, true);
    }

    /**
     * Linear scan over the current rows using the equals method of TipoInspecao, returning at the
     * first match. An empty table yields false.
     */
    private boolean existeTipoInspecao(TipoInspecao tipo) {
        for (Object object : tblTipoInspecao.getObjects()) {
            ItemTipoInspecaoMotivo itemTab = (ItemTipoInspecaoMotivo) object;
            if (itemTab.getTipoInspecao().equals(tipo)) {
                return true;
            }
        }
        return false;
    }

    private void initTableModel() {
        // Starts with an empty list. The column model set next has to line up with the columns of
        // this table model.
        tblTipoInspecao.setModel(new ItemInspecaoMotivoInspTableModel(new ArrayList()));
        tblTipoInspecao.setColumnModel(new ItemInspecaoMotivoInspColumnModel());
        tblTipoInspecao.setAutoKeyEventListener(true);
        tblTipoInspecao.setReadWrite();
    }

    private void removerTipoInspecao() {
        // Deletes whatever rows are selected in the table, so the result depends on the current
        // selection.
        tblTipoInspecao.deleteSelectedRowsFromStandardTableModel(true);
    }
    
}
