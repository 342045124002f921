/*
 * Swing panel for creating, editing and deleting a fiscal release record
 * (LiberacaoNFTerceirosFiscal) for a third-party invoice (NotaFiscalTerceiros).
 * currentObjectToScreen copies a stored record into the widgets. screenToCurrentObject builds a
 * fresh record from them and links it to the note through a LiberacaoNFTerceiros. confirmAction
 * and deleteAction pass that record to the conferencia service. The "Dados Conferencia" tab embeds
 * another frame, which can show the whole note, its fiscal books or its accounting entries,
 * including forecasts made on demand. The embedded frame is kept in currentBasePanel so that "Ir
 * Para" can navigate to it. The forecast books are kept together with the note they belong to.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;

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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame;
import mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.AddNotaTerceirosLiberacaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Implements EntityChangedListener so the note finder can call objectChanged and objectFindChanged
 * whenever the chosen note changes.
 */
public class LiberacaoFiscalNFTerceirosFrame extends BasePanel implements EntityChangedListener {

    /**
     * The frame now embedded in scrollDadosConferencia, or null whenever that view has been
     * cleared; btnIrParaActionPerformed does nothing while it is null.
     */
    private BasePanel currentBasePanel;
    /**
     * Holds the stored update stamp between currentObjectToScreen and screenToCurrentObject,
     * because no widget shows it and the rebuilt record would otherwise lose it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Fiscal books from the last forecast, valid only together with notaLivrosFiscais; clearScreen
     * resets the list to empty.
     */
    private List<LivroFiscal> livrosFiscais;
    /**
     * The note the forecast in livrosFiscais was computed for; showLivroFiscal compares it with
     * the chosen note before showing that forecast.
     */
    private NotaFiscalTerceiros notaLivrosFiscais;
    /**
     * Batch from the last accounting forecast, set by preverLancamentoContabil and reset to null
     * by clearScreen.
     */
    private LoteContabil loteContabil;
    private static final Logger logger = Logger.getLogger(LiberacaoFiscalNFTerceirosFrame.class);
    private ContatoButton btnIrPara;
    private ContatoButton btnPreverContabil;
    private ContatoButton btnPreverFiscal;
    private ContatoCheckBox chcLiberada;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupStatusLiberacao;
    private ContatoButtonGroup groupTipoExibicao;
    private JScrollPane jScrollPane5;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlDados;
    private SearchEntityFrame pnlNotaTerceiro;
    private ContatoPanel pnlObservacao;
    private ContatoPanel pnlStatus;
    private SearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbDestravada;
    private ContatoRadioButton rdbLancamentos;
    private ContatoRadioButton rdbLivrosFiscais;
    private ContatoRadioButton rdbNotaTerceiro;
    private ContatoRadioButton rdbTravada;
    private ContatoScrollPane scrollDadosConferencia;
    private ContatoDateTimeTextField txtDataLiberacao;
    private ContatoTextArea txtObservacao;

