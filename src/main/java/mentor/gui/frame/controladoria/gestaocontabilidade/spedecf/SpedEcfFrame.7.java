package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoCsllLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoLucroPresumido;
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
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoLucro;
import com.touchcomp.basementor.model.vo.SecfInfComposicaoCustosLucroReal;
import com.touchcomp.basementor.model.vo.SecfInfOptantePaes;
import com.touchcomp.basementor.model.vo.SecfInfOptanteRefis;
import com.touchcomp.basementor.model.vo.SecfLancContaParteB;
import com.touchcomp.basementor.model.vo.SecfLancParteALacs;
import com.touchcomp.basementor.model.vo.SecfLancParteALalur;
import com.touchcomp.basementor.model.vo.SecfPagRecExterior;
import com.touchcomp.basementor.model.vo.SecfParteBLalurLacs;
import com.touchcomp.basementor.model.vo.SecfSaldoContaParteB;
import com.touchcomp.basementor.model.vo.SecfSociosTitularEmpresa;
import com.touchcomp.basementor.model.vo.SpedEcf;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Screen for building a SPED ECF record set. Each pnlRegistro panel holds the rows of one register
 * block, and the two combo handlers below decide which of those blocks can be edited.
 */
public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private static Logger logger = Logger.getLogger(SpedEcf.class);

    private SecfRegistroY520Frame pnlRegistroY520;
    private SecfRegistroY570Frame pnlRegistroY570;
    private SecfRegistroY600Frame pnlRegistroY600;
    private SecfRegistroY680Frame pnlRegistroY680;
    private SecfRegistroY690Frame pnlRegistroY690;
    private SecfRegistroP130Frame pnlRegistroP130;
    private SecfRegistroP200Frame pnlRegistroP200;
    private SecfRegistroP230Frame pnlRegistroP230;
    private SecfRegistroP300Frame pnlRegistroP300;
    private SecfRegistroP400Frame pnlRegistroP400;
    private SecfRegistroP500Frame pnlRegistroP500;
    private SecfRegistroN500Frame pnlRegistroN500;
    private SecfRegistroN620Frame pnlRegistroN620;
    private SecfRegistroN630Frame pnlRegistroN630;
    private SecfRegistroN650Frame pnlRegistroN650;
    private SecfRegistroN660Frame pnlRegistroN660;
    private SecfRegistroN670Frame pnlRegistroN670;
    private SecfRegistroM300Frame pnlRegistroM300;
    private SecfRegistroM010Frame pnlRegistroM010;
    private SecfRegistroM350Frame pnlRegistroM350;
    private SecfRegistroM500Frame pnlRegistroM500;
    private SecfRegistroM410Frame pnlRegistroM410;
    private SecfRegistroL210Frame pnlRegistroL210;

    private ContatoComboBox cmbExistenciaAtividade;
    private ContatoComboBox cmbApuracaoCSLL;
    private ContatoComboBox cmbTipoPessoaJuridica;
    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoRadioButton rdbTrimestral;
    private ContatoRadioButton rdbAnual;
    private ContatoComboBox cmbTipoEscrituracao;
    private ContatoRadioButton rdbRecebimentosExteriorSim;
    private ContatoRadioButton rdbPagtoExteriorSim;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinal4;
    private ContatoDateTextField txtDataInicial1;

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
}
