package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfApuracaoCsll;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementor.model.vo.SecfExistenciaAtividadeTrib;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoLucro;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoPeriodo;
import com.touchcomp.basementor.model.vo.SecfIndicadorPeriodo;
import com.touchcomp.basementor.model.vo.SecfIndicadorReconhecimentoReceita;
import com.touchcomp.basementor.model.vo.SecfIndicadorSituacaoEspecial;
import com.touchcomp.basementor.model.vo.SecfQualificacaoPessoaJuridica;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.SecfTipoECF;
import com.touchcomp.basementor.model.vo.SecfTipoEscrituracao;
import com.touchcomp.basementor.model.vo.SecfTipoPessoaJuridica;
import com.touchcomp.basementor.model.vo.SecfVersao;
import com.touchcomp.basementor.model.vo.SpedEcf;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

// SPED ECF screen: turns its fields into a SpedEcf object and fills its radio buttons from one.
public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    /**
     * Not bound to any control; screenToCurrentObject copies it into the built object as it
     * stands.
     */
    private Timestamp dataAtualizacao;

    private ContatoRadioButton rdbAliquotaCSLL9;
    private ContatoRadioButton rdbAliquotaCSLL17;
    private ContatoRadioButton rdbAliquotaCSLL20;
    private ContatoRadioButton rdbQuantidadeSCJPSim;
    private ContatoRadioButton rdbQuantidadeSCJPNao;
    private ContatoRadioButton rdbAdministradoraFundosSim;
    private ContatoRadioButton rdbAdministradoraFundosNao;
    private ContatoRadioButton rdbParticipacaoConsorciosSim;
    private ContatoRadioButton rdbParticipacaoConsorciosNao;
    private ContatoRadioButton rdbOperacoesExteriorSim;
    private ContatoRadioButton rdbOperacoesExteriorNao;
    private ContatoRadioButton rdbOperacaoVinculadaSim;
    private ContatoRadioButton rdbOperacaoVinculadaNao;
    private ContatoRadioButton rdbPessoaJuridicaEnquadradaSim;
    private ContatoRadioButton rdbPessoaJuridicaEnquadradaNao;
    private ContatoRadioButton rdbParticipacoesExteriorSim;
    private ContatoRadioButton rdbParticipacoesExteriorNao;
    private ContatoRadioButton rdbAtividadeRuralSim;
    private ContatoRadioButton rdbAtividadeRuralNao;
    private ContatoRadioButton rdbLucroExploracaoSim;
    private ContatoRadioButton rdbLucroExploracaoNao;
    private ContatoRadioButton rdbReducaoIsencaoImpostoSim;
    private ContatoRadioButton rdbReducaoIsencaoImpostoNao;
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
    private ContatoRadioButton rdbOptanteRefisSim;
    private ContatoRadioButton rdbOptanteRefisNao;
    private ContatoRadioButton rdbOptantePaesSim;
    private ContatoRadioButton rdbOptantePaesNao;
    private ContatoRadioButton rdbGrupoMultinacionalSim;
    private ContatoRadioButton rdbGrupoMultinacionalNao;

    private ContatoComboBox cmbVersao;
    private ContatoComboBox cmbIndicadorInicioPeriodo;
    private ContatoComboBox cmbIndicadorSituacaoEspecial;
    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoComboBox cmbQualificacaoPessoaJuridica;
    private ContatoComboBox cmbExistenciaAtividade;
    private ContatoComboBox cmbApuracaoCSLL;
    private ContatoComboBox cmbFormaTributacaoPeriodo;
    private ContatoComboBox cmbNaturezaJuridica;
    private ContatoComboBox cmbReconhecimentoReceita;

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

}
