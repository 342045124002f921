package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfIndicadorPeriodo;
import com.touchcomp.basementor.model.vo.SecfTipoECF;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.LivroCaixaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.LivroCaixaTableModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.PlanoContaLivroCaixaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.PlanoContaLivroCaixaTableModel;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoCsllLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfApuracaoCsll;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoIsencaoLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfCalculoMensalCsllEstimativaLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoMensalIprjEstimativaLucroReal;
import com.touchcomp.basementor.model.vo.SecfDemonstracaoReceitasLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoIrrfCsll;
import com.touchcomp.basementor.model.vo.SecfExistenciaAtividadeTrib;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoLucro;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoPeriodo;
import com.touchcomp.basementor.model.vo.SecfIndicadorReconhecimentoReceita;
import com.touchcomp.basementor.model.vo.SecfIndicadorSituacaoEspecial;
import com.touchcomp.basementor.model.vo.SecfInfComposicaoCustosLucroReal;
import com.touchcomp.basementor.model.vo.SecfInfOptantePaes;
import com.touchcomp.basementor.model.vo.SecfInfOptanteRefis;
import com.touchcomp.basementor.model.vo.SecfLancContaParteB;
import com.touchcomp.basementor.model.vo.SecfLancParteALacs;
import com.touchcomp.basementor.model.vo.SecfLancParteALalur;
import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfOperExteriorExportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorImportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorTributacaoFavorecida;
import com.touchcomp.basementor.model.vo.SecfOperExteriorTributacaoNaoFavorecida;
import com.touchcomp.basementor.model.vo.SecfOutrasInformacoesLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfOutrasInformacoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfPagRecExterior;
import com.touchcomp.basementor.model.vo.SecfParteBLalurLacs;
import com.touchcomp.basementor.model.vo.SecfParticipacaoExterior;
import com.touchcomp.basementor.model.vo.SecfQualificacaoPessoaJuridica;
import com.touchcomp.basementor.model.vo.SecfSaldoContaParteB;
import com.touchcomp.basementor.model.vo.SecfSociosTitularEmpresa;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.SecfTipoEscrituracao;
import com.touchcomp.basementor.model.vo.SecfTipoPessoaJuridica;
import com.touchcomp.basementor.model.vo.SecfVersao;
import com.touchcomp.basementor.model.vo.SpedEcf;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTabbedPane;
import contato.util.ContatoClearUtil;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import org.apache.log4j.Logger;

/**
 * Main SPED ECF screen. It wires the register sub-panels back to this frame and handles the
 * buttons and radio buttons itself through actionPerformed.
 *
 * Swing panel for an ECF bookkeeping record. It is laid out as tabs: general data, complementary
 * questions, company data, then one tab per bookkeeping block (L, M, N, P, Q, Y, X), each holding
 * its own register sub-panels.
 *
 * Edit panel for a SpedEcf record. Buttons and radio buttons registered with this panel are routed
 * through actionPerformed, and combo, focus and table-button events go to the private handlers
 * below.
 *
 * Panel for one SpedEcf record. Before it is used, afterShow must fill every lookup combo and
 * prepare each child register panel.
 *
 * Cadastro screen for an SpedEcf record. It validates the period, the tax regime and the child
 * registers before saving, and its single menu option writes the ECF file.
 *
 * Screen for building a SPED ECF record set. Each pnlRegistro panel holds the rows of one register
 * block, and the two combo handlers below decide which of those blocks can be edited.
 *
 * This is the editing panel for a SpedEcf. It copies screen fields into the Y671/Y672 child
 * records and back. It also opens or clears the Y680, Y690 and P130 panels according to the
 * taxation form and the REFIS/PAES options.
 *
 * Screen for a SpedEcf record. The two tax-form combos and the yes/no radios decide which register
 * panels in sections L, M, N, P and X are editable. Any panel that is turned off is also emptied.
 */
