/*
 * Swing form for a test method (MetodoEnsaio). It shows a header with identifier, registration
 * date and company, a required description, and three tabs: a table of linked inspection types, a
 * discrimination text and a result text. currentObjectToScreen fills the widgets from
 * currentObject. screenToCurrentObject builds a fresh MetodoEnsaio from the widgets and stores it
 * in currentObject, and isValidBeforeSave then checks that object. The Add button wraps inspection
 * types picked in a finder as MetodoEnsaioTpInspecao rows, skipping types already listed.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.metodoensaio;

import com.touchcomp.basementor.model.vo.MetodoEnsaio;
import com.touchcomp.basementor.model.vo.MetodoEnsaioTpInspecao;
import com.touchcomp.basementor.model.vo.TipoInspecao;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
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
import mentor.gui.frame.cadastros.inspecaoveicular.metodoensaio.model.TipoInspecaoColumnModel;
import mentor.gui.frame.cadastros.inspecaoveicular.metodoensaio.model.TipoInspecaoMetodoEnsaioTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

import org.apache.log4j.Logger;

public class MetodoEnsaioFrame extends BasePanel {

    private static Logger logger = Logger.getLogger(MetodoEnsaioFrame.class);
    /**
     * Update timestamp of the loaded entity, held here because no widget shows it.
     * screenToCurrentObject copies it into the rebuilt entity, and clearScreen sets it to null so
     * a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAddTipoInspecao;
    private ContatoButton btnRemoverNumeracaoDocumentos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlVencimentos1;
    private ContatoTable tblTipoInspecao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextArea txtDiscriminacao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtResultado;

    /**
     * Creates new form MetodoEnsaioFrame
     */
    public MetodoEnsaioFrame() {
        // Order matters: initComponents creates every widget, initFields then sets limits and
        // wrapping on them, and initTableModel replaces the placeholder table model. Running
        // either later step first would touch fields that are still null.
        initComponents();
        initFields();
        initTableModel();
    }

    @SuppressWarnings("unchecked")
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
        contatoPanel2 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDiscriminacao = new ContatoTextArea();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtResultado = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();

        // The form stacks four rows in one column: the header panel at gridy 0, the description
        // label at 1, the description field at 2 and the tabbed pane at 3. Only the tabbed pane
        // has weight and fill, so it takes all extra space when the window grows.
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
        // Header row 1 runs identifier (gridx 0), date (2), company (3), leaving gridx 1 empty.
        // The 60-pixel left inset is what spaces the date away from the identifier.
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // Read-only, so the identifier only ever comes from a loaded entity through
        // currentObjectToScreen.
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
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 20));
        txtDescricao.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // Add and Remove sit side by side at a fixed 101x20 size. Add is anchored to the end of
        // its cell and Remove to the start of its cell, with 2-pixel insets, so the pair meets in
        // the middle.
        btnAddTipoInspecao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddTipoInspecao.setText("Adicionar");
        btnAddTipoInspecao.setMaximumSize(new Dimension(101, 20));
        btnAddTipoInspecao.setMinimumSize(new Dimension(101, 20));
        btnAddTipoInspecao.setPreferredSize(new Dimension(101, 20));
        btnAddTipoInspecao.addActionListener(new ActionListener() {
            @Override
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
            @Override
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

        // Placeholder 4x4 model. initTableModel swaps it for TipoInspecaoMetodoEnsaioTableModel
        // and TipoInspecaoColumnModel, so these titles and empty rows are never what the user
        // sees.
        tblTipoInspecao.setModel(new DefaultTableModel(
            new Object[][] {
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
        // Vertical fill only: the table keeps its 452-pixel width and grows only in height.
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

        contatoLabel2.setText("Discriminação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Label at gridy 5 and text area at 6 with nothing above them. GridBagLayout gives empty
        // rows no height, so both still sit at the top of the tab.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(800, 150));
        jScrollPane1.setPreferredSize(new Dimension(800, 150));

        txtDiscriminacao.setColumns(20);
        txtDiscriminacao.setRows(5);
        jScrollPane1.setViewportView(txtDiscriminacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Discriminação", contatoPanel2);

        jScrollPane2.setMinimumSize(new Dimension(800, 150));
        jScrollPane2.setPreferredSize(new Dimension(800, 150));

        txtResultado.setColumns(20);
        txtResultado.setRows(5);
        jScrollPane2.setViewportView(txtResultado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoLabel3.setText("Resultado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        contatoTabbedPane1.addTab("Resultado", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Delegates to adicionarTipoInspecao.
     */
    private void btnAddTipoInspecaoActionPerformed(ActionEvent evt) {
        adicionarTipoInspecao();
    }

    /**
     * Despite the button's name, this removes the selected inspection-type rows.
     */
    private void btnRemoverNumeracaoDocumentosActionPerformed(ActionEvent evt) {
        removerTipoInspecao();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, nothing on screen changes.
        if (currentObject != null) {
            MetodoEnsaio vo = (MetodoEnsaio) currentObject;
            // A null identifier leaves the field as it was, rather than writing null into it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            // Reads the company name through getEmpresa().getPessoa(), so both must be non-null on
            // the loaded entity.
            txtEmpresa.setText( vo.getEmpresa().getPessoa().getNome() );
            dataAtualizacao = vo.getDataAtualizacao();
            
            txtDescricao.setText( vo.getDescricao() );
            txtDiscriminacao.setText( vo.getDiscriminacao() );
            // Fills the table with the entity's own link objects. getObjects hands these back to
            // screenToCurrentObject on save.
            tblTipoInspecao.addRows(vo.getTpInspecao(), false);
            txtResultado.setText( vo.getResultado() );                                    
            
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance each time, so only the properties set below are kept. That is why
        // dataAtualizacao is restored from the field rather than lost.
        MetodoEnsaio vo = new MetodoEnsaio();
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always becomes the logged-in one, not whatever name txtEmpresa displays.
        vo.setEmpresa( StaticObjects.getLogedEmpresa() );
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setDiscriminacao(txtDiscriminacao.getText());
        vo.setResultado(txtResultado.getText());
        vo.setTpInspecao(tblTipoInspecao.getObjects());
        // Sets the back-reference on every row, including rows created by adicionarTipoInspecao,
        // which start without it. For example, two rows in the table end up pointing at this vo.
        for (MetodoEnsaioTpInspecao tp: vo.getTpInspecao()){
            tp.setMetodoEnsaio(vo);
        }
        // Replaces currentObject, which isValidBeforeSave then reads.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMetodoEnsaio();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The defaults are applied after the base class's clearScreen, so they are set last:
        // today's date, the logged-in company's name and no update timestamp.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    /**
     * Checks the entity in currentObject rather than the widgets, so screenToCurrentObject must
     * run first. The first failure shows an error, moves focus to the offending control and
     * returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        MetodoEnsaio vo = (MetodoEnsaio) currentObject;
        // The description must pass TextValidation.validateRequired.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // At least one inspection type is required. isEmpty needs getTpInspecao to be non-null,
        // which screenToCurrentObject sets from the table.
        if (vo.getTpInspecao().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe um Tipo de Inspeção.");
            tblTipoInspecao.requestFocus();
            return false;
        }

        return retValue;
    }

    private void initFields() {
        // setColuns is given 50 for the description and 1000 for both text areas. Line wrapping
        // keeps long text inside the 800-pixel-wide areas.
        txtDescricao.setColuns(50);
        txtDiscriminacao.setColuns(1000);
        txtDiscriminacao.setLineWrap(true);
        txtResultado.setColuns(1000);
        txtResultado.setLineWrap(true);
    }

    /**
     * Opens the finder on the inspection-type DAO and wraps each chosen type not already in the
     * table as a new MetodoEnsaioTpInspecao. Its metodoEnsaio stays unset until
     * screenToCurrentObject. For example, if the table holds A and the user picks A and B, only a
     * row for B is added and one info dialog appears.
     */
    private void adicionarTipoInspecao() {
        List aux = new ArrayList();
        List lista = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoInspecao());
        boolean msg = false;
        for (Object object : lista) {
            TipoInspecao tipo = (TipoInspecao) object;
            // Checks the type only against the rows already in the table, not against rows
            // collected so far in aux.
            if (!existeTipoInspecao(tipo)) {
                MetodoEnsaioTpInspecao i = new MetodoEnsaioTpInspecao();
                i.setTipoInspecao(tipo);
                aux.add(i);
            } else {
                msg = true;
            }
        }
        // A single message covers any number of skipped types. It is shown before the new rows are
        // added.
        if(msg){
            DialogsHelper.showInfo("Alguns Tipos de Inspeção já se encontram na Tabela");
        }
        // When every pick was a duplicate, aux is empty and no rows are added.
        tblTipoInspecao.addRows(aux, true);
    }

    /**
     * Linear scan of the table rows, matching by TipoInspecao.equals. Each row must have a
     * non-null tipoInspecao, or the call throws.
     */
    private boolean existeTipoInspecao(TipoInspecao tipo) {
        for (Object object : tblTipoInspecao.getObjects()) {
            MetodoEnsaioTpInspecao itemTab = (MetodoEnsaioTpInspecao) object;
            if (itemTab.getTipoInspecao().equals(tipo)) {
                return true;
            }
        }
        return false;
    }

    private void initTableModel() {
        // Starts from an empty list. Rows arrive later through addRows from currentObjectToScreen
        // or adicionarTipoInspecao.
        tblTipoInspecao.setModel(new TipoInspecaoMetodoEnsaioTableModel(new ArrayList()));
        tblTipoInspecao.setColumnModel(new TipoInspecaoColumnModel());
        tblTipoInspecao.setAutoKeyEventListener(true);
        tblTipoInspecao.setReadWrite();
    }

    private void removerTipoInspecao() {
        // Deleted rows drop out of getObjects, so the next screenToCurrentObject leaves them off
        // the entity's tpInspecao list.
        tblTipoInspecao.deleteSelectedRowsFromStandardTableModel(true);
    }

}
