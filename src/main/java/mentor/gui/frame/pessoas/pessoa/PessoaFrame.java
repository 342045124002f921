/*
 * Swing editing panel for a Pessoa record. It builds a tabbed form covering registration data,
 * address, complement, billing address, notes, financial and geographic data, and copies values
 * between those widgets and a Pessoa value object. currentObjectToScreen and screenToCurrentObject
 * are the two directions of that copy, and most actions call screenToCurrentObject first so that
 * currentObject matches the screen before they validate, query or save. Save and delete go through
 * the Pessoa service with the object under the key pessoa. Links hand the edited Pessoa to other
 * frames, most of them only after a CNPJ or state-code check. Buttons import data from a registry
 * lookup dialog and fill coordinates and distance through the Google location tools.
 */
package mentor.gui.frame.pessoas.pessoa;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreCadastroColaborador;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.google.ExceptionGoogle;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementortools.tools.googlelocations.ToolGoogleLocations;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.motorista.MotoristaFrame;
import mentor.gui.frame.cadastros.transportes.pessoatransporte.PessoaTransporteFrame;
import mentor.gui.frame.cadastros.transportes.transportadoragregado.TransportadorAgregadoFrame;
import mentor.gui.frame.checklist.origemchecklist.OrigemCheckListPessoaFrame;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.consultacadastropessoa.ConsultaCadastroPessoaFrame;
import mentor.gui.frame.pessoas.fornecedor.FornecedorFrame;
import mentor.gui.frame.pessoas.instituicaovalores.AgenciaValoresFrame;
import mentor.gui.frame.pessoas.representante.RepresentanteFrame;
import mentor.gui.frame.pessoas.tomadorprestador.TomadorPrestadorRPSFrame;
import mentor.gui.frame.pessoas.transportador.TransportadorFrame;
import mentor.gui.frame.pessoas.transportadorredespacho.TransportadorRedespachoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.IsValid;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.colaborador.colaborador.ServiceColaborador;
import mentorcore.tools.ClearUtil;

import nfe.versao310.model.TRetConsCad;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Implementing New, Edit, LinkedClass and OptionMenuClass lets the base frame machinery call
 * newAction and editAction, getLinks and processLink, and getOptions and processOption. The
 * inherited currentObject field holds the Pessoa being edited and is read and replaced by nearly
 * every method here.
 */
public class PessoaFrame extends BasePanel implements New, Edit, LinkedClass, OptionMenuClass {

    /**
     * Shared logger for the exceptions caught in the handlers below; it is created with the
     * ClienteFrame class, so its entries appear under that class's category.
     */
    private static Logger logger = Logger.getLogger(ClienteFrame.class);

    /**
     * When false, showing the complement tab no longer copies the address state into it. It
     * defaults to true and is changed only through setEnableEvent.
     */
    private boolean enableEvent = true;
    /**
     * No widget shows this update timestamp. It is kept from the loaded Pessoa and written back
     * unchanged in screenToCurrentObject, and clearScreen resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Created by initEnderecoCobranca rather than initComponents, so it stays null until the
     * constructor reaches that call.
     */
    private EnderecoFrame pnlEnderecoCobranca;
    private ContatoButton btnCalcularDistancia;
    private ContatoButton btnCalcularPosicao;
    private ContatoButton btnConsultarCadastro;
    private ContatoCheckBox chkAtivo;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataInicioRelacionamento;
    private ContatoLabel lblDistanciaKM;
    private ContatoPanel pnlCadastro;
    private SearchEntityFrame pnlCarteiraCobranca;
    private ComplementoFrame pnlComplemento;
    private EnderecoFrame pnlEndereco;
    private SearchEntityFrame pnlGrupoPessoas;
    private JTabbedPane tabDadosPessoa;
    private ContatoTextField txtContato;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataInicioRelacionamento;
    private ContatoDoubleTextField txtDistanciaKM;
    private ContatoTextField txtFantasia;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtLatitude;
    private ContatoDoubleTextField txtLongitude;
    private ContatoTextField txtNome;
    private ContatoTextComponent txtObservacao;

