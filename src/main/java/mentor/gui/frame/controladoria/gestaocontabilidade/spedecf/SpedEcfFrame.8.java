package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfFormaTributacaoLucro;
import com.touchcomp.basementor.model.vo.SecfOperExteriorExportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorImportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorTributacaoFavorecida;
import com.touchcomp.basementor.model.vo.SecfOperExteriorTributacaoNaoFavorecida;
import com.touchcomp.basementor.model.vo.SecfOutrasInformacoesLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfOutrasInformacoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfParticipacaoExterior;
import com.touchcomp.basementor.model.vo.SpedEcf;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.util.ContatoClearUtil;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

/**
 * This is the editing panel for a SpedEcf. It copies screen fields into the Y671/Y672 child
 * records and back. It also opens or clears the Y680, Y690 and P130 panels according to the
 * taxation form and the REFIS/PAES options.
 */
public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private ContatoPanel pnlRegY671; //Outras Informações do Lucro Real
    private ContatoPanel pnlRegY672; //Outras Informações do Lucro Presumido
    private SecfRegistroY680Frame pnlRegistroY680;
    private SecfRegistroY690Frame pnlRegistroY690;
    private SecfRegistroP130Frame pnlRegistroP130;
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
    private ContatoRadioButton rdbOptanteRefisSim;
    private ContatoRadioButton rdbOptantePaesSim;
    private ContatoRadioButton rdbReducaoIsencaoImpostoSim;
    private IdentificadorTextField txtIdOutrasInfLucroReal; //Outras Informações do Lucro Real
    private IdentificadorTextField txtIdOutrasInfLucroPresum; //Outras Informações do Lucro Presumido
    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoDoubleTextField txtVrAliquotaReduzida;
    private ContatoDoubleTextField txtVrAquisMaquina;
    private ContatoDoubleTextField txtVrAtivoImobilizado;
    private ContatoDoubleTextField txtVrBaixaImobilizado;
    private ContatoDoubleTextField txtVrCambioIsencaoIOF;
    private ContatoDoubleTextField txtVrCsslDepreciacao;
    private ContatoDoubleTextField txtVrDoacaoCrianca;
    private ContatoDoubleTextField txtVrDoacaoIdoso;
    private ContatoDoubleTextField txtVrFolhaAliqReduzida;
    private ContatoDoubleTextField txtVrIncentivoFimPeriodo;
    private ContatoDoubleTextField txtVrIncentivoInicioPeriodo;
    private ContatoDoubleTextField txtVrAliqRedPresum;
    private ContatoDoubleTextField txtVrFolhaAliqRedPresum;
    private ContatoDoubleTextField txtVrCapital;
    private ContatoDoubleTextField txtVrCapitalAnterior;
    private ContatoDoubleTextField txtVrAplicFinanc;
    private ContatoDoubleTextField txtVrAplicFinancAnterior;
    private ContatoDoubleTextField txtVrCaixa;
    private ContatoDoubleTextField txtVrCaixaAnterior;
    private ContatoDoubleTextField txtVrEstoque;
    private ContatoDoubleTextField txtVrEstoqueAnterior;
    private ContatoDoubleTextField txtVrContaPag;
    private ContatoDoubleTextField txtVrContaPagarAnterior;
    private ContatoDoubleTextField txtVrContasReceber;
    private ContatoDoubleTextField txtVrContasReceberAnterior;
    private ContatoDoubleTextField txtVrCompraMercadoria;
    private ContatoDoubleTextField txtVrCompraAtivo;
    private ContatoDoubleTextField txtVrReceitas;
    private ContatoDoubleTextField txtVrTotalAtivo;
    private SecfRegistroX291Frame pnlRegistroX291;
    private SecfRegistroX300Frame pnlRegistroX300;
    private SecfRegistroX292Frame pnlRegistroX292;
    private SecfRegistroX320Frame pnlRegistroX320;
    private SecfRegistroX340Frame pnlRegistroX340;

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
    /*
     * ----------------------------- Registro P130 - FIM  -----------------------------
     */
}
