/*
 * Swing form that checks the items of a third-party invoice against what was physically received
 * and records a stock release for it. Picking an invoice in the invoice search panel fires
 * objectChanged or objectFindChanged, which rebuild the item table with one expected quantity per
 * colour grade. Quantities are then counted either by scanning barcodes into the barcode field
 * (one per Enter) or by importing a collector file, which overwrites them. On save,
 * screenToCurrentObject builds a fresh ConferenciaNFTerceiros from the screen, derives its
 * conferred flag and links it both ways to the invoice's release record. isValidBeforeSave and
 * confirmAction then read that object from currentObject and send it to the
 * "salvaLiberacaoEstoqueNFTerceiros" service call. The item table's object list and
 * dataAtualizacao are the state carried between loading, editing and saving.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemConfNFTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.proccodigobarras.ServiceProcCodigoBarrasImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceProcCodigoBarras;
import com.touchcomp.basementortools.tools.file.ToolFile;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalterceiros.auxiliar.ExportarNotaTerceirosFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.AddNotaTerceirosLiberacaoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model.ItemConfNFeTerceirosColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model.ItemConfNFeTerceirosTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Acts as its own ActionListener for the "Liberar Conferência" box and the import button, its own
 * FocusListener for the observation area (both handlers are empty), and its own
 * EntityChangedListener for the invoice search panel.
 */
public class ConferenciaNFTerceirosFrame extends BasePanel implements ActionListener, FocusListener, EntityChangedListener {

    /**
     * Update timestamp of the loaded record, kept because screenToCurrentObject always builds a
     * new object and has no screen field to read it from; without it the timestamp would be
     * dropped on every save.
     */
    private Timestamp dataAtualizacao;
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Order matters: initComponents creates every field the later steps dereference, and
     * initTableItemConferencia swaps the table's placeholder model for the real item model before
     * any rows are added.
     */
    public ConferenciaNFTerceirosFrame() {
        initComponents();
        initEvents();
        initTableItemConferencia();
        initFields();
    }