    /**
     * initFields must run after initComponents, because it configures the widgets that
     * initComponents creates.
     */
    public LiberacaoFiscalNFTerceirosFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        // Two independent radio groups: one for the lock status of the release and one for which
        // view the Dados Conferencia tab shows.
        groupStatusLiberacao = new ContatoButtonGroup();
        groupTipoExibicao = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        chcLiberada = new ContatoCheckBox();
        pnlNotaTerceiro = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDados = new ContatoPanel();
        scrollDadosConferencia = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        rdbLancamentos = new ContatoRadioButton();
        rdbLivrosFiscais = new ContatoRadioButton();
        rdbNotaTerceiro = new ContatoRadioButton();
        btnIrPara = new ContatoButton();
        btnPreverContabil = new ContatoButton();
        btnPreverFiscal = new ContatoButton();
        pnlObservacao = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        txtDataLiberacao = new ContatoDateTimeTextField();
        contatoLabel2 = new ContatoLabel();
        pnlStatus = new ContatoPanel();
        rdbDestravada = new ContatoRadioButton();
        rdbTravada = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        chcLiberada.setText("Liberada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 12, 0, 0);
        add(chcLiberada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlNotaTerceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The scroll pane gets all spare space in the tab, so embedded frames sized to full screen
        // in showPanelDadosConferencia can be scrolled.
        pnlDados.add(scrollDadosConferencia, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(367, 78));
        contatoPanel1.setPreferredSize(new Dimension(367, 78));

        // The three view-mode radios each call a show method that replaces the embedded frame;
        // none of them is selected by default.
        groupTipoExibicao.add(rdbLancamentos);
        rdbLancamentos.setText("Lancamento Contabil");
        rdbLancamentos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                LiberacaoFiscalNFTerceirosFrame.this.rdbLancamentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(rdbLancamentos, gridBagConstraints);

        groupTipoExibicao.add(rdbLivrosFiscais);
        rdbLivrosFiscais.setText("Livros Fiscais");
        rdbLivrosFiscais.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                LiberacaoFiscalNFTerceirosFrame.this.rdbLivrosFiscaisActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(rdbLivrosFiscais, gridBagConstraints);

        groupTipoExibicao.add(rdbNotaTerceiro);
        rdbNotaTerceiro.setText("Nota Completa");
        rdbNotaTerceiro.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                LiberacaoFiscalNFTerceirosFrame.this.rdbNotaTerceiroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(rdbNotaTerceiro, gridBagConstraints);

        // The icon is loaded from the classpath, and getResource returns null when the image is
        // absent.
        btnIrPara.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnIrPara.setText("Ir Para");
        btnIrPara.setMinimumSize(new Dimension(103, 20));
        btnIrPara.setPreferredSize(new Dimension(103, 20));
        btnIrPara.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                LiberacaoFiscalNFTerceirosFrame.this.btnIrParaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnIrPara, gridBagConstraints);

        btnPreverContabil.setText("Prever Lan. Contabil");
        btnPreverContabil.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                LiberacaoFiscalNFTerceirosFrame.this.btnPreverContabilActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnPreverContabil, gridBagConstraints);

        btnPreverFiscal.setText("Prever Livros Fiscais");
        btnPreverFiscal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                LiberacaoFiscalNFTerceirosFrame.this.btnPreverFiscalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnPreverFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlDados.add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Conferencia", pnlDados);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane5.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObservacao.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Observa\u00e7\u00e3o", pnlObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(txtDataLiberacao, gridBagConstraints);

