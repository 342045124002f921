package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import contato.controller.type.ContatoBeforeEdit;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import mentor.dao.DAOFactory;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import util.ExceptionUtilities;

public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private ItemNotaPropriaFrame pnlItensNota = new ItemNotaPropriaFrame(this);

    private ContatoCheckBox chcNotaManualSemInterf;

    protected ContatoComboBox cmbCondicoesPagamento;
    protected ContatoComboBox cmbNaturezaOperacao;
    protected ContatoComboBox cmbSituacaoDocumento;

    private ContatoTextField txtDescricaoCfop;
    private ContatoMaskTextField txtCodigoCfopTransp;

    private ContatoScrollPane scroolLivrosFiscais;

    private ContatoLongTextField txtIdentificadorTranspRedespacho;
    protected ContatoTextField txtChaveNFE;

    private Cfop cfop;

    private void btnCfop1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCfop1ActionPerformed
        btnCfop1ActionPerformed();
    }//GEN-LAST:event_btnCfop1ActionPerformed

    private void btnPesquisarTranspRedespachoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTranspRedespachoActionPerformed
        // Unlike the focus-lost path, the button always starts the search without an identifier.
        findTrasportadorRedespacho(null);
    }//GEN-LAST:event_btnPesquisarTranspRedespachoActionPerformed

    private void txtIdentificadorTranspRedespachoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdentificadorTranspRedespachoFocusLost
        // A zero identifier (an empty field) triggers no lookup, so leaving the field blank keeps
        // the current redespatch carrier.
        if (txtIdentificadorTranspRedespacho.getLong() > 0) {
            findTrasportadorRedespacho(txtIdentificadorTranspRedespacho.getLong());
        }
    }//GEN-LAST:event_txtIdentificadorTranspRedespachoFocusLost

    private void tabbedNotaFiscalStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_tabbedNotaFiscalStateChanged
        tabbedNotaFiscalStateChanged(evt.getSource());
    }//GEN-LAST:event_tabbedNotaFiscalStateChanged

    private void pnlLivrosFiscaisComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_pnlLivrosFiscaisComponentShown
        tabbedNotaFiscalStateChanged(evt.getComponent());
    }//GEN-LAST:event_pnlLivrosFiscaisComponentShown

    private void txtParcelasFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtParcelasFocusLost
        verificarParcelasMutantes();
    }//GEN-LAST:event_txtParcelasFocusLost

    private void btnGerarLivrosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGerarLivrosActionPerformed
        btnGerarLivrosActionPerformed();
    }//GEN-LAST:event_btnGerarLivrosActionPerformed

    private void btnNovoLancGerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNovoLancGerActionPerformed
        btnNovoLancGerActionPerformed();
    }//GEN-LAST:event_btnNovoLancGerActionPerformed

    private void btnRemoverLancActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverLancActionPerformed
        btnRemoverLancActionPerformed();
    }//GEN-LAST:event_btnRemoverLancActionPerformed

    private void chcNotaManualSemInterfStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_chcNotaManualSemInterfStateChanged
        // The items panel's manual-note flag follows the checkbox on every state change, including
        // programmatic ones.
        pnlItensNota.setNotaManual(chcNotaManualSemInterf.isSelected());
    }//GEN-LAST:event_chcNotaManualSemInterfStateChanged

    private void btnConsultarNotaDpecActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConsultarNotaDpecActionPerformed
        consultaNotaDPEC();
    }//GEN-LAST:event_btnConsultarNotaDpecActionPerformed

    private void txtCodigoCfopTranspFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoCfopTranspFocusLost
    }//GEN-LAST:event_txtCodigoCfopTranspFocusLost

    private void txtAliquotaIcmsServicoTransportadorComponentAdded(java.awt.event.ContainerEvent evt) {//GEN-FIRST:event_txtAliquotaIcmsServicoTransportadorComponentAdded
    }//GEN-LAST:event_txtAliquotaIcmsServicoTransportadorComponentAdded

    private void txtInscricaoAnttPlacaReboque1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtInscricaoAnttPlacaReboque1ActionPerformed
    }//GEN-LAST:event_txtInscricaoAnttPlacaReboque1ActionPerformed

    private void chcInfEnderecoEntregaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcInfEnderecoEntregaActionPerformed
        enabledDisablePnlEnderecoEntrega();
    }//GEN-LAST:event_chcInfEnderecoEntregaActionPerformed

    private void chcInfEnderecoRetiradaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcInfEnderecoRetiradaActionPerformed
        enabledDisablePnlEnderecoRetirada();
    }//GEN-LAST:event_chcInfEnderecoRetiradaActionPerformed

    private void cmbCondicoesPagamentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbCondicoesPagamentoActionPerformed
    }//GEN-LAST:event_cmbCondicoesPagamentoActionPerformed

    private void txtHoraEmissaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtHoraEmissaoActionPerformed
    }//GEN-LAST:event_txtHoraEmissaoActionPerformed

    private void txtCNPJEnderecoEntregaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCNPJEnderecoEntregaFocusLost
        mascaraCgcCPFEnderecoEntrega();
    }//GEN-LAST:event_txtCNPJEnderecoEntregaFocusLost

    private void txtCNPJEnderecoRetiradaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCNPJEnderecoRetiradaFocusLost
        mascaraCgcCPFEnderecoRetirada();
    }//GEN-LAST:event_txtCNPJEnderecoRetiradaFocusLost

    private void cmbMeioPagamentoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbMeioPagamentoItemStateChanged
    }//GEN-LAST:event_cmbMeioPagamentoItemStateChanged

    private void txtDataEmissaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDataEmissaoActionPerformed
    }//GEN-LAST:event_txtDataEmissaoActionPerformed

    private void chcNotaObraCivilActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcNotaObraCivilActionPerformed
        mostrarDadosObraConstrucaoCivil();
    }//GEN-LAST:event_chcNotaObraCivilActionPerformed

    /**
     * Books are regenerated only when actions are allowed and the selected tab is the fiscal books
     * scroll pane. Selecting any other tab does nothing.
     */
    private void tabbedNotaFiscalStateChanged(Object source) {
        ContatoTabbedPane ct = (ContatoTabbedPane) source;

        if (isAllowAction()) {
            if (ct != null && ct.getSelectedComponent() != null) {
                if (ct.getSelectedComponent().equals(scroolLivrosFiscais)) {
                    gerarAtualizarLivros();
                }
            }
        }
    }

    private void btnCfop1ActionPerformed() {
        // finder may return null when nothing is picked; cfopToScreen then clears both fields and
        // the CFOP.
        cfop = (Cfop) finder(DAOFactory.getInstance().getDAOCfop());
        cfopToScreen();
    }

    private void cfopToScreen() {
        if (cfop != null) {
            // The CFOP is initialized to depth 1 before its code and description are read into the
            // fields.
            initializeObject(DAOFactory.getInstance().getDAOCfop(), cfop, 1);
            txtCodigoCfopTransp.setText(cfop.getCodigo());
            txtDescricaoCfop.setText(cfop.getDescricao());
        } else {
            clearCfop();
        }
    }

    /**
     * The field is nulled along with the text boxes so screen and state agree after a cleared
     * selection.
     */
    private void clearCfop() {
        txtCodigoCfopTransp.clear();
        txtDescricaoCfop.clear();
        cfop = null;
    }

    /**
     * Checks run in a fixed order before saving: titles are validated against the payment
     * condition, then created, then checked for minimum value, customer finance data, item order,
     * cost center and missing payment. A failure in these checks propagates unchanged; only save
     * errors below are translated.
     */
    @Override
    public void confirmAction() throws ExceptionService {

        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        // This validates the titles as they stand before criarTitulos runs, so it does not see
        // titles that call creates.
        CoreUtilityFactory.getUtilityTitulos().validarTitulos(vo.getCondicaoPagamento(), StaticObjects.getOpcaoFinanceira(), getTitulosAll(vo));

        criarTitulos();

        validarValorMinimoTitulos(vo);

        validarClienteFinanceiro(vo, vo.getUnidadeFatCliente());

        ordenarItensOrdemAlfabetica(vo);

        validarCentroCustoLancCtbGerecial(vo);

        verificarNFSemPagamento(vo);

        try {
            // The note is saved through the service, which both saves and books it, only when the
            // note's company is the accounting company and its own-note booking option is 0. Any
            // other case uses the standard save.
            if ((StaticObjects.getEmpresaContabil() != null)
                    && (vo.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa()))
                    && (StaticObjects.getEmpresaContabil().getLancNotaPropria().shortValue() == (short) 0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("notaFiscalPropria", vo);
                // The service's returned object replaces currentObject, so the XML below is saved
                // from the object the service returned.
                currentObject = (NotaFiscalPropria) ServiceFactory.getServiceNotaFiscalPropria().execute(r, "salvarNotaAndContabilizar");
            } else {
                super.confirmAction();
                // The NF-e key field is made read-only after a standard save; the service branch
                // leaves its editable state unchanged.
                txtChaveNFE.setEditable(false);
            }

            // This runs for both save paths and inside the try, so its ExceptionService failures
            // get the same message mapping.
            saveArquivoXML((NotaFiscalPropria) currentObject);

        } catch (ExceptionService ex) {
            // Constraint and lock errors are matched by name in the exception message and reworded
            // for the user. Any other ExceptionService is rethrown as is.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_NOTA_PROPRIA")) {
                throw new ExceptionService("Já existe uma nota cadastrada com este número, "
                        + "série, Modelo Fiscal e Empresa.");
            } else if (ExceptionUtilities.findMessage(ex, "ESTOQUE_BLOQUEADO")) {
                throw new ExceptionService("Alteracoes de estoque estao bloqueadas no periodo informado");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void initializeObject(Object o) {
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Nature-of-operation changes are acted on only while that combo is enabled; an event from
        // the disabled combo is ignored. The other two combos react whatever their enabled state.
        if (e.getSource().equals(getCmbNaturezaOperacao()) && cmbNaturezaOperacao.isEnabled()) {
            naturezaOperacaoStateChanged();
        } else if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamentoItemStateChanged();
        } else if (e.getSource().equals(cmbSituacaoDocumento)) {
            cmbSituacaoDocumentoItemStateChanged();
        }
    }

}
