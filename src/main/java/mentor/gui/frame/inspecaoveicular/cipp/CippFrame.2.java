package mentor.gui.frame.inspecaoveicular.cipp;

import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Pessoa;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

/**
 * Screen for one Cipp record. It copies the record to the fields and back, keeps the photo bytes
 * and the last-update stamp outside the widgets, and loads vehicle data when an inspection order
 * is picked.
 */
public class CippFrame extends BasePanel implements EntityChangedListener, ActionListener, OptionMenuClass {

    /**
     * Kept from the loaded record so that saving writes the same value back. No field on the form
     * shows or edits it.
     */
    private Timestamp dataAtualizacao;
    /**
     * The twelve photo arrays hold the bytes that get saved. The labels only display them, so
     * loading, picking and clearing a photo must update both the array and its label.
     */
    private byte[] foto1;
    private byte[] foto2;
    private byte[] foto3;
    private byte[] foto4;
    private byte[] foto5;
    private byte[] foto6;
    private byte[] foto7;
    private byte[] foto8;
    private byte[] foto9;
    private byte[] foto10;
    private byte[] foto11;
    private byte[] foto12;
    /**
     * Passed to findProcessoRelatorio and findRevisaoRelatorio when saving. This class only ever
     * initialises it to null.
     */
    private Nodo nodo = null;

