/*
 * Edits a freight quote (CotacaoFrete) in a Swing panel with six tabs: data, people, cities,
 * documents, loads and freight components. The chosen parties and table are kept in entity fields,
 * and the text fields only display them. Any lookup that leaves both an origin and a destination
 * known sends a fresh CotacaoFrete built from the screen to a server-side calculation. The result
 * replaces the table, the component list and the value to receive. The option menu either emails a
 * PDF receipt to the service taker's active addresses or creates a collection order (OrdemColeta)
 * and navigates to it.
 */
package mentor.gui.frame.transportador.cotacaofrete;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CotacaoFrete;
import com.touchcomp.basementor.model.vo.CotacaoFreteCarga;
import com.touchcomp.basementor.model.vo.CotacaoFreteComponente;
import com.touchcomp.basementor.model.vo.CotacaoFreteDocumento;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.OrdemColeta;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.model.Email;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.email.SendEmailFrame;
import mentor.gui.frame.transportador.ordemcoleta.OrdemColetaFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.transportador.TransportadorUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;

import org.apache.log4j.Logger;

/**
 * Registers itself as the action, focus and entity-changed listener for its own widgets, so each
 * callback tells events apart by comparing the event source with specific components. It also
 * serves the option menu through getOptions and processOption.
 */
@SuppressWarnings("serial")
public class CotacaoFreteFrame extends BasePanel implements ActionListener, FocusListener, EntityChangedListener, OptionMenuClass {

    private final Logger logger = Logger.getLogger(CotacaoFreteFrame.class);
    /**
     * Kept from the loaded quote so that getScreenToCurrentObject writes the same value back. It
     * is also copied onto any pair record that criarRemetenteDestinatario creates. It is never
     * shown on screen.
     */
    private Timestamp dataAtualizacao;
    /**
     * Service taker chosen by CNPJ, identifier or search. It goes straight into the built quote,
     * and the "com tomador" pair lookup also uses it.
     */
    private UnidadeFatCliente tomadorServico;
    /**
     * Expedidor and recebedor go straight into the built quote. Remetente and destinatario never
     * do: they reach it only through remetenteDestinatario, so setting one of them alone changes
     * nothing that is saved.
     */
    private UnidadeFatTransporte expedidor;
    private UnidadeFatTransporte recebedor;
    private UnidadeFatTransporte remetente;
    private UnidadeFatTransporte destinatario;
    /**
     * Pair record for the current remetente/destinatario, found by the service or created by
     * criarRemetenteDestinatario. This is the value stored on the quote, and currentObjectToScreen
     * derives remetente and destinatario back from it.
     */
    private RemetenteDestinatarioFrete remetenteDestinatario;
    /**
     * Freight table taken from the last calculation result, from a manual lookup or from the
     * loaded quote, whichever happened last. isValidBeforeSave needs it.
     */
    private TabelaCalculoFrete tabelaCalculoFrete;
    private ContatoButton btnPesquisarDestinatario;
    private ContatoButton btnPesquisarExpedidor;
    private ContatoButton btnPesquisarRecebedor;
    private ContatoButton btnPesquisarRemetente;
    private ContatoButton btnPesquisarTabFrete;
    private ContatoButton btnPesquisarTomadorServico;
    private ContatoCheckBox chkInformarFreteCombinado;
    private ContatoCheckBox chkInformarTabelaFreteManual;
    private ContatoTabbedPane contatoTabbedPane1;
    private CotacaoFreteDocumentoFrame cotacaoFreteDocumentoFrame1;
    private ContatoLabel lblCnpjDestinatario;
    private ContatoLabel lblCnpjExpedidor;
    private ContatoLabel lblCnpjRecebedor;
    private ContatoLabel lblCnpjRemetente;
    private ContatoLabel lblCnpjTomadorServico;
    private ContatoLabel lblDestinatario;
    private ContatoLabel lblExpedidor;
    private ContatoLabel lblIdCalcFrete;
    private ContatoLabel lblIdTabFrete;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblRecebedor;
    private ContatoLabel lblRemetente;
    private ContatoLabel lblTomadorServico;
    private ContatoLabel lblVrReceber;
    private ContatoLabel lblVrReceberCombinado;
    private ContatoPanel pnlCargas;
    private SearchEntityFrame pnlCidadeDestinatario;
    private SearchEntityFrame pnlCidadeExpedidor;
    private SearchEntityFrame pnlCidadeRecebedor;
    private SearchEntityFrame pnlCidadeRemetente;
    private ContatoPanel pnlCidades;
    private ContatoPanel pnlComponentes;
    /**
     * Editable list panels for the quote's child items. Their lists are read back in
     * getScreenToCurrentObject, and their confirm buttons trigger a recalculation.
     */
    private CotacaoFreteCargaFrame pnlCotacaoFreteCarga;
    private CotacaoFreteComponenteFrame pnlCotacaoFreteComponente;
    private CotacaoFreteDocumentoFrame pnlCotacaoFreteDocumento;
    private ContatoPanel pnlDados;
    private ContatoPanel pnlDocumentos;
    private ContatoPanel pnlPessoas;
    private ContatoMaskTextField txtCnpjDestinatario;
    private ContatoMaskTextField txtCnpjExpedidor;
    private ContatoMaskTextField txtCnpjRecebedor;
    private ContatoMaskTextField txtCnpjRemetente;
    private ContatoMaskTextField txtCnpjTomadorServico;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricaoCalcFrete;
    private ContatoTextField txtDescricaoDestinatario;
    private ContatoTextField txtDescricaoExpedidor;
    private ContatoTextField txtDescricaoRecebedor;
    private ContatoTextField txtDescricaoRemetente;
    private ContatoTextField txtDescricaoTomadorServico;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdCalcFrete;
    private ContatoLongTextField txtIdTabFrete;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorDestinatario;
    private ContatoLongTextField txtIdentificadorExpedidor;
    private ContatoLongTextField txtIdentificadorRecebedor;
    private ContatoLongTextField txtIdentificadorRemetente;
    private ContatoLongTextField txtIdentificadorTomadorServico;
    private ContatoDoubleTextField txtValorReceber;
    private ContatoDoubleTextField txtVrReceberCombinado;

    /**
     * initComponents must run first, because initListeners and initEvents dereference the widgets
     * it creates and would fail on null fields otherwise.
     */
    public CotacaoFreteFrame() {
        initComponents();
        initListeners();
        initEvents();
    }

    /**
     * Inicializar Listeners
     */
    private void initListeners() {

        // The agreed-value field stays read-only until the "frete combinado" checkbox is ticked;
        // habilitarVrReceberCombinado switches it.
        txtVrReceberCombinado.setReadOnly();
        chkInformarFreteCombinado.addActionListener(this);

        // For each party, the CNPJ and identifier fields look the entity up on focus loss
        // (focusLost), and the search button does the same through actionPerformed.
        txtCnpjTomadorServico.addFocusListener(this);
        txtIdentificadorTomadorServico.addFocusListener(this);
        btnPesquisarTomadorServico.addActionListener(this);

        txtCnpjRemetente.addFocusListener(this);
        txtIdentificadorRemetente.addFocusListener(this);
        btnPesquisarRemetente.addActionListener(this);

        txtCnpjDestinatario.addFocusListener(this);
        txtIdentificadorDestinatario.addFocusListener(this);
        btnPesquisarDestinatario.addActionListener(this);

        txtCnpjExpedidor.addFocusListener(this);
        txtIdentificadorExpedidor.addFocusListener(this);
        btnPesquisarExpedidor.addActionListener(this);

        // The manual-table checkbox enables or disables the table identifier field and its search
        // button; the identifier field looks up a table on focus loss.
        chkInformarTabelaFreteManual.addActionListener(this);
        txtIdTabFrete.addFocusListener(this);
        btnPesquisarTabFrete.addActionListener(this);

        txtCnpjRecebedor.addFocusListener(this);
        txtIdentificadorRecebedor.addFocusListener(this);
        btnPesquisarRecebedor.addActionListener(this);

        // A selection made in any city panel arrives at objectFindChanged, which runs the
        // city-based calculation instead of the party-based one.
        pnlCidadeRemetente.addEntityChangedListener(this);
        pnlCidadeExpedidor.addEntityChangedListener(this);
        pnlCidadeRecebedor.addEntityChangedListener(this);
        pnlCidadeDestinatario.addEntityChangedListener(this);

        // Confirming an item in the documents, loads or components list triggers calcularFrete, so
        // the totals follow list edits.
        pnlCotacaoFreteDocumento.getContatoToolbarItens().getBtnConfirm().addActionListener(this);
        pnlCotacaoFreteCarga.getContatoToolbarItens().getBtnConfirm().addActionListener(this);
        pnlCotacaoFreteComponente.getContatoToolbarItens().getBtnConfirm().addActionListener(this);

    }