// SPED ECF screen: turns its fields into a SpedEcf object and fills its radio buttons from one.
public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private ContatoButton btnAdicionarAssinante;
    private ContatoButton btnPesquisarAssinante;
    private ContatoButton btnRecarregarRegistroY520;
    private ContatoButton btnRemoverAssinante;
    private ContatoComboBox cmbIndicadorInicioPeriodo;
    private ContatoComboBox cmbTipoEcf;
    private ContatoPanel pnlDatasAnual;
    private ContatoPanel pnlDatasTrimestrais;
    private ContatoPanel pnlNrRecebidoAnterior;
    private SecfRegistroL210Frame pnlRegistroL210;
    private SecfRegistroM010Frame pnlRegistroM010;
    private SecfRegistroM300Frame pnlRegistroM300;
    private SecfRegistroM350Frame pnlRegistroM350;
    private SecfRegistroM410Frame pnlRegistroM410;
    private SecfRegistroM500Frame pnlRegistroM500;
    private SecfRegistroN500Frame pnlRegistroN500;
    private SecfRegistroN620Frame pnlRegistroN620;
    private SecfRegistroN630Frame pnlRegistroN630;
    private SecfRegistroN650Frame pnlRegistroN650;
    private SecfRegistroN660Frame pnlRegistroN660;
    private SecfRegistroN670Frame pnlRegistroN670;
    private SecfRegistroP130Frame pnlRegistroP130;
    private SecfRegistroP200Frame pnlRegistroP200;
    private SecfRegistroP230Frame pnlRegistroP230;
    private SecfRegistroP300Frame pnlRegistroP300;
    private SecfRegistroP400Frame pnlRegistroP400;
    private SecfRegistroP500Frame pnlRegistroP500;
    private SecfRegistroX291Frame pnlRegistroX291;
    private SecfRegistroX292Frame pnlRegistroX292;
    private SecfRegistroX300Frame pnlRegistroX300;
    private SecfRegistroX320Frame pnlRegistroX320;
    private SecfRegistroX340Frame pnlRegistroX340;
    private SecfRegistroY520Frame pnlRegistroY520;
    private SecfRegistroY570Frame pnlRegistroY570;
    private SecfRegistroY600Frame pnlRegistroY600;
    private SecfRegistroY680Frame pnlRegistroY680;
    private SecfRegistroY690Frame pnlRegistroY690;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbOperacaoVinculadaNao;
    private ContatoRadioButton rdbOperacaoVinculadaSim;
    private ContatoRadioButton rdbOperacoesExteriorNao;
    private ContatoRadioButton rdbOperacoesExteriorSim;
    private ContatoRadioButton rdbOptantePaesNao;
    private ContatoRadioButton rdbOptantePaesSim;
    private ContatoRadioButton rdbOptanteRefisNao;
    private ContatoRadioButton rdbOptanteRefisSim;
    private ContatoRadioButton rdbParticipacoesExteriorNao;
    private ContatoRadioButton rdbParticipacoesExteriorSim;
    private ContatoRadioButton rdbReducaoIsencaoImpostoNao;
    private ContatoRadioButton rdbReducaoIsencaoImpostoSim;
    private ContatoRadioButton rdbRetificadora;
    private ContatoRadioButton rdbTrimestral;
    private ContatoTable tblAssinantesSpedEcf;
    private ContatoTable tblLivroCaixa;
    private ContatoTable tblPlanoContaLivroCaixa;
    private ContatoDateTextField txtDataInicialObrigatoriedade;
    private ContatoTextField txtIdentificacaoSCP;
    private ContatoDoubleTextField txtVrCapitalAnterior;
    private ContatoDoubleTextField txtVrCompraAtivo;
    private ContatoDoubleTextField txtVrCompraMercadoria;
    private ContatoDoubleTextField txtVrContaPag;
    private ContatoDoubleTextField txtVrContaPagarAnterior;
    private ContatoDoubleTextField txtVrContasReceber;
    private ContatoDoubleTextField txtVrContasReceberAnterior;
    private ContatoDoubleTextField txtVrCsslDepreciacao;
    private ContatoDoubleTextField txtVrDoacaoCrianca;
    private ContatoDoubleTextField txtVrDoacaoIdoso;
    private ContatoDoubleTextField txtVrEstoque;
    private ContatoDoubleTextField txtVrEstoqueAnterior;
    private ContatoDoubleTextField txtVrFolhaAliqRedPresum;
    private ContatoDoubleTextField txtVrFolhaAliqReduzida;
    private ContatoDoubleTextField txtVrIncentivoFimPeriodo;
    private ContatoDoubleTextField txtVrIncentivoInicioPeriodo;
    private ContatoDoubleTextField txtVrReceitas;
    private ContatoDoubleTextField txtVrTotalAtivo;

    /**
     * One group per yes/no question on the "Outras Inf. Complementares" tab. Each receives the Sim
     * and Não buttons of that question, and GroupAliquotaCSLL receives three rate buttons.
     */
    private ContatoButtonGroup GroupAdminFundosClubesInv;
    private ContatoButtonGroup GroupAliquotaCSLL;
    private ContatoButtonGroup GroupAtividadeRural;
    private ContatoButtonGroup GroupAtivosExterior;
    private ContatoButtonGroup GroupCapacitacaoInformatica;
    private ContatoButtonGroup GroupComercialExportadora;
    private ContatoButtonGroup GroupComercioEletronico;
    private ContatoButtonGroup GroupDoacoesCampanhas;
    private ContatoButtonGroup GroupFinor;
    private ContatoButtonGroup GroupInovacaoTecnologica;
    private ContatoButtonGroup GroupLucroExploracao;
    private ContatoButtonGroup GroupOperacoesExterior;
    private ContatoButtonGroup GroupOprComPessoa;
    private ContatoButtonGroup GroupOptantePaes;
    private ContatoButtonGroup GroupOptanteRefis;
    private ContatoButtonGroup GroupPagamentosRemessas;
    private ContatoButtonGroup GroupPagtoExterior;
    private ContatoButtonGroup GroupPartConsorciosEmp;
    private ContatoButtonGroup GroupParticipacoesColigadas;
    private ContatoButtonGroup GroupParticipacoesExterior;
    private ContatoButtonGroup GroupPessoaJuridicaEnquadrada;
    private ContatoButtonGroup GroupPoloIndustrial;
    private ContatoButtonGroup GroupRecebimentosExterior;
    private ContatoButtonGroup GroupReducaoIsencaoImposto;
    private ContatoButtonGroup GroupRendimentosServicos;
    private ContatoButtonGroup GroupRoyaltiesPagos;
    private ContatoButtonGroup GroupRoyaltiesRecebidos;
    private ContatoButtonGroup GroupSCP;
    private ContatoButtonGroup GroupVendasExportacao;
    private ContatoButtonGroup GroupZonaProcExportacao;
    private ContatoButton btnAddLivroCaixa;
    private ContatoButton btnAddPlanoContaLivroCaixa;
    private ContatoButton btnCalcularLivroCaixa;
    private ContatoButton btnExcluirLivroCaixa;
    private ContatoButton btnExcluirPlanoContaLivroCaixa;
    private ContatoComboBox cmbApuracaoCSLL;
    private ContatoComboBox cmbExistenciaAtividade;
    /**
     * The selection here, together with cmbFormaTributacaoPeriodo, decides isLucroPresumido and
     * isLucroReal and through them the L, M, N and P panels.
     */
    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoComboBox cmbFormaTributacaoPeriodo;
    private ContatoComboBox cmbIndicadorSituacaoEspecial;
    private ContatoComboBox cmbNaturezaJuridica;
    private ContatoComboBox cmbQualificacaoPessoaJuridica;
    private ContatoComboBox cmbReconhecimentoReceita;
    private ContatoComboBox cmbTipoEscrituracao;
    private ContatoComboBox cmbTipoPessoaJuridica;
    private ContatoComboBox cmbVersao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel39;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;

	/**
	 * Reset to null in clearScreen so a new record does not carry the previous record's value.
	 */
    /**
     * Not bound to any control; screenToCurrentObject copies it into the built object as it
     * stands.
     */
    private Timestamp dataAtualizacao;
    private ContatoRadioButton rdbOriginal;
    private ContatoLongTextField txtAno;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinal1;
    private ContatoDateTextField txtDataFinal2;
    private ContatoDateTextField txtDataFinal3;
    private ContatoDateTextField txtDataFinal4;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicial1;
    private ContatoDateTextField txtDataInicial2;
    private ContatoDateTextField txtDataSituacaoEspecial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrReciboAnterior;
    private ContatoDoubleTextField txtPatrimonioRemanescente;

    private ContatoRadioButton rdbAliquotaCSLL9;
    private ContatoRadioButton rdbAliquotaCSLL17;
    private ContatoRadioButton rdbAliquotaCSLL20;
    private ContatoRadioButton rdbQuantidadeSCJPSim;
    private ContatoRadioButton rdbQuantidadeSCJPNao;
    private ContatoRadioButton rdbAdministradoraFundosSim;
    private ContatoRadioButton rdbAdministradoraFundosNao;
    private ContatoRadioButton rdbParticipacaoConsorciosSim;
    private ContatoRadioButton rdbParticipacaoConsorciosNao;
    private ContatoRadioButton rdbPessoaJuridicaEnquadradaSim;
    private ContatoRadioButton rdbPessoaJuridicaEnquadradaNao;
    private ContatoRadioButton rdbAtividadeRuralSim;
    private ContatoRadioButton rdbAtividadeRuralNao;
    private ContatoRadioButton rdbLucroExploracaoSim;
    private ContatoRadioButton rdbLucroExploracaoNao;
    private ContatoRadioButton rdbFinorSim;
    private ContatoRadioButton rdbFinorNao;
    private ContatoRadioButton rdbDoacoesCampanhasSim;
    private ContatoRadioButton rdbDoacoesCampanhasNao;
    private ContatoRadioButton rdbParticipacoesColigadasSim;
    private ContatoRadioButton rdbParticipacoesColigadasNao;
    private ContatoRadioButton rdbVendasExportacaoSim;
    private ContatoRadioButton rdbVendasExportacaoNao;
    private ContatoRadioButton rdbRecebimentosExteriorSim;
    private ContatoRadioButton rdbRecebimentosExteriorNao;
    private ContatoRadioButton rdbAtivosExteriorSim;
    private ContatoRadioButton rdbAtivosExteriorNao;
    private ContatoRadioButton rdbComercialExportadoraSim;
    private ContatoRadioButton rdbComercialExportadoraNao;
    private ContatoRadioButton rdbPagtoExteriorSim;
    private ContatoRadioButton rdbPagtoExteriorNao;
    private ContatoRadioButton rdbComercioEletronicoSim;
    private ContatoRadioButton rdbComercioEletronicoNao;
    private ContatoRadioButton rdbRoyaltiesRecebidosSim;
    private ContatoRadioButton rdbRoyaltiesRecebidosNao;
    private ContatoRadioButton rdbRoyaltiesPagosSim;
    private ContatoRadioButton rdbRoyaltiesPagosNao;
    private ContatoRadioButton rdbRendimentosServicosSim;
    private ContatoRadioButton rdbRendimentosServicosNao;
    private ContatoRadioButton rdbPagamentosRemessasSim;
    private ContatoRadioButton rdbPagamentosRemessasNao;
    private ContatoRadioButton rdbInovacaoTecnologicaSim;
    private ContatoRadioButton rdbInovacaoTecnologicaNao;
    private ContatoRadioButton rdbCapacitacaoInformaticaSim;
    private ContatoRadioButton rdbCapacitacaoInformaticaNao;
    private ContatoRadioButton rdbPoloIndustrialSim;
    private ContatoRadioButton rdbPoloIndustrialNao;
    private ContatoRadioButton rdbZonaProcExportacaoSim;
    private ContatoRadioButton rdbZonaProcExportacaoNao;
    private ContatoRadioButton rdbGrupoMultinacionalSim;
    private ContatoRadioButton rdbGrupoMultinacionalNao;

    private static Logger logger = Logger.getLogger(SpedEcf.class);
	private ContatoButtonGroup groupFormaApuracao;
	private ContatoRadioButton rdbDiferencaContabilidadeNao;
	private ContatoRadioButton rdbDiferencaContabilidadeSim;
    /**
     * Stands for indicator 0 when saving and is selected for any stored value other than 1 or 2.
     */
	private ContatoRadioButton rdbForaPeriodo;
	private ContatoRadioButton rdbOptanteExtincaoRTTNao;
	private ContatoRadioButton rdbOptanteExtincaoRTTSim;
	private ContatoDateTextField txtDataInicial3;
	private ContatoDateTextField txtDataInicial4;

    private ContatoPanel pnlRegY671; //Outras Informações do Lucro Real
    private ContatoPanel pnlRegY672; //Outras Informações do Lucro Presumido
    private ContatoRadioButton rdbOpEscritNao;
    private ContatoRadioButton rdbOpEscritNaoPreenchido;
    private ContatoRadioButton rdbOpEscritSim;
    private ContatoRadioButton rdbAlteracaoCapitalSim;
    private ContatoRadioButton rdbAlteracaoCapitalNao;
    private ContatoRadioButton rdbAlteracaoCapitalNaoPreenchido;
    private ContatoRadioButton rdbAvalEstPeps;
    private ContatoRadioButton rdbAvalEstCustoMedio;
    private ContatoRadioButton rdbAvalEstArbitramento;
    private ContatoRadioButton rdbRegimeApuracaoCaixa;
    private ContatoRadioButton rdbRegimeApuracaoCompetencia;
    private ContatoRadioButton rdbRegimeApuracaoNaoAplica;
    private IdentificadorTextField txtIdOutrasInfLucroReal; //Outras Informações do Lucro Real
    private IdentificadorTextField txtIdOutrasInfLucroPresum; //Outras Informações do Lucro Presumido
    private ContatoDoubleTextField txtVrAliquotaReduzida;
    private ContatoDoubleTextField txtVrAquisMaquina;
    private ContatoDoubleTextField txtVrAtivoImobilizado;
    private ContatoDoubleTextField txtVrBaixaImobilizado;
    private ContatoDoubleTextField txtVrCambioIsencaoIOF;
    private ContatoDoubleTextField txtVrAliqRedPresum;
    private ContatoDoubleTextField txtVrCapital;
    private ContatoDoubleTextField txtVrAplicFinanc;
    private ContatoDoubleTextField txtVrAplicFinancAnterior;
    private ContatoDoubleTextField txtVrCaixa;
    private ContatoDoubleTextField txtVrCaixaAnterior;
    private ContatoButtonGroup groupDiferencasContabilidade;
    private ContatoButtonGroup groupOptanteExtincaoRTT;
    private ContatoPanel pnlDiferencaContabilidade;
    private ContatoPanel pnlExtincaoRTT;
    private ContatoRadioButton rdbBalancete;
    private ContatoRadioButton rdbReceitaBruta;
    private ContatoButtonGroup groupIndFormaApuracaoEstimativa;
    // Containers, labels and groups that initComponents creates and lays out.
    private ContatoButtonGroup groupAlteracaoCapital;
    private ContatoButtonGroup groupAvaliacaoEstoque;
    private ContatoButtonGroup groupIndicadorRegimeApuracao;
    private ContatoButtonGroup groupIntegMultinacional;
    private ContatoButtonGroup groupOpcaoEscrituracao;
    private ContatoButtonGroup groupTipoEscrituracao;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel45;
    private ContatoLabel contatoLabel46;
    private ContatoLabel contatoLabel47;
    private ContatoLabel contatoLabel48;
    private ContatoLabel contatoLabel49;
    private ContatoLabel contatoLabel50;
    private ContatoLabel contatoLabel51;
    private ContatoLabel contatoLabel52;
    private ContatoLabel contatoLabel53;
    private ContatoLabel contatoLabel54;
    private ContatoLabel contatoLabel55;
    private ContatoLabel contatoLabel56;
    private ContatoLabel contatoLabel57;
    private ContatoLabel contatoLabel58;
    private ContatoLabel contatoLabel59;
    private ContatoLabel contatoLabel60;
    private ContatoLabel contatoLabel61;
    private ContatoLabel contatoLabel62;
    private ContatoLabel contatoLabel63;
    private ContatoLabel contatoLabel64;
    private ContatoLabel contatoLabel65;
    private ContatoLabel contatoLabel66;
    private ContatoLabel contatoLabel67;
    private ContatoLabel contatoLabel68;
    private ContatoLabel contatoLabel69;
    private ContatoLabel contatoLabel70;
    private ContatoLabel contatoLabel71;
    private ContatoLabel contatoLabel72;
    private ContatoLabel contatoLabel73;
    private ContatoLabel contatoLabel74;
    private ContatoLabel contatoLabel75;
    private ContatoLabel contatoLabel76;
    private ContatoLabel contatoLabel77;
    private ContatoLabel contatoLabel78;
    private ContatoLabel contatoLabel79;
    private ContatoLabel contatoLabel80;
    private ContatoLabel contatoLabel81;
    private ContatoLabel contatoLabel82;
    private ContatoLabel contatoLabel83;
    private ContatoLabel contatoLabel84;
    private ContatoLabel contatoLabel85;
    private ContatoLabel contatoLabel86;
    private ContatoLabel contatoLabel87;
    private ContatoLabel contatoLabel88;
    private ContatoLabel contatoLabel89;
    private ContatoLabel lblNrReciboAnterior;
    private ContatoLabel lblNrReciboAnterior1;
    private ContatoLabel lblVrFolhaAliqReduzida;
    private ContatoLabel lblVrFolhaAliqReduzida1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    private ContatoPanel contatoPanel27;
    private ContatoPanel contatoPanel28;
    private ContatoPanel contatoPanel29;
    private ContatoPanel contatoPanel30;
    private ContatoPanel contatoPanel31;
    private ContatoPanel contatoPanel32;
    private ContatoPanel contatoPanel33;
    private ContatoPanel contatoPanel34;
    private ContatoPanel contatoPanel35;
    private ContatoPanel contatoPanel36;
    private ContatoPanel contatoPanel37;
    private ContatoPanel contatoPanel38;
    private ContatoPanel contatoPanel39;
    private ContatoPanel contatoPanel40;
    private ContatoPanel contatoPanel41;
    private ContatoPanel contatoPanel42;
    private ContatoPanel contatoPanel43;
    private ContatoPanel contatoPanel44;
    private ContatoPanel contatoPanel45;
    private ContatoPanel contatoPanel46;
    private ContatoPanel contatoPanel47;
    private ContatoPanel contatoPanel48;
    private ContatoPanel contatoPanel49;
    private ContatoPanel contatoPanel50;
    private ContatoPanel pnlButtons;
    private ContatoPanel pnlDadosGerais;
    private ContatoPanel pnlDatas1;
    private ContatoPanel pnlDatas2;
    private ContatoPanel pnlDatas3;
    private ContatoPanel pnlDatas4;
    private ContatoPanel pnlFormaApuracao;
    private ContatoPanel pnlIndFormaApuracaoEstimativa;
    private ContatoPanel pnlOutrasInf;
    private ContatoPanel pnlRegP130;
    private ContatoPanel pnlRegP200;
    private ContatoPanel pnlRegP230;
    private ContatoPanel pnlTipoEscrituracao;
    private ContatoPanel pnlTipoOperacao;
    private ContatoPanel pnlTipoOperacao1;
    private ContatoPanel pnlTipoOperacao2;
    private ContatoPanel pnlTipoOperacao3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoTabbedPane contatoTabbedPane4;
    private ContatoTabbedPane contatoTabbedPane5;
    private ContatoTabbedPane contatoTabbedPane6;
    private ContatoTabbedPane contatoTabbedPane7;
    private ContatoTabbedPane pnlGeral;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    
    public SpedEcfFrame() {
        // The component fields have no initializers, so initFields, initTable and the
        // setSpedEcfFrame calls below must all run after initComponents.
        initComponents();
        initFields();
        initTable();
        // Every register sub-panel gets a back-reference to this frame. A new register panel needs
        // the same call here.
        pnlRegistroY520.setSpedEcfFrame(this);
        pnlRegistroY570.setSpedEcfFrame(this);
        pnlRegistroY600.setSpedEcfFrame(this);
        pnlRegistroY680.setSpedEcfFrame(this);
        pnlRegistroY690.setSpedEcfFrame(this);
        pnlRegistroP130.setSpedEcfFrame(this);
        pnlRegistroP200.setSpedEcfFrame(this);
        pnlRegistroP230.setSpedEcfFrame(this);
        pnlRegistroP300.setSpedEcfFrame(this);
        pnlRegistroP400.setSpedEcfFrame(this);
        pnlRegistroP500.setSpedEcfFrame(this);
        pnlRegistroN500.setSpedEcfFrame(this);
        pnlRegistroN620.setSpedEcfFrame(this);
        pnlRegistroN630.setSpedEcfFrame(this);
        pnlRegistroN650.setSpedEcfFrame(this);
        pnlRegistroN660.setSpedEcfFrame(this);
        pnlRegistroN670.setSpedEcfFrame(this);
        pnlRegistroM010.setSpedEcfFrame(this);
        pnlRegistroM300.setSpedEcfFrame(this);
        pnlRegistroM350.setSpedEcfFrame(this);
        pnlRegistroM410.setSpedEcfFrame(this);
        pnlRegistroM500.setSpedEcfFrame(this);
        pnlRegistroL210.setSpedEcfFrame(this);
        pnlRegistroX291.setSpedEcfFrame(this);
        pnlRegistroX292.setSpedEcfFrame(this);
        pnlRegistroX300.setSpedEcfFrame(this);
        pnlRegistroX320.setSpedEcfFrame(this);
        pnlRegistroX340.setSpedEcfFrame(this);
    }
    
    private void initFields() {
        rdbRetificadora.addComponentToControlVisibility(pnlNrRecebidoAnterior, true);
        rdbAnual.addComponentToControlVisibility(pnlDatasAnual, true);
        rdbTrimestral.addComponentToControlVisibility(pnlDatasTrimestrais, true);
        // The SCP field starts read-only and stays that way until habilitarDesabilitarTipoEcfItem
        // unlocks it.
        txtIdentificacaoSCP.setEditable(false);
        // All of these controls report to this frame's actionPerformed. A control that is not
        // registered here gets no handling from this frame.
        btnAdicionarAssinante.addActionListener(this);
        btnRemoverAssinante.addActionListener(this);
        btnPesquisarAssinante.addActionListener(this);
        btnRecarregarRegistroY520.addActionListener(this);
        rdbOptanteRefisSim.addActionListener(this);
        rdbOptanteRefisNao.addActionListener(this);
        rdbOptantePaesSim.addActionListener(this);
        rdbOptantePaesNao.addActionListener(this);
        rdbReducaoIsencaoImpostoSim.addActionListener(this);
        rdbReducaoIsencaoImpostoNao.addActionListener(this);
        rdbTrimestral.addActionListener(this);
        rdbAnual.addActionListener(this);
        rdbOperacoesExteriorSim.addActionListener(this);
        rdbOperacaoVinculadaSim.addActionListener(this);
        rdbOperacoesExteriorNao.addActionListener(this);
        rdbOperacaoVinculadaNao.addActionListener(this);
        rdbParticipacoesExteriorSim.addActionListener(this);
        rdbParticipacoesExteriorNao.addActionListener(this);
    }
    
    /**
     * The SCP identification is editable only when the selected ECF type has code "2". A null
     * selection or any other code locks the field and clears it, so no earlier value is kept.
     */
    private void habilitarDesabilitarTipoEcfItem() {
        SecfTipoECF tipoECFSpedECF = (SecfTipoECF) cmbTipoEcf.getSelectedItem();
        if (tipoECFSpedECF != null && tipoECFSpedECF.getCodigo().equals("2")) {
            txtIdentificacaoSCP.setEditable(true);
        } else {
            txtIdentificacaoSCP.setEditable(false);
            txtIdentificacaoSCP.clear();
        }
    }
    
    /**
     * The mandatory start date is editable for any selected period indicator except code "0". A
     * null selection or "0" locks the field and clears it.
     */
    private void habilitarDesabilitarDataObrigatoriedade() {
        SecfIndicadorPeriodo indicadorPeriodo = (SecfIndicadorPeriodo) cmbIndicadorInicioPeriodo.getSelectedItem();
        if (indicadorPeriodo != null && !indicadorPeriodo.getCodigo().equals("0")) {
            txtDataInicialObrigatoriedade.setEditable(true);
        } else {
            txtDataInicialObrigatoriedade.setEditable(false);
            txtDataInicialObrigatoriedade.clear();
        }
    }
    
    private void initTable() {
        // Each table starts with an empty list. setReadWrite runs last, after the model and column
        // model are set.
        tblAssinantesSpedEcf.setModel(new AssinanteArqSpedEcfTableModel(new ArrayList<>()));
        tblAssinantesSpedEcf.setColumnModel(new AssinanteArqSpedEcfColumnModel());
        tblAssinantesSpedEcf.setReadWrite();
        
        tblPlanoContaLivroCaixa.setModel(new PlanoContaLivroCaixaTableModel(new ArrayList<>()));
        tblPlanoContaLivroCaixa.setColumnModel(new PlanoContaLivroCaixaColumnModel());
        tblPlanoContaLivroCaixa.setReadWrite();
        
        // recalcula os totais a cada valor editado no livro caixa
        tblLivroCaixa.setModel(new LivroCaixaTableModel(new ArrayList<>()) {
            
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                // The edit is stored first so the recalculation reads the new value. This runs on
                // every cell edit in the livro caixa table.
                SpedEcfFrame.this.calcularValores();
            }
            
        });
        tblLivroCaixa.setColumnModel(new LivroCaixaColumnModel());
        tblLivroCaixa.setReadWrite();
    }

    /**
     * Every component is constructed in this first block before any is configured or added. The
     * layout code below can then refer to any field regardless of where it appears. A component
     * used in the layout but not created here would fail with NullPointerException.
     */
    private void initComponents() {
        groupTipoEscrituracao = new ContatoButtonGroup();
        groupFormaApuracao = new ContatoButtonGroup();
        groupOptanteExtincaoRTT = new ContatoButtonGroup();
        groupDiferencasContabilidade = new ContatoButtonGroup();
        GroupAliquotaCSLL = new ContatoButtonGroup();
        GroupSCP = new ContatoButtonGroup();
        GroupAdminFundosClubesInv = new ContatoButtonGroup();
        GroupPartConsorciosEmp = new ContatoButtonGroup();
        GroupOperacoesExterior = new ContatoButtonGroup();
        GroupOprComPessoa = new ContatoButtonGroup();
        GroupPessoaJuridicaEnquadrada = new ContatoButtonGroup();
        GroupParticipacoesExterior = new ContatoButtonGroup();
        GroupAtividadeRural = new ContatoButtonGroup();
        GroupLucroExploracao = new ContatoButtonGroup();
        GroupReducaoIsencaoImposto = new ContatoButtonGroup();
        GroupFinor = new ContatoButtonGroup();
        GroupDoacoesCampanhas = new ContatoButtonGroup();
        GroupParticipacoesColigadas = new ContatoButtonGroup();
        GroupVendasExportacao = new ContatoButtonGroup();
        GroupRecebimentosExterior = new ContatoButtonGroup();
        GroupAtivosExterior = new ContatoButtonGroup();
        GroupComercialExportadora = new ContatoButtonGroup();
        GroupPagtoExterior = new ContatoButtonGroup();
        GroupComercioEletronico = new ContatoButtonGroup();
        GroupRoyaltiesRecebidos = new ContatoButtonGroup();
        GroupRoyaltiesPagos = new ContatoButtonGroup();
        GroupRendimentosServicos = new ContatoButtonGroup();
        GroupPagamentosRemessas = new ContatoButtonGroup();
        GroupInovacaoTecnologica = new ContatoButtonGroup();
        GroupCapacitacaoInformatica = new ContatoButtonGroup();
        GroupPoloIndustrial = new ContatoButtonGroup();
        GroupZonaProcExportacao = new ContatoButtonGroup();
        GroupOptanteRefis = new ContatoButtonGroup();
        GroupOptantePaes = new ContatoButtonGroup();
        groupAlteracaoCapital = new ContatoButtonGroup();
        groupOpcaoEscrituracao = new ContatoButtonGroup();
        groupIndicadorRegimeApuracao = new ContatoButtonGroup();
        groupAvaliacaoEstoque = new ContatoButtonGroup();
        groupIndFormaApuracaoEstimativa = new ContatoButtonGroup();
        groupIntegMultinacional = new ContatoButtonGroup();
        pnlGeral = new ContatoTabbedPane();
        pnlDadosGerais = new ContatoPanel();
        pnlTipoEscrituracao = new ContatoPanel();
        rdbOriginal = new ContatoRadioButton();
        rdbRetificadora = new ContatoRadioButton();
        pnlDatasAnual = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlFormaApuracao = new ContatoPanel();
        rdbAnual = new ContatoRadioButton();
        rdbTrimestral = new ContatoRadioButton();
        contatoLabel8 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        cmbIndicadorInicioPeriodo = new ContatoComboBox();
        pnlDatasTrimestrais = new ContatoPanel();
        pnlDatas1 = new ContatoPanel();
        txtDataInicial1 = new ContatoDateTextField();
        txtDataFinal1 = new ContatoDateTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        pnlDatas4 = new ContatoPanel();
        txtDataInicial2 = new ContatoDateTextField();
        txtDataFinal2 = new ContatoDateTextField();
        contatoLabel14 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        pnlDatas2 = new ContatoPanel();
        txtDataInicial3 = new ContatoDateTextField();
        txtDataFinal3 = new ContatoDateTextField();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        pnlDatas3 = new ContatoPanel();
        txtDataInicial4 = new ContatoDateTextField();
        txtDataFinal4 = new ContatoDateTextField();
        contatoLabel16 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        cmbFormaTributacaoLucro = new ContatoComboBox();
        cmbApuracaoCSLL = new ContatoComboBox();
        contatoLabel19 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        cmbQualificacaoPessoaJuridica = new ContatoComboBox();
        cmbTipoEscrituracao = new ContatoComboBox();
        contatoLabel21 = new ContatoLabel();
        contatoLabel22 = new ContatoLabel();
        cmbTipoPessoaJuridica = new ContatoComboBox();
        contatoLabel23 = new ContatoLabel();
        cmbExistenciaAtividade = new ContatoComboBox();
        pnlExtincaoRTT = new ContatoPanel();
        rdbOptanteExtincaoRTTSim = new ContatoRadioButton();
        rdbOptanteExtincaoRTTNao = new ContatoRadioButton();
        pnlDiferencaContabilidade = new ContatoPanel();
        rdbDiferencaContabilidadeSim = new ContatoRadioButton();
        rdbDiferencaContabilidadeNao = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        txtPatrimonioRemanescente = new ContatoDoubleTextField();
        cmbIndicadorSituacaoEspecial = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataSituacaoEspecial = new ContatoDateTextField();
        contatoLabel9 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel18 = new ContatoLabel();
        cmbTipoEcf = new ContatoComboBox();
        lblNrReciboAnterior = new ContatoLabel();
        txtIdentificacaoSCP = new ContatoTextField();
        cmbVersao = new ContatoComboBox();
        contatoLabel50 = new ContatoLabel();
        pnlNrRecebidoAnterior = new ContatoPanel();
        lblNrReciboAnterior1 = new ContatoLabel();
        txtNrReciboAnterior = new ContatoTextField();
        contatoLabel51 = new ContatoLabel();
        cmbFormaTributacaoPeriodo = new ContatoComboBox();
        pnlIndFormaApuracaoEstimativa = new ContatoPanel();
        rdbForaPeriodo = new ContatoRadioButton();
        rdbReceitaBruta = new ContatoRadioButton();
        rdbBalancete = new ContatoRadioButton();
        contatoLabel85 = new ContatoLabel();
        txtAno = new ContatoLongTextField();
        contatoPanel36 = new ContatoPanel();
        contatoLabel87 = new ContatoLabel();
        cmbReconhecimentoReceita = new ContatoComboBox();
        contatoLabel89 = new ContatoLabel();
        txtDataInicialObrigatoriedade = new ContatoDateTextField();
        pnlOutrasInf = new ContatoPanel();
        contatoLabel24 = new ContatoLabel();
        rdbAliquotaCSLL17 = new ContatoRadioButton();
        rdbAliquotaCSLL9 = new ContatoRadioButton();
        contatoLabel25 = new ContatoLabel();
        rdbAdministradoraFundosSim = new ContatoRadioButton();
        rdbAdministradoraFundosNao = new ContatoRadioButton();
        contatoLabel26 = new ContatoLabel();
        rdbParticipacaoConsorciosSim = new ContatoRadioButton();
        rdbParticipacaoConsorciosNao = new ContatoRadioButton();
        contatoLabel27 = new ContatoLabel();
        rdbOperacoesExteriorSim = new ContatoRadioButton();
        rdbOperacoesExteriorNao = new ContatoRadioButton();
        contatoLabel28 = new ContatoLabel();
        rdbOperacaoVinculadaSim = new ContatoRadioButton();
        rdbOperacaoVinculadaNao = new ContatoRadioButton();
        contatoLabel29 = new ContatoLabel();
        rdbPessoaJuridicaEnquadradaSim = new ContatoRadioButton();
        rdbPessoaJuridicaEnquadradaNao = new ContatoRadioButton();
        contatoLabel30 = new ContatoLabel();
        rdbLucroExploracaoSim = new ContatoRadioButton();
        rdbLucroExploracaoNao = new ContatoRadioButton();
        contatoLabel31 = new ContatoLabel();
        rdbQuantidadeSCJPSim = new ContatoRadioButton();
        rdbQuantidadeSCJPNao = new ContatoRadioButton();
        contatoLabel32 = new ContatoLabel();
        rdbParticipacoesExteriorSim = new ContatoRadioButton();
        rdbParticipacoesExteriorNao = new ContatoRadioButton();
        contatoLabel33 = new ContatoLabel();
        rdbReducaoIsencaoImpostoSim = new ContatoRadioButton();
        rdbReducaoIsencaoImpostoNao = new ContatoRadioButton();
        contatoLabel34 = new ContatoLabel();
        rdbFinorSim = new ContatoRadioButton();
        rdbFinorNao = new ContatoRadioButton();
        contatoLabel35 = new ContatoLabel();
        rdbRoyaltiesRecebidosSim = new ContatoRadioButton();
        rdbRoyaltiesRecebidosNao = new ContatoRadioButton();
        contatoLabel36 = new ContatoLabel();
        rdbComercialExportadoraSim = new ContatoRadioButton();
        rdbComercialExportadoraNao = new ContatoRadioButton();
        contatoLabel37 = new ContatoLabel();
        rdbDoacoesCampanhasSim = new ContatoRadioButton();
        rdbDoacoesCampanhasNao = new ContatoRadioButton();
        contatoLabel38 = new ContatoLabel();
        rdbParticipacoesColigadasSim = new ContatoRadioButton();
        rdbParticipacoesColigadasNao = new ContatoRadioButton();
        contatoLabel39 = new ContatoLabel();
        rdbVendasExportacaoSim = new ContatoRadioButton();
        rdbVendasExportacaoNao = new ContatoRadioButton();
        contatoLabel40 = new ContatoLabel();
        rdbRecebimentosExteriorSim = new ContatoRadioButton();
        rdbRecebimentosExteriorNao = new ContatoRadioButton();
        contatoLabel41 = new ContatoLabel();
        rdbAtivosExteriorSim = new ContatoRadioButton();
        rdbAtivosExteriorNao = new ContatoRadioButton();
        contatoLabel42 = new ContatoLabel();
        rdbPagtoExteriorSim = new ContatoRadioButton();
        rdbPagtoExteriorNao = new ContatoRadioButton();
        contatoLabel43 = new ContatoLabel();
        rdbAtividadeRuralSim = new ContatoRadioButton();
        rdbAtividadeRuralNao = new ContatoRadioButton();
        contatoLabel44 = new ContatoLabel();
        rdbRoyaltiesPagosSim = new ContatoRadioButton();
        rdbRoyaltiesPagosNao = new ContatoRadioButton();
        contatoLabel45 = new ContatoLabel();
        rdbRendimentosServicosSim = new ContatoRadioButton();
        rdbRendimentosServicosNao = new ContatoRadioButton();
        contatoLabel46 = new ContatoLabel();
        rdbPagamentosRemessasSim = new ContatoRadioButton();
        rdbPagamentosRemessasNao = new ContatoRadioButton();
        contatoLabel47 = new ContatoLabel();
        rdbInovacaoTecnologicaSim = new ContatoRadioButton();
        rdbInovacaoTecnologicaNao = new ContatoRadioButton();
        contatoLabel48 = new ContatoLabel();
        rdbCapacitacaoInformaticaSim = new ContatoRadioButton();
        rdbCapacitacaoInformaticaNao = new ContatoRadioButton();
        contatoLabel49 = new ContatoLabel();
        rdbPoloIndustrialSim = new ContatoRadioButton();
        rdbPoloIndustrialNao = new ContatoRadioButton();
        rdbOptanteRefisSim = new ContatoRadioButton();
        rdbOptanteRefisNao = new ContatoRadioButton();
        contatoLabel54 = new ContatoLabel();
        rdbComercioEletronicoSim = new ContatoRadioButton();
        rdbComercioEletronicoNao = new ContatoRadioButton();
        contatoLabel55 = new ContatoLabel();
        contatoLabel56 = new ContatoLabel();
        contatoLabel57 = new ContatoLabel();
        rdbOptantePaesSim = new ContatoRadioButton();
        rdbOptantePaesNao = new ContatoRadioButton();
        rdbZonaProcExportacaoSim = new ContatoRadioButton();
        rdbZonaProcExportacaoNao = new ContatoRadioButton();
        rdbAliquotaCSLL20 = new ContatoRadioButton();
        contatoLabel88 = new ContatoLabel();
        rdbGrupoMultinacionalSim = new ContatoRadioButton();
        rdbGrupoMultinacionalNao = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel75 = new ContatoLabel();
        cmbNaturezaJuridica = new ContatoComboBox();
        contatoPanel35 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblAssinantesSpedEcf = new ContatoTable();
        pnlButtons = new ContatoPanel();
        btnAdicionarAssinante = new ContatoButton();
        btnRemoverAssinante = new ContatoButton();
        btnPesquisarAssinante = new ContatoButton();
        contatoPanel37 = new ContatoPanel();
        contatoTabbedPane5 = new ContatoTabbedPane();
        contatoPanel38 = new ContatoPanel();
        pnlRegistroL210 = new SecfRegistroL210Frame();
        contatoPanel29 = new ContatoPanel();
        contatoTabbedPane4 = new ContatoTabbedPane();
        contatoPanel34 = new ContatoPanel();
        pnlRegistroM010 = new SecfRegistroM010Frame();
        contatoPanel30 = new ContatoPanel();
        pnlRegistroM300 = new SecfRegistroM300Frame();
        contatoPanel31 = new ContatoPanel();
        pnlRegistroM350 = new SecfRegistroM350Frame();
        contatoPanel32 = new ContatoPanel();
        pnlRegistroM410 = new SecfRegistroM410Frame();
        contatoPanel33 = new ContatoPanel();
        pnlRegistroM500 = new SecfRegistroM500Frame();
        contatoPanel22 = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel23 = new ContatoPanel();
        pnlRegistroN500 = new SecfRegistroN500Frame();
        contatoPanel24 = new ContatoPanel();
        pnlRegistroN620 = new SecfRegistroN620Frame();
        contatoPanel25 = new ContatoPanel();
        pnlRegistroN630 = new SecfRegistroN630Frame();
        contatoPanel26 = new ContatoPanel();
        pnlRegistroN650 = new SecfRegistroN650Frame();
        contatoPanel27 = new ContatoPanel();
        pnlRegistroN660 = new SecfRegistroN660Frame();
        contatoPanel28 = new ContatoPanel();
        pnlRegistroN670 = new SecfRegistroN670Frame();
        contatoPanel17 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlRegP130 = new ContatoPanel();
        pnlRegistroP130 = new SecfRegistroP130Frame();
        pnlRegP200 = new ContatoPanel();
        pnlRegistroP200 = new SecfRegistroP200Frame();
        pnlRegP230 = new ContatoPanel();
        pnlRegistroP230 = new SecfRegistroP230Frame();
        contatoPanel18 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        pnlRegistroP300 = new SecfRegistroP300Frame();
        contatoPanel20 = new ContatoPanel();
        pnlRegistroP400 = new SecfRegistroP400Frame();
        contatoPanel21 = new ContatoPanel();
        pnlRegistroP500 = new SecfRegistroP500Frame();
        contatoPanel46 = new ContatoPanel();
        contatoTabbedPane7 = new ContatoTabbedPane();
        contatoPanel47 = new ContatoPanel();
        contatoPanel49 = new ContatoPanel();
        btnAddPlanoContaLivroCaixa = new ContatoButton();
        btnExcluirPlanoContaLivroCaixa = new ContatoButton();
        jScrollPane10 = new JScrollPane();
        tblPlanoContaLivroCaixa = new ContatoTable();
        contatoPanel48 = new ContatoPanel();
        contatoPanel50 = new ContatoPanel();
        btnAddLivroCaixa = new ContatoButton();
        btnExcluirLivroCaixa = new ContatoButton();
        btnCalcularLivroCaixa = new ContatoButton();
        jScrollPane11 = new JScrollPane();
        tblLivroCaixa = new ContatoTable();
        contatoPanel16 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        btnRecarregarRegistroY520 = new ContatoButton();
        pnlRegistroY520 = new SecfRegistroY520Frame();
        contatoPanel6 = new ContatoPanel();
        pnlRegistroY570 = new SecfRegistroY570Frame();
        contatoPanel7 = new ContatoPanel();
        pnlRegistroY600 = new SecfRegistroY600Frame();
        pnlRegY671 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        txtIdOutrasInfLucroReal = new IdentificadorTextField();
        contatoLabel52 = new ContatoLabel();
        txtVrDoacaoCrianca = new ContatoDoubleTextField();
        txtVrDoacaoIdoso = new ContatoDoubleTextField();
        contatoLabel53 = new ContatoLabel();
        txtVrAtivoImobilizado = new ContatoDoubleTextField();
        contatoLabel58 = new ContatoLabel();
        txtVrBaixaImobilizado = new ContatoDoubleTextField();
        contatoLabel59 = new ContatoLabel();
        txtVrIncentivoInicioPeriodo = new ContatoDoubleTextField();
        contatoLabel60 = new ContatoLabel();
        txtVrIncentivoFimPeriodo = new ContatoDoubleTextField();
        contatoLabel61 = new ContatoLabel();
        txtVrCsslDepreciacao = new ContatoDoubleTextField();
        contatoLabel62 = new ContatoLabel();
        txtVrCambioIsencaoIOF = new ContatoDoubleTextField();
        contatoLabel63 = new ContatoLabel();
        txtVrFolhaAliqReduzida = new ContatoDoubleTextField();
        lblVrFolhaAliqReduzida = new ContatoLabel();
        txtVrAliquotaReduzida = new ContatoDoubleTextField();
        contatoLabel65 = new ContatoLabel();
        txtVrAquisMaquina = new ContatoDoubleTextField();
        contatoLabel66 = new ContatoLabel();
        pnlTipoOperacao = new ContatoPanel();
        rdbAlteracaoCapitalNaoPreenchido = new ContatoRadioButton();
        rdbAlteracaoCapitalNao = new ContatoRadioButton();
        rdbAlteracaoCapitalSim = new ContatoRadioButton();
        pnlTipoOperacao1 = new ContatoPanel();
        rdbOpEscritNaoPreenchido = new ContatoRadioButton();
        rdbOpEscritNao = new ContatoRadioButton();
        rdbOpEscritSim = new ContatoRadioButton();
        pnlRegY672 = new ContatoPanel();
        contatoLabel64 = new ContatoLabel();
        txtIdOutrasInfLucroPresum = new IdentificadorTextField();
        pnlTipoOperacao2 = new ContatoPanel();
        rdbRegimeApuracaoNaoAplica = new ContatoRadioButton();
        rdbRegimeApuracaoCaixa = new ContatoRadioButton();
        rdbRegimeApuracaoCompetencia = new ContatoRadioButton();
        pnlTipoOperacao3 = new ContatoPanel();
        rdbAvalEstCustoMedio = new ContatoRadioButton();
        rdbAvalEstPeps = new ContatoRadioButton();
        rdbAvalEstArbitramento = new ContatoRadioButton();
        txtVrCompraMercadoria = new ContatoDoubleTextField();
        contatoLabel78 = new ContatoLabel();
        txtVrCompraAtivo = new ContatoDoubleTextField();
        contatoLabel79 = new ContatoLabel();
        txtVrReceitas = new ContatoDoubleTextField();
        contatoLabel80 = new ContatoLabel();
        txtVrFolhaAliqRedPresum = new ContatoDoubleTextField();
        contatoLabel81 = new ContatoLabel();
        txtVrAliqRedPresum = new ContatoDoubleTextField();
        contatoLabel82 = new ContatoLabel();
        txtVrTotalAtivo = new ContatoDoubleTextField();
        contatoLabel84 = new ContatoLabel();
        contatoPanel39 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        contatoLabel76 = new ContatoLabel();
        txtVrCapitalAnterior = new ContatoDoubleTextField();
        contatoLabel67 = new ContatoLabel();
        txtVrCapital = new ContatoDoubleTextField();
        contatoPanel9 = new ContatoPanel();
        contatoLabel68 = new ContatoLabel();
        txtVrEstoqueAnterior = new ContatoDoubleTextField();
        contatoLabel69 = new ContatoLabel();
        txtVrEstoque = new ContatoDoubleTextField();
        contatoPanel10 = new ContatoPanel();
        contatoLabel70 = new ContatoLabel();
        txtVrCaixaAnterior = new ContatoDoubleTextField();
        contatoLabel71 = new ContatoLabel();
        txtVrCaixa = new ContatoDoubleTextField();
        contatoPanel11 = new ContatoPanel();
        contatoLabel72 = new ContatoLabel();
        txtVrAplicFinancAnterior = new ContatoDoubleTextField();
        contatoLabel73 = new ContatoLabel();
        txtVrAplicFinanc = new ContatoDoubleTextField();
        contatoPanel12 = new ContatoPanel();
        contatoLabel74 = new ContatoLabel();
        txtVrContasReceberAnterior = new ContatoDoubleTextField();
        lblVrFolhaAliqReduzida1 = new ContatoLabel();
        txtVrContasReceber = new ContatoDoubleTextField();
        contatoPanel13 = new ContatoPanel();
        contatoLabel77 = new ContatoLabel();
        txtVrContaPagarAnterior = new ContatoDoubleTextField();
        contatoLabel83 = new ContatoLabel();
        txtVrContaPag = new ContatoDoubleTextField();
        contatoLabel86 = new ContatoLabel();
        contatoPanel15 = new ContatoPanel();
        pnlRegistroY680 = new SecfRegistroY680Frame();
        contatoPanel14 = new ContatoPanel();
        pnlRegistroY690 = new SecfRegistroY690Frame();
        contatoPanel40 = new ContatoPanel();
        contatoTabbedPane6 = new ContatoTabbedPane();
        contatoPanel42 = new ContatoPanel();
        pnlRegistroX291 = new SecfRegistroX291Frame();
        contatoPanel41 = new ContatoPanel();
        pnlRegistroX292 = new SecfRegistroX292Frame();
        contatoPanel43 = new ContatoPanel();
        pnlRegistroX300 = new SecfRegistroX300Frame();
        contatoPanel44 = new ContatoPanel();
        pnlRegistroX320 = new SecfRegistroX320Frame();
        contatoPanel45 = new ContatoPanel();
        pnlRegistroX340 = new SecfRegistroX340Frame();
        contatoPanel4 = new ContatoPanel();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel5 = new ContatoLabel();

        // All content of this panel is placed with GridBag constraints: the header in
        // contatoPanel4 and the tabbed pane pnlGeral.
        setLayout(new GridBagLayout());

        // Fixed 250×50 keeps the two radio buttons on one line inside the titled border.
        pnlTipoEscrituracao.setBorder(BorderFactory.createTitledBorder("Tipo de Escrituração"));
        pnlTipoEscrituracao.setMinimumSize(new Dimension(250, 50));
        pnlTipoEscrituracao.setPreferredSize(new Dimension(250, 50));

        groupTipoEscrituracao.add(rdbOriginal);
        rdbOriginal.setText("Original");
        pnlTipoEscrituracao.add(rdbOriginal, new GridBagConstraints());

        groupTipoEscrituracao.add(rdbRetificadora);
        rdbRetificadora.setText("Retificadora");
        pnlTipoEscrituracao.add(rdbRetificadora, new GridBagConstraints());

        // The escrituração-type box spans rows 2–3 in column 0. It shares row 2 with
        // pnlNrRecebidoAnterior in column 1, so the previous-receipt number appears beside it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlDadosGerais.add(pnlTipoEscrituracao, gridBagConstraints);

        // The titled border with empty text draws the frame without a caption.
        pnlDatasAnual.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatasAnual.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatasAnual.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatasAnual.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatasAnual.add(contatoLabel2, gridBagConstraints);

        // The gridy values on pnlDadosGerais are sparse (0–15, 20–31, 34–36). GridBagLayout gives
        // an empty row zero height, so the gaps cost no space and leave room to insert rows
        // without renumbering. Two components given the same cell will overlap instead of
        // stacking.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlDatasAnual, gridBagConstraints);

        pnlFormaApuracao.setBorder(BorderFactory.createTitledBorder("Forma de Apuração"));
        pnlFormaApuracao.setMinimumSize(new Dimension(350, 50));
        pnlFormaApuracao.setPreferredSize(new Dimension(350, 50));

        groupFormaApuracao.add(rdbAnual);
        rdbAnual.setText("Anual(Lucro Real)");
        pnlFormaApuracao.add(rdbAnual, new GridBagConstraints());

        groupFormaApuracao.add(rdbTrimestral);
        rdbTrimestral.setText("Trimestral (Lucro Real e Presumido)");
        pnlFormaApuracao.add(rdbTrimestral, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlFormaApuracao, gridBagConstraints);

        contatoLabel8.setText("Forma de Tributação no Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel8, gridBagConstraints);

        contatoLabel7.setText("Forma de Tributação do Lucro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel7, gridBagConstraints);

        // Minimum and preferred sizes are set equal so GridBagLayout, which falls back to minimum
        // sizes when space is short, keeps the combo at 350×20 instead of shrinking it. The other
        // 350-wide combos repeat this pattern.
        cmbIndicadorInicioPeriodo.setMinimumSize(new Dimension(350, 20));
        cmbIndicadorInicioPeriodo.setPreferredSize(new Dimension(350, 20));
        // An ItemEvent reports SELECTED or DESELECTED in getStateChange(). One change on a Swing
        // combo box can deliver both, and setting the selection from code fires them as well. The
        // forwarded handler therefore runs more than once per user change.
        cmbIndicadorInicioPeriodo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbIndicadorInicioPeriodoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbIndicadorInicioPeriodo, gridBagConstraints);

        // Each date box puts its two labels in row 1 and the date fields in row 2. The second
        // column gets a 3-pixel left inset for spacing.
        pnlDatas1.setBorder(BorderFactory.createTitledBorder("1º Trimestre"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas1.add(txtDataInicial1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas1.add(txtDataFinal1, gridBagConstraints);

        contatoLabel10.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas1.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas1.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDatasTrimestrais.add(pnlDatas1, gridBagConstraints);

        // The panel names do not follow the quarter order. pnlDatas1 holds the 1st quarter,
        // pnlDatas4 the 2nd, pnlDatas2 the 3rd and pnlDatas3 the 4th. The field suffixes
        // (txtDataInicial2..4) and the gridx values 0..3 do follow the quarter.
        pnlDatas4.setBorder(BorderFactory.createTitledBorder("2º Trimestre"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas4.add(txtDataInicial2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas4.add(txtDataFinal2, gridBagConstraints);

        contatoLabel14.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas4.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas4.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatasTrimestrais.add(pnlDatas4, gridBagConstraints);

        pnlDatas2.setBorder(BorderFactory.createTitledBorder("3º Trimestre"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas2.add(txtDataInicial3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas2.add(txtDataFinal3, gridBagConstraints);

        contatoLabel12.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas2.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas2.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatasTrimestrais.add(pnlDatas2, gridBagConstraints);

        pnlDatas3.setBorder(BorderFactory.createTitledBorder("4º Trimestre"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas3.add(txtDataInicial4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas3.add(txtDataFinal4, gridBagConstraints);

        contatoLabel16.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas3.add(contatoLabel16, gridBagConstraints);

        contatoLabel17.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas3.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatasTrimestrais.add(pnlDatas3, gridBagConstraints);

        // The four quarter boxes sit side by side in row 4 of pnlDatasTrimestrais, which occupies
        // row 5 of Dados Gerais just above the annual date box in row 6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 2.0;
        pnlDadosGerais.add(pnlDatasTrimestrais, gridBagConstraints);

        cmbFormaTributacaoLucro.setMinimumSize(new Dimension(350, 20));
        cmbFormaTributacaoLucro.setPreferredSize(new Dimension(350, 20));
        // Same item-event behaviour as the period indicator combo: the handler receives both
        // deselect and select events, including those caused by code that sets the selection.
        cmbFormaTributacaoLucro.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbFormaTributacaoLucroItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbFormaTributacaoLucro, gridBagConstraints);

        cmbApuracaoCSLL.setMinimumSize(new Dimension(350, 20));
        cmbApuracaoCSLL.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbApuracaoCSLL, gridBagConstraints);

        contatoLabel19.setText("Versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel19, gridBagConstraints);

        contatoLabel20.setText("Qualificação Pessoa Jurídica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel20, gridBagConstraints);

        cmbQualificacaoPessoaJuridica.setMinimumSize(new Dimension(350, 20));
        cmbQualificacaoPessoaJuridica.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbQualificacaoPessoaJuridica, gridBagConstraints);

        cmbTipoEscrituracao.setMinimumSize(new Dimension(350, 20));
        cmbTipoEscrituracao.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbTipoEscrituracao, gridBagConstraints);

        contatoLabel21.setText("Tipo de Escrituração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel21, gridBagConstraints);

        contatoLabel22.setText("Tipo de Pessoa Jurídica Imune ou Isenta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel22, gridBagConstraints);

        cmbTipoPessoaJuridica.setMinimumSize(new Dimension(350, 20));
        cmbTipoPessoaJuridica.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbTipoPessoaJuridica, gridBagConstraints);

        contatoLabel23.setText("Existência de Atividade Tributada pelo IRPJ para  Imunes ou Isentas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel23, gridBagConstraints);

        cmbExistenciaAtividade.setMinimumSize(new Dimension(350, 20));
        cmbExistenciaAtividade.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbExistenciaAtividade, gridBagConstraints);

        pnlExtincaoRTT.setBorder(BorderFactory.createTitledBorder("Optante pela extinção do RTT no ano-calendário de 2014"));
        pnlExtincaoRTT.setMinimumSize(new Dimension(350, 50));
        pnlExtincaoRTT.setPreferredSize(new Dimension(350, 50));

        groupOptanteExtincaoRTT.add(rdbOptanteExtincaoRTTSim);
        rdbOptanteExtincaoRTTSim.setText("Sim");
        pnlExtincaoRTT.add(rdbOptanteExtincaoRTTSim, new GridBagConstraints());

        groupOptanteExtincaoRTT.add(rdbOptanteExtincaoRTTNao);
        rdbOptanteExtincaoRTTNao.setText("Não");
        pnlExtincaoRTT.add(rdbOptanteExtincaoRTTNao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlExtincaoRTT, gridBagConstraints);

        pnlDiferencaContabilidade.setBorder(BorderFactory.createTitledBorder("Diferenças entre a  contabilidade societária e  Fcont "));
        pnlDiferencaContabilidade.setMinimumSize(new Dimension(350, 50));
        pnlDiferencaContabilidade.setPreferredSize(new Dimension(350, 50));

        groupDiferencasContabilidade.add(rdbDiferencaContabilidadeSim);
        rdbDiferencaContabilidadeSim.setText("Sim");
        pnlDiferencaContabilidade.add(rdbDiferencaContabilidadeSim, new GridBagConstraints());

        groupDiferencasContabilidade.add(rdbDiferencaContabilidadeNao);
        rdbDiferencaContabilidadeNao.setText("Não");
        pnlDiferencaContabilidade.add(rdbDiferencaContabilidadeNao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 35;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlDiferencaContabilidade, gridBagConstraints);

        // In contatoPanel2 the labels are in row 9 and the inputs in row 10. Columns: 0–1
        // special-situation combo, 2 its date, 3 remaining equity percentage.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPatrimonioRemanescente, gridBagConstraints);

        cmbIndicadorSituacaoEspecial.setMinimumSize(new Dimension(350, 20));
        cmbIndicadorSituacaoEspecial.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbIndicadorSituacaoEspecial, gridBagConstraints);

        contatoLabel4.setText("Data Situação Especial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        contatoLabel3.setText("Patrimonio Remanescente Caso Cissao(%)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataSituacaoEspecial, gridBagConstraints);

        contatoLabel9.setText("Indicador de Situação Especial e Outros Eventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlDadosGerais.add(contatoPanel2, gridBagConstraints);

        // contatoPanel3 uses rows 11 (labels) and 12 (inputs). Tipo ECF is in columns 0–1 and the
        // SCP identification in columns 2–5.
        contatoLabel18.setText("Tipo ECF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel18, gridBagConstraints);

        cmbTipoEcf.setMinimumSize(new Dimension(350, 20));
        cmbTipoEcf.setPreferredSize(new Dimension(350, 20));
        // Same item-event behaviour: one change of Tipo ECF can reach cmbTipoEcfItemStateChanged
        // twice, once for the old item and once for the new one.
        cmbTipoEcf.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoEcfItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbTipoEcf, gridBagConstraints);

        // Despite its name, this label reads "Identificação da SCP" and captions
        // txtIdentificacaoSCP below it. The previous-receipt label is lblNrReciboAnterior1.
        lblNrReciboAnterior.setText("Identificação da SCP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(lblNrReciboAnterior, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtIdentificacaoSCP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosGerais.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbVersao, gridBagConstraints);

        contatoLabel50.setText("Criterio Reconhecimento Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel50, gridBagConstraints);

        lblNrReciboAnterior1.setText("Nr Recibo Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlNrRecebidoAnterior.add(lblNrReciboAnterior1, gridBagConstraints);

        txtNrReciboAnterior.setMinimumSize(new Dimension(350, 25));
        txtNrReciboAnterior.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNrRecebidoAnterior.add(txtNrReciboAnterior, gridBagConstraints);

        // Column 1 of row 2, next to the Original/Retificadora box that spans rows 2–3 in column
        // 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(pnlNrRecebidoAnterior, gridBagConstraints);

        contatoLabel51.setText("Indicador do Início do Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel51, gridBagConstraints);

        cmbFormaTributacaoPeriodo.setMinimumSize(new Dimension(350, 20));
        cmbFormaTributacaoPeriodo.setPreferredSize(new Dimension(350, 20));
        // Same item-event behaviour: both the deselected and the selected item are reported to
        // cmbFormaTributacaoPeriodoItemStateChanged.
        cmbFormaTributacaoPeriodo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbFormaTributacaoPeriodoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbFormaTributacaoPeriodo, gridBagConstraints);

        pnlIndFormaApuracaoEstimativa.setBorder(BorderFactory.createTitledBorder("Indicação da Forma de Apuração da Estimativa"));
        pnlIndFormaApuracaoEstimativa.setMinimumSize(new Dimension(350, 100));
        pnlIndFormaApuracaoEstimativa.setName("");
        pnlIndFormaApuracaoEstimativa.setPreferredSize(new Dimension(350, 100));

        groupIndFormaApuracaoEstimativa.add(rdbForaPeriodo);
        // The leading "0", "E" and "B" are part of the button text only. Nothing in this method
        // maps a button to a stored code.
        rdbForaPeriodo.setText("0 - Fora do Período: Fora do período de apuração / Forma de tributação diferente de \"Real\" ou \"Real Estimativa\"");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weight on the first radio button widens the single column so the long option texts
        // line up at its start.
        gridBagConstraints.weightx = 1.0;
        pnlIndFormaApuracaoEstimativa.add(rdbForaPeriodo, gridBagConstraints);

        groupIndFormaApuracaoEstimativa.add(rdbReceitaBruta);
        rdbReceitaBruta.setText("E - Receita Bruta: Estimativa com base na receita bruta e acréscimos (Lucro Real)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlIndFormaApuracaoEstimativa.add(rdbReceitaBruta, gridBagConstraints);

        groupIndFormaApuracaoEstimativa.add(rdbBalancete);
        rdbBalancete.setText("B - Balanço ou Balancete: Estimativa com base no balanço ou balancete de suspensão/redução (Lucro Real)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The vertical weight on the last option pushes any extra height of the box below the
        // three buttons.
        gridBagConstraints.weighty = 1.0;
        pnlIndFormaApuracaoEstimativa.add(rdbBalancete, gridBagConstraints);

        // This is the bottom row of Dados Gerais, and weighty 1.0 here takes all the spare height.
        // The rows above therefore stay packed to the top, and it spans 14 columns to use the full
        // width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 36;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlIndFormaApuracaoEstimativa, gridBagConstraints);

        contatoLabel85.setText("Ano");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel85, gridBagConstraints);

        // focusLost fires on every loss of focus, whether or not the year was edited. This
        // includes temporary losses such as switching windows (FocusEvent.isTemporary()), so
        // txtAnoFocusLost can run repeatedly with the same value.
        txtAno.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtAnoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(txtAno, gridBagConstraints);
        pnlDadosGerais.add(contatoPanel36, new GridBagConstraints());

        contatoLabel87.setText("Apuração da CSLL para Imunes ou Isentas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel87, gridBagConstraints);

        cmbReconhecimentoReceita.setMinimumSize(new Dimension(350, 20));
        cmbReconhecimentoReceita.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbReconhecimentoReceita, gridBagConstraints);

        contatoLabel89.setText("Data Inicial Obrigatoriedade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlDadosGerais.add(contatoLabel89, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosGerais.add(txtDataInicialObrigatoriedade, gridBagConstraints);

        // Tabs are added in this order, so their indexes are fixed: 0 Dados Gerais, 1 Outras Inf.
        // Complementares, 2 Dados Cadastrais, 3 Bloco L, 4 Bloco M, 5 Bloco N, 6 Bloco P, 7 Bloco
        // Q, 8 Bloco Y, 9 Bloco X. Inserting, removing or reordering an addTab call shifts every
        // later index, which breaks any code that selects or tests a tab by number.
        pnlGeral.addTab("Dados Gerais", pnlDadosGerais);

        // This tab has a fixed 588×856 size, equal for minimum and preferred. Adding rows beyond
        // row 15 needs this height raised, or the lower rows get clipped.
        pnlOutrasInf.setMinimumSize(new Dimension(588, 856));
        pnlOutrasInf.setPreferredSize(new Dimension(588, 856));

        // The left block of this tab uses gridx 0 for labels (anchored at the end, so they
        // right-align against the buttons), gridx 1 for Sim and gridx 2 for Não, in rows 0–14.
        contatoLabel24.setText("PJ Sujeita à Alíquota da CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        // The 8-pixel top inset on labels versus 3 on the buttons lines the label text up with the
        // radio-button text in the same row.
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel24, gridBagConstraints);

        GroupAliquotaCSLL.add(rdbAliquotaCSLL17);
        rdbAliquotaCSLL17.setText("17%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbAliquotaCSLL17, gridBagConstraints);

        GroupAliquotaCSLL.add(rdbAliquotaCSLL9);
        rdbAliquotaCSLL9.setText("9%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbAliquotaCSLL9, gridBagConstraints);

        contatoLabel25.setText("Administradora de Fundos e Clubes de Investimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel25, gridBagConstraints);

        GroupAdminFundosClubesInv.add(rdbAdministradoraFundosSim);
        rdbAdministradoraFundosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbAdministradoraFundosSim, gridBagConstraints);

        GroupAdminFundosClubesInv.add(rdbAdministradoraFundosNao);
        rdbAdministradoraFundosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbAdministradoraFundosNao, gridBagConstraints);

        contatoLabel26.setText("Participações em Consórcios de Empresas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel26, gridBagConstraints);

        GroupPartConsorciosEmp.add(rdbParticipacaoConsorciosSim);
        rdbParticipacaoConsorciosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbParticipacaoConsorciosSim, gridBagConstraints);

        GroupPartConsorciosEmp.add(rdbParticipacaoConsorciosNao);
        rdbParticipacaoConsorciosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbParticipacaoConsorciosNao, gridBagConstraints);

        contatoLabel27.setText("Operações com o Exterior ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel27, gridBagConstraints);

        GroupOperacoesExterior.add(rdbOperacoesExteriorSim);
        rdbOperacoesExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbOperacoesExteriorSim, gridBagConstraints);

        GroupOperacoesExterior.add(rdbOperacoesExteriorNao);
        rdbOperacoesExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbOperacoesExteriorNao, gridBagConstraints);

        contatoLabel28.setText("Operações com Pessoa Vinculada/Interposta Pessoa /  País com Tributação Favorecida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel28, gridBagConstraints);

        GroupOprComPessoa.add(rdbOperacaoVinculadaSim);
        rdbOperacaoVinculadaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbOperacaoVinculadaSim, gridBagConstraints);

        GroupOprComPessoa.add(rdbOperacaoVinculadaNao);
        rdbOperacaoVinculadaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbOperacaoVinculadaNao, gridBagConstraints);

        contatoLabel29.setText("PJ Enquadrada nos artigos 48 ou 49 da IN RFB n o 1.312/2012");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel29, gridBagConstraints);

        GroupPessoaJuridicaEnquadrada.add(rdbPessoaJuridicaEnquadradaSim);
        rdbPessoaJuridicaEnquadradaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbPessoaJuridicaEnquadradaSim, gridBagConstraints);

        GroupPessoaJuridicaEnquadrada.add(rdbPessoaJuridicaEnquadradaNao);
        rdbPessoaJuridicaEnquadradaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbPessoaJuridicaEnquadradaNao, gridBagConstraints);

        contatoLabel30.setText("Existência de lucro da exploração ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel30, gridBagConstraints);

        GroupLucroExploracao.add(rdbLucroExploracaoSim);
        rdbLucroExploracaoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbLucroExploracaoSim, gridBagConstraints);

        GroupLucroExploracao.add(rdbLucroExploracaoNao);
        rdbLucroExploracaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbLucroExploracaoNao, gridBagConstraints);

        contatoLabel31.setText("Quantidade de SCP da PJ - Sócio Ostensivo de SCP -  Total de SCP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel31, gridBagConstraints);

        GroupSCP.add(rdbQuantidadeSCJPSim);
        rdbQuantidadeSCJPSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbQuantidadeSCJPSim, gridBagConstraints);

        GroupSCP.add(rdbQuantidadeSCJPNao);
        rdbQuantidadeSCJPNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbQuantidadeSCJPNao, gridBagConstraints);

        contatoLabel32.setText("Participações no Exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel32, gridBagConstraints);

        GroupParticipacoesExterior.add(rdbParticipacoesExteriorSim);
        rdbParticipacoesExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbParticipacoesExteriorSim, gridBagConstraints);

        GroupParticipacoesExterior.add(rdbParticipacoesExteriorNao);
        rdbParticipacoesExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbParticipacoesExteriorNao, gridBagConstraints);

        contatoLabel33.setText("Isenção e redução do imposto para lucro presumido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel33, gridBagConstraints);

        GroupReducaoIsencaoImposto.add(rdbReducaoIsencaoImpostoSim);
        rdbReducaoIsencaoImpostoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbReducaoIsencaoImpostoSim, gridBagConstraints);

        GroupReducaoIsencaoImposto.add(rdbReducaoIsencaoImpostoNao);
        rdbReducaoIsencaoImpostoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbReducaoIsencaoImpostoNao, gridBagConstraints);

        contatoLabel34.setText("Indicativo da existência de FINOR/FINAM/FUNRES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel34, gridBagConstraints);

        GroupFinor.add(rdbFinorSim);
        rdbFinorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbFinorSim, gridBagConstraints);

        GroupFinor.add(rdbFinorNao);
        rdbFinorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbFinorNao, gridBagConstraints);

        contatoLabel35.setText("Doações a campanhas eleitorais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel35, gridBagConstraints);

        // In this tab the code blocks are interleaved and do not follow the labels' order. A label
        // is paired with its Sim/Não buttons only by sharing the same gridy in the same column
        // block, as here: the Royalties Recebidos buttons at 5,5 belong to contatoLabel44 at 4,5,
        // not to contatoLabel35 just above. Always check gridx/gridy when moving a question.
        GroupRoyaltiesRecebidos.add(rdbRoyaltiesRecebidosSim);
        rdbRoyaltiesRecebidosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbRoyaltiesRecebidosSim, gridBagConstraints);

        GroupRoyaltiesRecebidos.add(rdbRoyaltiesRecebidosNao);
        rdbRoyaltiesRecebidosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbRoyaltiesRecebidosNao, gridBagConstraints);

        contatoLabel36.setText("Participação permanente em coligadas ou controladas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel36, gridBagConstraints);

        GroupComercialExportadora.add(rdbComercialExportadoraSim);
        rdbComercialExportadoraSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbComercialExportadoraSim, gridBagConstraints);

        GroupComercialExportadora.add(rdbComercialExportadoraNao);
        rdbComercialExportadoraNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbComercialExportadoraNao, gridBagConstraints);

        contatoLabel37.setText("PJ efetuou vendas a empresa comercial exportadora com fim específico de exportação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel37, gridBagConstraints);

        GroupDoacoesCampanhas.add(rdbDoacoesCampanhasSim);
        rdbDoacoesCampanhasSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbDoacoesCampanhasSim, gridBagConstraints);

        GroupDoacoesCampanhas.add(rdbDoacoesCampanhasNao);
        rdbDoacoesCampanhasNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbDoacoesCampanhasNao, gridBagConstraints);

        // The right block uses gridx 4 for labels, 5 for Sim and 6 for Não, in rows 0–15. It
        // mirrors the left block's anchors and insets.
        contatoLabel38.setText("Rendimentos do exterior ou de não residentes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel38, gridBagConstraints);

        GroupParticipacoesColigadas.add(rdbParticipacoesColigadasSim);
        rdbParticipacoesColigadasSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbParticipacoesColigadasSim, gridBagConstraints);

        GroupParticipacoesColigadas.add(rdbParticipacoesColigadasNao);
        rdbParticipacoesColigadasNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbParticipacoesColigadasNao, gridBagConstraints);

        contatoLabel39.setText("Ativos no exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel39, gridBagConstraints);

        GroupVendasExportacao.add(rdbVendasExportacaoSim);
        rdbVendasExportacaoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbVendasExportacaoSim, gridBagConstraints);

        GroupVendasExportacao.add(rdbVendasExportacaoNao);
        rdbVendasExportacaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbVendasExportacaoNao, gridBagConstraints);

        contatoLabel40.setText("PJ comercial exportadora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel40, gridBagConstraints);

        GroupRecebimentosExterior.add(rdbRecebimentosExteriorSim);
        rdbRecebimentosExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbRecebimentosExteriorSim, gridBagConstraints);

        GroupRecebimentosExterior.add(rdbRecebimentosExteriorNao);
        rdbRecebimentosExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbRecebimentosExteriorNao, gridBagConstraints);

        contatoLabel41.setText("Pagamentos/Recebimentos ao exterior ou a não residentes ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel41, gridBagConstraints);

        GroupAtivosExterior.add(rdbAtivosExteriorSim);
        rdbAtivosExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbAtivosExteriorSim, gridBagConstraints);

        GroupAtivosExterior.add(rdbAtivosExteriorNao);
        rdbAtivosExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbAtivosExteriorNao, gridBagConstraints);

        contatoLabel42.setText("Royalties pagos a beneficiários do Brasil e do exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel42, gridBagConstraints);

        GroupPagtoExterior.add(rdbPagtoExteriorSim);
        rdbPagtoExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbPagtoExteriorSim, gridBagConstraints);

        GroupPagtoExterior.add(rdbPagtoExteriorNao);
        rdbPagtoExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbPagtoExteriorNao, gridBagConstraints);

        contatoLabel43.setText("Existência de atividade rural ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel43, gridBagConstraints);

        GroupAtividadeRural.add(rdbAtividadeRuralSim);
        rdbAtividadeRuralSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbAtividadeRuralSim, gridBagConstraints);

        GroupAtividadeRural.add(rdbAtividadeRuralNao);
        rdbAtividadeRuralNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbAtividadeRuralNao, gridBagConstraints);

        contatoLabel44.setText("Royalties recebidos do Brasil e do exterior ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel44, gridBagConstraints);

        GroupRoyaltiesPagos.add(rdbRoyaltiesPagosSim);
        rdbRoyaltiesPagosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbRoyaltiesPagosSim, gridBagConstraints);

        GroupRoyaltiesPagos.add(rdbRoyaltiesPagosNao);
        rdbRoyaltiesPagosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbRoyaltiesPagosNao, gridBagConstraints);

        contatoLabel45.setText("Rendimentos relativos a serviços, juros e dividendos  recebidos do Brasil e do exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel45, gridBagConstraints);

        GroupRendimentosServicos.add(rdbRendimentosServicosSim);
        rdbRendimentosServicosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbRendimentosServicosSim, gridBagConstraints);

        GroupRendimentosServicos.add(rdbRendimentosServicosNao);
        rdbRendimentosServicosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbRendimentosServicosNao, gridBagConstraints);

        // This label spans columns 3–4 because its text is the longest in the right block. It
        // still right-aligns against its buttons in column 5.
        contatoLabel46.setText("Pagamentos ou remessas a título de serviços, juros e  dividendos a beneficiários do Brasil e do exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel46, gridBagConstraints);

        GroupPagamentosRemessas.add(rdbPagamentosRemessasSim);
        rdbPagamentosRemessasSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbPagamentosRemessasSim, gridBagConstraints);

        GroupPagamentosRemessas.add(rdbPagamentosRemessasNao);
        rdbPagamentosRemessasNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbPagamentosRemessasNao, gridBagConstraints);

        contatoLabel47.setText("Inovação tecnológica e desenvolvimento tecnológico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel47, gridBagConstraints);

        GroupInovacaoTecnologica.add(rdbInovacaoTecnologicaSim);
        rdbInovacaoTecnologicaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbInovacaoTecnologicaSim, gridBagConstraints);

        GroupInovacaoTecnologica.add(rdbInovacaoTecnologicaNao);
        rdbInovacaoTecnologicaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbInovacaoTecnologicaNao, gridBagConstraints);

        contatoLabel48.setText("Capacitação de Informática e Inclusão Digital");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel48, gridBagConstraints);

        GroupCapacitacaoInformatica.add(rdbCapacitacaoInformaticaSim);
        rdbCapacitacaoInformaticaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbCapacitacaoInformaticaSim, gridBagConstraints);

        GroupCapacitacaoInformatica.add(rdbCapacitacaoInformaticaNao);
        rdbCapacitacaoInformaticaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbCapacitacaoInformaticaNao, gridBagConstraints);

        contatoLabel49.setText("Polo Industrial de Manaus e Amazônia Ocidental");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel49, gridBagConstraints);

        GroupPoloIndustrial.add(rdbPoloIndustrialSim);
        rdbPoloIndustrialSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbPoloIndustrialSim, gridBagConstraints);

        GroupPoloIndustrial.add(rdbPoloIndustrialNao);
        rdbPoloIndustrialNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbPoloIndustrialNao, gridBagConstraints);

        GroupOptanteRefis.add(rdbOptanteRefisSim);
        rdbOptanteRefisSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbOptanteRefisSim, gridBagConstraints);

        GroupOptanteRefis.add(rdbOptanteRefisNao);
        rdbOptanteRefisNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Extra horizontal weight is given to column 6 (the Não buttons on the right). Any slack
        // width therefore opens up to the right of the last column, not between a label and its
        // buttons.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbOptanteRefisNao, gridBagConstraints);

        contatoLabel54.setText("Comércio eletrônico e tecnologia da informação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel54, gridBagConstraints);

        GroupComercioEletronico.add(rdbComercioEletronicoSim);
        rdbComercioEletronicoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbComercioEletronicoSim, gridBagConstraints);

        GroupComercioEletronico.add(rdbComercioEletronicoNao);
        rdbComercioEletronicoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbComercioEletronicoNao, gridBagConstraints);

        contatoLabel55.setText("Optante pelo Refis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel55, gridBagConstraints);

        contatoLabel56.setText("Optante pelo Paes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel56, gridBagConstraints);

        contatoLabel57.setText("Zonas de Processamento de Exportação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel57, gridBagConstraints);

        GroupOptantePaes.add(rdbOptantePaesSim);
        rdbOptantePaesSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbOptantePaesSim, gridBagConstraints);

        GroupOptantePaes.add(rdbOptantePaesNao);
        rdbOptantePaesNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbOptantePaesNao, gridBagConstraints);

        GroupZonaProcExportacao.add(rdbZonaProcExportacaoSim);
        rdbZonaProcExportacaoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbZonaProcExportacaoSim, gridBagConstraints);

        GroupZonaProcExportacao.add(rdbZonaProcExportacaoNao);
        rdbZonaProcExportacaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbZonaProcExportacaoNao, gridBagConstraints);

        // The 20% option joins GroupAliquotaCSLL, so the CSLL rate is one three-way choice (9%,
        // 17%, 20%) in columns 1–3 of row 0. Column 3 is used elsewhere only by contatoLabel46's
        // span.
        GroupAliquotaCSLL.add(rdbAliquotaCSLL20);
        rdbAliquotaCSLL20.setText("20%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbAliquotaCSLL20, gridBagConstraints);

        contatoLabel88.setText("PJ integrante de grupo multinacional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel88, gridBagConstraints);

        groupIntegMultinacional.add(rdbGrupoMultinacionalSim);
        rdbGrupoMultinacionalSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbGrupoMultinacionalSim, gridBagConstraints);

        groupIntegMultinacional.add(rdbGrupoMultinacionalNao);
        rdbGrupoMultinacionalNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx and weighty on the last cell of the right-hand column absorb the tab's spare
        // width and height. This keeps the question grid packed to the top-left instead of
        // spreading out.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbGrupoMultinacionalNao, gridBagConstraints);

        pnlGeral.addTab("Outras Inf. Complementares", pnlOutrasInf);

        contatoLabel75.setText("Natureza Jurídica da Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        contatoPanel1.add(contatoLabel75, gridBagConstraints);

        cmbNaturezaJuridica.setMinimumSize(new Dimension(400, 20));
        cmbNaturezaJuridica.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbNaturezaJuridica, gridBagConstraints);

        contatoPanel35.setBorder(BorderFactory.createTitledBorder("Assinantes"));

        // This 4×4 model of nulls with "Title n" headers is what the table shows until another
        // model is set on it. The same placeholder is used for the plano de contas and livro caixa
        // tables.
        tblAssinantesSpedEcf.setModel(new DefaultTableModel(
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
        // The preferred viewport size, 950×450, sets the scroll pane's preferred size. The pane
        // also has fill BOTH and both weights at 1, so it can grow beyond that but asks for at
        // least this much.
        tblAssinantesSpedEcf.setPreferredScrollableViewportSize(new Dimension(950, 450));
        jScrollPane1.setViewportView(tblAssinantesSpedEcf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel35.add(jScrollPane1, gridBagConstraints);

        // getResource returns null when the image is not on the classpath under /images, and
        // ImageIcon(URL) then throws NullPointerException. A missing icon therefore stops
        // initComponents, and with it the whole panel. The same holds for every icon loaded below.
        btnAdicionarAssinante.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionarAssinante.setText("Adicionar");
        btnAdicionarAssinante.setMinimumSize(new Dimension(105, 18));
        btnAdicionarAssinante.setPreferredSize(new Dimension(105, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlButtons.add(btnAdicionarAssinante, gridBagConstraints);

        btnRemoverAssinante.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverAssinante.setText("Remover");
        btnRemoverAssinante.setMinimumSize(new Dimension(105, 18));
        btnRemoverAssinante.setPreferredSize(new Dimension(105, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlButtons.add(btnRemoverAssinante, gridBagConstraints);

        btnPesquisarAssinante.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarAssinante.setText("Pesquisar");
        btnPesquisarAssinante.setMaximumSize(new Dimension(97, 29));
        btnPesquisarAssinante.setMinimumSize(new Dimension(105, 18));
        btnPesquisarAssinante.setPreferredSize(new Dimension(105, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlButtons.add(btnPesquisarAssinante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel35.add(pnlButtons, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoPanel35, gridBagConstraints);

        pnlGeral.addTab("Dados Cadastrais", contatoPanel1);

        // Register tabs are placed on the left so the long register titles stack vertically. The
        // Bloco M, N, P, Y and X tab panes do the same.
        contatoTabbedPane5.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel38.add(pnlRegistroL210, gridBagConstraints);

        contatoTabbedPane5.addTab("Inf. Composição Custos - L210", contatoPanel38);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel37.add(contatoTabbedPane5, gridBagConstraints);

        pnlGeral.addTab("Bloco L ( Lucro Real)", contatoPanel37);

        contatoTabbedPane4.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        // Unlike its siblings, this register panel has no fill. It keeps its preferred size
        // anchored at the top-left instead of stretching with the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel34.add(pnlRegistroM010, gridBagConstraints);

        contatoTabbedPane4.addTab("Contas Parte B Lalur e Lacs - M010", contatoPanel34);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel30.add(pnlRegistroM300, gridBagConstraints);

        contatoTabbedPane4.addTab("Lanç. Parte A Lalur - M300", contatoPanel30);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel31.add(pnlRegistroM350, gridBagConstraints);

        contatoTabbedPane4.addTab("Lanç. Parte A Lacs - M350", contatoPanel31);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel32.add(pnlRegistroM410, gridBagConstraints);

        contatoTabbedPane4.addTab("Lanç. na Conta Parte B Lalur e Lacs - M410", contatoPanel32);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel33.add(pnlRegistroM500, gridBagConstraints);

        contatoTabbedPane4.addTab("Controle Saldos das Contas Parte B - M500", contatoPanel33);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel29.add(contatoTabbedPane4, gridBagConstraints);

        pnlGeral.addTab("Bloco M - Lalur e Lacs (Lucro Real)", contatoPanel29);

        contatoTabbedPane3.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel23.add(pnlRegistroN500, gridBagConstraints);

        contatoTabbedPane3.addTab("Base. Calc. do IRPJ sobre Lucro Real - N500", contatoPanel23);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel24.add(pnlRegistroN620, gridBagConstraints);

        contatoTabbedPane3.addTab("Cálculo IRPJ Mensal por Estimativa - N620", contatoPanel24);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel25.add(pnlRegistroN630, gridBagConstraints);

        contatoTabbedPane3.addTab("Cálculo IRPJ com base no Lucro Real - N630", contatoPanel25);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel26.add(pnlRegistroN650, gridBagConstraints);

        contatoTabbedPane3.addTab("Base Calc. da CSLL - N650", contatoPanel26);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel27.add(pnlRegistroN660, gridBagConstraints);

        contatoTabbedPane3.addTab("Cálculo CSLL Mensal por Estimativa - N660", contatoPanel27);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel28.add(pnlRegistroN670, gridBagConstraints);

        contatoTabbedPane3.addTab("Cálculo CSLL com base no Lucro Real - N670", contatoPanel28);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel22.add(contatoTabbedPane3, gridBagConstraints);

        pnlGeral.addTab("Bloco N - IPRJ e CSLL (Lucro Real)", contatoPanel22);

        contatoTabbedPane2.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegP130.add(pnlRegistroP130, gridBagConstraints);

        contatoTabbedPane2.addTab("Demonstração Receitas Incentivadas - P130", pnlRegP130);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegP200.add(pnlRegistroP200, gridBagConstraints);

        contatoTabbedPane2.addTab("Apuração Base Cálculo - P200", pnlRegP200);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegP230.add(pnlRegistroP230, gridBagConstraints);

        pnlRegP230.add(contatoPanel18, new GridBagConstraints());

        contatoTabbedPane2.addTab("Cálculo da Isenção e Redução - P230", pnlRegP230);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel19.add(pnlRegistroP300, gridBagConstraints);

        contatoTabbedPane2.addTab("Cálculo do IRPJ - P300", contatoPanel19);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel20.add(pnlRegistroP400, gridBagConstraints);

        contatoTabbedPane2.addTab("Apuração Base Cálculo da CSLL - P400", contatoPanel20);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel21.add(pnlRegistroP500, gridBagConstraints);

        contatoTabbedPane2.addTab("Cálculo CSLL com base no Lucro Líquido - P500", contatoPanel21);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel17.add(contatoTabbedPane2, gridBagConstraints);

        pnlGeral.addTab("Bloco P (Lucro Presumido)", contatoPanel17);

        btnAddPlanoContaLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAddPlanoContaLivroCaixa.setText("Adicionar");
        btnAddPlanoContaLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnAddPlanoContaLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnAddPlanoContaLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddPlanoContaLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the ratio of weights matters. Both buttons in this panel carry 15.0, so they share
        // the panel's extra width equally, exactly as 1.0 each would.
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel49.add(btnAddPlanoContaLivroCaixa, gridBagConstraints);

        btnExcluirPlanoContaLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnExcluirPlanoContaLivroCaixa.setText("Excluir");
        btnExcluirPlanoContaLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnExcluirPlanoContaLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnExcluirPlanoContaLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirPlanoContaLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel49.add(btnExcluirPlanoContaLivroCaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel47.add(contatoPanel49, gridBagConstraints);

        // Minimum and preferred are both 702×402, so the plano de contas table never shrinks below
        // that area.
        jScrollPane10.setMinimumSize(new Dimension(702, 402));
        jScrollPane10.setPreferredSize(new Dimension(702, 402));

        tblPlanoContaLivroCaixa.setModel(new DefaultTableModel(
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
        jScrollPane10.setViewportView(tblPlanoContaLivroCaixa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The 20-row span has effect only if something else is placed in rows 1–20 of this panel.
        // Here nothing is, so the scroll pane simply takes all the space below the buttons.
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel47.add(jScrollPane10, gridBagConstraints);

        contatoTabbedPane7.addTab("Parametrização Contábil", contatoPanel47);

        btnAddLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAddLivroCaixa.setText("Adicionar");
        btnAddLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnAddLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnAddLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel50.add(btnAddLivroCaixa, gridBagConstraints);

        btnExcluirLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnExcluirLivroCaixa.setText("Excluir");
        btnExcluirLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnExcluirLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnExcluirLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel50.add(btnExcluirLivroCaixa, gridBagConstraints);

        // With default constraints (gridx and gridy RELATIVE) this button goes into row 0 right
        // after the last cell used there, Excluir at gridx 2. The row order is then Adicionar,
        // Excluir, Calcular.
        btnCalcularLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnCalcularLivroCaixa.setText("Calcular");
        btnCalcularLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnCalcularLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnCalcularLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel50.add(btnCalcularLivroCaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel48.add(contatoPanel50, gridBagConstraints);

        // Same fixed 702×402 floor for the livro caixa table.
        jScrollPane11.setMinimumSize(new Dimension(702, 402));
        jScrollPane11.setPreferredSize(new Dimension(702, 402));

        tblLivroCaixa.setModel(new DefaultTableModel(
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
        jScrollPane11.setViewportView(tblLivroCaixa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel48.add(jScrollPane11, gridBagConstraints);

        contatoTabbedPane7.addTab("Livro Caixa", contatoPanel48);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel46.add(contatoTabbedPane7, gridBagConstraints);

        pnlGeral.addTab("Bloco Q (Lucro Presumido)", contatoPanel46);

        contatoTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        btnRecarregarRegistroY520.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnRecarregarRegistroY520.setText("Recarregar");
        btnRecarregarRegistroY520.setMinimumSize(new Dimension(120, 20));
        btnRecarregarRegistroY520.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(btnRecarregarRegistroY520, gridBagConstraints);

        // The Y520 panel goes in row 1 under the Recarregar button in row 0. It has no fill, so it
        // keeps its preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel5.add(pnlRegistroY520, gridBagConstraints);

        contatoTabbedPane1.addTab("Pagamentos Recebimentos Exterior - Y520", contatoPanel5);

        // No fill here either: the Y570 panel stays at its preferred size while the weights only
        // position it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(pnlRegistroY570, gridBagConstraints);

        contatoTabbedPane1.addTab("Demonstrativo de IRRF e CSLL - Y570", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(pnlRegistroY600, gridBagConstraints);

        contatoTabbedPane1.addTab("Sócios ou Titulares da Empresa - Y600/Y612", contatoPanel7);

        contatoLabel6.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtIdOutrasInfLucroReal, gridBagConstraints);

        contatoLabel52.setText("Doação aos Fundos dos Direitos da Criança e do Adolescente:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel52, gridBagConstraints);

        // In Y671 each value has its label on the row above it (for example label 2 / field 3,
        // label 4 / field 5). Rows 8, 21 and 26 are empty and collapse, and the two choice boxes
        // follow at rows 27 and 29.
        txtVrDoacaoCrianca.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrDoacaoCrianca, gridBagConstraints);

        txtVrDoacaoIdoso.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrDoacaoIdoso, gridBagConstraints);

        contatoLabel53.setText("Doação aos Fundos Nacional, Estaduais ou Municipais do Idoso:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel53, gridBagConstraints);

        txtVrAtivoImobilizado.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrAtivoImobilizado, gridBagConstraints);

        contatoLabel58.setText("Aquisições para o Ativo Imobilizado:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel58, gridBagConstraints);

        txtVrBaixaImobilizado.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrBaixaImobilizado, gridBagConstraints);

        contatoLabel59.setText("Baixas do Ativo Imobilizado:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel59, gridBagConstraints);

        txtVrIncentivoInicioPeriodo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrIncentivoInicioPeriodo, gridBagConstraints);

        contatoLabel60.setText("Bens Sujeitos ao Incentivo de que Trata a Lei nr 11.051/2004 no Início do Período:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The only weightx in the Y671 label column. It lets column 0 take the tab's spare width
        // so the fields stay left-aligned.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel60, gridBagConstraints);

        txtVrIncentivoFimPeriodo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrIncentivoFimPeriodo, gridBagConstraints);

        contatoLabel61.setText("Bens Sujeitos ao Incentivo de que Trata a  Lei n o 11.051/2004 no Fim do Período:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel61, gridBagConstraints);

        txtVrCsslDepreciacao.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrCsslDepreciacao, gridBagConstraints);

        contatoLabel62.setText("Saldo de Créditos de CSLL sobre  Depreciação no Início do Período:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel62, gridBagConstraints);

        txtVrCambioIsencaoIOF.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrCambioIsencaoIOF, gridBagConstraints);

        contatoLabel63.setText("Valor das Operações de Câmbio com Isenção de IOF:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel63, gridBagConstraints);

        txtVrFolhaAliqReduzida.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrFolhaAliqReduzida, gridBagConstraints);

        lblVrFolhaAliqReduzida.setText("Valor Total  da Folha Sujeita à Alíquota Reduzida de que Trata a Lei nº 11.774/2008:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(lblVrFolhaAliqReduzida, gridBagConstraints);

        txtVrAliquotaReduzida.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrAliquotaReduzida, gridBagConstraints);

        contatoLabel65.setText("Alíquota Reduzida de que Trata a Lei n o 11.774/2008: ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel65, gridBagConstraints);

        txtVrAquisMaquina.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrAquisMaquina, gridBagConstraints);

        contatoLabel66.setText("Aquisição de Máquinas, Aparelhos, Instrumentos e Equipamentos Novos:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel66, gridBagConstraints);

        // Despite the "TipoOperacao" name, this box holds the capital-alteration choice of Y671.
        // pnlTipoOperacao1, 2 and 3 hold the other three-way choices.
        pnlTipoOperacao.setBorder(BorderFactory.createTitledBorder("Alteração de Capital na Forma dos art. 22 e 23 da Lei n o 9.249/1995:"));
        pnlTipoOperacao.setMinimumSize(new Dimension(500, 46));
        pnlTipoOperacao.setPreferredSize(new Dimension(500, 46));

        // Each of the Y671 choices has three buttons in one group, so "Não Preenchido" is recorded
        // as a state of its own, distinct from "Não". Sim goes at gridx 3 while column 2 stays
        // empty and takes no width.
        groupAlteracaoCapital.add(rdbAlteracaoCapitalNaoPreenchido);
        rdbAlteracaoCapitalNaoPreenchido.setText("Não Preenchido");
        pnlTipoOperacao.add(rdbAlteracaoCapitalNaoPreenchido, new GridBagConstraints());

        groupAlteracaoCapital.add(rdbAlteracaoCapitalNao);
        rdbAlteracaoCapitalNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao.add(rdbAlteracaoCapitalNao, gridBagConstraints);

        groupAlteracaoCapital.add(rdbAlteracaoCapitalSim);
        rdbAlteracaoCapitalSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao.add(rdbAlteracaoCapitalSim, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRegY671.add(pnlTipoOperacao, gridBagConstraints);

        pnlTipoOperacao1.setBorder(BorderFactory.createTitledBorder("Opção pela Escrituração, no Ativo, da Base de Cálculo Negativa da CSLL:"));
        pnlTipoOperacao1.setMinimumSize(new Dimension(500, 46));
        pnlTipoOperacao1.setPreferredSize(new Dimension(500, 46));

        groupOpcaoEscrituracao.add(rdbOpEscritNaoPreenchido);
        rdbOpEscritNaoPreenchido.setText("Não Preenchido");
        pnlTipoOperacao1.add(rdbOpEscritNaoPreenchido, new GridBagConstraints());

        groupOpcaoEscrituracao.add(rdbOpEscritNao);
        rdbOpEscritNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao1.add(rdbOpEscritNao, gridBagConstraints);

        groupOpcaoEscrituracao.add(rdbOpEscritSim);
        rdbOpEscritSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao1.add(rdbOpEscritSim, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The last Y671 row gets weighty 1.0 so spare height collects below it and the form stays
        // at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRegY671.add(pnlTipoOperacao1, gridBagConstraints);

        contatoTabbedPane1.addTab("Outras Inf. Lucro Real - Y671", pnlRegY671);

        contatoLabel64.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel64, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtIdOutrasInfLucroPresum, gridBagConstraints);

        pnlTipoOperacao2.setBorder(BorderFactory.createTitledBorder("Regime de Apuração das Receitas:"));
        pnlTipoOperacao2.setMinimumSize(new Dimension(700, 46));
        pnlTipoOperacao2.setPreferredSize(new Dimension(700, 46));

        // Three-way group: "Não se aplica", Caixa and Competência. As with the Y671 groups, the
        // last option sits at gridx 3 with column 2 empty.
        groupIndicadorRegimeApuracao.add(rdbRegimeApuracaoNaoAplica);
        rdbRegimeApuracaoNaoAplica.setText("Não se aplica");
        pnlTipoOperacao2.add(rdbRegimeApuracaoNaoAplica, new GridBagConstraints());

        groupIndicadorRegimeApuracao.add(rdbRegimeApuracaoCaixa);
        rdbRegimeApuracaoCaixa.setText("Caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao2.add(rdbRegimeApuracaoCaixa, gridBagConstraints);

        groupIndicadorRegimeApuracao.add(rdbRegimeApuracaoCompetencia);
        rdbRegimeApuracaoCompetencia.setText("Competência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao2.add(rdbRegimeApuracaoCompetencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRegY672.add(pnlTipoOperacao2, gridBagConstraints);

        pnlTipoOperacao3.setBorder(BorderFactory.createTitledBorder("Método de Avaliação de Estoques:"));
        pnlTipoOperacao3.setMinimumSize(new Dimension(700, 46));
        pnlTipoOperacao3.setPreferredSize(new Dimension(700, 46));

        // Three-way group for the inventory valuation method. The PEPS label text starts with a
        // space, which only affects its display.
        groupAvaliacaoEstoque.add(rdbAvalEstCustoMedio);
        rdbAvalEstCustoMedio.setText("Custo Médio Ponderado ");
        pnlTipoOperacao3.add(rdbAvalEstCustoMedio, new GridBagConstraints());

        groupAvaliacaoEstoque.add(rdbAvalEstPeps);
        rdbAvalEstPeps.setText(" PEPS (Primeiro que entra, primeiro que sai)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao3.add(rdbAvalEstPeps, gridBagConstraints);

        groupAvaliacaoEstoque.add(rdbAvalEstArbitramento);
        rdbAvalEstArbitramento.setText("Arbitramento - art. 296, Inc. I e II, do RIR/99");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao3.add(rdbAvalEstArbitramento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        // The last Y672 row gets weighty 1.0 so spare height collects below the stock-valuation
        // box.
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRegY672.add(pnlTipoOperacao3, gridBagConstraints);

        txtVrCompraMercadoria.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrCompraMercadoria, gridBagConstraints);

        contatoLabel78.setText("Compras de Mercadorias no Ano-Calendário:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel78, gridBagConstraints);

        txtVrCompraAtivo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrCompraAtivo, gridBagConstraints);

        contatoLabel79.setText("Compras de Elementos do Ativo no Ano-Calendário, Exceto os Classificáveis no Ativo  Circulante e  Ativo Não Circulante Realizável a Longo Prazo:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // This long label carries weightx 1.0 so column 0 absorbs the Y672 tab's spare width.
        pnlRegY672.add(contatoLabel79, gridBagConstraints);

        // txtVrReceitas goes at row 15, under contatoLabel84 at row 14 ("Receitas e Rendimentos
        // Não Tributáveis..."), although that label is declared further down.
        txtVrReceitas.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrReceitas, gridBagConstraints);

        contatoLabel80.setText("Valor Total da Folha Sujeita à Alíquota Reduzida de que Trata a Lei n o 11.774/2008:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel80, gridBagConstraints);

        txtVrFolhaAliqRedPresum.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrFolhaAliqRedPresum, gridBagConstraints);

        contatoLabel81.setText("Valor total do Ativo no fim do Ano da Declaração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel81, gridBagConstraints);

        txtVrAliqRedPresum.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrAliqRedPresum, gridBagConstraints);

        contatoLabel82.setText("Alíquota Reduzida de que Trata a Lei n o 11.774/2008:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel82, gridBagConstraints);

        // txtVrTotalAtivo sits at row 17 under contatoLabel81 (row 16, total ativo). The fields
        // are paired with labels by row, not by declaration order, so keep each label and its
        // field on consecutive rows.
        txtVrTotalAtivo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrTotalAtivo, gridBagConstraints);

        contatoLabel84.setText("Receitas e Rendimentos Não Tributáveis ou Tributados Exclusivamente na Fonte:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel84, gridBagConstraints);

        contatoPanel39.setBorder(BorderFactory.createEtchedBorder());

        // Here the first row used is gridy 2, while the sibling panels start at 0. Empty rows take
        // no height, so all six balance boxes still line up the same way.
        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Capital Registrado:"));

        contatoLabel76.setText("Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel76, gridBagConstraints);

        txtVrCapitalAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtVrCapitalAnterior, gridBagConstraints);

        contatoLabel67.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel67, gridBagConstraints);

        txtVrCapital.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtVrCapital, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel39.add(contatoPanel8, gridBagConstraints);

        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Estoques:"));

        contatoLabel68.setText("Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel68, gridBagConstraints);

        txtVrEstoqueAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtVrEstoqueAnterior, gridBagConstraints);

        // Here the second column is gridx 2, while some siblings use 1. The empty column has zero
        // width, so the result looks the same.
        contatoLabel69.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel69, gridBagConstraints);

        txtVrEstoque.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtVrEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel39.add(contatoPanel9, gridBagConstraints);

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Saldo de Caixa e Bancos"));

        contatoLabel70.setText(" Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(contatoLabel70, gridBagConstraints);

        txtVrCaixaAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtVrCaixaAnterior, gridBagConstraints);

        contatoLabel71.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(contatoLabel71, gridBagConstraints);

        txtVrCaixa.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtVrCaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel39.add(contatoPanel10, gridBagConstraints);

        contatoPanel11.setBorder(BorderFactory.createTitledBorder("Saldo de Aplicações Financeiras"));

        contatoLabel72.setText(" Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel72, gridBagConstraints);

        txtVrAplicFinancAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtVrAplicFinancAnterior, gridBagConstraints);

        contatoLabel73.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel73, gridBagConstraints);

        txtVrAplicFinanc.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtVrAplicFinanc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel39.add(contatoPanel11, gridBagConstraints);

        contatoPanel12.setBorder(BorderFactory.createTitledBorder("Contas a Receber"));

        contatoLabel74.setText("Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(contatoLabel74, gridBagConstraints);

        txtVrContasReceberAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtVrContasReceberAnterior, gridBagConstraints);

        // Despite its name, this label captions txtVrContasReceber ("Ano da Escrituração" of
        // Contas a Receber). It is unrelated to the reduced-rate payroll field.
        lblVrFolhaAliqReduzida1.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(lblVrFolhaAliqReduzida1, gridBagConstraints);

        txtVrContasReceber.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtVrContasReceber, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel39.add(contatoPanel12, gridBagConstraints);

        contatoPanel13.setBorder(BorderFactory.createTitledBorder("Contas a Pagar"));

        contatoLabel77.setText("Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel77, gridBagConstraints);

        txtVrContaPagarAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtVrContaPagarAnterior, gridBagConstraints);

        contatoLabel83.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel83, gridBagConstraints);

        txtVrContaPag.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtVrContaPag, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel39.add(contatoPanel13, gridBagConstraints);

        // contatoPanel39 is laid out as: row 2 the note spanning both columns, then pairs of boxes
        // in rows 3, 5 and 7. Each box has an "Ano Anterior" field on the left and an "Ano da
        // Escrituração" field on the right.
        contatoLabel86.setText("OBS: Esses dados só deverão ser preenchidos se o Tipo de Escrituração  = \"Livro Caixa\"");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel39.add(contatoLabel86, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoPanel39, gridBagConstraints);

        contatoTabbedPane1.addTab("Outras Inf. Lucro Presumido- Y672", pnlRegY672);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel15.add(pnlRegistroY680, gridBagConstraints);

        contatoTabbedPane1.addTab("Inf. Optante Refis - Y680", contatoPanel15);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel14.add(pnlRegistroY690, gridBagConstraints);

        contatoTabbedPane1.addTab("Inf. Optante Paes - Y690", contatoPanel14);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel16.add(contatoTabbedPane1, gridBagConstraints);

        pnlGeral.addTab("Bloco Y", contatoPanel16);

        contatoTabbedPane6.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel42.add(pnlRegistroX291, gridBagConstraints);

        contatoTabbedPane6.addTab("Op. Exterior - Tributação Não Favorecida - X291", contatoPanel42);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel41.add(pnlRegistroX292, gridBagConstraints);

        contatoTabbedPane6.addTab("Op. Exterior - Tributação Não Favorecida - X292", contatoPanel41);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel43.add(pnlRegistroX300, gridBagConstraints);

        contatoTabbedPane6.addTab("Op. Exterior - Exportaçao - X300", contatoPanel43);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel44.add(pnlRegistroX320, gridBagConstraints);

        contatoTabbedPane6.addTab("Op. Exterior - Importação - X320", contatoPanel44);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel45.add(pnlRegistroX340, gridBagConstraints);

        contatoTabbedPane6.addTab("Participações no Exterior - X340", contatoPanel45);

        // The 17-row span only matters if other cells are placed in column 0 of contatoPanel40.
        // Here nothing else is added, so the tab pane fills the panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel40.add(contatoTabbedPane6, gridBagConstraints);

        pnlGeral.addTab("Bloco X", contatoPanel40);

        // Only pnlGeral in this panel has weights and fill BOTH, so the tabbed pane takes all the
        // extra space when the window is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlGeral, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        // The 200-pixel left inset sets the gap between the identifier and the registration date
        // in the header row.
        gridBagConstraints.insets = new Insets(0, 200, 0, 0);
        contatoPanel4.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(txtIdentificador, gridBagConstraints);

        contatoLabel5.setText("Identificador");
        contatoPanel4.add(contatoLabel5, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel4, gridBagConstraints);
    }

    /**
     * Changing the ECF type re-evaluates which fields are enabled for that type.
     */
    private void cmbTipoEcfItemStateChanged(ItemEvent evt) {
        habilitarDesabilitarTipoEcfItem();
    }

    private void cmbFormaTributacaoLucroItemStateChanged(ItemEvent evt) {
        cmbFormaTributacaoLucroItemStateChanged();
    }

    private void cmbFormaTributacaoPeriodoItemStateChanged(ItemEvent evt) {
        cmbFormaTributacaoPeriodoItemStateChanged();
    }

    /**
     * Leaving the year field recomputes the period dates from the year and the chosen assessment
     * form.
     */
    private void txtAnoFocusLost(FocusEvent evt) {
        setDatas();
    }

    /**
     * The obligation start date depends on the period-start indicator, so its enabled state is
     * refreshed here.
     */
    private void cmbIndicadorInicioPeriodoItemStateChanged(ItemEvent evt) {
        habilitarDesabilitarDataObrigatoriedade();
    }

    private void btnAddPlanoContaLivroCaixaActionPerformed(ActionEvent evt) {
        addPlanoConta();
    }

    private void btnExcluirPlanoContaLivroCaixaActionPerformed(ActionEvent evt) {
        removerPlanoConta();
    }

    private void btnAddLivroCaixaActionPerformed(ActionEvent evt) {
        addLivroCaixa();
    }

    private void btnExcluirLivroCaixaActionPerformed(ActionEvent evt) {
        removerLivroCaixa();
    }

    private void btnCalcularLivroCaixaActionPerformed(ActionEvent evt) {
        calcularLivroCaixa();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatch compares the event source with each field, so a component must be registered
        // with this panel and listed here to have any effect. Both buttons of each Sim/Nao pair
        // trigger the same calls, whichever one fired.
        if (e.getSource().equals(btnAdicionarAssinante)) {
            addAssinante();
        } else if (e.getSource().equals(btnRemoverAssinante)) {
            removeAssinante();
        } else if (e.getSource().equals(btnPesquisarAssinante)) {
            addAssinantePorPessoa();
        } else if (e.getSource().equals(btnRecarregarRegistroY520)) {
            gerarRegistrosY520();
        } else if (e.getSource().equals(rdbOptanteRefisNao)) {
            // P130 and P230 are refreshed from both the Refis group and the reduction/exemption
            // group, so a change to either group must call them. Y680 follows Refis only.
            habilitaDesabilitaPanelRegY680();
            habilitaDesabilitaPanelRegP130();
            habilitaDesabilitaPanelRegP230();
        } else if (e.getSource().equals(rdbOptanteRefisSim)) {
            habilitaDesabilitaPanelRegY680();
            habilitaDesabilitaPanelRegP130();
            habilitaDesabilitaPanelRegP230();
        } else if (e.getSource().equals(rdbOptantePaesNao)) {
            habilitaDesabilitaPanelRegY690();
        } else if (e.getSource().equals(rdbOptantePaesSim)) {
            habilitaDesabilitaPanelRegY690();
        } else if (e.getSource().equals(rdbReducaoIsencaoImpostoNao)) {
            habilitaDesabilitaPanelRegP130();
            habilitaDesabilitaPanelRegP230();
        } else if (e.getSource().equals(rdbReducaoIsencaoImpostoSim)) {
            habilitaDesabilitaPanelRegP130();
            habilitaDesabilitaPanelRegP230();
        } else if (e.getSource().equals(rdbAnual)) {
            // Switching between annual and quarterly recomputes the period dates, as leaving the
            // year field does.
            setDatas();
        } else if (e.getSource().equals(rdbTrimestral)) {
            setDatas();
        } else if (e.getSource().equals(rdbOperacoesExteriorNao) || e.getSource().equals(rdbOperacoesExteriorSim)
                || e.getSource().equals(rdbOperacaoVinculadaNao) || e.getSource().equals(rdbOperacaoVinculadaSim)) {
            habilitaDesabilitaPanelRegX291();
            habilitaDesabilitaPanelRegX292();
            habilitaDesabilitaPanelRegX300AndRegX320();
        } else if (e.getSource().equals(rdbParticipacoesExteriorSim) || e.getSource().equals(rdbParticipacoesExteriorNao)) {
            habilitaDesabilitaPanelRegX340();
        }
    }

    private void addAssinante() {
        SecfAssinanteArq assinanteSpedEcf = new SecfAssinanteArq();
        tblAssinantesSpedEcf.addRow(assinanteSpedEcf);
    }

    private void removeAssinante() {
        // Only the rows selected in the signer table are removed.
        tblAssinantesSpedEcf.deleteSelectedRowsFromStandardTableModel();
    }

    private void addAssinantePorPessoa() {
        // Each selected person becomes one new signer row. An empty selection adds no rows.
        List<Pessoa> pessoa = FinderFrame.find(DAOFactory.getInstance().getDAOPessoa());
        List toAdd = new LinkedList();
        for (Pessoa p : pessoa) {
            SecfAssinanteArq assinante = new SecfAssinanteArq();
            assinante.setNome(p.getNome());
            // The signer's CPF is filled from the complemento's CNPJ field.
            assinante.setCpf(p.getComplemento().getCnpj());
            // Fone1 is preferred only when it is non-null and non-empty. Otherwise cel1 is copied
            // as it is, even if it is empty or null.
            if (p.getComplemento().getFone1() != null && !p.getComplemento().getFone1().isEmpty()) {
                assinante.setTelefone(p.getComplemento().getFone1());
            } else {
                assinante.setTelefone(p.getComplemento().getCel1());
            }
            // Only the first e-mail of the person is used. A null or empty list leaves the
            // signer's e-mail unset.
            if (p.getComplemento().getEmails() != null && !p.getComplemento().getEmails().isEmpty()) {
                assinante.setEmail(((EmailPessoa) p.getComplemento().getEmails().get(0)).getEmail());
            }
            toAdd.add(assinante);
        }
        // New signers are appended to the rows already in the table.
        tblAssinantesSpedEcf.addRows(toAdd, true);

    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SpedEcf vo = (SpedEcf) currentObject;
            // A null identifier leaves the identifier field unchanged.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            // The company and its person must be present, or this line throws.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // The update timestamp is held in a field, not shown in any component.
            dataAtualizacao = vo.getDataAtualizacao();
            txtNrReciboAnterior.setText(vo.getNrReciboAnterior());
            txtAno.setLong(vo.getAno());
            // The Original/Retificadora and Anual/Trimestral radios are set before the period
            // dates are loaded.
            getTipoEscrituracaoToScreen(vo);
            getFormaApuracaoToScreen(vo);
            getDatasTrimestraisToScreen(vo);
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            txtDataSituacaoEspecial.setDate(vo.getDataSituacaoEspecial());
            txtPatrimonioRemanescente.setDouble(vo.getPatrimonioRemanescente());
            txtIdentificacaoSCP.setText(vo.getCodigoIdentificacaoSCP());
            // Combo boxes are selected by the stored objects, so each value must match an item in
            // its combo's model to be shown.
            cmbVersao.setSelectedItem(vo.getVersao());
            cmbIndicadorInicioPeriodo.setSelectedItem(vo.getIndicadorInicioPeriodo());
            cmbIndicadorSituacaoEspecial.setSelectedItem(vo.getIndicadorSituacaoEspecial());
            cmbTipoEcf.setSelectedItem(vo.getTipoECF());
            cmbFormaTributacaoLucro.setSelectedItem(vo.getFormaTributacaoLucro());
            cmbQualificacaoPessoaJuridica.setSelectedItem(vo.getQualificaoPessoaJuridica());
            cmbTipoEscrituracao.setSelectedItem(vo.getTipoEscrituracao());
            cmbTipoPessoaJuridica.setSelectedItem(vo.getTipoPessoaJuridica());
            cmbExistenciaAtividade.setSelectedItem(vo.getExistenciaAtividadeTributadaIPPJ());
            cmbApuracaoCSLL.setSelectedItem(vo.getApuracaoCSLL());
            cmbFormaTributacaoPeriodo.setSelectedItem(vo.getFormaTributacaoPeriodo());
            // Stored signers, the cash-book chart of accounts and the cash-book rows are loaded
            // through addRows with false, while signers chosen in the person search use true.
            tblAssinantesSpedEcf.addRows(vo.getAssinanteArqSpedEcf(), false);
            cmbNaturezaJuridica.setSelectedItem(vo.getTabelaDinamicaNaturezaJudidica());
            getExtincaoRTTToScreen(vo);
            getDiferencaContabilidadeToScreen(vo);
            getIndicadoresSpedEcfToScreen(vo);
            getIndicadorFormaApuracaoEstimativaToScreen(vo);
            // Each register panel receives its list and is then moved to the first record.
            pnlRegistroY520.setList(vo.getRegistrosY520());
            pnlRegistroY520.first();
            pnlRegistroY570.setList(vo.getRegistrosY570());
            pnlRegistroY570.first();
            pnlRegistroY600.setList(vo.getRegistrosY600());
            pnlRegistroY600.first();
            dadosOutrasInfLucroRealRegY671ToScreen(vo.getOutrasInformacoesLucroReal());
            dadosOutrasInfLucroPresumidoRegY672ToScreen(vo.getOutrasInformacoesLucroPresumido());
            pnlRegistroY680.setList(vo.getRegistrosY680());
            pnlRegistroY680.first();
            pnlRegistroY690.setList(vo.getRegistrosY690());
            pnlRegistroY690.first();
            pnlRegistroP130.setList(vo.getRegistrosP130());
            pnlRegistroP130.first();
            pnlRegistroP200.setList(vo.getRegistrosP200());
            pnlRegistroP200.first();
            pnlRegistroP230.setList(vo.getRegistrosP230());
            pnlRegistroP230.first();
            pnlRegistroP300.setList(vo.getRegistrosP300());
            pnlRegistroP300.first();
            pnlRegistroP400.setList(vo.getRegistrosP400());
            pnlRegistroP400.first();
            pnlRegistroP500.setList(vo.getRegistrosP500());
            pnlRegistroP500.first();
            pnlRegistroN500.setList(vo.getRegistrosN500());
            pnlRegistroN500.first();
            pnlRegistroN620.setList(vo.getRegistrosN620());
            pnlRegistroN620.first();
            pnlRegistroN630.setList(vo.getRegistrosN630());
            pnlRegistroN630.first();
            pnlRegistroN650.setList(vo.getRegistrosN650());
            pnlRegistroN650.first();
            pnlRegistroN660.setList(vo.getRegistrosN660());
            pnlRegistroN660.first();
            pnlRegistroN670.setList(vo.getRegistrosN670());
            pnlRegistroN670.first();
            pnlRegistroM010.setList(vo.getRegistrosM010());
            pnlRegistroM010.first();
            pnlRegistroM300.setList(vo.getRegistrosM300());
            pnlRegistroM300.first();
            pnlRegistroM350.setList(vo.getRegistrosM350());
            pnlRegistroM350.first();
            pnlRegistroM410.setList(vo.getRegistrosM410());
            pnlRegistroM410.first();
            pnlRegistroM500.setList(vo.getRegistrosM500());
            pnlRegistroM500.first();
            pnlRegistroL210.setList(vo.getRegistrosL210());
            pnlRegistroL210.first();
            pnlRegistroX291.setList(vo.getRegistrosX291());
            pnlRegistroX291.first();
            pnlRegistroX292.setList(vo.getRegistrosX292());
            pnlRegistroX292.first();
            pnlRegistroX300.setList(vo.getRegistrosX300());
            pnlRegistroX300.first();
            pnlRegistroX320.setList(vo.getRegistrosX320());
            pnlRegistroX320.first();
            pnlRegistroX340.setList(vo.getRegistrosX340());
            pnlRegistroX340.first();
            cmbReconhecimentoReceita.setSelectedItem(vo.getIndicadorReconhecimentoReceita());
            txtDataInicialObrigatoriedade.setDate(vo.getDataInicialObrigatoriedade());
            tblPlanoContaLivroCaixa.addRows(vo.getPlanoContaLivroCaixa(), false);
            tblLivroCaixa.addRows(vo.getLivroCaixa(), false);
        }
    }

    private void getTipoEscrituracaoToScreen(SpedEcf vo) {
        // The file type must be non-null, since shortValue is called on it. 0 selects Original and
        // 1 selects Retificadora. Any other value leaves both radios as they were.
        if (vo.getTipoArquivo().shortValue() == 0) {
            rdbOriginal.setSelected(true);
        } else if (vo.getTipoArquivo().shortValue() == 1) {
            rdbRetificadora.setSelected(true);
        }
    }

    private void getFormaApuracaoToScreen(SpedEcf vo) {
        // The assessment type must be non-null. 0 selects Anual and 1 selects Trimestral. Any
        // other value changes neither radio.
        if (vo.getTipoApuracao().shortValue() == 0) {
            rdbAnual.setSelected(true);
        } else if (vo.getTipoApuracao().shortValue() == 1) {
            rdbTrimestral.setSelected(true);
        }
    }

    /**
     * The four quarterly start and end pairs are copied as stored, with no check against the
     * annual dates.
     */
    private void getDatasTrimestraisToScreen(SpedEcf vo) {
        txtDataInicial1.setDate(vo.getDataInicial1());
        txtDataFinal1.setDate(vo.getDataFinal1());
        txtDataInicial2.setDate(vo.getDataInicial2());
        txtDataFinal2.setDate(vo.getDataFinal2());
        txtDataInicial3.setDate(vo.getDataInicial3());
        txtDataFinal3.setDate(vo.getDataFinal3());
        txtDataInicial4.setDate(vo.getDataInicial4());
        txtDataFinal4.setDate(vo.getDataFinal4());
    }

    private void getExtincaoRTTToScreen(SpedEcf vo) {
        // A null value or any value other than 0 or 1 leaves both RTT radios unchanged.
        if (vo.getOptanteExtincaoRTT() != null && vo.getOptanteExtincaoRTT().shortValue() == 1) {
            rdbOptanteExtincaoRTTSim.setSelected(true);
        } else if (vo.getOptanteExtincaoRTT() != null && vo.getOptanteExtincaoRTT().shortValue() == 0) {
            rdbOptanteExtincaoRTTNao.setSelected(true);
        }
    }

    private void getDiferencaContabilidadeToScreen(SpedEcf vo) {
        // A null value or any value other than 0 or 1 leaves both accounting-difference radios
        // unchanged.
        if (vo.getDiferencaContabilidade() != null && vo.getDiferencaContabilidade().shortValue() == 1) {
            rdbDiferencaContabilidadeSim.setSelected(true);
        } else if (vo.getDiferencaContabilidade() != null && vo.getDiferencaContabilidade().shortValue() == 0) {
            rdbDiferencaContabilidadeNao.setSelected(true);
        }
    }

    /**
     * Fills the indicator radio buttons from vo. Every branch ends in an else, so after this runs
     * one button of each group is always selected. vo must not be null.
     */
    private void getIndicadoresSpedEcfToScreen(SpedEcf vo) {
        // Three-way mapping: 1 selects the 9 button, 2 the 17 button, and every other value,
        // including 0 or anything outside 1..2, selects 20, so 20 is the fallback.
        if (vo.getIndicadorAliquotaCSLL() == 1) {
            rdbAliquotaCSLL9.setSelected(true);
        } else if (vo.getIndicadorAliquotaCSLL() == 2) {
            rdbAliquotaCSLL17.setSelected(true);
        } else {
            rdbAliquotaCSLL20.setSelected(true);
        }

        // Same rule for every yes/no indicator below: only the value 1 selects Sim, while 0 and
        // any other value select Nao.
        if (vo.getIndicadorQuantidadeSCJP() == 1) {
            rdbQuantidadeSCJPSim.setSelected(true);
        } else {
            rdbQuantidadeSCJPNao.setSelected(true);
        }

        if (vo.getIndicadorAdministradoraFundos() == 1) {
            rdbAdministradoraFundosSim.setSelected(true);
        } else {
            rdbAdministradoraFundosNao.setSelected(true);
        }

        if (vo.getIndicadorParticipacaoConsorcios() == 1) {
            rdbParticipacaoConsorciosSim.setSelected(true);
        } else {
            rdbParticipacaoConsorciosNao.setSelected(true);
        }

        if (vo.getIndicadorOperacoesExterior() == 1) {
            rdbOperacoesExteriorSim.setSelected(true);
        } else {
            rdbOperacoesExteriorNao.setSelected(true);
        }

        if (vo.getIndicadorOperacaoVinculada() == 1) {
            rdbOperacaoVinculadaSim.setSelected(true);
        } else {
            rdbOperacaoVinculadaNao.setSelected(true);
        }

        if (vo.getIndicadorPessoaJuridicaEnquadrada() == 1) {
            rdbPessoaJuridicaEnquadradaSim.setSelected(true);
        } else {
            rdbPessoaJuridicaEnquadradaNao.setSelected(true);
        }

        if (vo.getIndicadorParticipacoesExterior() == 1) {
            rdbParticipacoesExteriorSim.setSelected(true);
        } else {
            rdbParticipacoesExteriorNao.setSelected(true);
        }

        if (vo.getIndicadorAtividadeRural() == 1) {
            rdbAtividadeRuralSim.setSelected(true);
        } else {
            rdbAtividadeRuralNao.setSelected(true);
        }

        if (vo.getIndicadorLucroExploracao() == 1) {
            rdbLucroExploracaoSim.setSelected(true);
        } else {
            rdbLucroExploracaoNao.setSelected(true);
        }

        if (vo.getIndicadorReducaoIsencaoImposto() == 1) {
            rdbReducaoIsencaoImpostoSim.setSelected(true);
        } else {
            rdbReducaoIsencaoImpostoNao.setSelected(true);
        }

        if (vo.getIndicadorFinor() == 1) {
            rdbFinorSim.setSelected(true);
        } else {
            rdbFinorNao.setSelected(true);
        }

        if (vo.getIndicadorDoacoesCampanhas() == 1) {
            rdbDoacoesCampanhasSim.setSelected(true);
        } else {
            rdbDoacoesCampanhasNao.setSelected(true);
        }

        if (vo.getIndicadorParticipacoesColigadas() == 1) {
            rdbParticipacoesColigadasSim.setSelected(true);
        } else {
            rdbParticipacoesColigadasNao.setSelected(true);
        }

        if (vo.getIndicadorVendasExportacao() == 1) {
            rdbVendasExportacaoSim.setSelected(true);
        } else {
            rdbVendasExportacaoNao.setSelected(true);
        }

        if (vo.getIndicadorRecebimentosExterior() == 1) {
            rdbRecebimentosExteriorSim.setSelected(true);
        } else {
            rdbRecebimentosExteriorNao.setSelected(true);
        }

        if (vo.getIndicadorAtivosExterior() == 1) {
            rdbAtivosExteriorSim.setSelected(true);
        } else {
            rdbAtivosExteriorNao.setSelected(true);
        }

        if (vo.getIndicadorComercialExportadora() == 1) {
            rdbComercialExportadoraSim.setSelected(true);
        } else {
            rdbComercialExportadoraNao.setSelected(true);
        }

        if (vo.getIndicadorPagtoExterior() == 1) {
            rdbPagtoExteriorSim.setSelected(true);
        } else {
            rdbPagtoExteriorNao.setSelected(true);
        }

        if (vo.getIndicadorComercioEletronico() == 1) {
            rdbComercioEletronicoSim.setSelected(true);
        } else {
            rdbComercioEletronicoNao.setSelected(true);
        }

        if (vo.getIndicadorRoyaltiesRecebidos() == 1) {
            rdbRoyaltiesRecebidosSim.setSelected(true);
        } else {
            rdbRoyaltiesRecebidosNao.setSelected(true);
        }

        if (vo.getIndicadorRoyaltiesPagos() == 1) {
            rdbRoyaltiesPagosSim.setSelected(true);
        } else {
            rdbRoyaltiesPagosNao.setSelected(true);
        }

        if (vo.getIndicadorRendimentosServicos() == 1) {
            rdbRendimentosServicosSim.setSelected(true);
        } else {
            rdbRendimentosServicosNao.setSelected(true);
        }

        if (vo.getIndicadorPagamentosRemessas() == 1) {
            rdbPagamentosRemessasSim.setSelected(true);
        } else {
            rdbPagamentosRemessasNao.setSelected(true);
        }

        if (vo.getIndicadorInovacaoTecnologica() == 1) {
            rdbInovacaoTecnologicaSim.setSelected(true);
        } else {
            rdbInovacaoTecnologicaNao.setSelected(true);
        }

        if (vo.getIndicadorCapacitacaoInformatica() == 1) {
            rdbCapacitacaoInformaticaSim.setSelected(true);
        } else {
            rdbCapacitacaoInformaticaNao.setSelected(true);
        }

        if (vo.getIndicadorPoloIndustrial() == 1) {
            rdbPoloIndustrialSim.setSelected(true);
        } else {
            rdbPoloIndustrialNao.setSelected(true);
        }

        if (vo.getIndicadorZonaProcExportacao() == 1) {
            rdbZonaProcExportacaoSim.setSelected(true);
        } else {
            rdbZonaProcExportacaoNao.setSelected(true);
        }

        if (vo.getOptanteRefis() == 1) {
            rdbOptanteRefisSim.setSelected(true);
        } else {
            rdbOptanteRefisNao.setSelected(true);
        }

        if (vo.getOptantePaes() == 1) {
            rdbOptantePaesSim.setSelected(true);
        } else {
            rdbOptantePaesNao.setSelected(true);
        }

        // Only this getter is null-checked, so an unset value falls to Nao instead of being
        // compared. The (short) cast matters because equals compares boxed types: equals(1) would
        // box an Integer, which never equals a Short, and Sim could never be chosen.
        if (vo.getIntegranteGrupoMultinacional() != null && vo.getIntegranteGrupoMultinacional().equals((short) 1)) {
            rdbGrupoMultinacionalSim.setSelected(true);
        } else {
            rdbGrupoMultinacionalNao.setSelected(true);
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A new SpedEcf is built on every call, so any field not set below keeps the default of a
        // new object.
        SpedEcf vo = new SpedEcf();
        // With an empty identifier field the identifier stays unset. getLong is only called when
        // the field has text.
        if (txtIdentificador.getText() != null && (txtIdentificador.getText().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged-in session, never from a screen field.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        // dataAtualizacao is a field of this panel, not a screen control, so whatever value it
        // holds is copied unchanged.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setNrReciboAnterior(txtNrReciboAnterior.getText());
        // These helpers read only radio buttons, not vo, so their order among themselves does not
        // matter. Each one leaves its field untouched when neither button of its pair is selected.
        setTipoEscrituracaoToObject(vo);
        setFormaApuracaoToObject(vo);
        setDatasAnuaisTrimestraisToObject(vo);
        vo.setDataSituacaoEspecial(txtDataSituacaoEspecial.getDate());
        vo.setPatrimonioRemanescente(txtPatrimonioRemanescente.getDouble());

        vo.setCodigoIdentificacaoSCP(txtIdentificacaoSCP.getText());

        vo.setVersao((SecfVersao) cmbVersao.getSelectedItem());
        vo.setIndicadorInicioPeriodo((SecfIndicadorPeriodo) cmbIndicadorInicioPeriodo.getSelectedItem());
        vo.setIndicadorSituacaoEspecial((SecfIndicadorSituacaoEspecial) cmbIndicadorSituacaoEspecial.getSelectedItem());
        vo.setTipoECF((SecfTipoECF) cmbTipoEcf.getSelectedItem());
        vo.setFormaTributacaoLucro((SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem());
        vo.setQualificaoPessoaJuridica((SecfQualificacaoPessoaJuridica) cmbQualificacaoPessoaJuridica.getSelectedItem());
        vo.setTipoEscrituracao((SecfTipoEscrituracao) cmbTipoEscrituracao.getSelectedItem());
        vo.setTipoPessoaJuridica((SecfTipoPessoaJuridica) cmbTipoPessoaJuridica.getSelectedItem());
        vo.setExistenciaAtividadeTributadaIPPJ((SecfExistenciaAtividadeTrib) cmbExistenciaAtividade.getSelectedItem());
        vo.setApuracaoCSLL((SecfApuracaoCsll) cmbApuracaoCSLL.getSelectedItem());
        vo.setFormaTributacaoPeriodo((SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem());
        // The list is handed over only after each row points back to vo, so the rows and the
        // parent reference each other.
        vo.setAssinanteArqSpedEcf(getAssinanteArqSpedEcfToObject(vo));
        vo.setIndicadorFormaApuracaoEstimativa(getIndicadorFormaApuracaoEstimativa());
        vo.setTabelaDinamicaNaturezaJudidica((SecfTabelaDinamica) cmbNaturezaJuridica.getSelectedItem());
        setExtincaoRTTToObject(vo);
        setDiferencaContabilidadeToObject(vo);
        setIndicadoresSpedEcfToObject(vo);

        // Each register getter receives the half-built vo. If a getter reads a field of vo, that
        // field has to be set before this point, so keep the plain setters above these calls.
        vo.setRegistrosY520(getRegistrosY520(vo));
        vo.setRegistrosY570(getRegistrosY570(vo));
        vo.setRegistrosY600(getRegistrosY600(vo));
        setOutrasInformacoesLucroRealRegY671(vo);
        setOutrasInformacoesLucroPresumidoRegY672(vo);
        vo.setRegistrosY680(getRegistrosY680(vo));
        vo.setRegistrosY690(getRegistrosY690(vo));

        vo.setRegistrosP130(getRegistrosP130(vo));
        vo.setRegistrosP200(getRegistrosP200(vo));
        vo.setRegistrosP230(getRegistrosP230(vo));
        vo.setRegistrosP300(getRegistrosP300(vo));
        vo.setRegistrosP400(getRegistrosP400(vo));
        vo.setRegistrosP500(getRegistrosP500(vo));

        vo.setRegistrosN500(getRegistrosN500(vo));
        vo.setRegistrosN620(getRegistrosN620(vo));
        vo.setRegistrosN630(getRegistrosN630(vo));
        vo.setRegistrosN650(getRegistrosN650(vo));
        vo.setRegistrosN660(getRegistrosN660(vo));
        vo.setRegistrosN670(getRegistrosN670(vo));

        vo.setRegistrosM010(getRegistrosM010(vo));
        vo.setRegistrosM300(getRegistrosM300(vo));
        vo.setRegistrosM350(getRegistrosM350(vo));
        vo.setRegistrosM410(getRegistrosM410(vo));
        vo.setRegistrosM500(getRegistrosM500(vo));

        vo.setRegistrosL210(getRegistrosL210(vo));

        vo.setRegistrosX291(getRegistrosX291(vo));
        vo.setRegistrosX292(getRegistrosX292(vo));
        vo.setRegistrosX300(getRegistrosX300(vo));
        vo.setRegistrosX320(getRegistrosX320(vo));
        vo.setRegistrosX340(getRegistrosX340(vo));

        vo.setAno(txtAno.getLong());
        vo.setIndicadorReconhecimentoReceita((SecfIndicadorReconhecimentoReceita) cmbReconhecimentoReceita.getSelectedItem());
        vo.setDataInicialObrigatoriedade(txtDataInicialObrigatoriedade.getDate());
        // The table's list is stored first and then every row gets its back-reference to vo. The
        // livro caixa list below follows the same pattern.
        vo.setPlanoContaLivroCaixa(tblPlanoContaLivroCaixa.getObjects());
        vo.getPlanoContaLivroCaixa().forEach(item -> item.setSpedEcf(vo));
        vo.setLivroCaixa(tblLivroCaixa.getObjects());
        vo.getLivroCaixa().forEach(item -> item.setSpedEcf(vo));
        // currentObject is replaced only after every field is filled, so an exception in any step
        // above leaves the previous object in place.
        currentObject = vo;

    }


    /**
     * Original maps to 0 and Retificadora to 1. With neither selected, tipoArquivo keeps the
     * default of a new SpedEcf.
     */
    private void setTipoEscrituracaoToObject(SpedEcf vo) {
        if (rdbOriginal.isSelected()) {
            vo.setTipoArquivo((short) 0);
        } else if (rdbRetificadora.isSelected()) {
            vo.setTipoArquivo((short) 1);
        }
    }

    /**
     * Anual maps to 0 and Trimestral to 1. The neither-selected rule is the same as for tipo de
     * escrituração.
     */
    private void setFormaApuracaoToObject(SpedEcf vo) {
        if (rdbAnual.isSelected()) {
            vo.setTipoApuracao((short) 0);
        } else if (rdbTrimestral.isSelected()) {
            vo.setTipoApuracao((short) 1);
        }
    }

    /**
     * Only rdbTrimestral is checked, so any other state, including no selection, takes the single
     * annual range. In quarterly mode the overall period runs from the first quarter's start to
     * the fourth quarter's end. For example, quarters Jan-Mar, Apr-Jun, Jul-Sep and Oct-Dec give
     * an overall range of Jan 1 to Dec 31.
     */
    private void setDatasAnuaisTrimestraisToObject(SpedEcf vo) {
        if (rdbTrimestral.isSelected()) {
            vo.setDataInicial1(txtDataInicial1.getDate());
            vo.setDataFinal1(txtDataFinal1.getDate());
            vo.setDataInicial2(txtDataInicial2.getDate());
            vo.setDataFinal2(txtDataFinal2.getDate());
            vo.setDataInicial3(txtDataInicial3.getDate());
            vo.setDataFinal3(txtDataFinal3.getDate());
            vo.setDataInicial4(txtDataInicial4.getDate());
            vo.setDataFinal4(txtDataFinal4.getDate());
            vo.setDataInicial(vo.getDataInicial1());
            vo.setDataFinal(vo.getDataFinal4());
        } else {
            vo.setDataInicial(txtDataInicial.getDate());
            vo.setDataFinal(txtDataFinal.getDate());
        }
    }

    /**
     * Sets the back-reference on each signer row, then returns the table's own list. Every row
     * must be a SecfAssinanteArq, or the cast throws ClassCastException.
     */
    private List<SecfAssinanteArq> getAssinanteArqSpedEcfToObject(SpedEcf vo) {
        for (Object obj : tblAssinantesSpedEcf.getObjects()) {
            ((SecfAssinanteArq) obj).setSpedEcf(vo);
        }

        return tblAssinantesSpedEcf.getObjects();
    }

    /**
     * Here Sim maps to 1 and Nao to 0. With neither selected, the field keeps its default.
     */
    private void setExtincaoRTTToObject(SpedEcf vo) {
        if (rdbOptanteExtincaoRTTSim.isSelected()) {
            vo.setOptanteExtincaoRTT((short) 1);
        } else if (rdbOptanteExtincaoRTTNao.isSelected()) {
            vo.setOptanteExtincaoRTT((short) 0);
        }
    }

    /**
     * This uses the same Sim=1, Nao=0 mapping and the same neither-selected rule as the RTT option
     * above.
     */
    private void setDiferencaContabilidadeToObject(SpedEcf vo) {
        if (rdbDiferencaContabilidadeSim.isSelected()) {
            vo.setDiferencaContabilidade((short) 1);
        } else if (rdbDiferencaContabilidadeNao.isSelected()) {
            vo.setDiferencaContabilidade((short) 0);
        }
    }

    /**
     * Copies the state of the radio buttons into the given SpedEcf. Every indicator it handles is
     * overwritten on each call, and no field is left as it was, so call it only after the buttons
     * reflect what should be stored.
     */
    private void setIndicadoresSpedEcfToObject(SpedEcf vo) {
        // Three-way code: the 9 button gives 1, the 17 button gives 2, and 3 is stored when
        // neither is selected. Adding another rate button means giving it its own code before the
        // final else.
        if (rdbAliquotaCSLL9.isSelected()) {
            vo.setIndicadorAliquotaCSLL((short) 1);
        } else if (rdbAliquotaCSLL17.isSelected()) {
            vo.setIndicadorAliquotaCSLL((short) 2);
        } else {
            vo.setIndicadorAliquotaCSLL((short) 3);
        }

        // Each yes/no flag below stores 1 only when its "Sim" button is selected. Otherwise it
        // stores 0, so an untouched pair and an explicit "no" are saved the same way.
        if (rdbQuantidadeSCJPSim.isSelected()){
            vo.setIndicadorQuantidadeSCJP((short) 1);
        } else {
            vo.setIndicadorQuantidadeSCJP((short) 0);
        }

        if (rdbAdministradoraFundosSim.isSelected()) {
            vo.setIndicadorAdministradoraFundos((short) 1);
        } else {
            vo.setIndicadorAdministradoraFundos((short) 0);
        }

        if (rdbParticipacaoConsorciosSim.isSelected()) {
            vo.setIndicadorParticipacaoConsorcios((short) 1);
        } else {
            vo.setIndicadorParticipacaoConsorcios((short) 0);
        }

        if (rdbOperacoesExteriorSim.isSelected()) {
            vo.setIndicadorOperacoesExterior((short) 1);
        } else {
            vo.setIndicadorOperacoesExterior((short) 0);
        }

        if (rdbOperacaoVinculadaSim.isSelected()) {
            vo.setIndicadorOperacaoVinculada((short) 1);
        } else {
            vo.setIndicadorOperacaoVinculada((short) 0);
        }

        if (rdbPessoaJuridicaEnquadradaSim.isSelected()) {
            vo.setIndicadorPessoaJuridicaEnquadrada((short) 1);
        } else {
            vo.setIndicadorPessoaJuridicaEnquadrada((short) 0);
        }

        if (rdbParticipacoesExteriorSim.isSelected()) {
            vo.setIndicadorParticipacoesExterior((short) 1);
        } else {
            vo.setIndicadorParticipacoesExterior((short) 0);
        }

        if (rdbAtividadeRuralSim.isSelected()) {
            vo.setIndicadorAtividadeRural((short) 1);
        } else {
            vo.setIndicadorAtividadeRural((short) 0);
        }

        if (rdbLucroExploracaoSim.isSelected()) {
            vo.setIndicadorLucroExploracao((short) 1);
        } else {
            vo.setIndicadorLucroExploracao((short) 0);
        }

        if (rdbReducaoIsencaoImpostoSim.isSelected()) {
            vo.setIndicadorReducaoIsencaoImposto((short) 1);
        } else {
            vo.setIndicadorReducaoIsencaoImposto((short) 0);
        }

        if (rdbFinorSim.isSelected()) {
            vo.setIndicadorFinor((short) 1);
        } else {
            vo.setIndicadorFinor((short) 0);
        }

        if (rdbDoacoesCampanhasSim.isSelected()) {
            vo.setIndicadorDoacoesCampanhas((short) 1);
        } else {
            vo.setIndicadorDoacoesCampanhas((short) 0);
        }

        if (rdbParticipacoesColigadasSim.isSelected()) {
            vo.setIndicadorParticipacoesColigadas((short) 1);
        } else {
            vo.setIndicadorParticipacoesColigadas((short) 0);
        }

        if (rdbVendasExportacaoSim.isSelected()) {
            vo.setIndicadorVendasExportacao((short) 1);
        } else {
            vo.setIndicadorVendasExportacao((short) 0);
        }

        if (rdbRecebimentosExteriorSim.isSelected()) {
            vo.setIndicadorRecebimentosExterior((short) 1);
        } else {
            vo.setIndicadorRecebimentosExterior((short) 0);
        }

        if (rdbAtivosExteriorSim.isSelected()) {
            vo.setIndicadorAtivosExterior((short) 1);
        } else {
            vo.setIndicadorAtivosExterior((short) 0);
        }

        if (rdbComercialExportadoraSim.isSelected()) {
            vo.setIndicadorComercialExportadora((short) 1);
        } else {
            vo.setIndicadorComercialExportadora((short) 0);
        }

        if (rdbPagtoExteriorSim.isSelected()) {
            vo.setIndicadorPagtoExterior((short) 1);
        } else {
            vo.setIndicadorPagtoExterior((short) 0);
        }

        if (rdbComercioEletronicoSim.isSelected()) {
            vo.setIndicadorComercioEletronico((short) 1);
        } else {
            vo.setIndicadorComercioEletronico((short) 0);
        }

        if (rdbRoyaltiesRecebidosSim.isSelected()) {
            vo.setIndicadorRoyaltiesRecebidos((short) 1);
        } else {
            vo.setIndicadorRoyaltiesRecebidos((short) 0);
        }

        if (rdbRoyaltiesPagosSim.isSelected()) {
            vo.setIndicadorRoyaltiesPagos((short) 1);
        } else {
            vo.setIndicadorRoyaltiesPagos((short) 0);
        }

        if (rdbRendimentosServicosSim.isSelected()) {
            vo.setIndicadorRendimentosServicos((short) 1);
        } else {
            vo.setIndicadorRendimentosServicos((short) 0);
        }

        if (rdbPagamentosRemessasSim.isSelected()) {
            vo.setIndicadorPagamentosRemessas((short) 1);
        } else {
            vo.setIndicadorPagamentosRemessas((short) 0);
        }

        if (rdbInovacaoTecnologicaSim.isSelected()) {
            vo.setIndicadorInovacaoTecnologica((short) 1);
        } else {
            vo.setIndicadorInovacaoTecnologica((short) 0);
        }

        if (rdbCapacitacaoInformaticaSim.isSelected()) {
            vo.setIndicadorCapacitacaoInformatica((short) 1);
        } else {
            vo.setIndicadorCapacitacaoInformatica((short) 0);
        }

        if (rdbPoloIndustrialSim.isSelected()) {
            vo.setIndicadorPoloIndustrial((short) 1);
        } else {
            vo.setIndicadorPoloIndustrial((short) 0);
        }

        if (rdbZonaProcExportacaoSim.isSelected()) {
            vo.setIndicadorZonaProcExportacao((short) 1);
        } else {
            vo.setIndicadorZonaProcExportacao((short) 0);
        }

        // These three flags use setters without the Indicador prefix but follow the same 1/0 rule.
        if (rdbOptanteRefisSim.isSelected()) {
            vo.setOptanteRefis((short) 1);
        } else {
            vo.setOptanteRefis((short) 0);
        }

        if (rdbOptantePaesSim.isSelected()) {
            vo.setOptantePaes((short) 1);
        } else {
            vo.setOptantePaes((short) 0);
        }

        if (rdbGrupoMultinacionalSim.isSelected()) {
            vo.setIntegranteGrupoMultinacional((short) 1);
        } else {
            vo.setIntegranteGrupoMultinacional((short) 0);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base panel's afterShow runs first, so a failure there stops this method before any
        // lookup is queried.
        super.afterShow();

        // The same variable is reused for each lookup result. Each block replaces it before
        // reading, so no result carries over from the previous block.
        List ob;
        // Each block below follows one pattern. It loads every row of one lookup table. A null or
        // empty result throws a FrameDependenceException asking for that table to be registered
        // first. The first failure ends afterShow: the combos after it keep whatever model they
        // had, and no child panel is prepared.
        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getVersaoSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre uma Versão. Entre em contato com o suporte técnico!");
            } else {
                // The model is built from an array copy of the list. Rows added to the table later
                // appear only after afterShow runs again.
                cmbVersao.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            // The service error is logged with its stack trace, and the caller gets a fixed
            // message for this lookup. The original detail survives only in the log.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Versão. Entre em contato com o suporte técnico!");
        }

        // The order of these blocks decides which missing table the user hears about first. Only
        // one message is shown per attempt.
        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSecfIndicadorReconhecimentoReceita());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre um Indicador de Reconhecimento de Receita. Entre em contato com o suporte técnico!");
            } else {
                cmbReconhecimentoReceita.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Indicador de Reconhecimento de Receita. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSecfIndicadorPeriodo());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre um Indicador do Início do Período. Entre em contato com o suporte técnico!");
            } else {
                cmbIndicadorInicioPeriodo.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Indicador do Início do Período. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOIndicadorSituacaoEspecialSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre um Indicador de Situação Especial e Outros Eventos. Entre em contato com o suporte técnico!");
            } else {
                cmbIndicadorSituacaoEspecial.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Indicador de Situação Especial e Outros Eventos. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoECFSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre um Tipo ECF. Entre em contato com o suporte técnico!");
            } else {
                cmbTipoEcf.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Tipo ECF. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFomraTributacaoLucroSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre uma Forma de Tributação do Lucro. Entre em contato com o suporte técnico!");
            } else {
                cmbFormaTributacaoLucro.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Forma de Tributação do Lucro. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOQualificacaoPessoaJuridicaSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre uma Qualificação Pessoa Jurídica. Entre em contato com o suporte técnico!");
            } else {
                cmbQualificacaoPessoaJuridica.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Qualificação Pessoa Jurídica. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoEscrituracaoSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre um Tipo de Escrituração. Entre em contato com o suporte técnico!");
            } else {
                cmbTipoEscrituracao.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Tipo de Escrituração. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPessoaJuridicaSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre um Tipo de Pessoa Jurídica Imune ou Isenta. Entre em contato com o suporte técnico!");
            } else {
                cmbTipoPessoaJuridica.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Tipo de Pessoa Jurídica Imune ou Isenta. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOExistenciaAtividadeTribSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre uma Existência de Atividade Tributada pelo IRPJ para Imunes ou Isentas. Entre em contato com o suporte técnico!");
            } else {
                cmbExistenciaAtividade.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Existência de Atividade Tributada pelo IRPJ para Imunes ou Isentas. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOApuracaoCsllSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre uma Apuração da CSLL para Imunes ou Isentas. Entre em contato com o suporte técnico!");
            } else {
                cmbApuracaoCSLL.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Apuração da CSLL para Imunes ou Isentas. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFormaTributacaoPeriodoSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre uma Forma de Tributação no Período. Entre em contato com o suporte técnico!");
            } else {
                cmbFormaTributacaoPeriodo.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Formas de Tributação no Período. Entre em contato com o suporte técnico!");
        }
        try {
            // Unlike the lookups above, this one is a filtered query, and only rows whose "tipo"
            // equals "0030" fill the natureza juridica combo.
            ob = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), "tipo", "0030", 0, null, true);
            // The error text quotes the same "0030" filter. Change it together with the criteria
            // value.
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Tabela Dinamica do Sped ECF não estão cadastradas (0030). Entre em contato com o suporte técnico.");
            } else {
                cmbNaturezaJuridica.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Only this block appends the service exception's message to the text shown to the
            // user.
            throw new FrameDependenceException("Erro ao pesquisar as Tabelas Dinamicas do Sped ECF." + ex.getMessage());
        }

        // The child register panels are prepared only after every lookup above has loaded. Each
        // call may throw as well, and a failure skips the panels listed after it, so the order of
        // these calls matters.
        pnlRegistroY520.afterShow();
        pnlRegistroY570.afterShow();
        pnlRegistroY600.afterShow();
        pnlRegistroY680.afterShow();

        pnlRegistroP130.afterShow();
        pnlRegistroP200.afterShow();
        pnlRegistroP230.afterShow();
        pnlRegistroP300.afterShow();
        pnlRegistroP400.afterShow();
        pnlRegistroP500.afterShow();

        pnlRegistroN500.afterShow();
        pnlRegistroN620.afterShow();
        pnlRegistroN630.afterShow();
        pnlRegistroN650.afterShow();
        pnlRegistroN660.afterShow();
        pnlRegistroN670.afterShow();

        pnlRegistroL210.afterShow();

        pnlRegistroX291.afterShow();
        pnlRegistroX292.afterShow();
        pnlRegistroX300.afterShow();
        pnlRegistroX320.afterShow();
        pnlRegistroX340.afterShow();
    }

	@Override
	public void newAction() throws ExceptionService {
		super.newAction();
		// The year defaults to the one before the current year. For example, a record created in
		// 2024 starts with 2023.
		Integer ano = DateUtil.yearFromDate(new Date());
		txtAno.setLong(ano.longValue() - 1);
		// Every yes/no group starts on "Nao", so each indicator of a new record already has a
		// value.
		rdbOriginal.setSelected(true);
		rdbOptanteExtincaoRTTNao.setSelected(true);
		rdbDiferencaContabilidadeNao.setSelected(true);
		rdbAliquotaCSLL17.setSelected(true);
		rdbQuantidadeSCJPNao.setSelected(true);
		rdbAdministradoraFundosNao.setSelected(true);
		rdbParticipacaoConsorciosNao.setSelected(true);
		rdbOperacoesExteriorNao.setSelected(true);
		rdbOperacaoVinculadaNao.setSelected(true);
		rdbPessoaJuridicaEnquadradaNao.setSelected(true);
		rdbParticipacoesExteriorNao.setSelected(true);
		rdbAtividadeRuralNao.setSelected(true);
		rdbLucroExploracaoNao.setSelected(true);
		rdbReducaoIsencaoImpostoNao.setSelected(true);
		rdbFinorNao.setSelected(true);
		rdbDoacoesCampanhasNao.setSelected(true);
		rdbParticipacoesColigadasNao.setSelected(true);
		rdbVendasExportacaoNao.setSelected(true);
		rdbRecebimentosExteriorNao.setSelected(true);
		rdbAtivosExteriorNao.setSelected(true);
		rdbComercialExportadoraNao.setSelected(true);
		rdbPagtoExteriorNao.setSelected(true);
		rdbComercioEletronicoNao.setSelected(true);
		rdbRoyaltiesRecebidosNao.setSelected(true);
		rdbRoyaltiesPagosNao.setSelected(true);
		rdbRendimentosServicosNao.setSelected(true);
		rdbPagamentosRemessasNao.setSelected(true);
		rdbInovacaoTecnologicaNao.setSelected(true);
		rdbCapacitacaoInformaticaNao.setSelected(true);
		rdbPoloIndustrialNao.setSelected(true);
		rdbZonaProcExportacaoNao.setSelected(true);
		rdbOptanteRefisNao.setSelected(true);
		rdbOptantePaesNao.setSelected(true);
		rdbGrupoMultinacionalNao.setSelected(true);
		// These calls run after the defaults above are selected, so the panel states are set from
		// the new-record selections.
		setAssinanteContador();
		clearPanelRegY671();
		clearPanelRegY672();
		habilitaDesabilitaPanelRegY680();
		habilitaDesabilitaPanelRegY690();
		habilitaDesabilitaPanelRegP130();
		habilitaDesabilitaPanelRegP200();
		habilitaDesabilitaPanelRegP230();
		habilitaDesabilitaPanelRegP300();
		habilitaDesabilitaPanelRegP400();
		habilitaDesabilitaPanelRegP500();
		habilitaDesabilitaPanelRegN500();
		habilitaDesabilitaPanelRegN620();
		habilitaDesabilitaPanelRegN630();
		habilitaDesabilitaPanelRegN650();
		habilitaDesabilitaPanelRegN660();
		habilitaDesabilitaPanelRegN670();
		habilitaDesabilitaPanelRegM010();
		habilitaDesabilitaPanelRegM300();
		habilitaDesabilitaPanelRegM350();
		habilitaDesabilitaPanelRegM410();
		habilitaDesabilitaPanelRegM500();
		habilitaDesabilitaPanelRegL210();
		habilitaDesabilitaPanelRegX291();
		habilitaDesabilitaPanelRegX292();
		habilitaDesabilitaPanelRegX300AndRegX320();
		habilitaDesabilitaPanelRegX340();
		habilitaDesabilitaReconhecimentoReceita();
	}

	@Override
	public void editAction() throws ExceptionService {
		super.editAction();
		// Unlike newAction, no defaults are set here. The enabling follows the choices already
		// loaded from the record being edited.
		habilitaDesabilitaPanelRegY680();
		habilitaDesabilitaPanelRegY690();
		habilitaDesabilitaPanelRegP130();
		habilitaDesabilitaPanelRegP200();
		habilitaDesabilitaPanelRegP230();
		habilitaDesabilitaPanelRegP300();
		habilitaDesabilitaPanelRegP400();
		habilitaDesabilitaPanelRegP500();
		habilitaDesabilitaPanelRegN500();
		habilitaDesabilitaPanelRegN620();
		habilitaDesabilitaPanelRegN630();
		habilitaDesabilitaPanelRegN650();
		habilitaDesabilitaPanelRegN660();
		habilitaDesabilitaPanelRegN670();
		habilitaDesabilitaPanelRegM010();
		habilitaDesabilitaPanelRegM300();
		habilitaDesabilitaPanelRegM350();
		habilitaDesabilitaPanelRegM410();
		habilitaDesabilitaPanelRegM500();
		habilitaDesabilitaPanelRegL210();
		habilitaDesabilitaPanelRegX291();
		habilitaDesabilitaPanelRegX292();
		habilitaDesabilitaPanelRegX300AndRegX320();
		habilitaDesabilitaPanelRegX340();
		// The regime and period handlers are re-run so the screen matches the stored taxation
		// form.
		cmbFormaTributacaoLucroItemStateChanged();
		cmbFormaTributacaoPeriodoItemStateChanged();
	}

	@Override
	public boolean isValidBeforeSave() {
		// The checks run in a fixed order. The first one that fails shows its message, usually
		// moves focus to the offending field, and stops the save.
		boolean retValue = true;
		SpedEcf vo = (SpedEcf) currentObject;
		retValue = TextValidation.validateRequired(vo.getVersao());
		if (!retValue) {
			DialogsHelper.showError("Campo versão é obrigatório!");
			cmbVersao.requestFocus();
			return false;
		}
		// An annual period needs only the main start and end dates. An end date equal to the start
		// date is accepted because the comparison is strict.
		if (rdbAnual.isSelected()) {
			retValue = TextValidation.validateRequired(vo.getDataInicial());
			if (!retValue) {
				DialogsHelper.showError("Campo Data Inicial é obrigatório.");
				txtDataInicial.requestFocus();
				return false;
			}
			retValue = TextValidation.validateComboBoxRequired(vo.getDataFinal());
			if (!retValue) {
				DialogsHelper.showError("Campo Data Final é obrigatório.");
				txtDataFinal.requestFocus();
				return false;
			}
			if ((vo.getDataFinal() != null) && (vo.getDataFinal().before(vo.getDataInicial()))) {
				DialogsHelper.showError("Data Final nao pode ser menor que a data inicial.");
				return false;
			}
		}
		// A quarterly period needs all eight dates. Each quarter's end may not come before its own
		// start.
		if (rdbTrimestral.isSelected()) {
			retValue = TextValidation.validateRequired(vo.getDataInicial1());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataInicial1.requestFocus();
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataFinal1());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataFinal1.requestFocus();
				return false;
			}
			if ((vo.getDataFinal1() != null) && (vo.getDataFinal1().before(vo.getDataInicial1()))) {
				DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 1º Trimestre.");
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataInicial2());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataInicial2.requestFocus();
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataFinal2());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataFinal2.requestFocus();
				return false;
			}
			if ((vo.getDataFinal2() != null) && (vo.getDataFinal2().before(vo.getDataInicial2()))) {
				DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 2º Trimestre.");
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataInicial3());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataInicial3.requestFocus();
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataFinal3());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataFinal3.requestFocus();
				return false;
			}
			if ((vo.getDataFinal3() != null) && (vo.getDataFinal3().before(vo.getDataInicial3()))) {
				DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 3º Trimestre.");
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataInicial4());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataInicial4.requestFocus();
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataFinal4());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataFinal4.requestFocus();
				return false;
			}
			if ((vo.getDataFinal4() != null) && (vo.getDataFinal4().before(vo.getDataInicial4()))) {
				DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 4º Trimestre.");
				return false;
			}
			// Quarters must not overlap backwards. With Q1 ending 31/03, a Q2 start of 31/03
			// passes because before() is strict, while 30/03 fails. Gaps between quarters are not
			// checked.
			if ((vo.getDataInicial2() != null) && (vo.getDataInicial2().before(vo.getDataFinal1()))) {
				DialogsHelper.showError("Data Inicial do 2º Trimestre não pode ser menor que a Data Final do 1º Trimestre");
				return false;
			}
			if ((vo.getDataInicial3() != null) && (vo.getDataInicial3().before(vo.getDataFinal2()))) {
				DialogsHelper.showError("Data Inicial do 3º Trimestre não pode ser menor que a Data Final do 2º Trimestre");
				return false;
			}
			if ((vo.getDataInicial4() != null) && (vo.getDataInicial4().before(vo.getDataFinal3()))) {
				DialogsHelper.showError("Data Inicial do 4º Trimestre não pode ser menor que a Data Final do 3º Trimestre");
				return false;
			}
		}
		// At least one Y600 entry is required in every regime.
		if ((vo.getRegistrosY600() == null) || (vo.getRegistrosY600().isEmpty())) {
			DialogsHelper.showError("Informe ao menos um Registro Y600!");
			pnlRegistroY600.requestFocus();
			return false;
		}
		// The estimation form has no default in clearScreen, so the user must pick one explicitly.
		retValue = TextValidation.validateRequired(vo.getIndicadorFormaApuracaoEstimativa());
		if (!retValue) {
			DialogsHelper.showError("Informe o Indicador da Forma de Apuração da Estimativa");
			rdbForaPeriodo.requestFocus();
			return false;
		}
		retValue = TextValidation.validateRequired(vo.getTabelaDinamicaNaturezaJudidica());
		if (!retValue) {
			DialogsHelper.showError("Informe o campo Natureza Jurídica da empresa");
			cmbNaturezaJuridica.requestFocus();
			return false;
		}
		// Under lucro real, the RTT and accounting-difference answers and at least one M010 entry
		// are required.
		if (isLucroReal()) {
			retValue = TextValidation.validateRequired(vo.getOptanteExtincaoRTT());
			if (!retValue) {
				DialogsHelper.showError("Informe o campo Optante pela extinção do RTT no ano-calendário de 2014.");
				rdbOptanteExtincaoRTTSim.requestFocus();
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDiferencaContabilidade());
			if (!retValue) {
				DialogsHelper.showError("Informe o campo Diferenças entre a  contabilidade societária e  Fcont.");
				rdbDiferencaContabilidadeSim.requestFocus();
				return false;
			}
			if ((vo.getRegistrosM010() == null) || (vo.getRegistrosM010().isEmpty())) {
				DialogsHelper.showError("Informe ao menos um Registro M010.");
				pnlRegistroM010.requestFocus();
				return false;
			}
		}
		if (isLucroPresumido()) {
			// P130 and P230 are demanded only when both the reduction/exemption indicator and the
			// Refis option equal 1. In every other combination an empty list is accepted.
			if (((vo.getRegistrosP130() == null) || (vo.getRegistrosP130().isEmpty()))
					&& (vo.getIndicadorReducaoIsencaoImposto().shortValue() == 1)
					&& (vo.getOptanteRefis().shortValue() == 1)) {
				DialogsHelper.showError("Informe ao menos uma Demonstração das Receitas Incentivadas do Lucro Presumido (Registro P130).");
				pnlRegistroP130.requestFocus();
				return false;
			}
			// P200, P300, P400 and P500 are always required under lucro presumido.
			if ((vo.getRegistrosP200() == null) || (vo.getRegistrosP200().isEmpty())) {
				DialogsHelper.showError("Informe ao menos uma Apuração de Base de Cálculo do Lucro Presumido (Registro P200).");
				pnlRegistroP200.requestFocus();
				return false;
			}
			if (((vo.getRegistrosP230() == null) || (vo.getRegistrosP230().isEmpty()))
					&& (vo.getIndicadorReducaoIsencaoImposto().shortValue() == 1)
					&& (vo.getOptanteRefis().shortValue() == 1)) {
				DialogsHelper.showError("Informe ao menos um Cálculo de Isenção e Redução do Lucro Presumido (Registro P230).");
				pnlRegistroP230.requestFocus();
				return false;
			}
			if ((vo.getRegistrosP300() == null) || (vo.getRegistrosP300().isEmpty())) {
				DialogsHelper.showError("Informe ao menos um Cálculo de IRPJ com base no Lucro Presumido (Registro P300).");
				pnlRegistroP300.requestFocus();
				return false;
			}
			if ((vo.getRegistrosP400() == null) || (vo.getRegistrosP400().isEmpty())) {
				DialogsHelper.showError("Informe ao menos uma Apuração de Base Cálculo de CSLL com base no Lucro Presumido (Registro P400).");
				pnlRegistroP400.requestFocus();
				return false;
			}
			if ((vo.getRegistrosP500() == null) || (vo.getRegistrosP500().isEmpty())) {
				DialogsHelper.showError("Informe ao menos um Cálculo de CSLL com base no Lucro Líquido (Registro P500).");
				pnlRegistroP500.requestFocus();
				return false;
			}
		}
		// Every Q100 cash-book entry needs a non-empty historico. An empty cash book passes.
		for (SecfLivroCaixa s : vo.getLivroCaixa()) {
			if ((s.getHistorico() == null) || (s.getHistorico().isEmpty())) {
				DialogsHelper.showError("Informe o histórico para todos os registros do Livro Caixa (Registro Q100)");
				return false;
			}
		}
		// Each Y520 entry is validated by its own panel, and the first failure ends the save.
		for (SecfPagRecExterior s : vo.getRegistrosY520()) {
			retValue = pnlRegistroY520.isValidBeforeSave(s);
			if (!retValue) {
				return false;
			}
		}
		// Every failing check above has already returned, so this is true whenever it is reached.
		return retValue;
	}

	@Override
	public void clearScreen() {
		super.clearScreen();
		// A cleared screen takes today as the registration date and the logged-in company's name.
		txtDataCadastro.setDate(new Date());
		txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
		dataAtualizacao = null;
		// The child register panels keep their own state, so each one is cleared explicitly.
		pnlRegistroY520.clearScreen();
		pnlRegistroY570.clearScreen();
		pnlRegistroY600.clearScreen();
		pnlRegistroY680.clearScreen();
		pnlRegistroY690.clearScreen();
		pnlRegistroP130.clearScreen();
		pnlRegistroP200.clearScreen();
		pnlRegistroP230.clearScreen();
		pnlRegistroP300.clearScreen();
		pnlRegistroP400.clearScreen();
		pnlRegistroP500.clearScreen();
		// No estimation-form button stays selected, which matches the required check in
		// isValidBeforeSave.
		groupFormaApuracao.clearSelection();
	}

	@Override
	public CoreBaseDAO getDAO() {
		return CoreDAOFactory.getInstance().getDAOSpedEcf();
	}

	@Override
	public void getFirstFocus() {
		txtDataInicial.requestFocus();
	}

	@Override
	public List getOptions() {
		List aux = new ArrayList();
		// Only option id 1 exists. processOption does not test the id, so any option it receives
		// generates the file.
		aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo"));
		return aux;
	}

	@Override
	public void processOption(OptionMenu option) {
		SpedEcf vo = (SpedEcf) currentObject;
		// Generation needs a record loaded on screen.
		if (vo == null) {
			DialogsHelper.showError("Primeiro, selecione um registro Sped a ser gerado.");
			return;
		}
		// The file name is built from the main period dates. For example, 01/01/2023 to 31/12/2023
		// gives "sped_ecf01_01_2023_31_12_2023" with a txt extension. The quarterly dates are not
		// part of the name.
		String dtIn = DateUtil.dateToStr(vo.getDataInicial(), "dd_MM_yyyy");
		String dtFim = DateUtil.dateToStr(vo.getDataFinal(), "dd_MM_yyyy");
		String arquivo = "sped_ecf" + dtIn + "_" + dtFim;
		File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
		f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");
		// A null file here ends the action before anything is generated.
		if (f == null) {
			DialogsHelper.showError("Primeiro, selecione uma pasta onde será salvo o arquivo.");
			return;
		}
		gerarArquivo(vo, f);
	}

    /**
     * Hands the file generation to a MentorRunnable. Nothing in this method waits for the file, so
     * the success or error dialog comes from run(), not from the caller.
     */
    private void gerarArquivo(final SpedEcf vo, final File f) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando arquivo SPED ECF") {
            @Override
            public void run() {
                try {
                    // The service reads the record through the "spedEcf" key and the target file
                    // through "arquivo". Renaming either key breaks generation.
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("spedEcf", vo);
                    r.setAttribute("arquivo", f);

                    /* Gerando o arquivo */
                    if (vo.getVersao().getCodigo().equals("001")) {
                        // The layout version code picks the generator. Codes 001 to 004 each map
                        // to their own service method.
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf001");
                    } else if (vo.getVersao().getCodigo().equals("002")) {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf002");
                    } else if (vo.getVersao().getCodigo().equals("003")) {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf003");
                    } else if (vo.getVersao().getCodigo().equals("004")) {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf004");
                    } else {
                        // Any code other than 001 to 004 falls through to the 005 generator.
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf005");
                    }
                    // This is reached only when execute returned without an ExceptionService.
                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                } catch (ExceptionService ex) {
                    // Only ExceptionService is caught here. Any other exception leaves run()
                    // without a dialog.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo:\n" + ex.getMessage());
                }
            }
        };
        // The runnable is registered with the main frame here. Its run() body does the work.
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Syncs the dependent combos with the selected taxation form, then refreshes every register
     * panel. The combos are updated first so the panel toggles run against the new enabled and
     * cleared states.
     */
    private void cmbFormaTributacaoLucroItemStateChanged() {

        SecfFormaTributacaoLucro vo = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();

        // Codes 3, 4, 5 and 7 enable only the bookkeeping type. A null selection fails both checks
        // and lands in the final branch.
        if ((vo != null) && (vo.getCodigo().equals("3") || vo.getCodigo().equals("4") || vo.getCodigo().equals("5") || vo.getCodigo().equals("7"))) {
            cmbTipoEscrituracao.setEnabled(true);
            cmbTipoPessoaJuridica.setEnabled(false);
            // Index -1 clears the selection, so a disabled combo never keeps a value picked under
            // an earlier taxation form.
            cmbTipoPessoaJuridica.setSelectedIndex(-1);
            cmbExistenciaAtividade.setEnabled(false);
            cmbExistenciaAtividade.setSelectedIndex(-1);
            cmbApuracaoCSLL.setEnabled(false);
            cmbApuracaoCSLL.setSelectedIndex(-1);

        } else if ((vo != null) && (vo.getCodigo().equals("8") || vo.getCodigo().equals("9"))) {
            // Codes 8 and 9 use the opposite set: the three combos are enabled and the bookkeeping
            // type is cleared.
            cmbTipoPessoaJuridica.setEnabled(true);
            cmbExistenciaAtividade.setEnabled(true);
            cmbApuracaoCSLL.setEnabled(true);
            cmbTipoEscrituracao.setEnabled(false);
            cmbTipoEscrituracao.setSelectedIndex(-1);
        } else {
            // Null or any other code disables and clears all four combos.
            cmbTipoPessoaJuridica.setEnabled(false);
            cmbTipoPessoaJuridica.setSelectedIndex(-1);
            cmbTipoEscrituracao.setEnabled(false);
            cmbTipoEscrituracao.setSelectedIndex(-1);
            cmbExistenciaAtividade.setEnabled(false);
            cmbExistenciaAtividade.setSelectedIndex(-1);
            cmbApuracaoCSLL.setEnabled(false);
            cmbApuracaoCSLL.setSelectedIndex(-1);
        }
        // Only Y671 and Y672 receive the selected form, which may be null. The other toggles take
        // no argument.
        habilitarDesabilitarOutrasInformacoesLucroRealRegY671(vo);
        habilitarDesabilitarOutrasInformacoesLucroPresumidoY672(vo);
        habilitaDesabilitaPanelRegY680();
        habilitaDesabilitaPanelRegP130();
        habilitaDesabilitaPanelRegP200();
        habilitaDesabilitaPanelRegP230();
        habilitaDesabilitaPanelRegP300();
        habilitaDesabilitaPanelRegP400();
        habilitaDesabilitaPanelRegP500();
        habilitaDesabilitaPanelRegN500();
        habilitaDesabilitaPanelRegN620();
        habilitaDesabilitaPanelRegN630();
        habilitaDesabilitaPanelRegN650();
        habilitaDesabilitaPanelRegN660();
        habilitaDesabilitaPanelRegN670();
        habilitaDesabilitaPanelRegM010();
        habilitaDesabilitaPanelRegM300();
        habilitaDesabilitaPanelRegM350();
        habilitaDesabilitaPanelRegM410();
        habilitaDesabilitaPanelRegM500();
        habilitaDesabilitaPanelRegL210();
        habilitaDesabilitaPanelRegX291();
        habilitaDesabilitaPanelRegX292();
        habilitaDesabilitaPanelRegX300AndRegX320();
        habilitaDesabilitaPanelRegX340();

    }

    /**
     * Refreshes on a change of period form. This covers the panels that depend on annual versus
     * quarterly, plus the estimate indicator and revenue recognition. Y671, Y672 and Y680 are not
     * touched here.
     */
    private void cmbFormaTributacaoPeriodoItemStateChanged() {
        habilitaDesabilitaPanelRegP130();
        habilitaDesabilitaPanelRegP200();
        habilitaDesabilitaPanelRegP230();
        habilitaDesabilitaPanelRegP300();
        habilitaDesabilitaPanelRegP400();
        habilitaDesabilitaPanelRegP500();
        habilitaDesabilitaPanelRegN500();
        habilitaDesabilitaPanelRegN620();
        habilitaDesabilitaPanelRegN630();
        habilitaDesabilitaPanelRegN650();
        habilitaDesabilitaPanelRegN660();
        habilitaDesabilitaPanelRegN670();
        habilitaDesabilitaPanelRegM300();
        habilitaDesabilitaPanelRegM010();
        habilitaDesabilitaPanelRegM350();
        habilitaDesabilitaPanelRegM410();
        habilitaDesabilitaPanelRegM500();
        habilitaDesabilitaPanelRegL210();
        habilitaDesabilitaPanelRegX291();
        habilitaDesabilitaPanelRegX292();
        habilitaDesabilitaPanelRegX300AndRegX320();
        habilitaDesabilitaPanelRegX340();
        habilitaDesabilitaPanelIndicadorFormaApuracaoEstimativa();
        habilitaDesabilitaReconhecimentoReceita();
    }

    /**
     * Fills the Y520 panel from title settlements involving foreign operations in the chosen
     * period. Each check returns early with a dialog and focus on the field to fix.
     */
    private void gerarRegistrosY520() {
        try {
            /* Validação se o ano/tri foi preenchido */
            if (!rdbAnual.isSelected() && !rdbTrimestral.isSelected()) {
                // The period form must be known first, because it decides which pair of date
                // fields is checked and sent.
                DialogsHelper.showError("Primeiro, informe a forma de apuração: Anual ou Trimestral!");
                rdbAnual.requestFocus();
                return;
            }

            /*Validação se a data de busca dos títulos foi preenchido*/
            if (rdbAnual.isSelected() && ((txtDataInicial.getDate() == null) || (txtDataFinal.getDate() == null))) {
                // An annual period takes its range from txtDataInicial and txtDataFinal.
                DialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final do arquivo!");
                txtDataInicial.requestFocus();
                return;
            } else if (rdbTrimestral.isSelected() && ((txtDataInicial1.getDate() == null) || (txtDataFinal4.getDate() == null))) {
                // A quarterly period spans from the start of quarter 1 (txtDataInicial1) to the
                // end of quarter 4 (txtDataFinal4). The dates of quarters 2 and 3 are not used
                // here.
                DialogsHelper.showError("Primeiro, informe a Data Inicial do trimestre 1 e Data Final do trimestre 4!");
                txtDataInicial1.requestFocus();
                return;
            }

            // At least one of the two foreign options must be marked. Marking either one alone is
            // enough.
            if (!rdbRecebimentosExteriorSim.isSelected() && !rdbPagtoExteriorSim.isSelected()) {
                DialogsHelper.showError("Para gerar esse registro, a opção Pagamentos/Recebimentos efetuados no Exterior deve estar marcada.");
                pnlRegistroY520.requestFocus();
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            // The search is scoped to the company group of the logged company, not to a single
            // company.
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());

            if (rdbAnual.isSelected()) {
                r.setAttribute("dataInicial", txtDataInicial.getDate());
                r.setAttribute("dataFinal", txtDataFinal.getDate());
            } else {
                // rdbTrimestral is the only other possibility here, since the first check returned
                // when neither button was selected.
                r.setAttribute("dataInicial", txtDataInicial1.getDate());
                r.setAttribute("dataFinal", txtDataFinal4.getDate());
            }

            List baixas = (List) ServiceFactory.getServiceBaixaTitulo().execute(r, ServiceBaixaTitulo.FIND_BAIXAS_PAG_REC_EXTERIOR);

            if ((baixas != null) && (!baixas.isEmpty())) {
                List<SecfPagRecExterior> registros = new ArrayList<>();
                for (Object o : baixas) {
                    // Each row must be a HashMap whose VALOR holds a Double, TIPO_PAGAMENTO a
                    // Short and PAIS a String. Any other type throws ClassCastException, which the
                    // catch below does not handle.
                    HashMap h = (HashMap) o;
                    Double valor = (Double) h.get("VALOR");
                    Short tipoPagamento = (Short) h.get("TIPO_PAGAMENTO");
                    String pais = (String) h.get("PAIS");
                    SecfPagRecExterior vo = new SecfPagRecExterior();
                    vo.setTipoPagRec(tipoPagamento);
                    vo.setNomePais(pais);
                    vo.setValor(valor);
                    registros.add(vo);
                }
                // The search result replaces the panel's rows wholesale, and first() moves the
                // view to the first row.
                pnlRegistroY520.setList(registros);
                pnlRegistroY520.first();
            } else {
                DialogsHelper.showInfo("Nenhum pagamento/recebimento feito com operações com exterior encontrados!");
                // A null or empty result still resets the panel to an empty list, so rows from an
                // earlier search are not kept.
                pnlRegistroY520.setList(new ArrayList<>());
                pnlRegistroY520.first();
            }
        } catch (ExceptionService ex) {
            // Only the message is logged, without the stack trace.
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar os pagamentos/recebimentso feito com operações com exterior! \n" + ex.getMessage());
        }
    }

    /**
    * Métodos utilitários para cada aba
    */
    private List<SecfPagRecExterior> getRegistrosY520(SpedEcf vo) {
        // Before the rows are handed back, each one is pointed at the SpedEcf being saved. Every
        // element must be a SecfPagRecExterior or the cast throws. The getters below follow the
        // same rule with their own element type.
        for (Object o : pnlRegistroY520.getList()) {
            SecfPagRecExterior s = (SecfPagRecExterior) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY520.getList();
    }

    private List<SecfDemonstrativoIrrfCsll> getRegistrosY570(SpedEcf vo) {
        // Y570 rows must be SecfDemonstrativoIrrfCsll.
        for (Object o : pnlRegistroY570.getList()) {
            SecfDemonstrativoIrrfCsll s = (SecfDemonstrativoIrrfCsll) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY570.getList();
    }

    private List<SecfSociosTitularEmpresa> getRegistrosY600(SpedEcf vo) {
        for (Object o : pnlRegistroY600.getList()) {
            SecfSociosTitularEmpresa s = (SecfSociosTitularEmpresa) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY600.getList();
    }

    private List<SecfInfOptanteRefis> getRegistrosY680(SpedEcf vo) {
        for (Object o : pnlRegistroY680.getList()) {
            SecfInfOptanteRefis s = (SecfInfOptanteRefis) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY680.getList();
    }

    private List<SecfInfOptantePaes> getRegistrosY690(SpedEcf vo) {
        for (Object o : pnlRegistroY690.getList()) {
            SecfInfOptantePaes s = (SecfInfOptantePaes) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY690.getList();
    }

    private List<SecfDemonstracaoReceitasLucroPresumido> getRegistrosP130(SpedEcf vo) {
        for (Object o : pnlRegistroP130.getList()) {
            SecfDemonstracaoReceitasLucroPresumido s = (SecfDemonstracaoReceitasLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP130.getList();
    }

    private List<SecfApuracaoBaseCalculoLucroPresumido> getRegistrosP200(SpedEcf vo) {
        for (Object o : pnlRegistroP200.getList()) {
            SecfApuracaoBaseCalculoLucroPresumido s = (SecfApuracaoBaseCalculoLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP200.getList();
    }

    private List<SecfCalculoIsencaoLucroPresumido> getRegistrosP230(SpedEcf vo) {
        for (Object o : pnlRegistroP230.getList()) {
            SecfCalculoIsencaoLucroPresumido s = (SecfCalculoIsencaoLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP230.getList();
    }

    private List<SecfCalculoIrpjLucroPresumido> getRegistrosP300(SpedEcf vo) {
        for (Object o : pnlRegistroP300.getList()) {
            SecfCalculoIrpjLucroPresumido s = (SecfCalculoIrpjLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP300.getList();
    }

    private List<SecfApuracaoBaseCalculoCsllLucroPresumido> getRegistrosP400(SpedEcf vo) {
        for (Object o : pnlRegistroP400.getList()) {
            SecfApuracaoBaseCalculoCsllLucroPresumido s = (SecfApuracaoBaseCalculoCsllLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP400.getList();
    }

    private List<SecfCalculoCsllLucroPresumido> getRegistrosP500(SpedEcf vo) {
        for (Object o : pnlRegistroP500.getList()) {
            SecfCalculoCsllLucroPresumido s = (SecfCalculoCsllLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP500.getList();
    }

    /**
     * N500 rows are IRPJ base entries for lucro real. The CSLL counterpart is N650.
     */
    private List<SecfBaseCalculoIrpjLucroReal> getRegistrosN500(SpedEcf vo) {
        for (Object o : pnlRegistroN500.getList()) {
            SecfBaseCalculoIrpjLucroReal s = (SecfBaseCalculoIrpjLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN500.getList();
    }

    private List<SecfCalculoMensalIprjEstimativaLucroReal> getRegistrosN620(SpedEcf vo) {
        for (Object o : pnlRegistroN620.getList()) {
            SecfCalculoMensalIprjEstimativaLucroReal s = (SecfCalculoMensalIprjEstimativaLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN620.getList();
    }

    private List<SecfCalculoIrpjLucroReal> getRegistrosN630(SpedEcf vo) {
        for (Object o : pnlRegistroN630.getList()) {
            SecfCalculoIrpjLucroReal s = (SecfCalculoIrpjLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN630.getList();
    }

    private List<SecfBaseCalculoCsllLucroReal> getRegistrosN650(SpedEcf vo) {
        for (Object o : pnlRegistroN650.getList()) {
            SecfBaseCalculoCsllLucroReal s = (SecfBaseCalculoCsllLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN650.getList();
    }

    private List<SecfCalculoMensalCsllEstimativaLucroReal> getRegistrosN660(SpedEcf vo) {
        for (Object o : pnlRegistroN660.getList()) {
            SecfCalculoMensalCsllEstimativaLucroReal s = (SecfCalculoMensalCsllEstimativaLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN660.getList();
    }

    private List<SecfCalculoCsllLucroReal> getRegistrosN670(SpedEcf vo) {
        for (Object o : pnlRegistroN670.getList()) {
            SecfCalculoCsllLucroReal s = (SecfCalculoCsllLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN670.getList();
    }

    /**
     * M300 rows go to SecfLancParteALalur. M350 below takes SecfLancParteALacs, so the two lists
     * must not be swapped.
     */
    private List<SecfLancParteALalur> getRegistrosM300(SpedEcf vo) {
        for (Object o : pnlRegistroM300.getList()) {
            SecfLancParteALalur s = (SecfLancParteALalur) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM300.getList();
    }

    /**
     * M010 is returned as SecfParteBLalurLacs, while M410 and M500 hold the part B entries and
     * balances.
     */
    private List<SecfParteBLalurLacs> getRegistrosM010(SpedEcf vo) {
        for (Object o : pnlRegistroM010.getList()) {
            SecfParteBLalurLacs s = (SecfParteBLalurLacs) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM010.getList();
    }

    private List<SecfLancParteALacs> getRegistrosM350(SpedEcf vo) {
        for (Object o : pnlRegistroM350.getList()) {
            SecfLancParteALacs s = (SecfLancParteALacs) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM350.getList();
    }

    private List<SecfSaldoContaParteB> getRegistrosM500(SpedEcf vo) {
        for (Object o : pnlRegistroM500.getList()) {
            SecfSaldoContaParteB s = (SecfSaldoContaParteB) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM500.getList();
    }

    private List<SecfLancContaParteB> getRegistrosM410(SpedEcf vo) {
        for (Object o : pnlRegistroM410.getList()) {
            SecfLancContaParteB s = (SecfLancContaParteB) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM410.getList();
    }

    private List<SecfInfComposicaoCustosLucroReal> getRegistrosL210(SpedEcf vo) {
        for (Object o : pnlRegistroL210.getList()) {
            SecfInfComposicaoCustosLucroReal s = (SecfInfComposicaoCustosLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroL210.getList();
    }

    /**
     * Every element gets its back-reference to vo before the list is returned. The cast throws
     * ClassCastException if the panel holds any other type.
     */
    private List<SecfOperExteriorTributacaoFavorecida> getRegistrosX291(SpedEcf vo) {
        for (Object o : pnlRegistroX291.getList()) {
            SecfOperExteriorTributacaoFavorecida s = (SecfOperExteriorTributacaoFavorecida) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX291.getList();
    }

    /**
     * This applies the same back-reference rule to the X300 rows.
     */
    private List<SecfOperExteriorExportacao> getRegistrosX300(SpedEcf vo) {
        for (Object o : pnlRegistroX300.getList()) {
            SecfOperExteriorExportacao s = (SecfOperExteriorExportacao) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX300.getList();
    }

    /**
     * This applies the same back-reference rule to the X320 rows.
     */
    private List<SecfOperExteriorImportacao> getRegistrosX320(SpedEcf vo) {
        for (Object o : pnlRegistroX320.getList()) {
            SecfOperExteriorImportacao s = (SecfOperExteriorImportacao) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX320.getList();
    }

    /**
     * This applies the same back-reference rule to the X340 rows.
     */
    private List<SecfParticipacaoExterior> getRegistrosX340(SpedEcf vo) {
        for (Object o : pnlRegistroX340.getList()) {
            SecfParticipacaoExterior s = (SecfParticipacaoExterior) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX340.getList();
    }

    /**
     * This applies the same back-reference rule to the X292 rows.
     */
    private List<SecfOperExteriorTributacaoNaoFavorecida> getRegistrosX292(SpedEcf vo) {
        for (Object o : pnlRegistroX292.getList()) {
            SecfOperExteriorTributacaoNaoFavorecida s = (SecfOperExteriorTributacaoNaoFavorecida) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX292.getList();
    }

    /*
     * --------- Registro Y671 - TAB - Outras Informações do Lucro Real  -------------------------------
     */
    private void setOutrasInformacoesLucroRealRegY671(SpedEcf vo) {
        // A new Y671 object always replaces the one on the record, and both links are set so each
        // side points to the other. The id is copied only when it is above 0, so an empty or zero
        // id leaves the object without an identifier.
        SecfOutrasInformacoesLucroReal inf = new SecfOutrasInformacoesLucroReal();
        vo.setOutrasInformacoesLucroReal(inf);
        inf.setSpedEcf(vo);

        if (txtIdOutrasInfLucroReal.getLong() != null && txtIdOutrasInfLucroReal.getLong() > 0L) {
            inf.setIdentificador(txtIdOutrasInfLucroReal.getLong());
        }
        inf.setValorAliquotaReduzida(txtVrAliquotaReduzida.getDouble());
        inf.setValorFolhaAliquotaReduzida(txtVrFolhaAliqReduzida.getDouble());
        inf.setValorAquisicaoImobilizado(txtVrAtivoImobilizado.getDouble());
        inf.setValorBaixaImobilizado(txtVrBaixaImobilizado.getDouble());
        inf.setValorAquisicaoMaquina(txtVrAquisMaquina.getDouble());
        inf.setValorCambioIsencaoIof(txtVrCambioIsencaoIOF.getDouble());
        inf.setValorCsllDepreciacaoInicio(txtVrCsslDepreciacao.getDouble());
        inf.setValorDoacaoCrianca(txtVrDoacaoCrianca.getDouble());
        inf.setValorDoacaoIdoso(txtVrDoacaoIdoso.getDouble());
        inf.setValorIncentivoFimPeriodo(txtVrIncentivoFimPeriodo.getDouble());
        inf.setValorIncentivoInicioPeriodo(txtVrIncentivoInicioPeriodo.getDouble());

        //Alteração de Capital
        if (rdbAlteracaoCapitalSim.isSelected()) {
            // Sim is stored as 2, Não as 1, and no choice as 0. The loader reads the same three
            // codes back.
            inf.setIndicadorAlteracaoCapital((short) 2);
        } else if (rdbAlteracaoCapitalNao.isSelected()) {
            inf.setIndicadorAlteracaoCapital((short) 1);
        } else {
            inf.setIndicadorAlteracaoCapital((short) 0);
        }

        //BC Negativa da CSLL
        if (rdbOpEscritSim.isSelected()) {
            // This uses the same 2/1/0 coding as the capital change indicator.
            inf.setIndicadorBCNegativaCsll((short) 2);
        } else if (rdbOpEscritNao.isSelected()) {
            inf.setIndicadorBCNegativaCsll((short) 1);
        } else {
            inf.setIndicadorBCNegativaCsll((short) 0);
        }
    }

    /**
     * This fills the Y671 fields from a stored record.
     */
    private void dadosOutrasInfLucroRealRegY671ToScreen(SecfOutrasInformacoesLucroReal inf) {
        // With a null record nothing is touched, so the fields keep whatever they showed before.
        if (inf != null) {
            // A null id leaves the id field as it was rather than clearing it.
            if (inf.getIdentificador() != null) {
                txtIdOutrasInfLucroReal.setLong(inf.getIdentificador());
            }
            txtVrAliquotaReduzida.setDouble(inf.getValorAliquotaReduzida());
            txtVrAquisMaquina.setDouble(inf.getValorAquisicaoMaquina());
            txtVrAtivoImobilizado.setDouble(inf.getValorAquisicaoImobilizado());
            txtVrBaixaImobilizado.setDouble(inf.getValorBaixaImobilizado());
            txtVrCambioIsencaoIOF.setDouble(inf.getValorCambioIsencaoIof());
            txtVrCsslDepreciacao.setDouble(inf.getValorCsllDepreciacaoInicio());
            txtVrDoacaoCrianca.setDouble(inf.getValorDoacaoCrianca());
            txtVrDoacaoIdoso.setDouble(inf.getValorDoacaoIdoso());
            txtVrFolhaAliqReduzida.setDouble(inf.getValorFolhaAliquotaReduzida());
            txtVrIncentivoFimPeriodo.setDouble(inf.getValorIncentivoFimPeriodo());
            txtVrIncentivoInicioPeriodo.setDouble(inf.getValorIncentivoInicioPeriodo());

            //Alteração de Capital
            if ((inf.getIndicadorAlteracaoCapital() != null) && (inf.getIndicadorAlteracaoCapital().equals((short) 2))) {
                rdbAlteracaoCapitalSim.setSelected(true);
            } else if ((inf.getIndicadorAlteracaoCapital() != null) && (inf.getIndicadorAlteracaoCapital().equals((short) 1))) {
                rdbAlteracaoCapitalNao.setSelected(true);
            } else {
                // A null or unknown stored code falls here, so only 1 and 2 survive a load and
                // save round trip; anything else comes back as 0.
                rdbAlteracaoCapitalNaoPreenchido.setSelected(true);
            }

            //BC Negativa da CSLL
            if ((inf.getIndicadorBCNegativaCsll() != null) && (inf.getIndicadorBCNegativaCsll().equals((short) 2))) {
                rdbOpEscritSim.setSelected(true);
            } else if ((inf.getIndicadorBCNegativaCsll() != null) && (inf.getIndicadorBCNegativaCsll().equals((short) 1))) {
                rdbOpEscritNao.setSelected(true);
            } else {
                rdbOpEscritNaoPreenchido.setSelected(true);
            }
        }
    }

    private void habilitarDesabilitarOutrasInformacoesLucroRealRegY671(SecfFormaTributacaoLucro vo) {
        // In state 0 this method does nothing, so the panel keeps its current enabled state and
        // values.
        if (getCurrentState() != 0) {
            // The panel is enabled only for taxation form code "1"; every other code, or no
            // selection, clears it. getCodigo() must not be null when a form is passed.
            if ((vo != null) && ((vo.getCodigo().equals("1"))
                    || (vo.getCodigo().equals("1"))
                    || (vo.getCodigo().equals("1"))
                    || (vo.getCodigo().equals("1")))) {
                pnlRegY671.setEnabled(true);
            } else {
                clearPanelRegY671();
            }
        }
    }

    /**
     * This disables the Y671 panel and empties it, so stale values are not saved.
     */
    private void clearPanelRegY671() {
        pnlRegY671.setEnabled(false);
        txtVrAliquotaReduzida.clear();
        txtVrAquisMaquina.clear();
        txtVrAtivoImobilizado.clear();
        txtVrBaixaImobilizado.clear();
        txtVrCambioIsencaoIOF.clear();
        txtVrCsslDepreciacao.clear();
        txtVrDoacaoCrianca.clear();
        txtVrDoacaoIdoso.clear();
        txtVrFolhaAliqReduzida.clear();
        txtVrIncentivoFimPeriodo.clear();
        txtVrIncentivoInicioPeriodo.clear();
        // Resetting the radios to "not filled" makes the next save write 0 for both indicators.
        rdbAlteracaoCapitalNaoPreenchido.setSelected(true);
        rdbOpEscritNaoPreenchido.setSelected(true);
    }
    /*
     * ----------------------------- Registro Y671 - FIM - Outras Informações do Lucro Real  -----------------------------
     */

    /*
     * --------- Registro Y672 - TAB - Outras Informações do Lucro Presumido  -------------------------------
     */
    private void setOutrasInformacoesLucroPresumidoRegY672(SpedEcf vo) {
        // Same rule as Y671: a new object with both links set, and the id copied only when above
        // 0.
        SecfOutrasInformacoesLucroPresumido inf = new SecfOutrasInformacoesLucroPresumido();
        vo.setOutrasInformacoesLucroPresumido(inf);
        inf.setSpedEcf(vo);

        if (txtIdOutrasInfLucroPresum.getLong() != null && txtIdOutrasInfLucroPresum.getLong() > 0L) {
            inf.setIdentificador(txtIdOutrasInfLucroPresum.getLong());
        }
        inf.setValorAliquotaReduzida(txtVrAliqRedPresum.getDouble());
        inf.setValorFolhaAliquotaReduzida(txtVrFolhaAliqRedPresum.getDouble());
        inf.setValorCapital(txtVrCapital.getDouble());
        inf.setValorCapitalAnterior(txtVrCapitalAnterior.getDouble());
        inf.setValorCaixa(txtVrCaixa.getDouble());
        inf.setValorCaixaAnterior(txtVrCaixaAnterior.getDouble());
        inf.setValorAplicFinanceira(txtVrAplicFinanc.getDouble());
        inf.setValorAplicFinanceiraAnterior(txtVrAplicFinancAnterior.getDouble());
        inf.setValorContasPagarAnterior(txtVrContaPagarAnterior.getDouble());
        inf.setValorContasPagar(txtVrContaPag.getDouble());
        inf.setValorContasReceberAnterior(txtVrContasReceberAnterior.getDouble());
        inf.setValorContasReceber(txtVrContasReceber.getDouble());
        inf.setValorEstoqueAnterior(txtVrEstoqueAnterior.getDouble());
        inf.setValorEstoque(txtVrEstoque.getDouble());
        inf.setValorCompraMercadoria(txtVrCompraMercadoria.getDouble());
        inf.setValorTotalAtivo(txtVrTotalAtivo.getDouble());
        inf.setValorCompraAtivo(txtVrCompraAtivo.getDouble());
        inf.setValorReceitas(txtVrReceitas.getDouble());

        //Forma de apuração
        if (rdbRegimeApuracaoCompetencia.isSelected()) {
            // Competência is stored as 2, Caixa as 1, and "não se aplica" or no choice as 0.
            inf.setIndicadorRegimeApuracao((short) 2);
        } else if (rdbRegimeApuracaoCaixa.isSelected()) {
            inf.setIndicadorRegimeApuracao((short) 1);
        } else {
            inf.setIndicadorRegimeApuracao((short) 0);
        }

        //Metodo de Avaliação do Estoque
        if (rdbAvalEstArbitramento.isSelected()) {
            // Arbitramento is 3 and PEPS is 2. Custo médio, and also no radio selected, both fall
            // through to 1.
            inf.setIndicadorAvaliacaoEstoque((short) 3);
        } else if (rdbAvalEstPeps.isSelected()) {
            inf.setIndicadorAvaliacaoEstoque((short) 2);
        } else {
            inf.setIndicadorAvaliacaoEstoque((short) 1);
        }
    }

    /**
     * This fills the Y672 fields from a stored record and follows the same null rules as Y671.
     */
    private void dadosOutrasInfLucroPresumidoRegY672ToScreen(SecfOutrasInformacoesLucroPresumido inf) {
        if (inf != null) {
            if (inf.getIdentificador() != null) {
                txtIdOutrasInfLucroPresum.setLong(inf.getIdentificador());
            }
            txtVrAliqRedPresum.setDouble(inf.getValorAliquotaReduzida());
            txtVrFolhaAliqRedPresum.setDouble(inf.getValorFolhaAliquotaReduzida());
            txtVrCapital.setDouble(inf.getValorCapital());
            txtVrCapitalAnterior.setDouble(inf.getValorCapitalAnterior());
            txtVrAplicFinanc.setDouble(inf.getValorAplicFinanceira());
            txtVrAplicFinancAnterior.setDouble(inf.getValorAplicFinanceiraAnterior());
            txtVrCaixa.setDouble(inf.getValorCaixa());
            txtVrCaixaAnterior.setDouble(inf.getValorCaixaAnterior());
            txtVrEstoque.setDouble(inf.getValorEstoque());
            txtVrEstoqueAnterior.setDouble(inf.getValorEstoqueAnterior());
            txtVrContaPag.setDouble(inf.getValorContasPagar());
            txtVrContaPagarAnterior.setDouble(inf.getValorContasPagarAnterior());
            txtVrContasReceber.setDouble(inf.getValorContasReceber());
            txtVrContasReceberAnterior.setDouble(inf.getValorContasReceberAnterior());
            txtVrCompraMercadoria.setDouble(inf.getValorCompraMercadoria());
            txtVrCompraAtivo.setDouble(inf.getValorCompraAtivo());
            txtVrReceitas.setDouble(inf.getValorReceitas());
            txtVrTotalAtivo.setDouble(inf.getValorTotalAtivo());

            //Forma de apuração
            if ((inf.getIndicadorRegimeApuracao() != null) && (inf.getIndicadorRegimeApuracao().equals((short) 2))) {
                rdbRegimeApuracaoCompetencia.setSelected(true);
            } else if ((inf.getIndicadorRegimeApuracao() != null) && (inf.getIndicadorRegimeApuracao().equals((short) 1))) {
                rdbRegimeApuracaoCaixa.setSelected(true);
            } else {
                rdbRegimeApuracaoNaoAplica.setSelected(true);
            }

            //Metodo de Avaliação do Estoque
            if ((inf.getIndicadorAvaliacaoEstoque() != null) && (inf.getIndicadorAvaliacaoEstoque().equals((short) 3))) {
                rdbAvalEstArbitramento.setSelected(true);
            } else if ((inf.getIndicadorAvaliacaoEstoque() != null) && (inf.getIndicadorAvaliacaoEstoque().equals((short) 2))) {
                rdbAvalEstPeps.setSelected(true);
            } else {
                // A null or unknown code shows custo médio, which is saved back as 1.
                rdbAvalEstCustoMedio.setSelected(true);
            }
        }
    }

    private void habilitarDesabilitarOutrasInformacoesLucroPresumidoY672(SecfFormaTributacaoLucro vo) {
        if (getCurrentState() != 0) {
            // The codes "5", "3" and "4" enable Y672; any other code, or no selection, clears the
            // panel.
            if ((vo != null) && ((vo.getCodigo().equals("5"))
                    || (vo.getCodigo().equals("3"))
                    || (vo.getCodigo().equals("3"))
                    || (vo.getCodigo().equals("4")))) {
                pnlRegY672.setEnabled(true);
            } else {
                clearPanelRegY672();
            }
        }
    }

    /**
     * This disables the Y672 panel and empties all of its values.
     */
    private void clearPanelRegY672() {
        pnlRegY672.setEnabled(false);
        txtVrAliqRedPresum.clear();
        txtVrFolhaAliqRedPresum.clear();
        txtVrCapital.clear();
        txtVrCapitalAnterior.clear();
        txtVrAplicFinanc.clear();
        txtVrAplicFinancAnterior.clear();
        txtVrCaixa.clear();
        txtVrCaixaAnterior.clear();
        txtVrEstoque.clear();
        txtVrEstoqueAnterior.clear();
        txtVrContaPag.clear();
        txtVrContaPagarAnterior.clear();
        txtVrContasReceber.clear();
        txtVrContasReceberAnterior.clear();
        txtVrCompraMercadoria.clear();
        txtVrCompraAtivo.clear();
        txtVrReceitas.clear();
        txtVrTotalAtivo.clear();
        // After a reset, the next save writes regime 0 and stock valuation 1.
        rdbRegimeApuracaoNaoAplica.setSelected(true);
        rdbAvalEstCustoMedio.setSelected(true);
    }
    /*
     * ----------------------------- Registro Y672 - FIM - Outras Informações do Lucro Presumido  -----------------------------
     */

    /*
     * --------- Registro Y680 - TAB - Opção pelo REFIS  -------------------------------
     */
    private void habilitaDesabilitaPanelRegY680() {
        // The cast assumes the combo holds only SecfFormaTributacaoLucro items or null.
        if (getCurrentState() != 0) {
            SecfFormaTributacaoLucro forma = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            // The Y680 panel opens only when REFIS is marked Sim and a taxation form with a code
            // other than "8" or "9" is selected. With no form selected, the panel is disabled and
            // cleared, even if REFIS is Sim.
            if (rdbOptanteRefisSim.isSelected() && (forma != null && (!forma.getCodigo().equals("8") && !forma.getCodigo().equals("9")))) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroY680, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroY680, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroY680, 0, false);
                // Clearing the fields and replacing the list with an empty one discards rows typed
                // before the panel closed. Without this, hidden Y680 rows would still reach the
                // record on save.
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroY680);
                pnlRegistroY680.setList(new ArrayList<>());
            }
        }
    }
    /*
     * ----------------------------- Registro Y680 - FIM - Opção pelo REFIS  -----------------------------
     */

    /*
     * --------- Registro Y690 - TAB - Opção pelo PAES  -------------------------------
     */
    private void habilitaDesabilitaPanelRegY690() {
        if (getCurrentState() != 0) {
            // Y690 depends only on the PAES option, not on the taxation form.
            if (rdbOptantePaesSim.isSelected()) {
                // The enabling branch passes 0 as the last argument where the closing branch
                // passes 5.
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroY690, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroY690, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroY690, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroY690);
                // The empty list keeps PAES rows from being saved once the option is no longer
                // Sim.
                pnlRegistroY690.setList(new ArrayList<>());
            }
        }
    }
    /*
     * ----------------------------- Registro Y690 - FIM - Opção pelo PAES  -----------------------------
     */

    /*
     * --------- Registro P130 - TAB  -------------------------------
     */
    private void habilitaDesabilitaPanelRegP130() {
        // In state 0 the P130 panel is left as it is.
        if (getCurrentState() != 0) {
            // All three must hold: lucro presumido, REFIS Sim and reduction/exemption Sim. Turning
            // off any one of them clears the P130 list.
            if ((isLucroPresumido())
                    && (rdbOptanteRefisSim.isSelected()
                    && rdbReducaoIsencaoImpostoSim.isSelected())) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP130, 0, false, 0);

            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP130, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP130, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP130);
                // The empty list keeps P130 rows from being saved after the panel closes.
                pnlRegistroP130.setList(new ArrayList<>());
            }
        }
    }

    /**
     * Seção P
     */
    private void habilitaDesabilitaPanelRegP200() {
        // While the current state is 0 the panel is neither enabled nor cleared. The same guard
        // opens every toggle method in this class, so nothing changes in that state whatever the
        // combos and radios hold.
        if (this.getCurrentState() != 0) {
            if (this.isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP200, 0, false, 0);
            } else {
                // The disabling path passes 5 where the enabling path passes 0, then clears the
                // fields and replaces the list with an empty one. Once the condition turns false,
                // rows entered for this register are dropped. Turning it true again only
                // re-enables an empty panel.
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP200, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP200, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP200);
                this.pnlRegistroP200.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP230() {
        if (this.getCurrentState() != 0) {
            // P230 needs all three conditions: lucro presumido, Refis "Sim" and
            // reduction/exemption "Sim". If either radio is not "Sim", the panel is disabled and
            // emptied even when lucro presumido holds.
            if (this.isLucroPresumido() && this.rdbOptanteRefisSim.isSelected() && this.rdbReducaoIsencaoImpostoSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP230, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP230, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP230, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP230);
                this.pnlRegistroP230.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP300() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP300, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP300, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP300, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP300);
                this.pnlRegistroP300.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP400() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP400, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP400, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP400, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP400);
                this.pnlRegistroP400.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP500() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP500, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP500, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP500, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP500);
                this.pnlRegistroP500.setList(new ArrayList<>());
            }
        }
    }

    /**
     * Seção N
     */
    private void habilitaDesabilitaPanelRegN500() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN500, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN500, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN500, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN500);
                this.pnlRegistroN500.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN620() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN620, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN620, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN620, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN620);
                this.pnlRegistroN620.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN630() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN630, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN630, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN630, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN630);
                this.pnlRegistroN630.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN650() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN650, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN650, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN650, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN650);
                this.pnlRegistroN650.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN660() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN660, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN660, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN660, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN660);
                this.pnlRegistroN660.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN670() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN670, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN670, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN670, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN670);
                this.pnlRegistroN670.setList(new ArrayList<>());
            }
        }
    }

    /**
     * Seção M
     */
    private void habilitaDesabilitaPanelRegM300() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM300, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM300, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM300, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM300);
                this.pnlRegistroM300.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM010() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM010, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM010, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM010, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM010);
                this.pnlRegistroM010.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM350() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM350, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM350, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM350, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM350);
                this.pnlRegistroM350.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM410() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM410, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM410, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM410, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM410);
                this.pnlRegistroM410.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM500() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM500, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM500, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM500, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM500);
                this.pnlRegistroM500.setList(new ArrayList<>());
            }
        }
    }

    /**
     * Seção L
     */
    private void habilitaDesabilitaPanelRegL210() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroL210, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroL210, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroL210, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroL210);
                this.pnlRegistroL210.setList(new ArrayList<>());
            }
        }
    }

    /**
     * Seção X
     *
     */
    private void habilitaDesabilitaPanelRegX291() {
        if (this.getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            // X291 uses the same pair of "Sim" radios as X300 and X320, so a change here should
            // stay in step with habilitaDesabilitaPanelRegX300AndRegX320. Unlike the L, M, N and P
            // panels, the X panels depend only on the radios and not on the tax form.
            if (rdbOperacoesExteriorSim.isSelected() && rdbOperacaoVinculadaSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX291, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX291, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX291, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX291);
                this.pnlRegistroX291.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegX292() {
        if (this.getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            // X292 needs only operações no exterior "Sim", so it can be editable while X291 is
            // disabled.
            if (rdbOperacoesExteriorSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX292, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX292, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX292, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX292);
                this.pnlRegistroX292.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegX300AndRegX320() {
        if (this.getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            // X300 and X320 are toggled as a pair. Either both are editable or both are emptied.
            if (rdbOperacoesExteriorSim.isSelected() && rdbOperacaoVinculadaSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX300, 0, false, 0);
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX320, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX300, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX300, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX300);
                this.pnlRegistroX300.setList(new ArrayList<>());
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX320, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX320, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX320);
                this.pnlRegistroX320.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegX340() {
        if (this.getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            // X340 depends only on participações no exterior, independent of the other X radios.
            if (rdbParticipacoesExteriorSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX340, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX340, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX340, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX340);
                this.pnlRegistroX340.setList(new ArrayList<>());
            }
        }
    }

    /**
     * Extinção RTT
     */
    private void habilitaDesabilitaPanelExtincaoRTT() {
        if (this.getCurrentState() != 0) {
            // Only the enabled flag of the two panels and the two button groups change here.
            // Unlike the register panels, no fields are cleared and no list is reset.
            if (this.isLucroReal()) {
                pnlExtincaoRTT.setEnabled(true);
                pnlDiferencaContabilidade.setEnabled(true);
            } else {
                pnlExtincaoRTT.setEnabled(false);
                pnlDiferencaContabilidade.setEnabled(false);
                // When the form is not lucro real, both radio groups lose their selection, so a
                // previous choice is not kept if lucro real is selected again.
                groupDiferencasContabilidade.clearSelection();
                groupOptanteExtincaoRTT.clearSelection();
            }
        }
    }

    /**
     * True only when both combos have a selection, the profit code is "5", "7", "3" or "4", and
     * the period code is "P" or "0". The result is boxed but never null.
     */
    private Boolean isLucroPresumido() {
        SecfFormaTributacaoLucro formaTribLucro = (SecfFormaTributacaoLucro) this.cmbFormaTributacaoLucro.getSelectedItem();
        SecfFormaTributacaoPeriodo formaTribPeriodo = (SecfFormaTributacaoPeriodo) this.cmbFormaTributacaoPeriodo.getSelectedItem();
        // The profit codes "3" and "4" and the period code "0" also satisfy isLucroReal, so both
        // checks can be true at once. For example, profit "3" with period "0" enables the P panels
        // together with the L, M and N panels. A null selection in either combo gives false.
        if (formaTribLucro != null && (formaTribLucro.getCodigo().equals("5") || formaTribLucro.getCodigo().equals("7") || formaTribLucro.getCodigo().equals("3") || formaTribLucro.getCodigo().equals("4"))
                && formaTribPeriodo != null && (formaTribPeriodo.getCodigo().equals("P") || formaTribPeriodo.getCodigo().equals("0"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when both combos have a selection, the profit code is "1", "2", "3" or "4", and
     * the period code is "R", "E" or "0". The result is boxed but never null.
     */
    private Boolean isLucroReal() {
        SecfFormaTributacaoLucro formaTribLucro = (SecfFormaTributacaoLucro) this.cmbFormaTributacaoLucro.getSelectedItem();
        SecfFormaTributacaoPeriodo formaTribPeriodo = (SecfFormaTributacaoPeriodo) this.cmbFormaTributacaoPeriodo.getSelectedItem();
        // Shares the profit codes "3" and "4" and the period code "0" with isLucroPresumido. Only
        // profit "1" or "2", or period "R" or "E", make this true while isLucroPresumido stays
        // false. A null selection in either combo gives false.
        if (formaTribLucro != null && (formaTribLucro.getCodigo().equals("1") || formaTribLucro.getCodigo().equals("2") || formaTribLucro.getCodigo().equals("3") || formaTribLucro.getCodigo().equals("4"))
                && formaTribPeriodo != null && (formaTribPeriodo.getCodigo().equals("R") || formaTribPeriodo.getCodigo().equals("E") || formaTribPeriodo.getCodigo().equals("0"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the estimation radios as the indicator stored on SpedEcf.
     */
    private Short getIndicadorFormaApuracaoEstimativa() {
        // Balancete maps to 2 and ReceitaBruta to 1. Any other case, rdbForaPeriodo or no
        // selection at all, maps to 0. The checks run in this order.
        if (this.rdbBalancete.isSelected()) {
            return Short.valueOf("2");
        } else if (this.rdbReceitaBruta.isSelected()) {
            return Short.valueOf("1");
        } else {
            return Short.valueOf("0");
        }
    }

    private void getIndicadorFormaApuracaoEstimativaToScreen(SpedEcf vo) {
        // This is the reverse of getIndicadorFormaApuracaoEstimativa: 2 selects Balancete, 1
        // selects ReceitaBruta, and any other value selects ForaPeriodo. The indicator on vo must
        // be non-null, since equals is called on it. A stored 0 comes back as ForaPeriodo and is
        // written out again as 0.
        if (vo.getIndicadorFormaApuracaoEstimativa().equals(Short.valueOf("2"))) {
            this.rdbBalancete.setSelected(true);
        } else if (vo.getIndicadorFormaApuracaoEstimativa().equals(Short.valueOf("1"))) {
            this.rdbReceitaBruta.setSelected(true);
        } else {
            this.rdbForaPeriodo.setSelected(true);
        }
    }

    /**
     * Adds the accounting company's person as a signatory row. It uses the name, CRC, first phone
     * and first e-mail, and puts the complement's CNPJ into the CPF field.
     */
    private void setAssinanteContador() throws ExceptionService {
        EmpresaContabilidade cont = StaticObjects.getEmpresaContabil();
        if (cont != null) {
            // Only the first e-mail of the person complement is used. With an empty list the
            // signatory gets a null e-mail.
            String email = ((cont.getPessoa().getComplemento().getEmails().size() > 0) ? ((EmailPessoa) cont.getPessoa().getComplemento().getEmails().get(0)).getEmail() : null);
            SecfAssinanteArq ass = new SecfAssinanteArq();
            ass.setCpf(cont.getPessoa().getComplemento().getCnpj());
            ass.setCrc(cont.getCrc());
            ass.setEmail(email);
            ass.setNome(cont.getPessoa().getNome());
            ass.setTelefone(cont.getPessoa().getComplemento().getFone1());
            // The signatory function is looked up by codigo "900" on every call.
            FuncaoAssinanteSped funcao = (FuncaoAssinanteSped) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOFuncaoAssinanteSped(), "codigo", "900", 0);
            ass.setFuncaoAssinanteSpedEcf(funcao);
            // Each call appends a new row and nothing looks for an existing one, so calling twice
            // lists the accountant twice.
            tblAssinantesSpedEcf.addRow(ass);
        } else {
            // Without a registered EmpresaContabilidade the table is left unchanged and the
            // message is thrown to the caller.
            throw new ExceptionService("Primeiro cadastre a Empresa Contabilidade!");
        }
    }

    /**
     * Codes R and E allow only the revenue or balance-sheet options; any other code forces the
     * out-of-period option; no selection disables all three.
     */
    private void habilitaDesabilitaPanelIndicadorFormaApuracaoEstimativa() {
        SecfFormaTributacaoPeriodo formaTribPeriodo = (SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem();
        if (formaTribPeriodo == null) {
            rdbForaPeriodo.setEnabled(false);
            rdbReceitaBruta.setEnabled(false);
            rdbBalancete.setEnabled(false);
            groupIndFormaApuracaoEstimativa.clearSelection();
        } else if (formaTribPeriodo.getCodigo().equals("R") || formaTribPeriodo.getCodigo().equals("E")) {
            rdbForaPeriodo.setEnabled(false);
            rdbReceitaBruta.setEnabled(true);
            rdbBalancete.setEnabled(true);
            if (rdbForaPeriodo.isSelected()) {
                // An out-of-period choice left over from another code is dropped, since it is
                // disabled for R and E.
                groupIndFormaApuracaoEstimativa.clearSelection();
            }
        } else {
            rdbForaPeriodo.setEnabled(true);
            rdbForaPeriodo.setSelected(true);
            rdbReceitaBruta.setEnabled(false);
            rdbBalancete.setEnabled(false);
        }
    }

    private void setDatas() {
        // A missing or non-positive year leaves every date as it is.
        if (txtAno.getLong() != null && txtAno.getLong() > 0) {
            if (rdbTrimestral.isSelected()) {
                txtDataInicial1.setDate(DateUtil.strToDate("01/01/" + txtAno.getLong()));
                txtDataFinal1.setDate(DateUtil.strToDate("31/03/" + txtAno.getLong()));
                txtDataInicial2.setDate(DateUtil.strToDate("01/04/" + txtAno.getLong()));
                txtDataFinal2.setDate(DateUtil.strToDate("30/06/" + txtAno.getLong()));
                txtDataInicial3.setDate(DateUtil.strToDate("01/07/" + txtAno.getLong()));
                txtDataFinal3.setDate(DateUtil.strToDate("30/09/" + txtAno.getLong()));
                txtDataInicial4.setDate(DateUtil.strToDate("01/10/" + txtAno.getLong()));
                txtDataFinal4.setDate(DateUtil.strToDate("31/12/" + txtAno.getLong()));
                // Quarterly mode also sets the full-year bounds, the same as annual mode.
                txtDataInicial.setDate(DateUtil.strToDate("01/01/" + txtAno.getLong()));
                txtDataFinal.setDate(DateUtil.strToDate("31/12/" + txtAno.getLong()));
            } else if (rdbAnual.isSelected()) {
                txtDataInicial.setDate(DateUtil.strToDate("01/01/" + txtAno.getLong()));
                txtDataFinal.setDate(DateUtil.strToDate("31/12/" + txtAno.getLong()));
            }
        }
    }

    private void habilitaDesabilitaReconhecimentoReceita() {
        SecfFormaTributacaoPeriodo s = (SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem();
        if (s != null) {
            // Only codes P and 0 keep revenue recognition editable; other codes disable it and
            // clear the choice, and no selection leaves it editable.
            if (!s.getCodigo().equals("P") && !s.getCodigo().equals("0")) {
                cmbReconhecimentoReceita.setEnabled(false);
                cmbReconhecimentoReceita.setSelectedIndex(-1);
            } else {
                cmbReconhecimentoReceita.setEnabled(true);
            }
        } else {
            cmbReconhecimentoReceita.setEnabled(true);
        }
    }

    private void addPlanoConta() {
        List<PlanoConta> lista = FinderFrame.find(DAOFactory.getInstance().getDAOPlanoConta());
        Boolean sintetica = false;
        for (PlanoConta pc : lista) {
            // marca 1: conta analitica
            if (pc.getMarca().equals(1)) {

                PlanoContaLivroCaixa pcl = new PlanoContaLivroCaixa();
                pcl.setPlanoConta(pc);
                tblPlanoContaLivroCaixa.addRow(pcl);
                // Adding any analytic account empties the cash book, which must then be
                // recalculated for the new account list.
                tblLivroCaixa.clearTable();
            } else {
                sintetica = true;
            }
        }
        // One message after the loop, however many synthetic accounts were skipped.
        if (sintetica) {
            DialogsHelper.showError("Algumas contas não foram adicionadas pois são sintéticas!");
        }
    }

    private void removerPlanoConta() {
        tblPlanoContaLivroCaixa.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void addLivroCaixa() {
        Integer registros = tblLivroCaixa.getObjects().size();
        SecfLivroCaixa s = new SecfLivroCaixa();
        // The index is the row count plus one, so with three rows the new one gets 4; deleting
        // rows does not renumber the rest.
        s.setIndice(registros + 1);
        s.setManual((short) 1);
        tblLivroCaixa.addRow(s);
    }

    private void removerLivroCaixa() {
        tblLivroCaixa.deleteSelectedRowsFromStandardTableModel(true);
        // Deleting a row changes the saldo of every row after it, so the balances are recomputed
        // straight away.
        calcularValores();
    }

    private void calcularValores() {
        Double valor = 0.0;
        for (Object o : tblLivroCaixa.getObjects()) {
            SecfLivroCaixa s = (SecfLivroCaixa) o;
            // Saldo is a running balance in table order: rows with entrada 100/saída 30 and then
            // 50/0 get saldos 70 and 120, so any change to the rows or their order means
            // recalculating from the top.
            valor = valor + s.getValorEntrada() - s.getValorSaida();
            s.setSaldoFinal(valor);
        }
        tblLivroCaixa.repaint();
    }

    private void calcularLivroCaixa() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    // The screen is copied into the current object first so the service calculates
                    // with what the user has typed.
                    SpedEcfFrame.this.screenToCurrentObject();
                    SpedEcf vo = (SpedEcf) SpedEcfFrame.this.currentObject;
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("spedEcf", vo);
                    List<SecfLivroCaixa> livros = (List<SecfLivroCaixa>) CoreServiceFactory.getServiceSpedEcf().execute(r, "calcularLivroCaixaQ100");
                    tblLivroCaixa.addRows(livros, false);
                    // Service rows come without saldos until the running balance is applied here.
                    calcularValores();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.setMessage("Calculando Livros de Caixa...");
        ThreadExecuteWithWait.execute(e);
    }
    
    


    /*
     * ----------------------------- Registro P130 - FIM  -----------------------------
     */}