    private void txtCnpjClienteFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        alterarDadosVeiculo();
    }

    private void chkPrimeiraInspecaoActionPerformed(ActionEvent evt) {
    }

    private void btnProcurarFoto1ActionPerformed(ActionEvent evt) {
        buscarFoto1();
    }

    private void btnLimparFoto1ActionPerformed(ActionEvent evt) {
        limparFoto1();
    }

    private void btnProcurarImagem2ActionPerformed(ActionEvent evt) {
        buscarFoto2();
    }

    private void btnLimparImagem2ActionPerformed(ActionEvent evt) {
        limparFoto2();
    }

    private void btnProcurarImagem3ActionPerformed(ActionEvent evt) {
        buscarFoto3();
    }

    private void btnLimparImagem3ActionPerformed(ActionEvent evt) {
        limparFoto3();
    }

    private void btnProcurarImagem4ActionPerformed(ActionEvent evt) {
        buscarFoto4();
    }

    private void btnLimparImagem4ActionPerformed(ActionEvent evt) {
        limparFoto4();
    }

    private void btnProcurarImagem5ActionPerformed(ActionEvent evt) {
        buscarFoto5();
    }

    private void btnLimparImagem5ActionPerformed(ActionEvent evt) {
        limparFoto5();
    }

    private void btnProcurarImagem6ActionPerformed(ActionEvent evt) {
        buscarFoto6();
    }

    private void btnLimparImagem6ActionPerformed(ActionEvent evt) {
        limparFoto6();
    }

    private void btnProcurarImagem7ActionPerformed(ActionEvent evt) {
        buscarFoto7();
    }

    private void btnLimparImagem7ActionPerformed(ActionEvent evt) {
        limparFoto7();
    }

    private void btnProcurarImagem8ActionPerformed(ActionEvent evt) {
        buscarFoto8();
    }

    private void btnLimparImagem8ActionPerformed(ActionEvent evt) {
        limparFoto8();
    }

    private void btnProcurarImagem9ActionPerformed(ActionEvent evt) {
        buscarFoto9();
    }

    private void btnLimparImagem9ActionPerformed(ActionEvent evt) {
        limparFoto9();
    }

    private void btnProcurarImagem10ActionPerformed(ActionEvent evt) {
        buscarFoto10();
    }

    private void btnLimparImagem10ActionPerformed(ActionEvent evt) {
        limparFoto10();
    }

    private void btnProcurarImagem11ActionPerformed(ActionEvent evt) {
        buscarFoto11();
    }

    private void btnLimparImagem11ActionPerformed(ActionEvent evt) {
        limparFoto11();
    }

    private void btnProcurarImagem12ActionPerformed(ActionEvent evt) {
        buscarFoto12();
    }

    private void btnLimparImagem12ActionPerformed(ActionEvent evt) {
        limparFoto12();
    }

    private void txtDataConstrucaoFocusLost(FocusEvent evt) {
        calculaDatas();
    }

    private void txtRevisaoActionPerformed(ActionEvent evt) {

    }

    /**
     * Copies the current Cipp into the form. A null currentObject leaves every field as it was.
     */
    @Override
    public void currentObjectToScreen() {
        Cipp vo = (Cipp) currentObject;
        if (vo != null) {
            // A null, zero or negative id is not pushed to the header, so the header keeps its own
            // value.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlOrdemInspecao.setCurrentObject(vo.getOrdem());
            pnlOrdemInspecao.currentObjectToScreen();
            txtUsuario.setText(vo.getUsuario().toString());
            txtNrCIPP.setLong(vo.getNrCpp());
            txtNrCiv.setText(vo.getNrCiv());
            chkPrimeiraInspecao.setSelectedFlag(vo.getPrimeiraInspecao());
            txtNrEquipamento.setText(vo.getNrEquipamento());
            // Cancelado is stored as a short flag: 1 selects "Sim", and any other value selects
            // "Não".
            if (vo.getCancelado().equals((short) 1)) {
                rdbSimCancelado.setSelected(true);
            } else {
                rdbNaoCancelado.setSelected(true);
            }
            pnlFabricante.setCurrentObject(vo.getFabricante());
            pnlFabricante.currentObjectToScreen();
            pnlDescontaminador.setCurrentObject(vo.getDescontaminador());
            pnlDescontaminador.currentObjectToScreen();
            txtDataCancelamento.setDate(vo.getDataCancelamento());
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataInspecao.setDate(vo.getDataInspecao());
            txtDataConstrucao.setDate(vo.getDataConstrucao());
            txtDataProxInspecao.setDate(vo.getDataProxInspecao());
            txtDataVencimento.setDate(vo.getDataVencimento());
            txtProdutosTransportados.setText(vo.getProdutoTransportados());
            txtNrCertificado.setText(vo.getNrCertificado());
            txtDataCertificado.setDate(vo.getDataCertificado());
            txtNrLacre.setLong(vo.getNrLacre());
            txtCippAnterior.setLong(vo.getCippAnterior());
            txtObervacoes.setText(vo.getObservacao());
            pnlEngenheiro.setCurrentObject(vo.getColaboradorEngenheiro());
            pnlInspetor.setCurrentObject((vo.getColaboradorInspetor()));
            pnlEngenheiro.currentObjectToScreen();
            pnlInspetor.currentObjectToScreen();
            // The equipment-type codes 0 to 8 map one-to-one to the radio buttons. This mapping
            // must stay identical to the one in screenToCurrentObject, or a record will change
            // type on a load/save round trip. A code outside 0 to 8 changes no button, so the
            // previous selection stays.
            if (vo.getTipoEquipamento().equals((short) 3)) {
                rdbCacambaIntercabivel.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 2)) {
                rdbCacambaVasculant.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 4)) {
                rdbCarroceriaAberta.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 5)) {
                rdbCarroceriaFechada.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 6)) {
                rdbContetor.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 0)) {
                rdbTanqueCarga.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 1)) {
                rdbTanqueComboio.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 7)) {
                rdbTanqueRodPressao.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 8)) {
                rdbTanqueSilo.setSelected(true);
            }
            // The array is stored before it is displayed so that a later save writes back the same
            // bytes, even if the user never touches that photo.
            foto1 = vo.getFoto1();
            putImage(foto1, lblfoto1);
            foto2 = vo.getFoto2();
            putImage(foto2, lblfoto2);
            foto3 = vo.getFoto3();
            putImage(foto3, lblfoto3);
            foto4 = vo.getFoto4();
            putImage(foto4, lblfoto4);
            foto5 = vo.getFoto5();
            putImage(foto5, lblfoto5);
            foto6 = vo.getFoto6();
            putImage(foto6, lblfoto6);
            foto7 = vo.getFoto7();
            putImage(foto7, lblfoto7);
            foto8 = vo.getFoto8();
            putImage(foto8, lblfoto8);
            foto9 = vo.getFoto9();
            putImage(foto9, lblfoto9);
            foto10 = vo.getFoto10();
            putImage(foto10, lblfoto10);
            foto11 = vo.getFoto11();
            putImage(foto11, lblfoto11);
            foto12 = vo.getFoto12();
            putImage(foto12, lblfoto12);
            // This must run after pnlOrdemInspecao has been given the record's order, because it
            // reads the order back from that panel.
            carregaNumRPS((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
            txtNrOIAPP.setText(vo.getNrOIAPP());
            txtNrLiv.setText(vo.getNrLi());
            txtAplicador.setText(vo.getAplicador());
            txtProcesso.setText(vo.getProcessoRelatorio());
            txtRevisao.setText(vo.getRevisaoRelatorio());
        }
    }

    /**
     * Builds a new Cipp from the form and replaces currentObject with it. Nothing is copied from
     * the previously loaded instance except through the header, dataAtualizacao and the photo
     * fields.
     */
    @Override
    public void screenToCurrentObject() {
        Cipp vo = new Cipp();
        // An id is set only when the header holds a positive value. Otherwise the new object
        // carries none.
        if (cabecalho.getIdentificador() != null && cabecalho.getIdentificador() > 0) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setOrdem((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        // The user is always the one logged in now, not the user shown in txtUsuario.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setNrCpp(txtNrCIPP.getLong());
        vo.setNrCiv(txtNrCiv.getText());
        vo.setPrimeiraInspecao(chkPrimeiraInspecao.isSelectedFlag());
        vo.setNrEquipamento(txtNrEquipamento.getText());
        vo.setFabricante((Pessoa) pnlFabricante.getCurrentObject());
        vo.setDescontaminador((Pessoa) pnlDescontaminador.getCurrentObject());
        // If neither radio button is selected, this method does not set cancelado.
        if (rdbSimCancelado.isSelected()) {
            vo.setCancelado((short) 1);
        } else if (rdbNaoCancelado.isSelected()) {
            vo.setCancelado((short) 0);
        }
        vo.setDataCancelamento(txtDataCancelamento.getDate());
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        // Only the emission date is converted to a Timestamp. The other dates are passed as the
        // fields return them.
        vo.setDataEmissao(DateUtil.toTimestamp(txtDataEmissao.getDate()));
        vo.setDataInspecao(txtDataInspecao.getDate());
        vo.setDataConstrucao(txtDataConstrucao.getDate());
        vo.setDataProxInspecao(txtDataProxInspecao.getDate());
        vo.setDataVencimento(txtDataVencimento.getDate());
        vo.setProdutoTransportados(txtProdutosTransportados.getText());
        vo.setNrCertificado(txtNrCertificado.getText());
        vo.setDataCertificado(txtDataCertificado.getDate());
        vo.setNrLacre(txtNrLacre.getLong());
        vo.setCippAnterior(txtCippAnterior.getLong());
        vo.setObservacao(txtObervacoes.getText());
        vo.setColaboradorEngenheiro((Colaborador) pnlEngenheiro.getCurrentObject());
        vo.setColaboradorInspetor((Colaborador) pnlInspetor.getCurrentObject());

        // These codes must match the mapping in currentObjectToScreen. If no type button is
        // selected, this method does not set tipoEquipamento.
        if (rdbCacambaIntercabivel.isSelected()) {
            vo.setTipoEquipamento((short) 3);
        } else if (rdbCacambaVasculant.isSelected()) {
            vo.setTipoEquipamento((short) 2);
        } else if (rdbCarroceriaAberta.isSelected()) {
            vo.setTipoEquipamento((short) 4);
        } else if (rdbCarroceriaFechada.isSelected()) {
            vo.setTipoEquipamento((short) 5);
        } else if (rdbContetor.isSelected()) {
            vo.setTipoEquipamento((short) 6);
        } else if (rdbTanqueCarga.isSelected()) {
            vo.setTipoEquipamento((short) 0);
        } else if (rdbTanqueComboio.isSelected()) {
            vo.setTipoEquipamento((short) 1);
        } else if (rdbTanqueRodPressao.isSelected()) {
            vo.setTipoEquipamento((short) 7);
        } else if (rdbTanqueSilo.isSelected()) {
            vo.setTipoEquipamento((short) 8);
        }

        vo.setFoto1(foto1);
        vo.setFoto2(foto2);
        vo.setFoto3(foto3);
        vo.setFoto4(foto4);
        vo.setFoto5(foto5);
        vo.setFoto6(foto6);
        vo.setFoto7(foto7);
        vo.setFoto8(foto8);
        vo.setFoto9(foto9);
        vo.setFoto10(foto10);
        vo.setFoto11(foto11);
        vo.setFoto12(foto12);
        // NrOIAPP and NrLi come from the global vehicle-inspection options, not from txtNrOIAPP
        // and txtNrLiv. Edits to those fields are therefore not saved.
        vo.setNrOIAPP(StaticObjects.getOpcoesInspecaoVeicular().getNrOIAPP());
        vo.setNrLi(StaticObjects.getOpcoesInspecaoVeicular().getNrLI());
        vo.setAplicador(txtAplicador.getText());
        // Processo and revisão are taken from nodo, not from txtProcesso and txtRevisao.
        vo.setProcessoRelatorio(findProcessoRelatorio(nodo));
        vo.setRevisaoRelatorio(findRevisaoRelatorio(nodo));

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCipp();
    }

    @Override
    public void getFirstFocus() {
        pnlOrdemInspecao.requestFocus();
    }

    /**
     * Reacts to a change from any finder panel by refilling the vehicle data. The source is not
     * checked.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        preencherVeiculo();
    }

    /**
     * Only a search result in the inspection-order panel triggers loading for insertion. Searches
     * in the other panels are ignored here.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlOrdemInspecao)) {
            preencherVeiculoInsercao();
        }
    }

    private ContatoCabecalhoPadrao cabecalho;
    private ContatoCheckBox chkPrimeiraInspecao;
    private ContatoLabel lblfoto1;
    private ContatoLabel lblfoto10;
    private ContatoLabel lblfoto11;
    private ContatoLabel lblfoto12;
    private ContatoLabel lblfoto2;
    private ContatoLabel lblfoto3;
    private ContatoLabel lblfoto4;
    private ContatoLabel lblfoto5;
    private ContatoLabel lblfoto6;
    private ContatoLabel lblfoto7;
    private ContatoLabel lblfoto8;
    private ContatoLabel lblfoto9;
    private AutoCompleteSearchEntityFrame pnlDescontaminador;
    private AutoCompleteSearchColaboradorEntityFrame pnlEngenheiro;
    private AutoCompleteSearchEntityFrame pnlFabricante;
    private AutoCompleteSearchColaboradorEntityFrame pnlInspetor;
    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;
    private ContatoRadioButton rdbCacambaIntercabivel;
    private ContatoRadioButton rdbCacambaVasculant;
    private ContatoRadioButton rdbCarroceriaAberta;
    private ContatoRadioButton rdbCarroceriaFechada;
    private ContatoRadioButton rdbContetor;
    private ContatoRadioButton rdbNaoCancelado;
    private ContatoRadioButton rdbSimCancelado;
    private ContatoRadioButton rdbTanqueCarga;
    private ContatoRadioButton rdbTanqueComboio;
    private ContatoRadioButton rdbTanqueRodPressao;
    private ContatoRadioButton rdbTanqueSilo;
    private ContatoTextField txtAplicador;
    private ContatoLongTextField txtCippAnterior;
    private ContatoDateTextField txtDataCancelamento;
    private ContatoDateTextField txtDataCertificado;
    private ContatoDateTextField txtDataConstrucao;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataInspecao;
    private ContatoDateTextField txtDataProxInspecao;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextArea txtMotivoCancelamento;
    private ContatoLongTextField txtNrCIPP;
    private ContatoTextField txtNrCertificado;
    private ContatoTextField txtNrCiv;
    private ContatoTextField txtNrEquipamento;
    private ContatoLongTextField txtNrLacre;
    private ContatoTextField txtNrLiv;
    private ContatoTextField txtNrOIAPP;
    private ContatoTextArea txtObervacoes;
    private ContatoTextField txtProcesso;
    private ContatoTextField txtProdutosTransportados;
    private ContatoTextField txtRevisao;
    private ContatoTextField txtUsuario;

}