        contatoLabel2.setText("Data Libera\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        pnlStatus.setBorder(BorderFactory.createTitledBorder(null, "Status da Libera\u00e7\u00e3o", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        groupStatusLiberacao.add(rdbDestravada);
        rdbDestravada.setText("Destravada");
        pnlStatus.add(rdbDestravada, new GridBagConstraints());

        groupStatusLiberacao.add(rdbTravada);
        // Travada is preselected, so a new release is saved as locked unless the user picks
        // Destravada.
        rdbTravada.setSelected(true);
        rdbTravada.setText("Travada");
        pnlStatus.add(rdbTravada, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlStatus, gridBagConstraints);

        contatoLabel1.setText("<html>Caso a libera\u00e7\u00e3o esteja travada, <br> a Nota de Terceiros n\u00e3o poder\u00e1 ser excluida. </html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel1, gridBagConstraints);
    }

    private void btnIrParaActionPerformed(ActionEvent evt) {                                          
    	btnIrParaActionPerformed();
    }                                         

    private void rdbNotaTerceiroActionPerformed(ActionEvent evt) {                                                
    	showNotaCompleta();
    }                                               

    private void rdbLivrosFiscaisActionPerformed(ActionEvent evt) {                                                 
    	showLivroFiscal();
    }                                                

    private void rdbLancamentosActionPerformed(ActionEvent evt) {                                               
    	showLancamentoContabil();
    }                                              

    private void btnPreverFiscalActionPerformed(ActionEvent evt) {                                                
    	preverLivrosFiscais();
    }                                               

    private void btnPreverContabilActionPerformed(ActionEvent evt) {                                                  
    	preverLancamentoContabil();
    } 

    /**
     * Runs only when a record is loaded. A header identifier of 0 or less is not pushed to the
     * header. The note finder is filled only when the record has a link, and any stored status
     * other than STATUS_DESTRAVADO selects Travada.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject == null) {
            return;
        }

        LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) currentObject;

        if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
            pnlCabecalho.setIdentificador(vo.getIdentificador());
        }
        pnlCabecalho.setEmpresa(vo.getEmpresa());
        pnlCabecalho.setDataCadastro(vo.getDataCadastro());
        dataAtualizacao = vo.getDataAtualizacao();

        // The user finder is read-only (see initFields), so the stored user is shown rather than
        // the logged-in one.
        pnlUsuario.setCurrentObject(vo.getUsuario());
        pnlUsuario.currentObjectToScreen();
        chcLiberada.setSelectedFlag(vo.getConferida());
        txtObservacao.setText(vo.getObservacao());
        txtDataLiberacao.setDate(vo.getDataLiberacao());

        if (vo.getStatus().equals(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO)) {
            rdbDestravada.setSelected(true);
        } else {
            rdbTravada.setSelected(true);
        }

        if (vo.getLiberacaoNota() != null) {
            pnlNotaTerceiro.setCurrentObject(vo.getLiberacaoNota().getNotaTerceiros());
            pnlNotaTerceiro.currentObjectToScreen();
        }
        dataAtualizacao = vo.getDataAtualizacao();
    }

    /**
     * Always builds a new record rather than changing the loaded one, so every field that should
     * survive has to be copied from a widget or a field such as dataAtualizacao. The method ends
     * by replacing currentObject, including on the early return when no note is chosen.
     */
    @Override
    public void screenToCurrentObject() {
        // For the date check below, currentObject still holds the record loaded before editing, so
        // it must not be overwritten until the new record is complete.
        LiberacaoNFTerceirosFiscal vo = new LiberacaoNFTerceirosFiscal();

        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        vo.setConferida(chcLiberada.isSelectedFlag());
       
        // The release date is taken from the clock while the flag is 1 and the saved release has
        // no date yet; an existing date is kept. The date shown in txtDataLiberacao is never read
        // back, so with the flag off the new object has no release date.
        if (vo.getConferida().equals((short) 1)) {
            // Example: editing stored release 7 with a saved release date keeps that date; a new
            // release, or one whose stored date is null, gets the current time.
            LiberacaoNFTerceirosFiscal anterior = currentObject instanceof LiberacaoNFTerceirosFiscal ? (LiberacaoNFTerceirosFiscal) currentObject : null;
            if (anterior != null && vo.getIdentificador() != null && vo.getIdentificador().equals(anterior.getIdentificador()) && anterior.getDataLiberacao() != null) {
                vo.setDataLiberacao(anterior.getDataLiberacao());
            } else {
                vo.setDataLiberacao(new Timestamp(new Date().getTime()));
            }
        }
        
        if (rdbDestravada.isSelected()) {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO);
        } else {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
        }

        // Without a note nothing is linked, and isValidBeforeSave asks for one.
        if (pnlNotaTerceiro.getCurrentObject() == null) {
            currentObject = vo;
            return;
        }
        // The link comes from the note chosen in the finder, so a note that already has a
        // LiberacaoNFTerceiros reuses it instead of creating a second link.
        LiberacaoNFTerceiros lib = ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLiberacaoNFTerceiros();
        if (lib == null) {
            lib = new LiberacaoNFTerceiros();
            lib.setNotaTerceiros((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject());
        }else{
            // An existing link is re-read by identifier so the saved link is the stored instance.
            // A link without an identifier is returned unchanged. If the lookup fails, null comes
            // back after an error dialog, and the note's own link is kept.
            LiberacaoNFTerceiros libPesquisada = getLiberacaoNota(lib);
            if (libPesquisada != null) {
                lib = libPesquisada;
            }
        }

        // The link is wired in all four directions (link to release, link to note, note to link,
        // release to link), so the service receives one connected graph whichever side it starts
        // from.
        lib.setLiberacaoFiscal(vo);
        lib.setNotaTerceiros((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject());

        ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).setLiberacaoNFTerceiros(lib);
        vo.setLiberacaoNota(lib);
        currentObject = vo;
    }

    /**
     * Persistence for this panel goes through the DAO for LiberacaoNFTerceirosFiscal.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceirosFiscal();
    }

    /**
     * The user finder gets the first focus, even though it is set read-only in initFields.
     */
    @Override
    public void getFirstFocus() {
        pnlUsuario.requestFocus();
    }

    /**
     * Besides the base clearing, the forecast books are emptied and the forecast batch dropped, so
     * a forecast is not carried over to the next record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        livrosFiscais = new ArrayList<>();
        loteContabil = null;        
    }
    
    /**
     * The note is checked before the user, and the first failure shows its message, focuses that
     * finder and stops. When both are present the result is true.
     */
    @Override
    public boolean isValidBeforeSave() {
        LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) currentObject;
        Boolean retValue = true;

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

        return retValue;
    }

