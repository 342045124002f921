package mentor.gui.frame.inspecaoveicular.cipp;

import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import javax.swing.ImageIcon;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.veiculo.AlterarCadastroVeiculoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Screen for a CIPP record tied to an inspection order, with client and vehicle data copied from
 * that order and up to three chosen photos kept as raw bytes.
 */
public class CippFrame extends BasePanel implements EntityChangedListener, ActionListener, OptionMenuClass {

    private static Logger logger = Logger.getLogger(CippFrame.class);

    private Timestamp dataAtualizacao;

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

    private ContatoLabel lblfoto1;
    private ContatoLabel lblfoto2;
    private ContatoLabel lblfoto3;

    private AutoCompleteSearchColaboradorEntityFrame pnlEngenheiro;
    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;

    private ContatoRadioButton rdbCarroceriaAberta;
    private ContatoRadioButton rdbNaoCancelado;
    private ContatoRadioButton rdbSimCancelado;

    private ContatoTextField txtAnoFabricacaoVeiculo;
    private ContatoTextField txtAplicador;
    private ContatoTextField txtCatPotCil;
    private ContatoTextField txtChassi;
    private ContatoDoubleTextField txtCmt;
    protected ContatoMaskTextField txtCnpjCliente;
    private ContatoTextField txtCombustivelVeiculo;
    private ContatoTextField txtCorVeiculo;
    private ContatoDateTextField txtDataCancelamento;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataInspecao;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtEspecieVeiculo;
    private ContatoTextField txtLotacao;
    private ContatoTextField txtMarcaModeloVeiculo;
    private ContatoTextArea txtMotivoCancelamento;
    private ContatoTextField txtNomeCliente;
    private ContatoShortTextField txtNumeroEixos;
    private ContatoTextField txtPathImagem1;
    private ContatoTextField txtPathImagem2;
    private ContatoTextField txtPathImagem3;
    private ContatoDoubleTextField txtPbt;
    private ContatoDoubleTextField txtPeso;
    private ContatoTextField txtPlaca;
    private ContatoTextField txtRenavam;
    private ContatoTextField txtUsuario;

