package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementor.model.vo.SpedEcf;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;

/**
 * Edit panel for a SpedEcf record. Buttons and radio buttons registered with this panel are routed
 * through actionPerformed, and combo, focus and table-button events go to the private handlers
 * below.
 */
public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionarAssinante;
    private ContatoButton btnPesquisarAssinante;
    private ContatoButton btnRecarregarRegistroY520;
    private ContatoButton btnRemoverAssinante;
    private ContatoComboBox cmbApuracaoCSLL;
    private ContatoComboBox cmbExistenciaAtividade;
    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoComboBox cmbFormaTributacaoPeriodo;
    private ContatoComboBox cmbIndicadorInicioPeriodo;
    private ContatoComboBox cmbIndicadorSituacaoEspecial;
    private ContatoComboBox cmbNaturezaJuridica;
    private ContatoComboBox cmbQualificacaoPessoaJuridica;
    private ContatoComboBox cmbReconhecimentoReceita;
    private ContatoComboBox cmbTipoEcf;
    private ContatoComboBox cmbTipoEscrituracao;
    private ContatoComboBox cmbTipoPessoaJuridica;
    private ContatoComboBox cmbVersao;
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
    private ContatoRadioButton rdbOriginal;
    private ContatoRadioButton rdbParticipacoesExteriorNao;
    private ContatoRadioButton rdbParticipacoesExteriorSim;
    private ContatoRadioButton rdbReducaoIsencaoImpostoNao;
    private ContatoRadioButton rdbReducaoIsencaoImpostoSim;
    private ContatoRadioButton rdbRetificadora;
    private ContatoRadioButton rdbTrimestral;
    private ContatoTable tblAssinantesSpedEcf;
    private ContatoTable tblLivroCaixa;
    private ContatoTable tblPlanoContaLivroCaixa;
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
    private ContatoDateTextField txtDataInicialObrigatoriedade;
    private ContatoDateTextField txtDataSituacaoEspecial;
    private EmpresaTextField txtEmpresa;
    private ContatoTextField txtIdentificacaoSCP;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrReciboAnterior;
    private ContatoDoubleTextField txtPatrimonioRemanescente;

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

}