    /**
     * Looks up a stored link by its identifier through a criteria search on the
     * LiberacaoNFTerceiros VO class, using a unique result. A null link, or one with a null
     * identifier, is returned as given. A search error is logged and shown, and null is returned.
     */
    private LiberacaoNFTerceiros getLiberacaoNota(LiberacaoNFTerceiros lib){
        LiberacaoNFTerceiros l = null;
        if (lib != null && lib.getIdentificador() != null) {
            try {
                BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceiros().getVOClass());
                b.and().equal("identificador", lib.getIdentificador());
                l = (LiberacaoNFTerceiros) Service.executeSearchUniqueResult(b);
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao Pesquisar Liberação de Titulos!");
            }
        }else{
            l = lib;
        }
        return l;
    }
    
    /**
     * After the base new action, the logged-in user is filled in and a dialog opened with
     * LIBERACAO_FISCAL lets the user choose the note. Whatever the dialog returns is put into the
     * finder, which is enabled again because editAction disables it.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();

        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();

        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) AddNotaTerceirosLiberacaoFrame.showDialog(ConstantsLiberacaoNFTerceiros.LIBERACAO_FISCAL);
        pnlNotaTerceiro.setCurrentObject(vo);
        pnlNotaTerceiro.currentObjectToScreen();
        pnlNotaTerceiro.setEnabled(true); 
    }
    
    /**
     * With no current record nothing happens. Otherwise the record goes to the service as
     * "liberacaoFiscal", together with the purchase options and accounting company. The result
     * returned by the service replaces currentObject. A service error is rethrown with a prefixed
     * message instead of being shown here.
     */
    @Override
    public void confirmAction() throws ExceptionService {

        if (currentObject != null) {
            try {
                LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) currentObject;

                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("liberacaoFiscal", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());

                currentObject = CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoFiscalNFTerceiros");

            } catch (ExceptionService ex) {
                throw new ExceptionService("Erro ao salvar a conferência fiscal da nota! " + ex.getMessage());
            }

        }

    }

    /**
     * Called by the note finder. When the state is anything but 0, a note that already has a
     * fiscal release is rejected with an error and the finder is cleared. In every case the view
     * then switches to the full note and both forecast buttons are hidden.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (change != null) {
            NotaFiscalTerceiros vo = (NotaFiscalTerceiros) change;

            if (getCurrentState() != 0) {
                if (vo.getLiberacaoNFTerceiros() != null && vo.getLiberacaoNFTerceiros().getLiberacaoFiscal() != null) {
                    DialogsHelper.showError("Nota ja possui liberação fiscal!");
                    pnlNotaTerceiro.clear();
                } else {
                    rdbNotaTerceiro.setSelected(true);                                        
                }
            }
            
            rdbNotaTerceiro.setSelected(true);
            btnPreverFiscal.setVisible(false);
            btnPreverContabil.setVisible(false);
            showNotaCompleta();
        }
    }

    /**
     * Same rule as objectChanged for notes that already have a fiscal release. It differs only in
     * that the forecast buttons keep whatever visibility they had.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (change != null) {
            NotaFiscalTerceiros vo = (NotaFiscalTerceiros) change;

            if (getCurrentState() != 0) {
                if (vo.getLiberacaoNFTerceiros() != null && vo.getLiberacaoNFTerceiros().getLiberacaoFiscal() != null) {
                    DialogsHelper.showError("Nota ja possui liberação fiscal!");
                    pnlNotaTerceiro.clear();
                } else {
                    rdbNotaTerceiro.setSelected(true);                    
                }
            }

            rdbNotaTerceiro.setSelected(true);
            showNotaCompleta();
        }
    }

    /**
     * The finders get their DAOs here. The date field is read-only, so the release date is only
     * ever set in screenToCurrentObject. Both forecast buttons start hidden and appear only in
     * their view modes.
     */
    private void initFields() {
        pnlNotaTerceiro.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());

        pnlUsuario.setReadOnly();
        // Registering this panel is what makes objectChanged and objectFindChanged run when the
        // note changes.
        pnlNotaTerceiro.addEntityChangedListener(this);
        txtDataLiberacao.setReadOnly();
        txtObservacao.setColuns(1000);
        
        contatoPanel1.setDontController();
        btnPreverFiscal.setVisible(false);
        btnPreverContabil.setVisible(false);
    }

    /**
     * Only delegates to the base panel.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * A note whose link has conferidaTotalmente equal to 1 blocks deletion with an exception; null
     * or 0 lets it proceed. The service reports success as a Boolean, and the info dialog appears
     * only when it is true. Unlike confirmAction, a service error is shown in a dialog and not
     * rethrown.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        
        if (currentObject != null) {
            LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) currentObject;
            
            if (vo.getLiberacaoNota().getConferidaTotalmente() != null && vo.getLiberacaoNota().getConferidaTotalmente().equals((short) 1)) {
                throw new ExceptionService("Não é possível excluir esta liberação, pois a nota já foi totalmente conferida!");
            }

            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("liberacaoFiscal", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());

                Boolean ret = (Boolean)CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "excluirLiberacaoFiscalNFTerceiros");

                if (ret) {
                    DialogsHelper.showInfo("Liberação excluída com sucesso! A nota fiscal também foi alterada!");
                }

            } catch (ExceptionService ex) {
                DialogsHelper.showError("Erro ao excluir a Liberação! " + ex.getMessage());
            }

        }
    }

    /**
     * Uses the same fully-checked rule as deleteAction, tested before the base edit starts. The
     * note finder is disabled afterwards, so an existing release cannot be moved to another note.
     */
    @Override
    public void editAction() throws ExceptionService {
        
        LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal)currentObject;
        
        if (vo.getLiberacaoNota().getConferidaTotalmente() != null && vo.getLiberacaoNota().getConferidaTotalmente().equals((short) 1)) {
                throw new ExceptionService("Não é possível editar esta liberação, pois a nota já foi totalmente conferida!");
            }
        
        super.editAction();
        pnlNotaTerceiro.setEnabled(false);
    }

    /**
     * Cloning is always refused with an exception.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new ExceptionService("Operação não Permitida!");
    }
    
    /**
     * Builds a new NotaFiscalTerceirosFrame on every call and embeds it with the chosen note. Only
     * the fiscal forecast button is hidden here; the accounting one keeps its state.
     */
    private void showNotaCompleta() {

        if (pnlNotaTerceiro.getCurrentObject() != null) {
            btnPreverFiscal.setVisible(false);
            NotaFiscalTerceirosFrame pnlPessoaFrame = new NotaFiscalTerceirosFrame();
            showPanelDadosConferencia(pnlPessoaFrame, pnlNotaTerceiro.getCurrentObject());
        } else {
            DialogsHelper.showError("Primeiro, selecione uma pessoa.");
        }
    }

    /**
     * Embeds a frame in the Dados Conferencia tab and records it in currentBasePanel. A list is
     * loaded with setList and first; any other object is set directly. The frame is sized to the
     * main window's full-screen size, shown, and given afterShow. A FrameDependenceException is
     * logged and shown, and the scroll pane may keep its previous view.
     */
    private void showPanelDadosConferencia(BasePanel bp, Object currentObject) {

        try {
            currentBasePanel = bp;
            bp.putClientProperty("ACCESS", 0);
            ContatoManageComponents.manageComponentsState(bp, 0, false, 4);

            if (currentObject instanceof List) {
                bp.setList((List) currentObject);
                // For lists the first element is made current before the screen is filled, so the
                // embedded frame opens on the first book or entry.
                bp.first();
                bp.callCurrentObjectToScreen();
            } else {
                bp.setCurrentObject(currentObject);
            }
            bp.setSize(MainFrame.getInstance().getFullScreenSize());
            bp.setPreferredSize(MainFrame.getInstance().getFullScreenSize());
            bp.callCurrentObjectToScreen();
            bp.afterShow();
            scrollDadosConferencia.setViewportView(bp);

        } catch (FrameDependenceException ex) {
            logger.error("Erro ao carregar os dados do frame! ", ex);
            DialogsHelper.showError("Erro ao carregar os dados do frame! " + ex.getCause());
        }

    }

    private void showLivroFiscal() {

        // Books stored on the note take priority. The forecast list from preverLivrosFiscais is
        // used only when the note has none and the forecast was made for this note.
        List<LivroFiscal> listLivros = pnlNotaTerceiro.getCurrentObject() != null
                ? ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLivrosFiscais() : null;

        // The fiscal forecast button is shown in this mode even when no note is chosen, but
        // preverLivrosFiscais then only asks for a note.
        btnPreverFiscal.setVisible(true);
        btnPreverContabil.setVisible(false);
        
        if (pnlNotaTerceiro.getCurrentObject() != null) {

            if (listLivros != null && !listLivros.isEmpty()) {
                
                LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
                showPanelDadosConferencia(pnlLivrosFiscais, listLivros);
                
            } else if (livrosFiscais != null && !livrosFiscais.isEmpty() && notaLivrosFiscais.equals(pnlNotaTerceiro.getCurrentObject())) {
                // Reached only when the note has no stored books, the forecast list is not empty
                // and was made for this same note. Example: after forecasting for note A and then
                // choosing note B with no books, B falls through to the error below instead of
                // showing A's forecast.
                LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
                showPanelDadosConferencia(pnlLivrosFiscais, livrosFiscais);
            } else {
                currentBasePanel = null;
                scrollDadosConferencia.setViewportView(null);
                DialogsHelper.showError("A nota não possui Livros Fiscais. Preveja os mesmo para conferência!");
            }

        } else {
            currentBasePanel = null;
            scrollDadosConferencia.setViewportView(null);
            DialogsHelper.showError("Primeiro, selecione uma Nota de Terceiros!");
        }

    }

    /**
     * Shows the entries of the note's own stored batch. The loteContabil field filled by
     * preverLancamentoContabil is not read here, so leaving this view and returning shows the
     * error unless the note has a batch.
     */
    private void showLancamentoContabil(){
        
        btnPreverFiscal.setVisible(false);
        btnPreverContabil.setVisible(true);
        
        if (pnlNotaTerceiro.getCurrentObject() != null) {

            if (((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLoteContabil() != null) {
                // The entry list is passed both to the frame's constructor and to
                // showPanelDadosConferencia, which loads it again and makes its first entry
                // current.
                LiberacaoFiscalLancamentoFrame pnlLancamentos = new LiberacaoFiscalLancamentoFrame(((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLoteContabil().getLancamentos());
                showPanelDadosConferencia(pnlLancamentos, ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLoteContabil().getLancamentos());
            } else {
                currentBasePanel = null;
                scrollDadosConferencia.setViewportView(null);
                DialogsHelper.showError("A nota não possui Lancamentos Contabeis. Preveja os mesmo para conferência!");
            }

        } else {
            currentBasePanel = null;
            scrollDadosConferencia.setViewportView(null);
            DialogsHelper.showError("Primeiro, selecione uma Nota de Terceiros!");
        }
        
    }
    
    /**
     * With an entries frame embedded, navigation opens LancamentoFrame with the whole entry list,
     * and only when the user has access and the current entry has a non-null identifier. Any other
     * embedded frame opens its own class on its current object. Both links use state 0.
     */
    private void btnIrParaActionPerformed() {
        if (currentBasePanel == null) {
            return;
        }

        if (currentBasePanel instanceof LiberacaoFiscalLancamentoFrame) {
            if (MenuDispatcher.canAcess(new LancamentoFrame().getClass()) && ((currentBasePanel.getCurrentObject() != null)
                    && (((Lancamento) currentBasePanel.getCurrentObject()).getIdentificador() != null))) {
                MenuDispatcher.gotToResource(new LinkClass(new LancamentoFrame().getClass()).setCurrentList(currentBasePanel.getList()).setState(0));
            }
        } else {
            if (MenuDispatcher.canAcess(currentBasePanel.getClass())) {
                MenuDispatcher.gotToResource(new LinkClass(currentBasePanel.getClass()).setCurrentObject(currentBasePanel.getCurrentObject()).setState(0));
            }
        }
    } 
    
    /**
     * Computes the fiscal books from the note's items without saving them and keeps them in
     * livrosFiscais. They are then shown by showLivroFiscal while this note is chosen and has no
     * books of its own. Without a note it only asks for one; only ExceptionAvaliadorExpressoes is
     * caught here.
     */
    private void preverLivrosFiscais() {
        try {
            NotaFiscalTerceiros nt = (NotaFiscalTerceiros)pnlNotaTerceiro.getCurrentObject();
            if (nt == null) {
                DialogsHelper.showError("Primeiro, selecione uma Nota de Terceiros!");
                return;
            }
            // An empty list is passed as the second argument; the books are derived from the
            // note's items, document model, document situation and place of service.
            livrosFiscais = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(nt.getItemNotaTerceiros(), new ArrayList<>(), nt.getModeloDocFiscal(), nt.getSituacaoDocumento(),
                    nt.getUfPrestacao(), nt.getCidadePrestacao());
            // Records which note this forecast belongs to; showLivroFiscal uses it to avoid
            // showing it for another note.
            notaLivrosFiscais = nt;
            LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
            showPanelDadosConferencia(pnlLivrosFiscais, livrosFiscais);

        } catch (ExceptionAvaliadorExpressoes ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao tentar prever os Livros Fiscais!");
        }
    }
    
    /**
     * Builds the accounting batch for the note through the lancamento service and shows its
     * entries at once. Without a note it only asks for one; a service error leaves the previous
     * view on screen.
     */
    private void preverLancamentoContabil() {
        try {
            NotaFiscalTerceiros nt = (NotaFiscalTerceiros)pnlNotaTerceiro.getCurrentObject() ;
            if (nt == null) {
                DialogsHelper.showError("Primeiro, selecione uma Nota de Terceiros!");
                return;
            }
            // The batch is kept in loteContabil and its entries shown at once, in a new
            // LiberacaoFiscalLancamentoFrame built like the one in showLancamentoContabil.
            loteContabil = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalTerceiros(nt);
            LiberacaoFiscalLancamentoFrame pnlLancamentos = new LiberacaoFiscalLancamentoFrame(loteContabil.getLancamentos());
            showPanelDadosConferencia(pnlLancamentos, loteContabil.getLancamentos());
            
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao tentar prever os Lançamentos Contabeis!");
        }

    }
    
    /**
     * Entry point for other code to preload a note. It only fills the note and user finders; the
     * Dados Conferencia view is not changed by this method.
     */
    public void setAndShowNotaFiscalTerceiros(NotaFiscalTerceiros nf){
        addNFTerceiros(nf);
    }
    
    /**
     * Sets the chosen note and the logged-in user, as newAction does, but without opening the note
     * dialog and without changing the finder's enabled state.
     */
    private void addNFTerceiros(final NotaFiscalTerceiros nota) {        

        pnlNotaTerceiro.setCurrentObject(nota);
        pnlNotaTerceiro.currentObjectToScreen();
        
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
    }

          
}