    /**
     * Copies client and vehicle data from the selected order without checking its status. The
     * emission date comes from the order only when none is set, so a date loaded or typed earlier
     * is not replaced.
     */
    private void preencherVeiculo() {

        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
            txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
            // Faz a formatacao
            cgcFocus();
            txtEspecieVeiculo.setText(ordem.getVeiculo().getEspecieTipo());
            txtCorVeiculo.setText(ordem.getVeiculo().getCorPredominante());
            txtAnoFabricacaoVeiculo.setText(ordem.getVeiculo().getAnoFabricacao());
            txtCatPotCil.setText(ordem.getVeiculo().getCapPotCil());
            txtRenavam.setText(ordem.getVeiculo().getNumeroRenavan());
            txtChassi.setText(ordem.getVeiculo().getChassi());
            txtMarcaModeloVeiculo.setText(ordem.getVeiculo().getMarcaModelo());
            txtCombustivelVeiculo.setText(ordem.getVeiculo().getCombustivel());
            txtPbt.setDouble(ordem.getVeiculo().getPbt());
            txtCmt.setDouble(ordem.getVeiculo().getCmt());
            txtPeso.setDouble(ordem.getVeiculo().getPeso());
            txtNumeroEixos.setShort(ordem.getVeiculo().getNumeroEixos());
            txtLotacao.setText(ordem.getVeiculo().getLotacao());
            txtPlaca.setText(ordem.getVeiculo().getPlaca());
            if (txtDataEmissao.getDate() == null) {
                txtDataEmissao.setDate(ordem.getDataEmissao());
            }
        }
    }

    /**
     * Used when creating a CIPP. Unlike preencherVeiculo, it first rejects cancelled orders. It
     * also puts the order's emission date into the inspection date, and only when that field is
     * empty.
     */
    private void preencherVeiculoInsercao() {
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            if (validaOrdemServico(ordem)) {
                txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
                txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
                // Faz a formatacao
                cgcFocus();
                txtEspecieVeiculo.setText(ordem.getVeiculo().getEspecieTipo());
                txtCorVeiculo.setText(ordem.getVeiculo().getCorPredominante());
                txtAnoFabricacaoVeiculo.setText(ordem.getVeiculo().getAnoFabricacao());
                txtCatPotCil.setText(ordem.getVeiculo().getCapPotCil());
                txtRenavam.setText(ordem.getVeiculo().getNumeroRenavan());
                txtChassi.setText(ordem.getVeiculo().getChassi());
                txtMarcaModeloVeiculo.setText(ordem.getVeiculo().getMarcaModelo());
                txtCombustivelVeiculo.setText(ordem.getVeiculo().getCombustivel());
                txtPbt.setDouble(ordem.getVeiculo().getPbt());
                txtCmt.setDouble(ordem.getVeiculo().getCmt());
                txtPeso.setDouble(ordem.getVeiculo().getPeso());
                txtNumeroEixos.setShort(ordem.getVeiculo().getNumeroEixos());
                txtLotacao.setText(ordem.getVeiculo().getLotacao());
                txtPlaca.setText(ordem.getVeiculo().getPlaca());
                
                if (txtDataInspecao.getDate() == null){
                    txtDataInspecao.setDate(ordem.getDataEmissao());
                }
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Defaults for a new record are the current user, today as emission date, not cancelled
        // with the cancellation fields locked, and the applicator marked not applicable.
        txtUsuario.setText(StaticObjects.getUsuario().toString());
        txtDataEmissao.setDate(new Date());

        rdbNaoCancelado.setSelected(true);

        liberarCamposCancelamento(false);

        txtAplicador.setText("NA - NÃO APLICAVEL");

    }

    /**
     * commitEdit throws ParseException when the text does not fit the field's mask. The error is
     * then shown and no formatting is applied.
     */
    public void cgcFocus() {
        try {
            txtCnpjCliente.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * A value that is blank after refina sets the field to null instead of formatting it.
     */
    public void mascaraCgcCPF() {
        String string = ToolString.refina(txtCnpjCliente.getText());
        if (string != null && string.trim().length() > 0) {
            txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgc();
        } else {
            txtCnpjCliente.setText(null);
        }
    }

    /**
     * Returns true only for a non-blank value that is a valid CPF/CNPJ or the fourteen-zero value,
     * which skips the digit check. A blank value returns false with no message. An invalid one
     * shows an error and returns focus to the field.
     */
    public boolean validarMascaraCgc() {
        String string = ToolString.refina(txtCnpjCliente.getString());
        if (string != null && string.trim().length() > 0) {
            if (string.equalsIgnoreCase("00000000000000") || IsValid.testCPFCNPJ(string)) {
                txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(string));
                return true;
            } else {
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                txtCnpjCliente.requestFocus();
            }
        }
        return false;
    }

    /**
     * Drops the photo buffers and the update timestamp as well, so the next record does not start
     * with the previous one's images.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        foto1 = null;
        foto10 = null;
        foto11 = null;
        foto12 = null;
        foto2 = null;
        foto3 = null;
        foto4 = null;
        foto5 = null;
        foto6 = null;
        foto7 = null;
        foto8 = null;
        foto9 = null;
        dataAtualizacao = null;

    }

    /**
     * Disabling also clears reason and date, so a record switched to "not cancelled" does not keep
     * old cancellation data.
     */
    private void liberarCamposCancelamento(boolean b) {
        txtMotivoCancelamento.setEnabled(b);
        txtDataCancelamento.setEnabled(b);

        if (!b) {
            txtMotivoCancelamento.clear();
            txtDataCancelamento.clear();
        }
    }

    /**
     * Only the two cancellation radio buttons are handled here. Other sources are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbNaoCancelado)) {
            liberarCamposCancelamento(false);
        } else if (e.getSource().equals(rdbSimCancelado)) {
            liberarCamposCancelamento(true);
        }
    }

    /**
     * Needs an order selected in pnlOrdemInspecao. The order is read back by its identifier after
     * the dialog so the screen shows the vehicle data as stored, not the copy held before editing.
     */
    private void alterarDadosVeiculo() {
        try {
            OrdemServicoInspecao os = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            AlterarCadastroVeiculoFrame.openDialog(os.getVeiculo());
            os = (OrdemServicoInspecao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOOrdemServicoInspecao(), os.getIdentificador());
            pnlOrdemInspecao.setCurrentObject(os);
            pnlOrdemInspecao.currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Fills the due date only while it is empty, so a date already on screen is kept. With a
     * positive validity in days, the date is the emission date plus that many days, e.g. 30 days
     * from day 1 of a month gives day 31. Otherwise the service picks the period from the
     * vehicle's age, and a null or non-positive result leaves the field blank.
     */
    private void calcularDataVencimento(OrdemServicoInspecao ordem) {
        try {

            if (txtDataVencimento.getDate() == null) {
                if (ordem.getTipoInspecao().getNumeroDiasValidade() > 0L) {
                    Date aux = DateUtil.nextDays(txtDataEmissao.getDate(), ordem.getTipoInspecao().getNumeroDiasValidade().intValue());
                    txtDataVencimento.setDate(aux);
                } else {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("tipoInspecao", ordem.getTipoInspecao());
                    request.setAttribute("idade", getIdadeVeiculo(ordem.getVeiculo()));
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    Integer diasPeriodo = (Integer) CoreServiceFactory.getServiceLaudoTecnico().execute(request, "buscarVencimentoPorIdadeVeiculo");
                    if ((diasPeriodo != null) && (diasPeriodo > 0)) {
                        Date aux = DateUtil.nextDays(txtDataEmissao.getDate(), diasPeriodo.intValue());
                        txtDataVencimento.setDate(aux);
                    }
                }
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Counts calendar years only. A vehicle made in December of last year already gives 1.
     * anoFabricacao must hold a plain number for the Integer conversion to succeed.
     */
    private Integer getIdadeVeiculo(Veiculo veiculo) {
        Integer anoAtual = DateUtil.yearFromDate(new Date());
        Integer anoVeiculo = new Integer(veiculo.getAnoFabricacao());

        return anoAtual - anoVeiculo;
    }

    /**
     * Checks run in a fixed order. The first missing value shows its message, moves focus and
     * stops the save, so only one problem is reported at a time.
     */
    @Override
    public boolean isValidBeforeSave() {
        Cipp vo = (Cipp) this.currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getOrdem());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma ordem de serviço.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCancelado());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a situação do Laudo.");
            rdbSimCancelado.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataInspecao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data da Inspeção.");
            txtDataInspecao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataVencimento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data de Vencimento.");
            txtDataVencimento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data de Emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getColaboradorEngenheiro());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Engenheiro");
            pnlEngenheiro.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getColaboradorInspetor());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Inspetor");
            pnlEngenheiro.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoEquipamento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o tipo de Equipamento");
            rdbCarroceriaAberta.requestFocus();
            return false;
        }

        // A cancelado value of 1 marks the record as cancelled. The reason and date are then read
        // from the screen, not from the VO. The date may not fall before the emission date, and an
        // equal date passes because before() is strict.
        if (vo.getCancelado().equals((short) 1)) {
            if (txtMotivoCancelamento.getText() == null || txtMotivoCancelamento.getText().isEmpty() || txtDataCancelamento.getDate() == null) {
                DialogsHelper.showError("Primeiro, informe os dados do Cancelamento.");
                txtDataCancelamento.requestFocus();
                return false;
            } else if (txtDataCancelamento.getDate().before(txtDataEmissao.getDate())) {
                DialogsHelper.showError("Data do cancelamento está menor que a data da Emissão.");
                txtDataCancelamento.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Re-applies the enabled state from the radio button on entering edit mode. When the record is
     * not cancelled, this also clears the cancellation fields.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();

        if (rdbSimCancelado.isSelected()) {
            liberarCamposCancelamento(true);
        } else {
            liberarCamposCancelamento(false);
        }
    }

    /**
     * A null order passes. A rejected order also clears the order and vehicle from the screen, so
     * the CIPP cannot be completed with it.
     */
    private boolean validaOrdemServico(OrdemServicoInspecao os) {
        // Status 3: ordem de servico cancelada
        if ((os != null) && (os.getStatus().shortValue() == 3)) {
            DialogsHelper.showError("Esta Ordem de Serviço esta cancelada, isto impede a criação deste CIPP.");
            this.clearOSAndVeiculo();
            return false;
        }
        return true;
    }

    /**
     * The buffer is sized from available() and filled with one read. A cancelled chooser returns
     * null and keeps the current photo. Any failure shows one generic message.
     */
    private void buscarFoto1() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagem1.setText(f.getAbsolutePath());
                FileInputStream inputStream = new FileInputStream(f);
                byte[] byteArray = new byte[inputStream.available()];
                inputStream.read(byteArray);
                foto1 = byteArray;
                putImage(byteArray, lblfoto1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");

        }
    }

    /**
     * A null array removes the icon instead of leaving the previous image shown.
     */
    private void putImage(byte[] imgData, ContatoLabel lbl) {
        if (imgData != null) {
            lbl.setIcon(new ImageIcon(imgData));
            lbl.repaint();

        } else {
            lbl.setIcon(null);
        }

    }

    private void buscarFoto2() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagem2.setText(f.getAbsolutePath());
                FileInputStream inputStream = new FileInputStream(f);
                byte[] byteArray = new byte[inputStream.available()];
                inputStream.read(byteArray);
                foto2 = byteArray;
                putImage(byteArray, lblfoto2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");

        }
    }

    private void buscarFoto3() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagem3.setText(f.getAbsolutePath());
                FileInputStream inputStream = new FileInputStream(f);
                byte[] byteArray = new byte[inputStream.available()];
                inputStream.read(byteArray);
                foto3 = byteArray;
                putImage(byteArray, lblfoto3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");

        }
    }

}