    /**
     * The copy into a new HashSet is required because getFocusTraversalKeys returns an
     * unmodifiable set; adding Tab makes it a forward key for the barcode field.
     */
    private void initEvents() {
        chcLiberada.addActionListener(this);
        chcLiberarConferencia.addActionListener(this);
        btnImportarDadosColetor.addActionListener(this);
        HashSet conj = new HashSet(txtCodigoBarras.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtCodigoBarras.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtObservacao.addFocusListener(this);
        txtObservacao.setColuns(1000);
        // The "Liberada" box cannot be clicked; its state only comes from a loaded record or from
        // bloquearDesbloquearMotivoLiberacao.
        chcLiberada.setReadOnly();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        groupStatusLiberacao = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtCodigoBarras = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        pnlParametros = new ContatoPanel();
        chcLiberada = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtMotivoLiberacao = new ContatoTextField();
        contatoPanel5 = new ContatoPanel();
        pnlNotaTerceiro = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        chcLiberarConferencia = new ContatoCheckBox();
        txtDataLiberacao = new ContatoDateTimeTextField();
        contatoLabel2 = new ContatoLabel();
        pnlStatus = new ContatoPanel();
        rdbDestravada = new ContatoRadioButton();
        rdbTravada = new ContatoRadioButton();
        contatoLabel3 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItens = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItens = tblItens = createTable();
        pnlObservacao = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlControlButtonsGrade1 = new ContatoPanel();
        btnImportarDadosColetor = new ContatoButton();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtCodigoBarras.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        txtCodigoBarras.setMinimumSize(new java.awt.Dimension(300, 25));
        txtCodigoBarras.setPreferredSize(new java.awt.Dimension(300, 25));
        txtCodigoBarras.addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoBarrasKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoBarras, gridBagConstraints);

        contatoLabel1.setText("C\u00F3digo Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        chcLiberada.setText("Liberada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 12, 0, 0);
        pnlParametros.add(chcLiberada, gridBagConstraints);

        contatoLabel4.setText("Motivo Libera\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlParametros.add(contatoLabel4, gridBagConstraints);

        txtMotivoLiberacao.setMinimumSize(new java.awt.Dimension(900, 25));
        txtMotivoLiberacao.setPreferredSize(new java.awt.Dimension(900, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlParametros.add(txtMotivoLiberacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 31;
        pnlParametros.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametros.add(pnlNotaTerceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametros.add(pnlUsuario, gridBagConstraints);

        chcLiberarConferencia.setText("Liberar Confer\u00EAncia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        pnlParametros.add(chcLiberarConferencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlParametros.add(txtDataLiberacao, gridBagConstraints);

        contatoLabel2.setText("Data Libera\u00E7\u00E3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 0, 0);
        pnlParametros.add(contatoLabel2, gridBagConstraints);

        // Only one of Destravada/Travada can be chosen, and Travada starts selected, so a new
        // record defaults to the locked status unless the user changes it.
        pnlStatus.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Status da Libera\u00E7\u00E3o", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        groupStatusLiberacao.add(rdbDestravada);
        rdbDestravada.setText("Destravada");
        pnlStatus.add(rdbDestravada, new java.awt.GridBagConstraints());
        groupStatusLiberacao.add(rdbTravada);
        rdbTravada.setSelected(true);
        rdbTravada.setText("Travada");
        pnlStatus.add(rdbTravada, new java.awt.GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlParametros.add(pnlStatus, gridBagConstraints);

        contatoLabel3.setText("<html>Caso a libera\u00E7\u00E3o esteja travada, <br> a Nota de Terceiros n\u00E3o poder\u00E1 ser excluida. </html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlParametros.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlParametros, gridBagConstraints);

        // Placeholder four-column model; the constructor replaces it through
        // initTableItemConferencia before the screen is used.
        tblItens.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItens.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Itens", pnlItens);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane5.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObservacao.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Observa\u00E7\u00E3o", pnlObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        pnlControlButtonsGrade1.setBorder(BorderFactory.createTitledBorder("Dados Coletor"));

        btnImportarDadosColetor.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnImportarDadosColetor.setText("Importar");
        btnImportarDadosColetor.setMaximumSize(new Dimension(120, 20));
        btnImportarDadosColetor.setMinimumSize(new Dimension(120, 20));
        btnImportarDadosColetor.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlControlButtonsGrade1.add(btnImportarDadosColetor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 3);
        add(pnlControlButtonsGrade1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtCodigoBarrasKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoBarrasKeyPressed
        // Key code 10 is Enter, which barcode scanners usually send after each code, so every scan
        // triggers one lookup.
        if (evt.getKeyCode() == 10) {
            findProdutoPorCodigoBarras(txtCodigoBarras.getText());
        }
    }//GEN-LAST:event_txtCodigoBarrasKeyPressed

    @Override
    public void currentObjectToScreen() {
        // Expects a record with a non-null company and status, because both are dereferenced here
        // without checks.
        if (currentObject != null) {
            ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().toString());
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            txtMotivoLiberacao.setText(vo.getMotivoLiberacao());
            txtObservacao.setText(vo.getObservacao());
            chcLiberada.setSelectedFlag(vo.getConferida());
            txtDataLiberacao.setDate(vo.getDataLiberacao());
            chcLiberarConferencia.setSelectedFlag(vo.getLiberarConferencia());
            // Any status other than STATUS_DESTRAVADO, including an unexpected value, is shown as
            // Travada.
            if (vo.getStatus().equals(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO)) {
                rdbDestravada.setSelected(true);
            } else {
                rdbTravada.setSelected(true);
            }
            // The invoice panel is filled only when the record is linked to a release; a record
            // without one leaves the panel as it was.
            if (vo.getLiberacaoNota() != null) {
                pnlNotaTerceiro.setCurrentObject(vo.getLiberacaoNota().getNotaTerceiros());
                pnlNotaTerceiro.currentObjectToScreen();
            }
            // The saved items are added as table rows, so the table must already be cleared (for
            // example by the base class) before loading another record.
            tblItens.addRows(vo.getItemConfNFTerceiros(), false);
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always starts from a new object; an identifier that is empty or not positive is not
        // copied, so the object is treated as a new record.
        ConferenciaNFTerceiros vo = new ConferenciaNFTerceiros();
        if (txtIdentificador.getLong() != null
                && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        // Must run before getNotasConferidas, which reads the item list from the object rather
        // than from the table.
        vo.setItemConfNFTerceiros(getItemConfNFTerceiros(vo));
        vo.setConferida(getNotasConferidas(vo));
        vo.setLiberarConferencia(chcLiberarConferencia.isSelectedFlag());
        vo.setMotivoLiberacao(txtMotivoLiberacao.getText());
        vo.setObservacao(txtObservacao.getText());
        // The company is always the logged-in company, not the one displayed in txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());

        // The release date is stamped with the current time while either flag is 1 and the saved
        // record has no date yet; an existing date is kept. Otherwise it stays unset.
        if (vo.getConferida().equals((short) 1) || vo.getLiberarConferencia().equals((short) 1)) {
            ConferenciaNFTerceiros anterior = currentObject instanceof ConferenciaNFTerceiros ? (ConferenciaNFTerceiros) currentObject : null;
            // Requiring the same identifier keeps a release date from a different, previously
            // displayed record from being carried into this one.
            if (anterior != null && vo.getIdentificador() != null && vo.getIdentificador().equals(anterior.getIdentificador()) && anterior.getDataLiberacao() != null) {
                vo.setDataLiberacao(anterior.getDataLiberacao());
            } else {
                vo.setDataLiberacao(new Timestamp(new java.util.Date().getTime()));
            }
        }
        // Maps the radio pair onto the status constant; one button is always selected because the
        // group starts with Travada.
        if (rdbDestravada.isSelected()) {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO);
        } else {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
        }

        // BUSCAR LIBERACAO VO SE EXISTIR PARA SALVAR COM A LIBERACAO DE ESTOQUE.
        if (pnlNotaTerceiro.getCurrentObject() == null) {
            currentObject = vo;
            return;
        }
        // The invoice's own release object is used when present; a missing one is created and
        // pointed at the invoice so the save can persist both.
        LiberacaoNFTerceiros lib = ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLiberacaoNFTerceiros();
        if (lib == null) {
            lib = new LiberacaoNFTerceiros();
            lib.setNotaTerceiros((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject());
        } else {
            // An already-saved release is reloaded by identifier so the save works on its stored
            // state; if the search fails or finds nothing, the instance on the invoice is kept.
            LiberacaoNFTerceiros libPesquisada = getLiberacaoNota(lib);
            if (libPesquisada != null) {
                lib = libPesquisada;
            }
        }
        // Three links are set so the object graph is consistent from every side: release to
        // conferral, conferral to release, and invoice to release.
        lib.setLiberacaoEstoque(vo);

        vo.setLiberacaoNota(lib);
        ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).setLiberacaoNFTerceiros(lib);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConferenciaNFTerceiros();
    }

    @Override
    public void getFirstFocus() {
        pnlUsuario.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The "Liberada" box is also registered but intentionally falls through here, since only
        // these two sources need handling.
        if (e.getSource().equals(chcLiberarConferencia)) {
            bloquearDesbloquearMotivoLiberacao();
        } else if (e.getSource().equals(btnImportarDadosColetor)) {
            importarDadosColetor();
        }
    }

    @Override
    public void newAction()
            throws ExceptionService {
        // The base reset runs first; the user panel is then set to the logged-in user and the
        // motive field is synced before the invoice picker dialog opens.
        super.newAction();
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        bloquearDesbloquearMotivoLiberacao();
        // The dialog is given LIBERACAO_ESTOQUE to choose the invoice for a stock release; its
        // result goes straight into the invoice panel.
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) AddNotaTerceirosLiberacaoFrame.showDialog(ConstantsLiberacaoNFTerceiros.LIBERACAO_ESTOQUE);
        pnlNotaTerceiro.setCurrentObject(vo);
        pnlNotaTerceiro.currentObjectToScreen();
        pnlNotaTerceiro.setEnabled(true);
    }

    @Override
    public void clearScreen() {
        // The registration date and company are redisplayed after the base clear, so a cleared
        // screen shows today and the logged company.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        bloquearDesbloquearMotivoLiberacao();
    }

    // METODO PARA CRIAR OS ITENS AUTOMATICAMENTE AO SELECIONAR A NOTA.
    private void createItemConfNFTerceiros(NotaFiscalTerceiros notaTerceiros) {
        // Without an invoice the table is left untouched.
        if (notaTerceiros == null) {
            return;
        }
        List dados = new ArrayList();
        for (Object o : notaTerceiros.getItemNotaTerceiros()) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;

            // Sums each item's grade quantities per GradeCor, scaled by the item's conversion
            // factor; grades with equal GradeCor share one key, so the map depends on GradeCor
            // equality.
            HashMap h = new HashMap();
            // agrupar as grades.
            for (Object ob : i.getGrade()) {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) ob;

                // Example: two grades of the same colour grade with quantities 2 and 3 and a
                // factor of 12 give 24, then 24 + 36 = 60 to check.
                if (h.containsKey(g.getGradeCor())) {
                    Double qtdeAnt = (Double) h.get(g.getGradeCor());
                    h.put(g.getGradeCor(), (qtdeAnt + (g.getQuantidade() * i.getFatorConversao())));
                } else {
                    h.put(g.getGradeCor(), (g.getQuantidade() * i.getFatorConversao()));
                }
            }

            // One new row per distinct colour grade of the item; HashMap iteration order is
            // unspecified, so row order can differ between runs.
            Set set = h.keySet();
            for (Object ob : set) {
                GradeCor gradeCor = (GradeCor) ob;
                Double qtde = (Double) h.get(gradeCor);

                ItemConfNFTerceiros itemConf = new ItemConfNFTerceiros();
                itemConf.setGradeCor(gradeCor);
                itemConf.setQuantidadeAConferir(qtde);
                dados.add(itemConf);
            }
        }
        // Merges the new rows into the table: a row whose GradeCor already exists (from another
        // invoice item or earlier rows) has both quantities added to it instead of a duplicate
        // being created.
        Boolean exists = false;

        for (Object o : dados) {
            ItemConfNFTerceiros itemNovo = (ItemConfNFTerceiros) o;
            // Reset for every new row, because the flag from the previous row must not suppress
            // this one.
            exists = false;
            for (Object ob : tblItens.getObjects()) {
                ItemConfNFTerceiros itemAntigo = (ItemConfNFTerceiros) ob;
                if (itemNovo.getGradeCor().equals(itemAntigo.getGradeCor())) {
                    itemAntigo.setQuantidadeAConferir(itemNovo.getQuantidadeAConferir() + itemAntigo.getQuantidadeAConferir());
                    itemAntigo.setQuantidadeConferida(itemNovo.getQuantidadeConferida() + itemAntigo.getQuantidadeConferida());
                    exists = true;
                    break;
                }
            }
            if (exists == false) {
                tblItens.addRow(itemNovo);
            }
            tblItens.repaint();
        }
    }

    // METODO PARA ATULIZAR A QUANTIDADE CONFERIDA PELO CODIGO DE BARRAS.
    public void findProdutoPorCodigoBarras(String codBarras) {
        // Once the invoice is marked released, scanning is refused and the field is emptied so the
        // code is not left in it.
        if (chcLiberada.isSelected()) {
            DialogsHelper.showInfo("A nota fiscal já está liberada!");
            txtCodigoBarras.clear();
            return;
        }
        boolean flag = false;

        // Every row whose product lists the code gets one more conferred unit; the break only
        // stops scanning that row's barcodes, so a product spread over several colour grades is
        // counted once per row.
        for (Object o : tblItens.getObjects()) {
            ItemConfNFTerceiros i = (ItemConfNFTerceiros) o;
            for (CodigoBarras cod : i.getGradeCor().getProdutoGrade().getProduto().getCodigoBarras()) {
                // Matching ignores letter case.
                if (cod.getCodigoBarras().equalsIgnoreCase(codBarras)) {
                    i.setQuantidadeConferida(i.getQuantidadeConferida() + 1);
                    flag = true;
                    break;
                }
            }
        }
        // The error appears only when no row matched at all.
        if (flag == false) {
            DialogsHelper.showError("Nenhum produto encontrado com o Código de Barras: " + codBarras);
        }
        tblItens.repaint();
        // Clearing and refocusing lets the next scan go straight into the field.
        txtCodigoBarras.clear();
        txtCodigoBarras.requestFocus();
    }

    /**
     * Sets the back-reference from each row to the object being saved and returns the table's own
     * list, so the saved items are the displayed rows.
     */
    private List<ItemConfNFTerceiros> getItemConfNFTerceiros(ConferenciaNFTerceiros vo) {
        for (Object o : tblItens.getObjects()) {
            ItemConfNFTerceiros i = (ItemConfNFTerceiros) o;
            i.setConferenciaNFTerceiros(vo);
        }
        return tblItens.getObjects();
    }

    /**
     * A manual release always counts as conferred; otherwise the result is 1 only if every row is
     * fully counted or was entered manually. Example: 10 to check, 9 counted, not manual gives 0.
     * An empty list gives 1.
     */
    private Short getNotasConferidas(ConferenciaNFTerceiros vo) {
        if (chcLiberarConferencia.isSelected()) {
            return (short) 1;
        }
        boolean flag = true;
        for (Object o : vo.getItemConfNFTerceiros()) {
            ItemConfNFTerceiros i = (ItemConfNFTerceiros) o;

            if (!((i.getQuantidadeAConferir() <= i.getQuantidadeConferida())
                    || i.getInfManualmente().equals((short) 1))) {
                flag = false;
                break;
            }
        }
        if (flag) {
            return (short) 1;
        } else {
            return (short) 0;
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) currentObject;

        if (pnlNotaTerceiro.getCurrentObject() == null) {
            DialogsHelper.showError("Informe uma Nota Fiscal de Terceiros!");
            pnlNotaTerceiro.requestFocus();
            return false;
        }

        if (pnlUsuario.getCurrentObject() == null) {
            DialogsHelper.showError("Informe um Usuário valido!");
            pnlUsuario.requestFocus();
            return false;
        }
        if (vo.getLiberarConferencia().shortValue() == 1) {
            retValue = TextValidation.validateRequired(vo.getMotivoLiberacao());
            if (!retValue) {
                DialogsHelper.showError("Informe o Motivo da Liberação!");
                txtMotivoLiberacao.requestFocus();
                return false;
            }
        }
        // Collects rows still short and not entered manually (the reverse of the test in
        // getNotasConferidas); they are only displayed and the method still returns true, so
        // saving goes ahead.
        List<ItemConfNFTerceiros> produtos = new ArrayList<>();
        for (Object o : vo.getItemConfNFTerceiros()) {
            ItemConfNFTerceiros i = (ItemConfNFTerceiros) o;
            if ((i.getQuantidadeAConferir() > i.getQuantidadeConferida())
                    && (i.getInfManualmente().shortValue() == 0)) {
                produtos.add(i);
            }
        }
        produtosNaoConferidosToScreen(produtos);
        return true;
    }

    @Override
    public void confirmAction()
            throws ExceptionService {
        // The service returns the stored object, which replaces currentObject. A failure on the
        // unique constraint UNQ1_CONF_NF_TERC_NF becomes a readable message about a duplicate
        // conferral for the invoice; any other failure is rethrown unchanged.
        if (currentObject != null) {
            try {
                ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) currentObject;
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("conferenciaNFTerceiros", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                currentObject = CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoEstoqueNFTerceiros");
                System.out.println("Salvo com sucesso!");
            } catch (ExceptionService ex) {
                if (ExceptionUtilities.findMessage(ex, "UNQ1_CONF_NF_TERC_NF")) {
                    throw new ExceptionService("Já existe um a Conferência cadastrada para esta Nota Fiscal.");
                }
                throw ex;
            }
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is refused once the linked release is marked fully conferred; this assumes the
        // record has a linked release.
        ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) currentObject;
        if ((vo.getLiberacaoNota().getConferidaTotalmente() != null)
                && (vo.getLiberacaoNota().getConferidaTotalmente().equals((short) 1))) {
            throw new ExceptionService("Não é possível editar esta liberação, pois a nota já foi totalmente conferida!");
        }
        super.editAction();
        // The invoice panel is disabled so the invoice cannot be swapped while editing an existing
        // conferral.
        pnlNotaTerceiro.setEnabled(false);
        bloquearDesbloquearMotivoLiberacao();
    }

    /**
     * Ties the motive field and the "Liberada" box to "Liberar Conferência": checking it enables
     * the motive and marks the invoice released; unchecking it disables and clears the motive and
     * unmarks it.
     */
    private void bloquearDesbloquearMotivoLiberacao() {
        if (chcLiberarConferencia.isSelected()) {
            txtMotivoLiberacao.setEnabled(true);
            chcLiberada.setSelected(true);
        } else {
            txtMotivoLiberacao.setEnabled(false);
            txtMotivoLiberacao.clear();
            chcLiberada.setSelected(false);
        }
    }

    @Override
    public void initializeObject(Object o) {
    }

    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) currentObject;
            if ((vo.getLiberacaoNota().getConferidaTotalmente() != null)
                    && (vo.getLiberacaoNota().getConferidaTotalmente().equals((short) 1))) {
                throw new ExceptionService("Não é possível excluir esta liberação, pois a nota já foi totalmente conferida!");
            }
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("conferenciaNFTerceiros", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                Boolean ret = (Boolean) CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "excluirLiberacaoEstoqueNFTerceiros");
                // The success message only appears when the service returns true.
                if (ret == true) {
                    DialogsHelper.showInfo("Liberação excluída com sucesso! A nota fiscal também foi alterada!");
                }
            } catch (ExceptionService ex) {
                DialogsHelper.showError("Erro ao excluir a Liberação! " + ex.getMessage());
            }
        }
    }

    /**
     * Builds one "identifier-name" line per short row in a single dialog; an empty list shows
     * nothing.
     */
    private void produtosNaoConferidosToScreen(List itens) {
        if (!itens.isEmpty()) {
            String erros = "PRODUTOS NÃO CONFERIDOS TOTALMENTE:\n\n";
            for (Object o : itens) {
                ItemConfNFTerceiros i = (ItemConfNFTerceiros) o;
                erros = erros + i.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + "-" + i.getGradeCor().getProdutoGrade().getProduto().getNome() + "\n";
            }
            DialogsHelper.showBigInfo(erros);
        }
    }

    /**
     * Rows that were entered manually or are fully counted are painted yellow and the rest white;
     * selected rows are skipped so they keep the selection colours.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                if ((row >= 0) && (getObjects().size() > 0)) {
                    // The view row is converted to a model index so colouring follows the right
                    // object when the table is sorted.
                    int aux = this.convertRowIndexToModel(row);
                    ItemConfNFTerceiros m = (ItemConfNFTerceiros) getObject(aux);
                    if ((m != null) && (!isLineSelected(aux))) {
                        if (m.getInfManualmente().shortValue() == 1) {
                            comp.setBackground(Color.YELLOW);
                        } else if (m.getQuantidadeAConferir() <= m.getQuantidadeConferida()) {
                            comp.setBackground(Color.YELLOW);
                        } else {
                            comp.setBackground(Color.WHITE);
                        }
                    }
                }
                tblItens.repaint();
                return comp;
            }

            // Reports whether the given index is one of the table's currently selected rows.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItens.getSelectedRows().length; i++) {
                    if (tblItens.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Exportar arquivos", new ExportarNotaTerceirosFrame());
        r.setVisible(true);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Unlike the listener path, the table is not cleared first, so calling this on a screen that
     * already has rows merges the new invoice's quantities into them.
     */
    private void addNFTerceiros(NotaFiscalTerceiros nota) {
        createItemConfNFTerceiros(nota);
        pnlNotaTerceiro.setCurrentObject(nota);
        pnlNotaTerceiro.currentObjectToScreen();
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        bloquearDesbloquearMotivoLiberacao();
    }

    /**
     * Public entry point that lets other screens open this one with an invoice already chosen.
     */
    public void setAndShowNotaFiscalTerceiros(NotaFiscalTerceiros nf) {
        addNFTerceiros(nf);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Installs the item table and column models on an empty list and makes the table editable.
     */
    private void initTableItemConferencia() {
        tblItens.setModel(new ItemConfNFeTerceirosTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemConfNFeTerceirosColumnModel());
        tblItens.setReadWrite();
    }

    /**
     * The user panel is read-only, so the user can only be set in code (the logged-in user on new
     * or add). This frame listens to the invoice panel so a selection rebuilds the items.
     */
    private void initFields() {
        pnlNotaTerceiro.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        pnlNotaTerceiro.addEntityChangedListener(this);
        txtDataLiberacao.setReadOnly();
    }

    @Override
    public void objectChanged(Object change, Object source) {
        if (change != null) {
            NotaFiscalTerceiros vo = (NotaFiscalTerceiros) change;
            if (getCurrentState() != 0) {
                if ((vo.getLiberacaoNFTerceiros() != null)
                        && (vo.getLiberacaoNFTerceiros().getLiberacaoEstoque() != null)) {
                    DialogsHelper.showError("Nota ja possui liberação de estoque!");
                    pnlNotaTerceiro.clear();
                } else {
                    tblItens.clear();
                    createItemConfNFTerceiros((NotaFiscalTerceiros) change);
                }
            }
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (change != null) {
            NotaFiscalTerceiros vo = (NotaFiscalTerceiros) change;
            if (getCurrentState() != 0) {
                if ((vo.getLiberacaoNFTerceiros() != null)
                        && (vo.getLiberacaoNFTerceiros().getLiberacaoEstoque() != null)) {
                    DialogsHelper.showError("Nota ja possui liberação de estoque!");
                    pnlNotaTerceiro.clear();
                } else {
                    tblItens.clear();
                    createItemConfNFTerceiros((NotaFiscalTerceiros) change);
                }
            }
        }
    }

    /**
     * A release without an identifier has not been saved and is returned as it is; a saved one is
     * reloaded by identifier. A search failure is logged and shown and returns null, which the
     * caller treats as keeping the original.
     */
    private LiberacaoNFTerceiros getLiberacaoNota(LiberacaoNFTerceiros lib) {
        LiberacaoNFTerceiros l = null;
        if ((lib != null) && (lib.getIdentificador() != null)) {
            try {
                BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceiros().getVOClass());
                b.and().equal("identificador", lib.getIdentificador());
                l = (LiberacaoNFTerceiros) Service.executeSearchUniqueResult(b);
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao Pesquisar Liberação de Titulos!");
            }
        } else {
            l = lib;
        }
        return l;
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new ExceptionService("Operação não Permitida!");
    }

    /**
     * A null file means the chooser was cancelled and nothing changes; read errors are logged and
     * shown.
     */
    private void importarDadosColetor() {
        try {
            File inp = ContatoFileChooserUtilities.getFileToLoad(null);

            if (inp == null) {
                return;
            }

            String text = ToolFile.getConteudoArquivo(inp);
            processText(text);
        } catch (ExceptionIO ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o arquivo: " + ex.getMessage());
        }
    }

    /**
     * The service parses the collector text into barcode entries. For each found entry, every row
     * with an equal GradeCor has its conferred quantity replaced, not added to, unlike scanning.
     * Unmatched codes are collected into one message.
     */
    private void processText(String text) {
        ServiceProcCodigoBarras serviceProc = getBean(ServiceProcCodigoBarras.class);
        List<ServiceProcCodigoBarrasImpl.CodigoBarrasItem> dados = serviceProc.processCodigoBarrasColetor(text);
        String ret = "";
        for (ServiceProcCodigoBarrasImpl.CodigoBarrasItem dado : dados) {
            if (dado.getEncontrou()) {
                for (Object o : tblItens.getObjects()) {
                    ItemConfNFTerceiros item = (ItemConfNFTerceiros) o;
                    if (item.getGradeCor().equals(dado.getGradeCor())) {
                        item.setQuantidadeConferida(dado.getQuantidade());
                    }
                }
            } else {
                ret += "Produto/grade com o código de barras não encontrado: " + dado.getCodigoBarras() + "\n";
            }
        }
        if (ret.length() > 0) {
            DialogsHelper.showBigInfo(ret);
        }
        tblItens.repaint();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Variables">//GEN-BEGIN:variables
    private ContatoButton btnImportarDadosColetor;
    private ContatoCheckBox chcLiberada;
    private ContatoCheckBox chcLiberarConferencia;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Holds the Destravada/Travada pair so exactly one status is selected.
     */
    private ContatoButtonGroup groupStatusLiberacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlControlButtonsGrade1;
    private ContatoPanel pnlItens;
    /**
     * The invoice search panel; its current object drives the item rows and the release link built
     * on save.
     */
    private SearchEntityFrame pnlNotaTerceiro;
    private ContatoPanel pnlObservacao;
    private ContatoPanel pnlParametros;
    private ContatoPanel pnlStatus;
    private SearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbDestravada;
    private ContatoRadioButton rdbTravada;
    /**
     * Item table whose object list is the working set of ItemConfNFTerceiros rows that scanning,
     * import and save all read and change.
     */
    private ContatoTable tblItens;
    private ContatoTextField txtCodigoBarras;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataLiberacao;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtMotivoLiberacao;
    private ContatoTextArea txtObservacao;
    // End of variables declaration//GEN-END:variables
}