    /**
     * Order matters: initComponents must run first, because initEnderecoCobranca inserts its tab
     * into tabDadosPessoa and the DAO wiring needs the search panels to exist. The notes field is
     * then capped at 5000 characters through setFixedSize.
     */
    public PessoaFrame() {
        initComponents();
        pnlGrupoPessoas.setBaseDAO(DAOFactory.getInstance().getGrupoPessoasDAO());
        btnConsultarCadastro.setDontController();
        initEnderecoCobranca();
        txtObservacao.setFixedSize(5000);
        pnlCarteiraCobranca.setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca());
        txtLongitude.setVerifyValor(false);
        txtLatitude.setVerifyValor(false);
    }

    /**
     * Creates every widget and places it with GridBagLayout. The tabs added here are, in order,
     * Cadastro, Endereço, Dados Complementares, Observação, Dados Financeiros and Dados
     * geográficos. The billing-address tab is inserted later at index 3.
     */
    private void initComponents() {

        tabDadosPessoa = new JTabbedPane();
        pnlCadastro = new ContatoPanel();
        jLabel1 = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtNome = new ContatoTextField();
        jLabel3 = new ContatoLabel();
        txtFantasia = new ContatoTextField();
        jLabel4 = new ContatoLabel();
        txtContato = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        chkAtivo = new ContatoCheckBox();
        txtIdentificador = new ContatoLongTextField();
        lblDataInicioRelacionamento = new ContatoLabel();
        txtDataInicioRelacionamento = new ContatoDateTextField();
        btnConsultarCadastro = new ContatoButton();
        pnlGrupoPessoas = new SearchEntityFrame();
        pnlEndereco = new EnderecoFrame();
        pnlComplemento = new ComplementoFrame();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        contatoPanel2 = new ContatoPanel();
        pnlCarteiraCobranca = new SearchEntityFrame();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnCalcularDistancia = new ContatoButton();
        lblDistanciaKM = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        txtLongitude = new ContatoDoubleTextField(7);
        txtLatitude = new ContatoDoubleTextField(7);
        btnCalcularPosicao = new ContatoButton();
        txtDistanciaKM = new ContatoDoubleTextField();

        // The panel itself holds only the tab pane, which is added at the end of this method and
        // fills it in both directions.
        setLayout(new GridBagLayout());

        // Each GridBagConstraints is created fresh before each add, so no setting leaks from one
        // component to the next.
        jLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel2, gridBagConstraints);

        // Name, fantasy name and contact share a layout: at least 300 pixels wide, and limited to
        // 60 characters by a FixedLengthDocument.
        txtNome.setToolTipText("Informe a Razão Social");
        txtNome.setMinimumSize(new Dimension(300, 18));
        txtNome.setPreferredSize(new Dimension(440, 18));
        txtNome.putClientProperty("ACCESS", 1);
        txtNome.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtNome, gridBagConstraints);

        jLabel3.setText("Nome Fantasia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel3, gridBagConstraints);

        txtFantasia.setToolTipText("Informe o Nome Fantasia");
        txtFantasia.setMinimumSize(new Dimension(300, 18));
        txtFantasia.setPreferredSize(new Dimension(300, 18));
        txtFantasia.putClientProperty("ACCESS", 1);
        txtFantasia.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtFantasia, gridBagConstraints);

        jLabel4.setText("Contato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel4, gridBagConstraints);

        txtContato.setToolTipText("Informe a Pessoa de Contato");
        txtContato.setMinimumSize(new Dimension(300, 18));
        txtContato.setPreferredSize(new Dimension(300, 18));
        txtContato.putClientProperty("ACCESS", 1);
        txtContato.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtContato, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data Cadastro de Pessoa");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        // The empty border removes the check box's default padding so it lines up with the date
        // fields on the same row.
        chkAtivo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAtivo.setText("Ativo");
        chkAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 18, 0, 0);
        pnlCadastro.add(chkAtivo, gridBagConstraints);

        txtIdentificador.setToolTipText("Pessoa");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        lblDataInicioRelacionamento.setText("Data de Inicio Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblDataInicioRelacionamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDataInicioRelacionamento, gridBagConstraints);

        // The consult button spans two rows beside the identifier and dates. Its listener, like
        // the other button listeners, forwards to an event overload that calls a private
        // no-argument method holding the real logic.
        btnConsultarCadastro.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnConsultarCadastro.setText("Consultar cadastro");
        btnConsultarCadastro.setMinimumSize(new Dimension(145, 20));
        btnConsultarCadastro.setPreferredSize(new Dimension(145, 20));
        btnConsultarCadastro.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConsultarCadastroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        pnlCadastro.add(btnConsultarCadastro, gridBagConstraints);

        // The group search panel is the only item in the Cadastro tab given weight, so it takes up
        // the spare space below the text fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlCadastro.add(pnlGrupoPessoas, gridBagConstraints);

        tabDadosPessoa.addTab("Cadastro", pnlCadastro);
        tabDadosPessoa.addTab("Endereço", pnlEndereco);

        // AncestorListener fires ancestorAdded when the complement tab becomes visible, for
        // example when the user selects it. Only that event is handled, and it copies the address
        // state into the complement panel.
        pnlComplemento.addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }

            public void ancestorAdded(AncestorEvent evt) {
                pnlComplementoAncestorAdded(evt);
            }

            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        tabDadosPessoa.addTab("Dados Complementares", pnlComplemento);

        // The notes text component sits inside a scroll pane that fills the Observação tab in both
        // directions.
        jScrollPane1.setViewportView(txtObservacao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        tabDadosPessoa.addTab("Observação", contatoPanel1);

        // The billing wallet search panel has its border removed and is anchored at the top left
        // of the Dados Financeiros tab.
        pnlCarteiraCobranca.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlCarteiraCobranca, gridBagConstraints);

        tabDadosPessoa.addTab("Dados Financeiros", contatoPanel2);

        // The Dados geográficos tab holds two independent lookups: the first Calcular fills the
        // distance and the second fills latitude and longitude.
        btnCalcularDistancia.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCalcularDistancia.setText("Calcular");
        btnCalcularDistancia.setMinimumSize(new Dimension(93, 20));
        btnCalcularDistancia.setPreferredSize(new Dimension(93, 20));
        btnCalcularDistancia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularDistanciaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(btnCalcularDistancia, gridBagConstraints);

        lblDistanciaKM.setText("Distância em Km");
        lblDistanciaKM.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 73;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(lblDistanciaKM, gridBagConstraints);

        contatoLabel17.setText("Longitude");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel17, gridBagConstraints);

        contatoLabel18.setText("Latitude");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel18, gridBagConstraints);

        txtLongitude.setMinimumSize(new Dimension(120, 18));
        txtLongitude.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtLongitude, gridBagConstraints);

        txtLatitude.setMinimumSize(new Dimension(120, 18));
        txtLatitude.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtLatitude, gridBagConstraints);

        btnCalcularPosicao.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCalcularPosicao.setText("Calcular");
        btnCalcularPosicao.setMinimumSize(new Dimension(93, 20));
        btnCalcularPosicao.setPreferredSize(new Dimension(93, 20));
        btnCalcularPosicao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularPosicaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnCalcularPosicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(txtDistanciaKM, gridBagConstraints);

        // The inner panel holding the geographic fields is anchored to the top left of its wrapper
        // tab, so the fields do not centre when the window grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        tabDadosPessoa.addTab("Dados geográficos", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabDadosPessoa, gridBagConstraints);
    }

    /**
     * Called each time the complement tab is shown. setEnableEvent(false) suppresses the automatic
     * state fill.
     */
    private void pnlComplementoAncestorAdded(AncestorEvent evt) {
        if (isEnableEvent()) {
            inserirUf();
        }
    }

    /**
     * Event adapter for the consult button; the logic lives in the no-argument overload.
     */
    private void btnConsultarCadastroActionPerformed(ActionEvent evt) {
        btnConsultarCadastroActionPerformed();
    }

    /**
     * Event adapter for the distance button.
     */
    private void btnCalcularDistanciaActionPerformed(ActionEvent evt) {
        btnCalcularDistanciaActionPerformed();
    }

    /**
     * Event adapter for the coordinate button.
     */
    private void btnCalcularPosicaoActionPerformed(ActionEvent evt) {
        btnCalcularPosicaoActionPerformed();
    }

    /**
     * Does nothing when currentObject is null, so the previous screen contents stay. The
     * identifier is written only when the Pessoa has one, so for an unsaved object the field keeps
     * whatever it showed before. Each sub-panel receives its part of the Pessoa and renders it
     * itself through its own currentObjectToScreen.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Pessoa vo = (Pessoa) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlGrupoPessoas.setCurrentObject(vo.getGrupoPessoas());
            pnlGrupoPessoas.currentObjectToScreen();
            txtNome.setText(vo.getNome());
            txtFantasia.setText(vo.getNomeFantasia());
            txtContato.setText(vo.getPessoaContato());
            dataAtualizacao = vo.getDataAtualizacao();
            getPnlComplemento().setCurrentObject(vo.getComplemento());
            getPnlComplemento().currentObjectToScreen();
            pnlEndereco.setCurrentObject(vo.getEndereco());
            pnlEndereco.currentObjectToScreen();
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataInicioRelacionamento.setDate(vo.getDataInicioRelacionamento());
            txtObservacao.setText(vo.getObservacao());
            pnlEnderecoCobranca.setCurrentObject(vo.getEnderecoCobranca());
            pnlEnderecoCobranca.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            // setAndShowCurrentObject sets and renders in one call, unlike the other search panel,
            // which uses two calls.
            pnlCarteiraCobranca.setAndShowCurrentObject(vo.getCarteiraCobranca());
            txtDistanciaKM.setValue(vo.getDistanciaKm());
            txtLatitude.setValue(vo.getLatitude());
            txtLongitude.setValue(vo.getLongitude());
        }
    }

    /**
     * Builds a new Pessoa instead of updating the existing one, so any Pessoa property not set
     * below keeps the new object's default. Callers such as the consult and geographic buttons
     * depend on this to get a current snapshot before they read currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        Pessoa vo = new Pessoa();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setPessoaContato(txtContato.getText());
        vo.setNome(txtNome.getText());
        vo.setNomeFantasia(txtFantasia.getText());
        // Each sub-panel must refresh its own object from its widgets before getCurrentObject, or
        // the object from the last load would be stored.
        pnlEndereco.screenToCurrentObject();
        vo.setEndereco((Endereco) pnlEndereco.getCurrentObject());
        getPnlComplemento().screenToCurrentObject();
        vo.setComplemento((Complemento) getPnlComplemento().getCurrentObject());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setGrupoPessoas((GrupoPessoas) pnlGrupoPessoas.getCurrentObject());
        vo.setDataInicioRelacionamento(txtDataInicioRelacionamento.getDate());
        vo.setObservacao(txtObservacao.getText());
        // The billing panel is refreshed first, and getEnderecoCobranca then drops the address if
        // it is incomplete.
        pnlEnderecoCobranca.screenToCurrentObject();
        Endereco enderecoCobranca = getEnderecoCobranca();
        vo.setEnderecoCobranca(enderecoCobranca);
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        // The distance and coordinates come straight from the double fields; the coordinate
        // buttons are the only code here that fills them automatically.
        vo.setDistanciaKm(txtDistanciaKM.getDouble());
        vo.setLatitude(txtLatitude.getDouble());
        vo.setLongitude(txtLongitude.getDouble());
        currentObject = vo;
    }

    /**
     * Pessoa DAO used by the inherited find and persistence machinery.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getPessoaDAO();
    }

    /**
     * After the base clear, the registration date is set back to today and the address and
     * complement panels clear themselves.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setDate(new Date());
        pnlEndereco.clearScreen();
        getPnlComplemento().clearScreen();
        // O endereço de cobrança não é limpo aqui.
    }

    /**
     * Reads the address tab into its object first, so a city chosen on screen but not yet copied
     * is taken into account. Nothing happens unless isAllowAction is true. With a city and state
     * present, the state goes to the complement panel; otherwise an error is shown and the address
     * tab is selected instead of the complement tab.
     */
    private void inserirUf() {
        pnlEndereco.screenToCurrentObject();
        if (isAllowAction()) {
            if (((Endereco) pnlEndereco.getCurrentObject()).getCidade() != null
                    && ((Endereco) pnlEndereco.getCurrentObject()).getCidade().getUf() != null) {
                getPnlComplemento().setUnidadeFederativa(((Endereco) pnlEndereco.getCurrentObject()).getCidade().getUf());
            } else {
                ContatoDialogsHelper.showError("Primeiro Cadastre o Endereço da Pessoa!");
                tabDadosPessoa.setSelectedComponent(pnlEndereco);
            }
        }
    }

    /**
     * Checks run in a fixed order: name, address panel, complement panel, then the state
     * registration against the address state. The first failing step shows its message or tab and
     * returns false. The registration check reads vo rather than the widgets, so
     * screenToCurrentObject must have run first.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        if (currentObject == null) {
            return false;
        }
        Pessoa vo = (Pessoa) currentObject;

        // The name is required as non-blank text after trimming; for example, "   " fails.
        value = txtNome.getText().trim().length() > 0 && txtNome.getText() != null;
        if (!value) {
            ContatoDialogsHelper.showError("Campo Nome é obrigatório!");
            txtNome.requestFocus();
            return false;
        }
        // The address panel reports its own problems; this method only switches to its tab.
        value = pnlEndereco.isValidBeforeSave();
        if (!value) {
            tabDadosPessoa.setSelectedComponent(pnlEndereco);
            return false;
        }
        value = getPnlComplemento().isValidBeforeSave();
        if (!value) {
            tabDadosPessoa.setSelectedComponent(getPnlComplemento());
            return false;
        } else {
            // A registration equal to ISENTO in any letter case skips the check. Any other
            // non-null value is validated by IsValid for the address state's sigla after
            // ClearUtil.refina.
            if ((vo.getComplemento().getInscEst() != null) && (!vo.getComplemento().getInscEst().toUpperCase().equalsIgnoreCase("ISENTO"))) {
                if (!IsValid.testUnidadeFederativaInscricaoEstadual(ClearUtil.refina(vo.getEndereco().getCidade().getUf().getSigla()), vo.getComplemento().getInscEst())) {
                    ContatoDialogsHelper.showError("Inscrição Estadual inválida.");
                    return true;
                }
                // When the check passes, the registration is stored back in its ToolString.refina
                // form, so the saved Pessoa carries the normalized value.
                vo.getComplemento().setInscEst(getClearString(vo.getComplemento().getInscEst()));
            }
        }
        return value;
    }

    /**
     * Focus goes to the name field when the form opens.
     */
    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    /**
     * Sends currentObject under the key pessoa to the deletarPessoa operation and replaces
     * currentObject with whatever the service returns.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pessoa", currentObject);
        currentObject = ServiceFactory.getPessoaService().execute(r, "deletarPessoa");
    }

    /**
     * Saves through salvarPessoa. The service replies with a map: its pessoa entry replaces
     * currentObject, and a pessoaEmpresa value of 1 makes the form tell the user to leave the
     * system so the changes take effect.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pessoa", currentObject);
            HashMap hash = (HashMap) ServiceFactory.getPessoaService().execute(r, "salvarPessoa");
            currentObject = hash.get("pessoa");
            Short pessoaEmpresa = (Short) hash.get("pessoaEmpresa");
            if (pessoaEmpresa.equals((short) 1)) {
                DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
            }
        } catch (ExceptionService ex) {
            // Known failure markers matched by ExceptionUtilities.findMessage become user
            // messages: UNQ1_COMPLEMENTO becomes the duplicate CPF/CNPJ message, and CPNJ_INVALIDO
            // becomes the message about active people for the same document. Any other failure is
            // rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_COMPLEMENTO")) {
                throw new ExceptionService("Já existe uma Pessoa cadastrada com o mesmo CPF/CNPJ !");
            } else if (ExceptionUtilities.findMessage(ex, "CPNJ_INVALIDO")) {
                throw new ExceptionService("Existem Pessoas Ativas para este CNPJ/CPF.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Defaults for a new record: active is checked, and the registration and relationship-start
     * dates are set to today.
     */
    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
        txtDataCadastro.setDate(new Date());
        txtDataInicioRelacionamento.setDate(new Date());
    }

    /**
     * isEdit is a static field of ComplementoFrame, so setting it affects every instance of that
     * class, not only this form's panel.
     */
    @Override
    public void editAction() throws ExceptionService {
        ComplementoFrame.isEdit = true;
    }

    /**
     * Accessor used by this class instead of the field, and open to other frames that need the
     * complement panel.
     */
    public ComplementoFrame getPnlComplemento() {
        return pnlComplemento;
    }

    public void setPnlComplemento(ComplementoFrame pnlComplemento) {
        this.pnlComplemento = pnlComplemento;
    }

    /**
     * Read by the complement tab's listener before it fills in the state.
     */
    public boolean isEnableEvent() {
        return enableEvent;
    }

    public void setEnableEvent(boolean enableEvent) {
        this.enableEvent = enableEvent;
    }

    /**
     * Declares the frames the current Pessoa can be sent to. Each id must match a branch in
     * processLink. Ids 3, 4, 5 and 7 are not used, so the numbers are not consecutive.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList<>();
        LinkClass l;
        // The first link is built step by step; the others use the equivalent fluent newInstance
        // chain.
        l = new LinkClass(FornecedorFrame.class).setTextoLink("Cadastrar como Fornecedor");
        l.setIdLink(0);
        l.setState(2);
        aux.add(l);
        aux.add(LinkClass.newInstance(RepresentanteFrame.class).setTextoLink("Cadastrar como Representante").setIdLink(1).setState(2));
        aux.add(LinkClass.newInstance(ClienteFrame.class).setTextoLink("Cadastrar como Cliente").setIdLink(2).setState(2));
        aux.add(LinkClass.newInstance(TransportadorFrame.class).setTextoLink("Cadastrar como Transportador").setIdLink(6).setState(2));
        aux.add(LinkClass.newInstance(ColaboradorFrame.class).setTextoLink("Cadastrar como Colaborador").setIdLink(8).setState(2));
        aux.add(LinkClass.newInstance(MotoristaFrame.class).setTextoLink("Cadastrar como Motorista").setIdLink(9).setState(2));
        aux.add(LinkClass.newInstance(TransportadorAgregadoFrame.class).setTextoLink("Cadastrar como Transportador Agregado").setIdLink(10).setState(2));
        aux.add(LinkClass.newInstance(AgenciaValoresFrame.class).setTextoLink("Cadastrar como Agencia de Valor").setIdLink(11).setState(2));
        aux.add(LinkClass.newInstance(PessoaTransporteFrame.class).setTextoLink("Cadastrar como Pessoa Transporte").setIdLink(12).setState(2));
        aux.add(LinkClass.newInstance(TomadorPrestadorRPSFrame.class).setTextoLink("Cadastrar como Tomador/Prestador RPS").setIdLink(13).setState(2));
        aux.add(LinkClass.newInstance(TransportadorRedespachoFrame.class).setTextoLink("Cadastrar como Transportador Redespachado").setIdLink(14).setState(2));
        aux.add(LinkClass.newInstance(OrigemCheckListPessoaFrame.class).setTextoLink("Check List").setIdLink(15).setState(2));
        return aux;
    }

    /**
     * comp is the target frame opened for the chosen link, cast to the class registered for that
     * id in getLinks. Most branches require a CNPJ in the complement or an address state sigla of
     * EX. When neither holds, they show an error and then throw a RuntimeException to the caller.
     * Ids 9, 10, 11 and 15 pass the Pessoa on with no such check.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) {
        Pessoa pes = ((Pessoa) currentObject);
        if (linkClass.getIdLink() == 0) {
            // Short-circuit evaluation: when a CNPJ exists, the address chain is not read at all.
            if ((pes.getComplemento().getCnpj() != null) || (pes.getEndereco().getCidade().getUf().getSigla().equalsIgnoreCase("EX"))) {
                ((FornecedorFrame) comp).setPessoa((Pessoa) currentObject);
                // A default billing unit is created only when the fornecedor frame's validarPessoa
                // accepts this Pessoa.
                if (((FornecedorFrame) comp).validarPessoa((Pessoa) currentObject)) {
                    ((FornecedorFrame) comp).criarUnidadeFaturamentoPadrao((Pessoa) currentObject);
                }
            } else {
                DialogsHelper.showError("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }
        } else if (linkClass.getIdLink() == 1) {
            if ((pes.getComplemento().getCnpj() != null) || (pes.getEndereco().getCidade().getUf().getSigla().equalsIgnoreCase("EX"))) {
                ((RepresentanteFrame) comp).setPessoa((Pessoa) currentObject);
                // The representante frame is filled only if its own validation accepts the Pessoa.
                if (((RepresentanteFrame) comp).validarPessoa((Pessoa) currentObject)) {
                    ((RepresentanteFrame) comp).preencherPessoa(((RepresentanteFrame) comp).getPessoa());
                }
            } else {
                DialogsHelper.showError("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }
        } else if (linkClass.getIdLink() == 2) {
            // Unlike the fornecedor branch, this test reads the address first and compares EX
            // case-sensitively, so the city and state must be set even when a CNPJ exists.
            if ((pes.getEndereco().getCidade().getUf().getSigla().equals("EX")) || (pes.getComplemento().getCnpj() != null)) {
                ((ClienteFrame) comp).setPessoa((Pessoa) currentObject);
                if (((ClienteFrame) comp).validarPessoa((Pessoa) currentObject)) {
                    ((ClienteFrame) comp).criarUnidadeFaturamentoPadrao((Pessoa) currentObject);
                }
            } else {
                DialogsHelper.showError("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }
        } else if (linkClass.getIdLink() == 6) {
            if ((pes.getComplemento().getCnpj() != null) || (pes.getEndereco().getCidade().getUf().getSigla().equalsIgnoreCase("EX"))) {
                ((TransportadorFrame) comp).setPessoa((Pessoa) currentObject);
                if (((TransportadorFrame) comp).validarPessoa((Pessoa) currentObject)) {
                    ((TransportadorFrame) comp).preencherPessoa(((TransportadorFrame) comp).getPessoa());
                }
            } else {
                DialogsHelper.showError("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }
        } else if (linkClass.getIdLink() == 8) {
            if ((pes.getComplemento().getCnpj() != null) || (pes.getEndereco().getCidade().getUf().getSigla().equalsIgnoreCase("EX"))) {
                // Colaborador needs more setup than the others, which setarColaborador handles.
                setarColaborador(comp);
            } else {
                DialogsHelper.showError("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }
        } else if (linkClass.getIdLink() == 9) {
            ((MotoristaFrame) comp).setPessoa((Pessoa) currentObject);
            ((MotoristaFrame) comp).preencherPessoa(((MotoristaFrame) comp).getPessoa());
        } else if (linkClass.getIdLink() == 10) {
            ((TransportadorAgregadoFrame) comp).setPessoa((Pessoa) currentObject);
            ((TransportadorAgregadoFrame) comp).preencherPessoa(((TransportadorAgregadoFrame) comp).getPessoa());
        } else if (linkClass.getIdLink() == 11) {
            ((AgenciaValoresFrame) comp).setPessoa((Pessoa) currentObject);
            ((AgenciaValoresFrame) comp).pessoatoScreen();
        } else if (linkClass.getIdLink() == 12) {
            // Same order as the cliente branch: the address is read first with a case-sensitive
            // EX. Here the billing unit is created with no validarPessoa gate.
            if ((pes.getEndereco().getCidade().getUf().getSigla().equals("EX")) || (pes.getComplemento().getCnpj() != null)) {
                ((PessoaTransporteFrame) comp).setPessoa((Pessoa) currentObject);
                ((PessoaTransporteFrame) comp).preencherPessoa(((PessoaTransporteFrame) comp).getPessoa());
                ((PessoaTransporteFrame) comp).criarUnidadeFaturamentoPadrao((Pessoa) currentObject);
            } else {
                DialogsHelper.showError("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }

        } else if (linkClass.getIdLink() == 13) {
            // The tomador/prestador frame receives currentObject directly for filling, instead of
            // reading it back from the frame.
            if ((pes.getComplemento().getCnpj() != null) || (pes.getEndereco().getCidade().getUf().getSigla().equalsIgnoreCase("EX"))) {
                ((TomadorPrestadorRPSFrame) comp).setPessoa((Pessoa) currentObject);
                ((TomadorPrestadorRPSFrame) comp).preencherPessoa((Pessoa) currentObject);
                ((TomadorPrestadorRPSFrame) comp).criarUnidadeFaturamentoPadrao((Pessoa) currentObject);
            } else {
                DialogsHelper.showError("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }
        } else if (linkClass.getIdLink() == 14) {
            // The redespacho frame is set and filled, with no billing unit created.
            if ((pes.getComplemento().getCnpj() != null) || (pes.getEndereco().getCidade().getUf().getSigla().equalsIgnoreCase("EX"))) {
                ((TransportadorRedespachoFrame) comp).setPessoa((Pessoa) currentObject);
                ((TransportadorRedespachoFrame) comp).preencherPessoa((Pessoa) currentObject);
            } else {
                DialogsHelper.showError("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }

        } else if (linkClass.getIdLink() == 15) {
            ((OrigemCheckListPessoaFrame) comp).buildPessoa((Pessoa) currentObject);
        }
    }

    /**
     * One option menu entry, id 0, which processOption matches.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList<>();
        l.add(OptionMenu.newInstance().setTexto("Visualizar Logs Pessoa").setIdOption(0));
        return l;
    }

    /**
     * Opens the log dialog for the current Pessoa; any other option id is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            LogPessoaFrame.showDialog((Pessoa) currentObject);
        }
    }

    /**
     * Printing has no action on this form.
     */
    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Copies the registry result into currentObject, which the caller has just rebuilt from the
     * screen: name, fantasy name, address parts, a city resolved by the municipality code, CNPJ
     * and the current state registration. The screen is then redrawn from the object. Any
     * exception, including a failed city lookup, is logged and reported with a generic message,
     * and fields copied before the failure stay in currentObject.
     */
    private void showDados(TRetConsCad.InfCons.InfCad i) {
        try {
            Pessoa p = (Pessoa) currentObject;
            p.setNome(i.getXNome());
            p.setNomeFantasia(i.getXFant());
            p.getEndereco().setBairro(i.getEnder().getXBairro());
            p.getEndereco().setCep(i.getEnder().getCEP());
            p.getEndereco().setLogradouro(i.getEnder().getXLgr());
            p.getEndereco().setNumero(i.getEnder().getNro());
            Cidade c = findCidade(i.getEnder().getCMun());
            p.getEndereco().setCidade(c);
            p.getComplemento().setCnpj(i.getCNPJ());
            p.getComplemento().setInscEst(i.getIEAtual());
            currentObjectToScreen();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os dados da pessoa.");
        }
    }

    /**
     * Looks up a Cidade by its code through the address service's findCidadeCodIbge operation. Any
     * failure is wrapped in an ExceptionService that keeps the original as its cause.
     */
    private Cidade findCidade(String codIBGE) throws ExceptionService {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("codIBGE", codIBGE);
            return (Cidade) CoreServiceFactory.getServiceEndereco().execute(c, "findCidadeCodIbge");
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao carregar a cidade.", ex);
        }
    }

    /**
     * Rebuilds currentObject from the screen, then opens the consultation dialog with the address
     * state (null when no city is chosen), the state registration and the CNPJ. A non-null result
     * is applied only when isAllowAction allows it, and a dialog failure is logged and reported.
     */
    private void btnConsultarCadastroActionPerformed() {
        try {
            screenToCurrentObject();
            Pessoa p = (Pessoa) currentObject;
            UnidadeFederativa uf = null;
            if (p.getEndereco().getCidade() != null) {
                uf = p.getEndereco().getCidade().getUf();
            }
            TRetConsCad.InfCons.InfCad i = ConsultaCadastroPessoaFrame.showDialog(uf, p.getComplemento().getInscEst(), p.getComplemento().getCnpj());
            if (i != null) {
                if (isAllowAction()) {
                    showDados(i);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar a tela de consulta.");
        }
    }

    /**
     * An incomplete billing address counts as absent. The method returns null when the city,
     * bairro or logradouro is missing, or when bairro or logradouro is empty. For example, a city
     * with bairro Centro and an empty logradouro gives null, so a partly filled tab saves no
     * billing address. A null panel object is returned as null.
     */
    private Endereco getEnderecoCobranca() {
        Endereco enderecoCobranca = (Endereco) pnlEnderecoCobranca.getCurrentObject();
        if (enderecoCobranca != null) {
            if (enderecoCobranca.getCidade() == null) {
                return null;
            }
            if (enderecoCobranca.getBairro() == null || enderecoCobranca.getBairro().isEmpty()) {
                return null;
            }
            if (enderecoCobranca.getLogradouro() == null || enderecoCobranca.getLogradouro().isEmpty()) {
                return null;
            }
        }
        return enderecoCobranca;
    }

    /**
     * Inserted at index 3, which gives the tab order Cadastro, Endereço, Dados Complementares,
     * Endereço Cobrança, Observação, Dados Financeiros, Dados geográficos.
     */
    private void initEnderecoCobranca() {
        pnlEnderecoCobranca = new EnderecoFrame();
        tabDadosPessoa.insertTab("Endereço Cobrança", null, pnlEnderecoCobranca, null, 3);
    }

    /**
     * Only the complement panel has follow-up setup after the form is shown.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlComplemento.afterShow();
    }

    /**
     * Prepares a ColaboradorFrame: it sets the Pessoa, checks active, and sets the habitual night
     * and overtime boxes to true. The rounding box follows the RH company's gerarArredondamento
     * flag, so a value of 1 checks it. preencherPessoa runs last so it sees these settings. A
     * service failure is logged and shown with its own message, and preencherPessoa is then
     * skipped.
     */
    private void setarColaborador(Component comp) {
        try {
            ((ColaboradorFrame) comp).setPessoa((Pessoa) currentObject);
            ((ColaboradorFrame) comp).setChkAtivo(true);
            ((ColaboradorFrame) comp).setChkAddNoturnoHabitualmente(true);
            ((ColaboradorFrame) comp).setChcHorasExtrasHabitualmente(true);
            boolean arred = StaticObjects.getEmpresaRh().getGerarArredondamento().equals((short) 1);
            ((ColaboradorFrame) comp).setChkGerarArredondamento(arred);
            // When buscarNumeroRegistro is 1, the user picks a TipoColaborador from all stored
            // types. The service then supplies the last registration number for the logged company
            // and that type. Cancelling the choice leaves the number field unset.
            if (StaticObjects.getEmpresaRh().getBuscarNumeroRegistro().equals((short) 1)) {
                List<TipoColaborador> listTipos = (List) ServiceColaborador.simpleFindAll(DAOFactory.getInstance().getDAOTipoColaborador());
                TipoColaborador tipo = (TipoColaborador) DialogsHelper.showInputDialog("Selecione um Tipo Colaborador.", "Selecione um Tipo Colaborador.", listTipos.toArray());
                if (tipo != null) {
                    String numeroRegistro = (String) CoreServiceFactory.getServiceColaborador().execute(CoreRequestContext.newInstance().setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador()).setAttribute("tipo", tipo.getIdentificador()), "findUltimoRegistroColaborador");
                    ((ColaboradorFrame) comp).setTxtNumeroRegistro(numeroRegistro);
                }
            }
            ((ColaboradorFrame) comp).preencherPessoa(((ColaboradorFrame) comp).getPessoa());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Normalizes a string through ToolString.refina before it is stored as the state registration.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Exposes the tab pane so other frames can select or inspect tabs.
     */
    public JTabbedPane getTabDadosPessoa() {
        return tabDadosPessoa;
    }

    /**
     * Returns the same complement panel as getPnlComplemento, typed as a plain JPanel.
     */
    public JPanel getTPnlComplemento() {
        return pnlComplemento;
    }

    /**
     * Rebuilds and validates the whole form first, so a missing name or an invalid address stops
     * the lookup with the usual validation message. The address is then geocoded with the logged
     * company's Google API key and its proxy settings converted by CompProxy. Only the latitude
     * and longitude widgets change, and the Pessoa picks them up on the next
     * screenToCurrentObject. Lookup errors are logged and shown as a request to check the address.
     */
    private void btnCalcularPosicaoActionPerformed() {
        screenToCurrentObject();
        if (isValidBeforeSave()) {
            try {
                Pessoa p = (Pessoa) getCurrentObject();
                Endereco end = p.getEndereco();
                GoogleGeographicPosition pos = ToolGoogleLocations.getGeographicPosition(StaticObjects.getLogedEmpresa().getEmpresaDados().getKeyAPIGoogle(),
                        new GoogleAddress(
                                end.getLogradouro(),
                                end.getNumero(),
                                end.getBairro(),
                                end.getCidade().getDescricao(),
                                end.getCidade().getUf().getSigla()),
                        CompProxy.convert(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP()));
                txtLatitude.setDouble(pos.getLongLat().getLatitude());
                txtLongitude.setDouble(pos.getLongLat().getLongitude());
            } catch (ExceptionGoogle ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os dados. Verifique se o endereço é válido.");
            }
        }
    }

    /**
     * The origin is the logged company's own Pessoa address and the destination is the edited
     * address. Both go to the distance lookup with the company's API key and proxy. The result is
     * written only to the distance field. Validation runs before any lookup, and only
     * ExceptionGoogle is caught, with its message shown directly.
     */
    private void btnCalcularDistanciaActionPerformed() {
        try {
            screenToCurrentObject();
            Pessoa pessoa = (Pessoa) getCurrentObject();
            if (!isValidBeforeSave()) {
                return;
            }
            if (pessoa == null) {
                DialogsHelper.showError("Informe a pessoa.");
                return;
            }
            Endereco endOrig = StaticObjects.getLogedEmpresa().getPessoa().getEndereco();
            Endereco endDest = pessoa.getEndereco();

            double d = ToolGoogleLocations.getDistance(
                    StaticObjects.getLogedEmpresa().getEmpresaDados().getKeyAPIGoogle(),
                    new GoogleAddress(
                            endOrig.getLogradouro(),
                            endOrig.getNumero(),
                            endOrig.getBairro(),
                            endOrig.getCidade().getDescricao(),
                            endOrig.getCidade().getUf().getSigla()),
                    new GoogleAddress(
                            endDest.getLogradouro(),
                            endDest.getNumero(),
                            endDest.getBairro(),
                            endDest.getCidade().getDescricao(),
                            endDest.getCidade().getUf().getSigla()),
                    CompProxy.convert(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP()));
            txtDistanciaKM.setDouble(d);
        } catch (ExceptionGoogle ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns the check box itself, while the setter below takes only the boolean state.
     */
    public ContatoCheckBox getChkAtivo() {
        return chkAtivo;
    }

    public void setChkAtivo(boolean b) {
        chkAtivo.setSelected(b);
    }

    /**
     * Passes false to the base find, just as findFromPrimaryKey forces false whatever
     * useClassFilter it receives.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    /**
     * Prefills the name, the address (only when the pre-registration has one, otherwise the
     * address tab is left as it is) and the complement from a PreCadastroColaborador. Only widgets
     * change; currentObject follows on the next screenToCurrentObject.
     */
    public void setarCamposPreCadastro(PreCadastroColaborador pre) {
        txtNome.setText(pre.getNome());
        if (pre.getEndereco() != null) {
            pnlEndereco.setCurrentObject(pre.getEndereco());
            pnlEndereco.currentObjectToScreen();
        }
        pnlComplemento.setarCamposPreCadastro(pre);

    }

    /**
     * Exposes the Cadastro tab panel, which the setter below can replace; the replacement is not
     * re-added to the tab pane.
     */
    public ContatoPanel getPnlCadastro() {
        return pnlCadastro;
    }

    public void setPnlCadastro(ContatoPanel pnlCadastro) {
        this.pnlCadastro = pnlCadastro;
    }

}