    private void initEvents() {
        // Each city finder gets the city DAO to search with and a caption naming its role.
        pnlCidadeRemetente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        pnlCidadeRemetente.getLblCustom().setText("Cidade Remetente");
        pnlCidadeDestinatario.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        pnlCidadeDestinatario.getLblCustom().setText("Cidade Destinatario");
        pnlCidadeExpedidor.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        pnlCidadeExpedidor.getLblCustom().setText("Cidade Expedidor");
        pnlCidadeRecebedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        pnlCidadeRecebedor.getLblCustom().setText("Cidade Recebedor");
    }

    /**
     * Builds the widget tree and the GridBag layout. The tabs are added in this order: Dados,
     * Pessoas, Cidades, Documentos, Cargas, Componentes.
     */
    private void initComponents() {

		cotacaoFreteDocumentoFrame1 = new mentor.gui.frame.transportador.cotacaofrete.CotacaoFreteDocumentoFrame();
		lblIdentificador = new contato.swing.ContatoLabel();
		txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
		txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
		txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
		contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
		pnlDados = new contato.swing.ContatoPanel();
		lblVrReceber = new contato.swing.ContatoLabel();
		txtValorReceber = new contato.swing.ContatoDoubleTextField();
		chkInformarFreteCombinado = new contato.swing.ContatoCheckBox();
		lblVrReceberCombinado = new contato.swing.ContatoLabel();
		txtVrReceberCombinado = new contato.swing.ContatoDoubleTextField();
		pnlPessoas = new contato.swing.ContatoPanel();
		lblCnpjTomadorServico = new contato.swing.ContatoLabel();
		lblTomadorServico = new contato.swing.ContatoLabel();
		txtCnpjTomadorServico = new contato.swing.ContatoMaskTextField();
		// The mask has fourteen digit slots with separators. If the pattern fails to parse, the
		// catch falls back to a MaskFormatter with no mask, so the CNPJ fields still get a
		// formatter.
		javax.swing.text.MaskFormatter formatter = null;
		try{
			formatter = new MaskFormatter("##.###.###/####-##");
					} catch (ParseException e) {
		e.printStackTrace();
		formatter = new MaskFormatter();
		}
		// One factory instance is shared by all five CNPJ fields, and the same formatter covers
		// the default, display, edit and null states. A change here reaches every CNPJ field.
		javax.swing.text.DefaultFormatterFactory factory = new DefaultFormatterFactory();
		factory.setDefaultFormatter(formatter);
		factory.setDisplayFormatter(formatter);
		factory.setEditFormatter(formatter);
		factory.setNullFormatter(formatter);
		txtCnpjTomadorServico.setFormatterFactory(factory);
		txtIdentificadorTomadorServico = new contato.swing.ContatoLongTextField();
		txtDescricaoTomadorServico = new contato.swing.ContatoTextField();
		btnPesquisarTomadorServico = new contato.swing.ContatoButton();
		lblCnpjRemetente = new contato.swing.ContatoLabel();
		lblRemetente = new contato.swing.ContatoLabel();
		txtCnpjRemetente = new contato.swing.ContatoMaskTextField();
		txtCnpjRemetente.setFormatterFactory(factory);
		txtIdentificadorRemetente = new contato.swing.ContatoLongTextField();
		txtDescricaoRemetente = new contato.swing.ContatoTextField();
		btnPesquisarRemetente = new contato.swing.ContatoButton();
		lblCnpjDestinatario = new contato.swing.ContatoLabel();
		lblDestinatario = new contato.swing.ContatoLabel();
		txtCnpjDestinatario = new contato.swing.ContatoMaskTextField();
		txtCnpjDestinatario.setFormatterFactory(factory);
		txtIdentificadorDestinatario = new contato.swing.ContatoLongTextField();
		txtDescricaoDestinatario = new contato.swing.ContatoTextField();
		btnPesquisarDestinatario = new contato.swing.ContatoButton();
		lblCnpjExpedidor = new contato.swing.ContatoLabel();
		lblExpedidor = new contato.swing.ContatoLabel();
		txtCnpjExpedidor = new contato.swing.ContatoMaskTextField();
		txtCnpjExpedidor.setFormatterFactory(factory);
		txtIdentificadorExpedidor = new contato.swing.ContatoLongTextField();
		txtDescricaoExpedidor = new contato.swing.ContatoTextField();
		btnPesquisarExpedidor = new contato.swing.ContatoButton();
		lblCnpjRecebedor = new contato.swing.ContatoLabel();
		lblRecebedor = new contato.swing.ContatoLabel();
		txtCnpjRecebedor = new contato.swing.ContatoMaskTextField();
		txtCnpjRecebedor.setFormatterFactory(factory);
		txtIdentificadorRecebedor = new contato.swing.ContatoLongTextField();
		txtDescricaoRecebedor = new contato.swing.ContatoTextField();
		btnPesquisarRecebedor = new contato.swing.ContatoButton();
		pnlCidades = new contato.swing.ContatoPanel();
		pnlCidadeRemetente = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
		pnlCidadeDestinatario = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
		pnlCidadeExpedidor = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
		pnlCidadeRecebedor = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
		pnlDocumentos = new contato.swing.ContatoPanel();
		pnlCotacaoFreteDocumento = new mentor.gui.frame.transportador.cotacaofrete.CotacaoFreteDocumentoFrame();
		pnlCargas = new contato.swing.ContatoPanel();
		pnlCotacaoFreteCarga = new mentor.gui.frame.transportador.cotacaofrete.CotacaoFreteCargaFrame();
		pnlComponentes = new contato.swing.ContatoPanel();
		chkInformarTabelaFreteManual = new contato.swing.ContatoCheckBox();
		lblIdCalcFrete = new contato.swing.ContatoLabel();
		txtIdCalcFrete = new contato.swing.ContatoLongTextField();
		lblIdTabFrete = new contato.swing.ContatoLabel();
		txtIdTabFrete = new contato.swing.ContatoLongTextField();
		txtDescricaoCalcFrete = new contato.swing.ContatoTextField();
		btnPesquisarTabFrete = new contato.swing.ContatoButton();
		pnlCotacaoFreteComponente = new mentor.gui.frame.transportador.cotacaofrete.CotacaoFreteComponenteFrame();


		// Top level has an identifier, registration date and company on row 1, and the tabbed pane
		// on row 2, which spans three columns and takes all extra space.
		setLayout(new java.awt.GridBagLayout());

		lblIdentificador.setText("Identificador");
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		add(lblIdentificador, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		add(txtIdentificador, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
		add(txtDataCadastro, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		add(txtEmpresa, gridBagConstraints);

		lblVrReceber.setText("Vr. Receber");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlDados.add(lblVrReceber, gridBagConstraints);

		// Read-only, because the value is always written by calcularFrete or calcularFreteCidade
		// as the sum of the component values.
		txtValorReceber.setReadOnly();
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlDados.add(txtValorReceber, gridBagConstraints);

		chkInformarFreteCombinado.setText("Informar Frete Combinado");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		pnlDados.add(chkInformarFreteCombinado, gridBagConstraints);

		lblVrReceberCombinado.setText("Vr. Receber Combinado");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlDados.add(lblVrReceberCombinado, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		// weightx and weighty on the last cell push the rest of the grid to the top-left corner;
		// the other tab panels use the same pattern on their last cell.
		pnlDados.add(txtVrReceberCombinado, gridBagConstraints);

		contatoTabbedPane1.addTab("Dados", pnlDados);

		lblCnpjTomadorServico.setText("CNPJ");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlPessoas.add(lblCnpjTomadorServico, gridBagConstraints);

		lblTomadorServico.setText("Tomador de Serviço");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlPessoas.add(lblTomadorServico, gridBagConstraints);

		// Minimum and preferred sizes are both set, so GridBag does not shrink the masked field
		// below a width that shows the full formatted CNPJ.
		txtCnpjTomadorServico.setMinimumSize(new java.awt.Dimension(120, 18));
		txtCnpjTomadorServico.setPreferredSize(new java.awt.Dimension(120, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtCnpjTomadorServico, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtIdentificadorTomadorServico, gridBagConstraints);

		txtDescricaoTomadorServico.setReadOnly();
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtDescricaoTomadorServico, gridBagConstraints);

		// Each party row ends with a search button that passes a null identifier to its pesquisar
		// method.
		btnPesquisarTomadorServico.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarTomadorServico.setText("Pesquisar");
		btnPesquisarTomadorServico.setMaximumSize(new java.awt.Dimension(107, 18));
		btnPesquisarTomadorServico.setMinimumSize(new java.awt.Dimension(107, 18));
		btnPesquisarTomadorServico.setPreferredSize(new java.awt.Dimension(107, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(btnPesquisarTomadorServico, gridBagConstraints);

		lblCnpjRemetente.setText("CNPJ");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlPessoas.add(lblCnpjRemetente, gridBagConstraints);

		lblRemetente.setText("Remetente");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlPessoas.add(lblRemetente, gridBagConstraints);

		txtCnpjRemetente.setMinimumSize(new java.awt.Dimension(120, 18));
		txtCnpjRemetente.setPreferredSize(new java.awt.Dimension(120, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtCnpjRemetente, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtIdentificadorRemetente, gridBagConstraints);

		txtDescricaoRemetente.setReadOnly();
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtDescricaoRemetente, gridBagConstraints);

		btnPesquisarRemetente.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarRemetente.setText("Pesquisar");
		btnPesquisarRemetente.setMaximumSize(new java.awt.Dimension(107, 18));
		btnPesquisarRemetente.setMinimumSize(new java.awt.Dimension(107, 18));
		btnPesquisarRemetente.setPreferredSize(new java.awt.Dimension(107, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(btnPesquisarRemetente, gridBagConstraints);

		lblCnpjDestinatario.setText("CNPJ");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlPessoas.add(lblCnpjDestinatario, gridBagConstraints);

		lblDestinatario.setText("Destinatário");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlPessoas.add(lblDestinatario, gridBagConstraints);

		txtCnpjDestinatario.setMinimumSize(new java.awt.Dimension(120, 18));
		txtCnpjDestinatario.setPreferredSize(new java.awt.Dimension(120, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtCnpjDestinatario, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtIdentificadorDestinatario, gridBagConstraints);

		txtDescricaoDestinatario.setReadOnly();
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtDescricaoDestinatario, gridBagConstraints);

		btnPesquisarDestinatario.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarDestinatario.setText("Pesquisar");
		btnPesquisarDestinatario.setMaximumSize(new java.awt.Dimension(107, 18));
		btnPesquisarDestinatario.setMinimumSize(new java.awt.Dimension(107, 18));
		btnPesquisarDestinatario.setPreferredSize(new java.awt.Dimension(107, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(btnPesquisarDestinatario, gridBagConstraints);

		lblCnpjExpedidor.setText("CNPJ");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlPessoas.add(lblCnpjExpedidor, gridBagConstraints);

		lblExpedidor.setText("Expedidor");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlPessoas.add(lblExpedidor, gridBagConstraints);

		txtCnpjExpedidor.setMinimumSize(new java.awt.Dimension(120, 18));
		txtCnpjExpedidor.setPreferredSize(new java.awt.Dimension(120, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtCnpjExpedidor, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtIdentificadorExpedidor, gridBagConstraints);

		txtDescricaoExpedidor.setReadOnly();
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtDescricaoExpedidor, gridBagConstraints);

		btnPesquisarExpedidor.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarExpedidor.setText("Pesquisar");
		btnPesquisarExpedidor.setMaximumSize(new java.awt.Dimension(107, 18));
		btnPesquisarExpedidor.setMinimumSize(new java.awt.Dimension(107, 18));
		btnPesquisarExpedidor.setPreferredSize(new java.awt.Dimension(107, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(btnPesquisarExpedidor, gridBagConstraints);

		lblCnpjRecebedor.setText("CNPJ");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlPessoas.add(lblCnpjRecebedor, gridBagConstraints);

		lblRecebedor.setText("Recebedor");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlPessoas.add(lblRecebedor, gridBagConstraints);

		txtCnpjRecebedor.setMinimumSize(new java.awt.Dimension(120, 18));
		txtCnpjRecebedor.setPreferredSize(new java.awt.Dimension(120, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtCnpjRecebedor, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtIdentificadorRecebedor, gridBagConstraints);

		txtDescricaoRecebedor.setReadOnly();
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlPessoas.add(txtDescricaoRecebedor, gridBagConstraints);

		btnPesquisarRecebedor.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarRecebedor.setText("Pesquisar");
		btnPesquisarRecebedor.setMaximumSize(new java.awt.Dimension(107, 18));
		btnPesquisarRecebedor.setMinimumSize(new java.awt.Dimension(107, 18));
		btnPesquisarRecebedor.setPreferredSize(new java.awt.Dimension(107, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		// Last cell of the Pessoas grid. Its weights take up the extra space, so the rows stay
		// packed at the top.
		pnlPessoas.add(btnPesquisarRecebedor, gridBagConstraints);

		contatoTabbedPane1.addTab("Pessoas", pnlPessoas);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlCidades.add(pnlCidadeRemetente, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlCidades.add(pnlCidadeDestinatario, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlCidades.add(pnlCidadeExpedidor, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlCidades.add(pnlCidadeRecebedor, gridBagConstraints);

		contatoTabbedPane1.addTab("Cidades", pnlCidades);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		pnlDocumentos.add(pnlCotacaoFreteDocumento, gridBagConstraints);

		contatoTabbedPane1.addTab("Documentos", pnlDocumentos);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		pnlCargas.add(pnlCotacaoFreteCarga, gridBagConstraints);

		contatoTabbedPane1.addTab("Cargas", pnlCargas);

		// Spans all four columns above the table fields it controls.
		chkInformarTabelaFreteManual.setText("Informar tabela de frete manual");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		pnlComponentes.add(chkInformarTabelaFreteManual, gridBagConstraints);

		lblIdCalcFrete.setText("Id. Calc. Frete");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlComponentes.add(lblIdCalcFrete, gridBagConstraints);

		// The calculation identifier is display-only; it is filled from
		// tabelaCalculoFrete.getCalculoFrete in preencherTabelaCalculoFrete.
		txtIdCalcFrete.setReadOnly();
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlComponentes.add(txtIdCalcFrete, gridBagConstraints);

		lblIdTabFrete.setText("Id. Tab. Frete");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		pnlComponentes.add(lblIdTabFrete, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlComponentes.add(txtIdTabFrete, gridBagConstraints);

		txtDescricaoCalcFrete.setMinimumSize(new java.awt.Dimension(350, 18));
		txtDescricaoCalcFrete.setPreferredSize(new java.awt.Dimension(350, 18));
		txtDescricaoCalcFrete.setReadOnly();
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlComponentes.add(txtDescricaoCalcFrete, gridBagConstraints);

		btnPesquisarTabFrete.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarTabFrete.setText("Pesquisar");
		btnPesquisarTabFrete.setMaximumSize(new java.awt.Dimension(107, 18));
		btnPesquisarTabFrete.setMinimumSize(new java.awt.Dimension(107, 18));
		btnPesquisarTabFrete.setPreferredSize(new java.awt.Dimension(107, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlComponentes.add(btnPesquisarTabFrete, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		// The component list sits under the table row and spans its four columns.
		pnlComponentes.add(pnlCotacaoFreteComponente, gridBagConstraints);

		contatoTabbedPane1.addTab("Componentes", pnlComponentes);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		add(contatoTabbedPane1, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // Party fields are set before their preencher calls, because each preencher reads the
        // field and clears the widgets when it is null. Remetente and destinatario come from the
        // pair record, and a null pair clears both.
        CotacaoFrete vo = (CotacaoFrete) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtValorReceber.setDouble(vo.getVrReceber());
            chkInformarFreteCombinado.setSelectedFlag(vo.getInfFreteCombinado());
            txtVrReceberCombinado.setDouble(vo.getVrReceberCombinado());
            tomadorServico = vo.getTomadorServico();
            preencherTomadorServico();
            remetenteDestinatario = vo.getRemetenteDestinatario();
            remetente = remetenteDestinatario != null ? remetenteDestinatario.getPessoaRemetente() : null;
            preencherRemetente();
            destinatario = remetenteDestinatario != null ? remetenteDestinatario.getPessoaDestinatario() : null;
            preencherDestinatario();
            expedidor = vo.getExpedidor();
            preencherExpedidor();
            recebedor = vo.getRecebedor();
            preencherRecebedor();
            // City panels are filled after the parties. Each list panel gets its list and is moved
            // to its first item.
            pnlCidadeRemetente.setAndShowCurrentObject(vo.getCidadeRemetente());
            pnlCidadeExpedidor.setAndShowCurrentObject(vo.getCidadeExpedidor());
            pnlCidadeRecebedor.setAndShowCurrentObject(vo.getCidadeRecebedor());
            pnlCidadeDestinatario.setAndShowCurrentObject(vo.getCidadeDestinatario());
            pnlCotacaoFreteDocumento.setList(vo.getCotacaoFreteDocumento());
            pnlCotacaoFreteDocumento.first();
            pnlCotacaoFreteCarga.setList(vo.getCotacaoFreteCarga());
            pnlCotacaoFreteCarga.first();
            // The stored table is shown as saved, without recalculating.
            chkInformarTabelaFreteManual.setSelectedFlag(vo.getInfTabelaFreteManual());
            tabelaCalculoFrete = vo.getTabelaCalculoFrete();
            preencherTabelaCalculoFrete();
            pnlCotacaoFreteComponente.setList(vo.getCotacaoFreteComponente());
            pnlCotacaoFreteComponente.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Replaces currentObject with a new instance rather than changing the loaded one; the
        // identifier and dataAtualizacao carry the identity across.
        currentObject = getScreenToCurrentObject();
    }

    /**
     * Builds a new CotacaoFrete from the widgets and entity fields on each call. calcularFrete and
     * calcularFreteCidade also call it, so every calculation repoints the list items at a
     * throwaway quote, and the next build sets them back.
     */
    private CotacaoFrete getScreenToCurrentObject() {
        CotacaoFrete vo = new CotacaoFrete();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setVrReceber(txtValorReceber.getDouble());
        vo.setInfFreteCombinado(chkInformarFreteCombinado.isSelectedFlag());
        vo.setVrReceberCombinado(txtVrReceberCombinado.getDouble());
        vo.setTomadorServico(tomadorServico);
        // Only the pair record is stored; the separate remetente and destinatario fields never
        // reach the quote.
        vo.setRemetenteDestinatario(remetenteDestinatario);
        vo.setExpedidor(expedidor);
        vo.setRecebedor(recebedor);
        vo.setCidadeRemetente((Cidade) pnlCidadeRemetente.getCurrentObject());
        vo.setCidadeExpedidor((Cidade) pnlCidadeExpedidor.getCurrentObject());
        vo.setCidadeRecebedor((Cidade) pnlCidadeRecebedor.getCurrentObject());
        vo.setCidadeDestinatario((Cidade) pnlCidadeDestinatario.getCurrentObject());
        // The child lists are read after the scalar fields, and each item's back-reference is set
        // to this vo before the list is attached.
        vo.setCotacaoFreteDocumento(validarCotacaoFreteDocumento(vo));
        vo.setCotacaoFreteCarga(validarCotacaoFreteCarga(vo));
        vo.setInfTabelaFreteManual(chkInformarTabelaFreteManual.isSelectedFlag());
        vo.setTabelaCalculoFrete(tabelaCalculoFrete);
        vo.setCotacaoFreteComponente(validarCotacaoFreteComponente(vo));
        return vo;
    }

    /**
     * Sets every document's cotacaoFrete to vo, then returns the panel's list. The name says
     * "validar", but the method checks nothing and only links the items to the quote. The two
     * methods below do the same for loads and components.
     */
    private List<CotacaoFreteDocumento> validarCotacaoFreteDocumento(CotacaoFrete vo) {
        for (CotacaoFreteDocumento c : (List<CotacaoFreteDocumento>) pnlCotacaoFreteDocumento.getList()) {
            c.setCotacaoFrete(vo);
        }
        return pnlCotacaoFreteDocumento.getList();
    }

    private List<CotacaoFreteCarga> validarCotacaoFreteCarga(CotacaoFrete vo) {
        for (CotacaoFreteCarga c : (List<CotacaoFreteCarga>) pnlCotacaoFreteCarga.getList()) {
            c.setCotacaoFrete(vo);
        }
        return pnlCotacaoFreteCarga.getList();
    }

    private List<CotacaoFreteComponente> validarCotacaoFreteComponente(CotacaoFrete vo) {
        for (CotacaoFreteComponente c : (List<CotacaoFreteComponente>) pnlCotacaoFreteComponente.getList()) {
            c.setCotacaoFrete(vo);
        }
        return pnlCotacaoFreteComponente.getList();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO that BasePanel uses for this entity.
        return CoreDAOFactory.getInstance().getDAOCotacaoFrete();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the service taker's CNPJ, the first field of the Pessoas tab.
        txtCnpjTomadorServico.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The entity fields are not widgets, so they are reset here after the base clear. Without
        // this, a later save or calculation would reuse parties or a table from the previous
        // record.
        super.clearScreen();
        dataAtualizacao = null;
        tomadorServico = null;
        remetente = null;
        destinatario = null;
        expedidor = null;
        recebedor = null;
        remetenteDestinatario = null;
        tabelaCalculoFrete = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        CotacaoFrete vo = (CotacaoFrete) currentObject;
        boolean retValue = true;

        if ((vo.getTomadorServico() == null)
                && (vo.getRemetenteDestinatario() == null)
                && (vo.getCidadeRemetente() == null)
                && (vo.getCidadeDestinatario() == null)) {

            DialogsHelper.showError("Informe as pessoas ou cidades para calcular o frete!");
            pnlCotacaoFreteDocumento.requestFocus();
            return false;
        }

        // The documents, loads and components lists must each hold at least one item. The table is
        // checked between loads and components.
        if (vo.getCotacaoFreteDocumento().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Documento!");
            pnlCotacaoFreteDocumento.requestFocus();
            return false;
        }

        if (vo.getCotacaoFreteCarga().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos uma Carga!");
            pnlCotacaoFreteDocumento.requestFocus();
            return false;
        }

        // validateRequired returning false counts as no table chosen; focus moves to the table
        // search button.
        retValue = TextValidation.validateRequired(vo.getTabelaCalculoFrete());
        if (!retValue) {
            DialogsHelper.showError("Tabela de Frete é obrigatório!");
            btnPesquisarTabFrete.requestFocus();
            return false;
        }

        if (vo.getCotacaoFreteComponente().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Componente de Frete!");
            pnlCotacaoFreteDocumento.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarTomadorServico)) {
            pesquisarTomadorServico(null);
            validarRemetenteDestinatario();
            calcularFrete();
        } else if (e.getSource().equals(btnPesquisarRemetente)) {
            pesquisarRemetente(null);
            validarRemetenteDestinatario();
            calcularFrete();
        } else if (e.getSource().equals(btnPesquisarDestinatario)) {
            pesquisarDestinatario(null);
            validarRemetenteDestinatario();
            calcularFrete();
        } else if (e.getSource().equals(btnPesquisarExpedidor)) {
            pesquisarExpedidor(null);
            calcularFrete();
        } else if (e.getSource().equals(btnPesquisarRecebedor)) {
            pesquisarRecebedor(null);
            calcularFrete();
        } else if (e.getSource().equals(chkInformarFreteCombinado)) {
            // Switches the agreed-value field without recalculating.
            habilitarVrReceberCombinado();
        } else if (e.getSource().equals(pnlCotacaoFreteDocumento.getContatoToolbarItens().getBtnConfirm())
                || e.getSource().equals(pnlCotacaoFreteCarga.getContatoToolbarItens().getBtnConfirm())
                || e.getSource().equals(pnlCotacaoFreteComponente.getContatoToolbarItens().getBtnConfirm())) {
            // An item confirmed in any of the three child lists reruns the party-based
            // calculation.
            calcularFrete();
        } else if (e.getSource().equals(chkInformarTabelaFreteManual)) {
            habilitarTabelaFrete();
        } else if (e.getSource().equals(btnPesquisarTabFrete)) {
            // A null identifier makes pesquisarTabelaFrete open the finder.
            pesquisarTabelaFrete(null);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCnpjTomadorServico)) {
            pesquisarCnpjTomadorServico(txtCnpjTomadorServico.getText());
            validarRemetenteDestinatario();
            calcularFrete();
        } else if (e.getSource().equals(txtCnpjRemetente)) {
            pesquisarCnpjRemetente(txtCnpjRemetente.getText());
            validarRemetenteDestinatario();
            calcularFrete();
        } else if (e.getSource().equals(txtCnpjDestinatario)) {
            pesquisarCnpjDestinatario(txtCnpjDestinatario.getText());
            validarRemetenteDestinatario();
            calcularFrete();
        } else if (e.getSource().equals(txtCnpjExpedidor)) {
            pesquisarCnpjExpedidor(txtCnpjExpedidor.getText());
            calcularFrete();
        } else if (e.getSource().equals(txtCnpjRecebedor)) {
            pesquisarCnpjRecebedor(txtCnpjRecebedor.getText());
            calcularFrete();
        } else if (e.getSource().equals(txtIdentificadorTomadorServico)) {
            // Identifier fields look up only when the value is present and positive; an empty or
            // zero field leaves the current party and calculation unchanged.
            if ((txtIdentificadorTomadorServico.getLong() != null)
                    && (txtIdentificadorTomadorServico.getLong() > 0)) {
                pesquisarTomadorServico(txtIdentificadorTomadorServico.getLong());
                validarRemetenteDestinatario();
                calcularFrete();
            }
        } else if (e.getSource().equals(txtIdentificadorRemetente)) {
            if ((txtIdentificadorRemetente.getLong() != null)
                    && (txtIdentificadorRemetente.getLong() > 0)) {
                pesquisarRemetente(txtIdentificadorRemetente.getLong());
                validarRemetenteDestinatario();
                calcularFrete();
            }
        } else if (e.getSource().equals(txtIdentificadorDestinatario)) {
            if ((txtIdentificadorDestinatario.getLong() != null)
                    && (txtIdentificadorDestinatario.getLong() > 0)) {
                pesquisarDestinatario(txtIdentificadorDestinatario.getLong());
                validarRemetenteDestinatario();
                calcularFrete();
            }
        } else if (e.getSource().equals(txtIdentificadorExpedidor)) {
            if ((txtIdentificadorExpedidor.getLong() != null)
                    && (txtIdentificadorExpedidor.getLong() > 0)) {
                pesquisarExpedidor(txtIdentificadorExpedidor.getLong());
                calcularFrete();
            }
        } else if (e.getSource().equals(txtIdentificadorRecebedor)) {
            if ((txtIdentificadorRecebedor.getLong() != null)
                    && (txtIdentificadorRecebedor.getLong() > 0)) {
                pesquisarRecebedor(txtIdentificadorRecebedor.getLong());
                calcularFrete();
            }
        } else if (e.getSource().equals(txtIdTabFrete)) {
            // Unlike the party identifiers, this branch has no positivity guard. An empty or
            // non-positive value reaches pesquisarTabelaFrete, which then opens the finder as the
            // button does.
            pesquisarTabelaFrete(txtIdTabFrete.getLong());
        }
    }

    /**
     * Strips the text with ClearUtil.refina before searching. A null or blank result leaves
     * tomadorServico untouched. ExceptionService shows a fixed message, ClienteNotFoundException
     * shows its own message, and both clear the taker.
     */
    private void pesquisarCnpjTomadorServico(String cnpj) {
        try {
            String st = ClearUtil.refina(cnpj);
            if ((st != null) && (st.trim().length() > 0)) {
                tomadorServico = ClienteUtilities.findUnidadeFatCliente(st);
                preencherTomadorServico();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Cliente Tomador!");
            clearTomadorServico();
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearTomadorServico();
        }
    }

    /**
     * Uses the "Validada" lookup. Not found, inactive, expired-registration and service errors are
     * handled the same way: log, show the exception message, clear the taker. The button passes
     * null, and the identifier field passes a positive id.
     */
    private void pesquisarTomadorServico(Long id) {
        try {
            tomadorServico = ClienteUtilities.findUnidadeFatClienteValidada(id);
            preencherTomadorServico();
        } catch (ExceptionService | ClienteNotFoundException | ClienteNotActiveException | ClienteImaVencidoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearTomadorServico();
        }
    }

    private void preencherTomadorServico() {
        if (tomadorServico != null) {
            // Reads the CNPJ through cliente, pessoa and complemento, so each link in that chain
            // must be non-null for a found taker.
            txtCnpjTomadorServico.setText(tomadorServico.getCliente().getPessoa().getComplemento().getCnpj());
            txtIdentificadorTomadorServico.setLong(tomadorServico.getCliente().getIdentificador());
            txtDescricaoTomadorServico.setText(tomadorServico.toString());
        } else {
            // A null taker clears the three widgets.
            clearTomadorServico();
        }
    }

    private void clearTomadorServico() {
        txtCnpjTomadorServico.clear();
        txtIdentificadorTomadorServico.clear();
        txtDescricaoTomadorServico.clear();
        // The field is reset together with the widgets, so the screen and the state stay in step.
        tomadorServico = null;
    }

    /**
     * Same shape as the taker lookup, through TransportadorUtilities. A blank CNPJ keeps the
     * current remetente; only ExceptionService is caught, and it clears the remetente.
     */
    private void pesquisarCnpjRemetente(String cnpj) {
        try {
            String st = ClearUtil.refina(cnpj);
            if ((st != null) && (st.trim().length() > 0)) {
                remetente = TransportadorUtilities.findUnidadeFatTransportador(st);
                preencherRemetente();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearRemetente();
        }
    }

    /**
     * Button (null id) and identifier-field lookup for the remetente; a failure clears it.
     */
    private void pesquisarRemetente(Long id) {
        try {
            remetente = TransportadorUtilities.findUnidadeFatTransportador(id);
            preencherRemetente();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearRemetente();
        }
    }

    private void preencherRemetente() {
        if (remetente != null) {
            // Remetente, destinatario, expedidor and recebedor are all UnidadeFatTransporte, so
            // each is shown through pessoaTransporte: CNPJ from the pessoa complement, and the
            // identifier of the pessoaTransporte.
            txtCnpjRemetente.setText(remetente.getPessoaTransporte().getPessoa().getComplemento().getCnpj());
            txtIdentificadorRemetente.setLong(remetente.getPessoaTransporte().getIdentificador());
            txtDescricaoRemetente.setText(remetente.toString());
        } else {
            clearRemetente();
        }
    }

    /**
     * Clears the widgets and the field; the pair record stays as it was.
     */
    private void clearRemetente() {
        txtCnpjRemetente.clear();
        txtIdentificadorRemetente.clear();
        txtDescricaoRemetente.clear();
        remetente = null;
    }

    /**
     * CNPJ lookup for the destinatario; a blank value keeps the current one, and an error clears
     * it.
     */
    private void pesquisarCnpjDestinatario(String cnpj) {
        try {
            String st = ClearUtil.refina(cnpj);
            if ((st != null) && (st.trim().length() > 0)) {
                destinatario = TransportadorUtilities.findUnidadeFatTransportador(st);
                preencherDestinatario();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearDestinatario();
        }
    }

    /**
     * Identifier or button lookup for the destinatario.
     */
    private void pesquisarDestinatario(Long id) {
        try {
            destinatario = TransportadorUtilities.findUnidadeFatTransportador(id);
            preencherDestinatario();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearDestinatario();
        }
    }

    /**
     * Shows the destinatario or clears it when null.
     */
    private void preencherDestinatario() {
        if (destinatario != null) {
            txtCnpjDestinatario.setText(destinatario.getPessoaTransporte().getPessoa().getComplemento().getCnpj());
            txtIdentificadorDestinatario.setLong(destinatario.getPessoaTransporte().getIdentificador());
            txtDescricaoDestinatario.setText(destinatario.toString());
        } else {
            clearDestinatario();
        }
    }

    /**
     * Resets the destinatario widgets and field.
     */
    private void clearDestinatario() {
        txtCnpjDestinatario.clear();
        txtIdentificadorDestinatario.clear();
        txtDescricaoDestinatario.clear();
        destinatario = null;
    }

    /**
     * CNPJ lookup for the expedidor; it does not touch the pair record.
     */
    private void pesquisarCnpjExpedidor(String cnpj) {
        try {
            String st = ClearUtil.refina(cnpj);
            if ((st != null) && (st.trim().length() > 0)) {
                expedidor = TransportadorUtilities.findUnidadeFatTransportador(st);
                preencherExpedidor();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearExpedidor();
        }
    }

    /**
     * Identifier or button lookup for the expedidor.
     */
    private void pesquisarExpedidor(Long id) {
        try {
            expedidor = TransportadorUtilities.findUnidadeFatTransportador(id);
            preencherExpedidor();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearExpedidor();
        }
    }

    /**
     * Shows the expedidor or clears it when null.
     */
    private void preencherExpedidor() {
        if (expedidor != null) {
            txtCnpjExpedidor.setText(expedidor.getPessoaTransporte().getPessoa().getComplemento().getCnpj());
            txtIdentificadorExpedidor.setLong(expedidor.getPessoaTransporte().getIdentificador());
            txtDescricaoExpedidor.setText(expedidor.toString());
        } else {
            clearExpedidor();
        }
    }

    /**
     * Resets the expedidor widgets and field.
     */
    private void clearExpedidor() {
        txtCnpjExpedidor.clear();
        txtIdentificadorExpedidor.clear();
        txtDescricaoExpedidor.clear();
        expedidor = null;
    }

    /**
     * CNPJ lookup for the recebedor; it does not touch the pair record.
     */
    private void pesquisarCnpjRecebedor(String cnpj) {
        try {
            String st = ClearUtil.refina(cnpj);
            if ((st != null) && (st.trim().length() > 0)) {
                recebedor = TransportadorUtilities.findUnidadeFatTransportador(st);
                preencherRecebedor();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearRecebedor();
        }
    }

    /**
     * Identifier or button lookup for the recebedor.
     */
    private void pesquisarRecebedor(Long id) {
        try {
            recebedor = TransportadorUtilities.findUnidadeFatTransportador(id);
            preencherRecebedor();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearRecebedor();
        }
    }

    /**
     * Shows the recebedor or clears it when null.
     */
    private void preencherRecebedor() {
        if (recebedor != null) {
            txtCnpjRecebedor.setText(recebedor.getPessoaTransporte().getPessoa().getComplemento().getCnpj());
            txtIdentificadorRecebedor.setLong(recebedor.getPessoaTransporte().getIdentificador());
            txtDescricaoRecebedor.setText(recebedor.toString());
        } else {
            clearRecebedor();
        }
    }

    /**
     * Resets the recebedor widgets and field.
     */
    private void clearRecebedor() {
        txtCnpjRecebedor.clear();
        txtIdentificadorRecebedor.clear();
        txtDescricaoRecebedor.clear();
        recebedor = null;
    }

    private void validarRemetenteDestinatario() {
        // The billing option decides whether the pair is matched on taker plus remetente plus
        // destinatario (value 1) or on remetente and destinatario only (any other value).
        if (StaticObjects.getOpcoesFaturamentoTransp().getUsarTomadorRemetenteDestinatario() == 1) {
            validarRemetenteDestinatarioComTomador();
        } else {
            validarRemetenteDestinatarioSemTomador();
        }
    }

    private void validarRemetenteDestinatarioComTomador() {
        // Runs only when all three parties are set. Otherwise remetenteDestinatario keeps whatever
        // value it had before, including one loaded with the quote.
        try {
            if ((remetente != null) && (destinatario != null) && (tomadorServico != null)) {
                // A null result from the service means no matching pair exists, and
                // criarRemetenteDestinatario then creates and saves one.
                remetenteDestinatario = (RemetenteDestinatarioFrete) ServiceFactory.getRemetenteDestinatarioFreteService().execute(requestRemetenteDestinatarioComTomador(), "findRemetenteDestinatarioPessoaRemDestTomador");
                criarRemetenteDestinatario();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private CoreRequestContext requestRemetenteDestinatarioComTomador() {
        // Attribute names must match what the findRemetenteDestinatarioPessoaRemDestTomador
        // service call reads.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("tomador", tomadorServico);
        r.setAttribute("remetente", remetente);
        r.setAttribute("destinatario", destinatario);
        return r;
    }

    private void validarRemetenteDestinatarioSemTomador() {
        // Same as the version above without the taker: both ends must be set, and a miss leads to
        // creating a pair.
        try {
            if ((remetente != null) && (destinatario != null)) {
                remetenteDestinatario = (RemetenteDestinatarioFrete) ServiceFactory.getRemetenteDestinatarioFreteService().execute(requestRemetenteDestinatarioSemTomador(), "findRemetenteDestinatarioPessoaRemDest");
                criarRemetenteDestinatario();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private CoreRequestContext requestRemetenteDestinatarioSemTomador() {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("remetente", remetente);
        r.setAttribute("destinatario", destinatario);
        return r;
    }

    private void criarRemetenteDestinatario() throws ExceptionService {
        // Acts only when the search returned nothing. The new record is saved to the database
        // immediately, during a lookup, even if the quote itself is never saved.
        if (remetenteDestinatario == null) {
            RemetenteDestinatarioFrete r = new RemetenteDestinatarioFrete();

            // Defaults come from the billing options and the logged-in company. The record is
            // active, its distance is 0.0 km, and both auxiliary-description flags are off.
            r.setCategoriaPessoa(StaticObjects.getOpcoesFaturamentoTransp().getCategoriaPessoa());
            r.setDataAtualizacao(dataAtualizacao);
            r.setAtivo((short) 1);
            r.setDataCadastro(new Date());
            r.setDistanciaKm(0.0);
            r.setEmpresa(StaticObjects.getLogedEmpresa());
            r.setPessoaRemetente(remetente);
            r.setPessoaDestinatario(destinatario);
            r.setUsarDescrAuxDest((short) 0);
            r.setUsarDescrAuxRem((short) 0);
            r.setTipoCalcFrete((short) 3);

            // The taker is attached only under the same option value that selected the taker-based
            // search, so a later search in that mode can find this record.
            if (StaticObjects.getOpcoesFaturamentoTransp().getUsarTomadorRemetenteDestinatario() == 1) {
                r.setTomador(tomadorServico);
            }

            // The saved instance returned by simpleSave replaces the field, so the quote refers to
            // the persisted record.
            remetenteDestinatario = (RemetenteDestinatarioFrete) Service.simpleSave(CoreDAOFactory.getInstance().getDAORemetenteDestinatarioFrete(), r);
        }
    }

    private void habilitarVrReceberCombinado() {
        // Unticking resets the agreed value to 0.0 as well as locking the field, so a value typed
        // earlier is not saved while the box is off.
        if (chkInformarFreteCombinado.isSelected()) {
            txtVrReceberCombinado.setReadWrite();
            txtVrReceberCombinado.setEnabled(true);
        } else {
            txtVrReceberCombinado.setReadOnly();
            txtVrReceberCombinado.setEnabled(false);
            txtVrReceberCombinado.setDouble(0.0);
        }
    }

    private void calcularFrete() {
        // Needs an origin (expedidor or remetente) and a destination (recebedor or destinatario).
        // For example, remetente plus recebedor runs, while remetente alone returns silently and
        // leaves the components and total as they were.
        try {
            if (((expedidor != null) || (remetente != null))
                    && ((recebedor != null) || (destinatario != null))) {
                // The request carries a fresh quote built from the screen plus the billing
                // options; currentObject is not changed here.
                CotacaoFrete vo = getScreenToCurrentObject();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("COTACAO_FRETE", vo);
                r.setAttribute("OPCOES_FAT_TRANSP", StaticObjects.getOpcoesFaturamentoTransp());

                vo = (CotacaoFrete) CoreServiceFactory.getServiceCotacaoFrete().execute(r, "calcularFrete");

                // The service result sets the table and the component list, and the total is
                // summed from those components. A service error shows its message and leaves all
                // three unchanged.
                tabelaCalculoFrete = vo.getTabelaCalculoFrete();
                preencherTabelaCalculoFrete();

                pnlCotacaoFreteComponente.setList(vo.getCotacaoFreteComponente());
                pnlCotacaoFreteComponente.first();

                txtValorReceber.setDouble(calcularValorRecebedor(vo.getCotacaoFreteComponente()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void calcularFreteCidade() {
        // Same flow as calcularFrete, with the origin and destination tested on the four city
        // panels instead of the parties. The cities are also sent as separate attributes next to
        // the quote.
        try {
            if (((pnlCidadeExpedidor.getCurrentObject() != null) || (pnlCidadeRemetente.getCurrentObject() != null))
                    && ((pnlCidadeRecebedor.getCurrentObject() != null) || (pnlCidadeDestinatario.getCurrentObject() != null))) {
                CotacaoFrete vo = getScreenToCurrentObject();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("COTACAO_FRETE", vo);
                r.setAttribute("OPCOES_FAT_TRANSP", StaticObjects.getOpcoesFaturamentoTransp());
                r.setAttribute("CIDADE_EXPEDIDOR", pnlCidadeExpedidor.getCurrentObject());
                r.setAttribute("CIDADE_REMETENTE", pnlCidadeRemetente.getCurrentObject());
                r.setAttribute("CIDADE_RECEBEDOR", pnlCidadeRecebedor.getCurrentObject());
                r.setAttribute("CIDADE_DESTINATARIO", pnlCidadeDestinatario.getCurrentObject());

                // Calls the "calcularFreteCidade" operation, and its result is applied exactly as
                // in calcularFrete.
                vo = (CotacaoFrete) CoreServiceFactory.getServiceCotacaoFrete().execute(r, "calcularFreteCidade");

                tabelaCalculoFrete = vo.getTabelaCalculoFrete();
                preencherTabelaCalculoFrete();

                pnlCotacaoFreteComponente.setList(vo.getCotacaoFreteComponente());
                pnlCotacaoFreteComponente.first();

                txtValorReceber.setDouble(calcularValorRecebedor(vo.getCotacaoFreteComponente()));

            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void preencherTabelaCalculoFrete() {
        if (tabelaCalculoFrete != null) {
            // The description reads "<calculation description> - <table description>". A table
            // whose calculoFrete is null cannot be shown here.
            txtIdCalcFrete.setLong(tabelaCalculoFrete.getCalculoFrete().getIdentificador());
            txtIdTabFrete.setLong(tabelaCalculoFrete.getIdentificador());
            txtDescricaoCalcFrete.setText(tabelaCalculoFrete.getCalculoFrete().getDescricao() + " - " + tabelaCalculoFrete.getDescricao());
        } else {
            clearTabelaCalculoFrete();
        }
    }

    private void clearTabelaCalculoFrete() {
        txtIdCalcFrete.clear();
        txtIdTabFrete.clear();
        txtDescricaoCalcFrete.clear();
        // Clears the table state together with its three widgets.
        tabelaCalculoFrete = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The load list panel has its own afterShow step, run after the base one.
        super.afterShow();
        pnlCotacaoFreteCarga.afterShow();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlCidadeRemetente)) {
            calcularFreteCidade();
        } else if (source.equals(pnlCidadeExpedidor)) {
            calcularFreteCidade();
        } else if (source.equals(pnlCidadeRecebedor)) {
            calcularFreteCidade();
        } else if (source.equals(pnlCidadeDestinatario)) {
            calcularFreteCidade();
        }
    }

    /**
     * Adds up the component values, starting from 0.0; an empty list gives 0.0. For example,
     * components of 100.0 and 25.5 give 125.5. Each getValor must be non-null, because unboxing a
     * null Double throws.
     */
    private Double calcularValorRecebedor(List<CotacaoFreteComponente> cotacaoFreteComponente) {
        Double vrReceber = 0.0;
        for (CotacaoFreteComponente c : cotacaoFreteComponente) {
            vrReceber = vrReceber + c.getValor();
        }
        return vrReceber;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with the manual table identifier and search button disabled;
        // habilitarTabelaFrete enables them when the checkbox is ticked.
        super.newAction();
        txtIdTabFrete.setEnabled(false);
        btnPesquisarTabFrete.setEnabled(false);
    }

    private void habilitarTabelaFrete() {
        // Only enables or disables the table inputs. A table already chosen stays set when the box
        // is unticked.
        if (chkInformarTabelaFreteManual.isSelected()) {
            txtIdTabFrete.setEnabled(true);
            btnPesquisarTabFrete.setEnabled(true);
        } else {
            txtIdTabFrete.setEnabled(false);
            btnPesquisarTabFrete.setEnabled(false);
        }
    }

    private void pesquisarTabelaFrete(Long idTabelaFrete) {
        // A positive id loads that table by primary key; null, zero or negative opens
        // FinderFrame.findOne. A null result from either path clears the table through
        // preencherTabelaCalculoFrete.
        try {
            if ((idTabelaFrete != null)
                    && (idTabelaFrete > 0)) {
                tabelaCalculoFrete = (TabelaCalculoFrete) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete(), idTabelaFrete);
            } else {
                tabelaCalculoFrete = (TabelaCalculoFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete());
            }
            preencherTabelaCalculoFrete();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Tabela Calculo de Frete" + ex.getMessage());
        }
    }

    @Override
    public List getOptions() {
        // Option ids 1 and 2 must match the branches in processOption.
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Enviar Email Recibo"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Ordem de Coleta"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids other than 1 and 2 are ignored.
        if (option.getIdOption() == 1) {
            enviarEmailRecibo();
        } else if (option.getIdOption() == 2) {
            gerarOrdemColeta();
        }
    }

    private void enviarEmailRecibo() {
        // Works on currentObject, the last saved or loaded quote, not on unsaved screen edits.
        // Errors from building the email, such as no taker, server or template, are shown as
        // messages.
        try {
            if (verificarExistCotacaoFrete()) {
                CotacaoFrete vo = (CotacaoFrete) currentObject;
                enviarEmailReciboCotacaoFrete(vo);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void gerarOrdemColeta() {
        // Runs only when a quote is selected and no collection order exists for it yet. The &&
        // order means the existing-order query runs only after the first check passes.
        try {
            if (verificarExistCotacaoFrete() && verificarExistOrdemColeta()) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("COTACAO_FRETE", currentObject);
                r.setAttribute("USUARIO", StaticObjects.getUsuario());
                // The service builds the collection order from the quote and the logged-in user,
                // and the order screen opens with it as its current object.
                OrdemColeta o = (OrdemColeta) ServiceFactory.getServiceCotacaoFrete().execute(r, "criarOrdemColeta");

                MenuDispatcher.gotToResource(LinkClass.newInstance(OrdemColetaFrame.class).setCurrentObject(o));

                // After navigating, this screen is cleared and its record list is emptied, so the
                // converted quote is no longer current here.
                clearScreen();
                currentObject = null;
                setList(new ArrayList());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a Ordem de Coleta!");
        }
    }

    private boolean verificarExistCotacaoFrete() {
        // Shows an error and returns false when no quote is loaded.
        if (currentObject != null) {
            return true;
        } else {
            DialogsHelper.showError("Primeiro, selecione uma Cotação de Frete!");
            return false;
        }
    }

    private boolean verificarExistOrdemColeta() throws ExceptionService {
        CotacaoFrete vo = (CotacaoFrete) currentObject;
        // Looks for a collection order whose cotacaoFrete has this quote's identifier; a unique
        // result is expected, and a null result means none exists yet.
        BaseCriteria b = BaseCriteria.create(OrdemColeta.class);
        b.and().equal("cotacaoFrete.identificador", vo.getIdentificador());
        OrdemColeta ordemColeta = (OrdemColeta) Service.executeSearchUniqueResult(b);
        if (ordemColeta == null) {
            return true;
        } else {
            DialogsHelper.showError("Já existe uma Ordem de Coleta para esta Cotação de Frete!");
            return false;
        }
    }

    private void enviarEmailReciboCotacaoFrete(CotacaoFrete vo) throws ExceptionService {
        // Builds a single email, opens the send-email screen, then takes the current body content.
        // The navigation must come first, because the content is read only after it. If that
        // content is not a SendEmailFrame, the email is not handed over.
        List<Email> emails = new ArrayList();
        emails.add(enviarParaEnvioEmMassa(vo));
        MenuDispatcher.gotToResource(LinkClass.newInstance(SendEmailFrame.class));
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        if ((c != null)
                && ((c instanceof SendEmailFrame))) {
            ((SendEmailFrame) c).showEmails(emails);
        }
    }

    private Email enviarParaEnvioEmMassa(CotacaoFrete vo) throws ExceptionService {
        // The taker is checked first, because the description and the recipients both come from
        // its pessoa.
        if (vo.getTomadorServico() == null) {
            throw new ExceptionService("Primeiro informe o Tomador de Serviço da Cotação de Frete.");
        }
        Email em = new Email(false);
        String descricao = "Envio da Cotação de frete pedido pelo Cliente " + vo.getTomadorServico().getCliente().getPessoa().getNome();
        em.setDescricao(descricao);

        // The PDF attachment is generated before the server and template checks, so the report is
        // built even when one of those checks then throws.
        em.setAnexos(getAnexos(vo));
        // Recipients are the taker pessoa's active email addresses.
        em.setDestinatarios(getDestinatarios(vo.getTomadorServico().getCliente().getPessoa()));
        em.setProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail());
        // The mail server and template both come from the billing options; a missing one stops the
        // send with a message asking to configure it.
        em.setServidor(StaticObjects.getOpcoesFaturamentoTransp().getServEmailCotacaoFrete());
        if (em.getServidor() == null) {
            throw new ExceptionService("Primeiro defina o servidor de email para envio do faturamento.");
        }
        em.setModeloEmail(StaticObjects.getOpcoesFaturamentoTransp().getModeloEmailCotacaoFrete());
        if (em.getModeloEmail() == null) {
            throw new ExceptionService("Primeiro defina o modelo de email para envio do faturamento.");
        }
        // Subject and body come from the template's title and model content.
        em.setAssunto(em.getModeloEmail().getTituloEmail());
        em.setCorpoMensagem(new String(em.getModeloEmail().getModelo()));

        return em;
    }

    private List<File> getAnexos(CotacaoFrete vo) throws ExceptionService {
        // The list holds exactly one entry, the generated receipt file.
        List ret = new ArrayList();
        ret.add(gerarBIRecibo(vo));
        return ret;
    }

    private HashSet<String> getDestinatarios(Pessoa p) {
        // Keeps only addresses whose ativo is exactly 1; a null flag is skipped. The HashSet drops
        // duplicate addresses.
        HashSet h = new HashSet<>();
        for (EmailPessoa e : p.getComplemento().getEmails()) {
            if ((e.getAtivo() != null)
                    && (e.getAtivo() == 1)) {
                h.add(e.getEmail());
            }
        }
        return h;
    }

    private Object gerarBIRecibo(CotacaoFrete vo) throws ExceptionService {
        // Renders the BI linked to freight quotes in the billing options as a PDF. The quote goes
        // in under "COTACAO_FRETE", together with the logged company, the user and the user's
        // pessoa, and the output file is returned.
        try {
            HashMap h = new HashMap();
            h.put("COTACAO_FRETE", vo);
            DataOutputBI out = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)).gerarConverterFormatoImpBI(
                    StaticObjects.getOpcoesFaturamentoTransp().getBiVincCotacaoFrete(),
                    ConstEnumFormImprBI.PDF,
                    StaticObjects.getLogedEmpresa(),
                    StaticObjects.getUsuario(),
                    StaticObjects.getUsuario().getPessoa(),
                    h);
            return out.getFile();
        } catch (ExceptionBuildBI ex) {
            // BI build errors are wrapped in ExceptionService, so callers see one exception type
            // and show its message.
            throw new ExceptionService(ex);
        }
    }
}
