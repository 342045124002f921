package mentor.gui.frame.estoque.produto;
import com.touchcomp.basementor.model.vo.ClassificacaoProdutoANP;
import com.touchcomp.basementor.model.vo.Defensivo;
import com.touchcomp.basementor.model.vo.Genero;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.Produto;

import contato.controller.type.ContatoEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.utilities.genero.GeneroUtilities;
import mentor.utilities.ncm.NcmUtilities;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ProdutoFrame extends BasePanel implements AfterShow, LinkedClass, ContatoEdit, OptionMenuClass, New, ItemListener, TableObjectTransformer, TableValidationListener, ActionListener {

    private Timestamp dataAtualizacao;
    private ClassificacaoProdutoANP classificacaoProdutoANP;
    private Defensivo defensivo;
    private ContatoCheckBox chcGerarLoteBloqueado;
    private ContatoCheckBox chcIpiTribQtde;
    private ContatoCheckBox chcLiberarConfManual;
    private ContatoCheckBox chcLoteFabricacaoUnico;
    private ContatoCheckBox chcPisCofinsTribQtde;
    private ContatoCheckBox chcQtdeNaoFracionada;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaSutr;
    private MentorComboBox cmbConfigGeracaoLoteAuto;
    private MentorComboBox cmbEspecie;
    private MentorComboBox cmbFabricante;
    private ContatoComboBox cmbGenero;
    private MentorComboBox cmbLocalizacao;
    private ContatoComboBox cmbNcm;
    private ContatoComboBox cmbRegraExcecaoNCM;
    private MentorComboBox cmbSubEspecie;
    private MentorComboBox cmbTipoCompraProduto;
    private MentorComboBox cmbTipoConfNFTerceiros;
    private ContatoComboBox cmbTipoItemSped;
    private ContatoComboBox cmbTipoMedicamento;
    private MentorComboBox cmbUnidadeMedida;
    private SearchEntityFrame pnlCest;
    private SearchEntityFrame pnlClasseEnqIpi;
    private SearchEntityFrame pnlClassificacaoProdutos;
    private SearchEntityFrame pnlConversorExpressoes;
    private SearchEntityFrame pnlFormulacaoFases;
    private SearchEntityFrame pnlFormulacaoProdutos;
    private SearchEntityFrame pnlGrupoProdutos;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoRadioButton rdbTipoEntrada;
    private ContatoRadioButton rdbTipoProdProduto;
    private ContatoRadioButton rdbTipoProdServico;
    private ContatoRadioButton rdbTipoSaida;
    private MentorTable tblAliquotasInternas;
    private ContatoTable tblCaracteristicas;
    private ContatoTable tblCodigoBarras;
    private ContatoTable tblItemUnidadeMedida;
    private ContatoTable tblModeloFiscal;
    private MentorTable tblTributacoesItemCupomFiscal;
    private ContatoDoubleTextField txtAliqContSoc;
    private ContatoDoubleTextField txtAliqFunrural;
    private ContatoDoubleTextField txtAliqIcms;
    private ContatoDoubleTextField txtAliqInss;
    private ContatoDoubleTextField txtAliqIpi;
    private ContatoDoubleTextField txtAliqIrrf;
    private ContatoDoubleTextField txtAliqLei10834;
    private ContatoDoubleTextField txtAliqOutros;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofinsQtde;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaEstImpostos;
    private ContatoDoubleTextField txtAliquotaIss;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisQtde;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtAltura;
    private ContatoTextField txtCodNcm;
    private ContatoTextField txtCodigoAnvisa;
    private ContatoTextField txtCodigoAuxiliar;
    private ContatoTextField txtCodigoBeneficioFiscal;
    private ContatoTextField txtCodigoReferencia;
    private ContatoTextField txtCodigoServico;
    private ContatoDoubleTextField txtComprimento;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDcb;
    private ContatoDoubleTextField txtDensidade;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtDiametro;
    private EmpresaTextField txtEmpresa;
    private ContatoDoubleTextField txtEspessura;
    private ContatoDoubleTextField txtEstoqMax;
    private ContatoDoubleTextField txtEstoqMin;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtLargura;
    private ContatoTextField txtMaterialUtilizado;
    private ContatoTextField txtMotivoIsencaoAnvisa;
    private ContatoTextField txtNomeAuxiliar;
    private ContatoDoubleTextField txtNumConfins;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtPercGLP;
    private ContatoDoubleTextField txtPercGNI;
    private ContatoDoubleTextField txtPercGNN;
    private ContatoDoubleTextField txtPercRedContSoc;

    private void btnRemoverCodBarrasActionPerformed(ActionEvent evt) {
        removerCodigoBarras();
    }

    private void btnAdicionarCodBarrasActionPerformed(ActionEvent evt) {
        addNewRow();
    }

    private void btnRemoverMedidaActionPerformed(ActionEvent evt) {
        removerMedida();
    }

    private void btnAdicionarMedidaActionPerformed(ActionEvent evt) {
        adicionarMedida();
    }

    private void txtCodNcmFocusLost(FocusEvent evt) {
        findNcm();
    }

    private void txtCodNcmActionPerformed(ActionEvent evt) {
     findNcm();
    }

    private void cmbGeneroItemStateChanged(ItemEvent evt) {
        eventoCmbGeneroItemStateChanged();
    }

    private void btnRemoverModeloFiscalActionPerformed(ActionEvent evt) {
        btnRemoverModeloFiscalActionPerformed();
    }

    private void btnAdicionarModeloFiscalActionPerformed(ActionEvent evt) {
        btnAdicionarModeloFiscalActionPerformed();
    }

    private void txtAliquotaIssFocusLost(FocusEvent evt) {
        txtAliqIssFocusLost();
    }

    private void txtReducaoBaseCalcIcmsFocusLost(FocusEvent evt) {
        txtReducaoBaseCalcIcmsFocusLost();
    }

    private void txtAliqIcmsFocusLost(FocusEvent evt) {
        txtAliqIcmsFocusLost();
    }

    private void txtQtdVolumeFocusGained(FocusEvent evt) {
        eventoTxtCentrimetosCubicosFocusGained();
    }

    private void txtDescricaoFocusGained(FocusEvent evt) {
        eventoTxtDescricaoFocusGained();
    }

    private void txtVolumeFocusGained(FocusEvent evt) {
    }

    private void txtCodigoAuxiliarFocusLost(FocusEvent evt) {
    }

    private void btnClassificacaoProdANPActionPerformed(ActionEvent evt) {
        findClassificacaoProdANP();
    }

    private void btnRemoverClassProdANPActionPerformed(ActionEvent evt) {
        clearClassificacaoProdANP();

    }

    private void cmbNcmItemStateChanged(ItemEvent evt) {
        exibirRegrasExcecao();
    }

    private void btnRemoverCaracteristicaActionPerformed(ActionEvent evt) {
        btnRemoverCaracteristicaActionPerformed();
    }

    private void btnPesquisarCaracterisitcaActionPerformed(ActionEvent evt) {
        btnPesquisarCaracterisitcaActionPerformed();
    }

    private void btnPesquisarProdSimilaresActionPerformed(ActionEvent evt) {
        btnPesquisarProdSimilaresActionPerformed();
    }

    private void txtCodigoReferenciaFocusLost(FocusEvent evt) {
    }

    private void txtPesoPorEmbalagemFocusGained(FocusEvent evt) {
    }

    private void btnAlterarTributacaoItemCupomFiscal1ActionPerformed(ActionEvent evt) {
        alterarTributacaoItemCupomFiscal();
    }

    private void txtDiametroFocusGained(FocusEvent evt) {
    }

    private void txtEspessuraFocusGained(FocusEvent evt) {
    }

    private void txtAlturaFocusGained(FocusEvent evt) {
    }

    private void txtComprimentoFocusGained(FocusEvent evt) {
    }

    private void txtLarguraFocusGained(FocusEvent evt) {
    }
    Logger logger = Logger.getLogger(ProdutoFrame.class);

    /**
     * Looks up the typed NCM code and fills genero and NCM from it. Input that is null or has 2 or
     * fewer characters after trimming does nothing at all: no lookup, no message, no clearing.
     * Both Enter and leaving the field call this, so one edit can run the lookup twice.
     */
    private void findNcm() {
        String codigo = txtCodNcm.getText();
        if ((codigo != null) && (codigo.trim().length() > 2)) {
            try {
                Ncm ncmTemp = NcmUtilities.findNcmByCodigo(codigo);
                if (ncmTemp != null) {
                    preencherGeneroENcm(ncmTemp);
                } else {
                    ContatoDialogsHelper.showError("Ncm Inexistente!");
                    limparGeneroENcm();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao buscar Genero e NCM.");
            } catch (ExceptionNotFound ex) {
                ContatoDialogsHelper.showError("Ncm Inexistente!");
                limparGeneroENcm();
            }
        }
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * The genero is derived from the NCM's own code rather than from the typed text, so both
     * selections come from the stored NCM.
     */
    private void preencherGeneroENcm(Ncm ncm) {
        try {
            // the first two digits of the NCM code identify its genero
            String codGenero = ncm.getCodigo().substring(0, 2);
            Genero genero = GeneroUtilities.findGeneroByCodigo(codGenero);
            // Genero is selected before the NCM, so the NCM selection is the last change and its
            // item-state handler runs after the genero one.
            cmbGenero.setSelectedItem(genero);
            cmbNcm.setSelectedItem(ncm);
        } catch (ExceptionService | ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o NCM.");
        }
    }

    /**
     * The typed code is cleared as well, so an unknown code does not stay in the field next to
     * empty combos.
     */
    private void limparGeneroENcm() {
        cmbGenero.clear();
        cmbNcm.clear();
        txtCodNcm.clear();
    }

    /**
     * Copies every field of the current Produto onto the form. A null currentObject leaves the
     * form untouched.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Produto vo = (Produto) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPlanoConta.setCurrentObject(vo.getPlanoConta());
            pnlPlanoConta.currentObjectToScreen();
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencial.currentObjectToScreen();
            pnlGrupoProdutos.setCurrentObject(vo.getGrupoProdutos());
            pnlGrupoProdutos.currentObjectToScreen();
            pnlClassificacaoProdutos.setCurrentObject(vo.getClassificacaoProdutos());
            pnlClassificacaoProdutos.currentObjectToScreen();
            txtCodigoAuxiliar.setText(vo.getCodigoAuxiliar());
            txtDescricao.setText(vo.getNome());
            cmbUnidadeMedida.setSelectedItem(vo.getUnidadeMedida());
            cmbEspecie.setSelectedItem(vo.getEspecie());
            // Sub-especie must be selected only after its list has been filled for the especie
            // chosen above. Moving the next line earlier would select against the previous list.
            preencherSubEspecie();
            cmbSubEspecie.setSelectedItem(vo.getSubEspecie());
            cmbLocalizacao.setSelectedItem(vo.getLocalizacao());
            cmbFabricante.setSelectedItem(vo.getFabricante());
            // Needs a non-null empresa with a non-null pessoa, otherwise this throws
            // NullPointerException.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            // The update timestamp has no widget and is only kept in this field.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtNomeAuxiliar.setText(vo.getNomeAuxiliar());
            cmbGenero.setSelectedItem(vo.getGenero());
            cmbNcm.setSelectedItem(vo.getNcm());
            cmbRegraExcecaoNCM.setSelectedItem(vo.getRegraExcecaoNCM());
            cmbCategoriaSutr.setSelectedItem(vo.getCategoriaSutr());
            txtCodigoServico.setText(vo.getCodigoServico());
            txtMaterialUtilizado.setText(vo.getMaterialUtilizado());
            txtAliqOutros.setValue(vo.getAliquotaLei10833());
            txtReducaoBaseCalcIcms.setValue(vo.getReducaoBaseCalcIcms());
            txtAliqIcms.setValue(vo.getAliquotaIcms());
            txtAliquotaIss.setValue(vo.getAliquotaIss());
            chcLoteFabricacaoUnico.setSelectedFlag(vo.getLoteUnico());
            txtPeriodoValDoLote.setValue(vo.getPeriodoValLoteFab());
            txtAliqIpi.setValue(vo.getAliquotaIpi());
            txtAliqIrrf.setValue(vo.getAliquotaIrrf());
            txtAliqInss.setValue(vo.getAliquotaInss());
            txtAliqFunrural.setValue(vo.getAliquotaFunrural());
            txtAliqOutros.setValue(vo.getAliquotaOutros());
            txtAliqContSoc.setDouble(vo.getAliquotaContSoc());

            // The value 0 selects entrada and 1 selects saida. Null or any other number leaves
            // both radio buttons in their previous state.
            if ((vo.getEntradaSaida() != null) && (vo.getEntradaSaida().intValue() == 0)) {
                rdbTipoEntrada.setSelected(true);
            } else if ((vo.getEntradaSaida() != null) && (vo.getEntradaSaida().intValue() == 1)) {
                rdbTipoSaida.setSelected(true);
            }
            txtAliquotaSestSenat.setDouble(vo.getPercSestSenat());
            txtAliquotaPis.setDouble(vo.getAliquotaPis());
            txtAliqLei10834.setDouble(vo.getAliquotaLei10833());
            txtNumConfins.setDouble(vo.getAliquotaCofins());
            txtEstoqMin.setValue(vo.getQtdMin());
            txtEstoqMax.setValue(vo.getQtdMax());
            txtPesoUnit.setValue(vo.getPesoUnitario());
            txtQtdMinVenda.setValue(vo.getQtdMinVenda());
            txtQtdVolume.setValue(vo.getQtdVolume());
            txtVolume.setValue(vo.getVolume());
            // The field must be assigned before classificacaoProdutoANPToScreen runs, since that
            // method is called with no argument.
            classificacaoProdutoANP = vo.getClassificacaoProdutoANP();
            classificacaoProdutoANPToScreen();
            txtAliquotaCIDE.setDouble(vo.getAliquotaCide());
            txtPercRedSestSenat.setDouble(vo.getPercRedSestSenat());
            txtPercRedFunrural.setDouble(vo.getPercRedFunrural());
            txtPercRedIrrf.setDouble(vo.getPercRedIrrf());
            txtPercRedLei1083.setDouble(vo.getPercRedLei10833());
            txtPercRedOutros.setDouble(vo.getPercRedOutros());
            txtPercRedContSoc.setDouble(vo.getPercRedContSoc());
            txtPercRedInss.setDouble(vo.getPercRedBCINSS());
            txtValorTabIcmsSt.setDouble(vo.getValorTabICMSST());
            txtValorTabIcms.setDouble(vo.getValorTabICMS());

            tblModeloFiscal.addRows(vo.getModeloFiscal(), false);
            cmbTipoItemSped.setSelectedItem(vo.getTipoIemSped());
            cmbTipoMedicamento.setSelectedItem(vo.getTipoMedicamento());
            txtValorMaxConsumidor.setDouble(vo.getValorMaximoConsumo());

            // Unit-of-measure items pass through getItemUnidadeInicializados before reaching the
            // table, unlike the other tables, which receive the lists straight from the Produto.
            tblItemUnidadeMedida.addRows(getItemUnidadeInicializados(vo.getItemUnidadeMedida()), false);

            txtQtdVolume.setDouble(vo.getQtdVolume());
            tblCodigoBarras.addRows(vo.getCodigoBarras(), false);
            tblTributacoesItemCupomFiscal.addRows(vo.getTributacaoItemProd(), false);

            txtPontoRessuprimento.setDouble(vo.getPontoRessupEstoque());
            chcLiberarConfManual.setSelectedFlag(vo.getLiberarConferenciaManual());
            txtAliquotaEstImpostos.setDouble(vo.getAliqImpEstimada());
            // Defensivo has no widget on this form and is only held in this field.
            defensivo = vo.getDefensivo();
            // Only tipoProduto 1 selects servico. Null and every other value fall back to produto,
            // so a product with no type shows as produto.
            if ((vo.getTipoProduto() != null) && (vo.getTipoProduto().shortValue() == 1)) {
                rdbTipoProdServico.setSelected(true);
            } else {
                rdbTipoProdProduto.setSelected(true);
            }
            chcIpiTribQtde.setSelectedFlag(vo.getIpiTributadoQuantidade());
            chcPisCofinsTribQtde.setSelectedFlag(vo.getPisCofinsTributadoQuantidade());
            txtAliquotaPisQtde.setDouble(vo.getAliquotaPisQtde());
            txtAliquotaCofinsQtde.setDouble(vo.getAliquotaCofinsQtde());
            // Readability of fields is decided by the product's grupo, the same one loaded into
            // pnlGrupoProdutos above.
            setFieldsReadable(vo.getGrupoProdutos());
            txtObservacao.setText(vo.getObservacao());
            tblCaracteristicas.addRows(vo.getCaracteristicasProdutos(), false);
            chcQtdeNaoFracionada.setSelectedFlag(vo.getQtdeNaoFracionada());
            txtCodigoReferencia.setText(vo.getCodigoReferencia());
            // Rows for aliquotas by UF are added without passing through the table's validation.
            tblAliquotasInternas.addRowsWithoutValidation(vo.getAliquotasUF(), false);
            pnlFormulacaoFases.setAndShowCurrentObject(vo.getFormulacaoFases());
            pnlFormulacaoProdutos.setAndShowCurrentObject(vo.getGradeFormulaProduto());
            pnlCest.setAndShowCurrentObject(vo.getCest());
            pnlClasseEnqIpi.setAndShowCurrentObject(vo.getClasseEnqIpi());
            txtPesoPorEmbalagem.setDouble(vo.getPesoEmbalagem());
            cmbConfigGeracaoLoteAuto.setSelectedItem(vo.getConfigGerarLoteAuto());
            cmbTipoCompraProduto.setSelectedItem(vo.getProdutoTipoCompra());
            cmbTipoConfNFTerceiros.setSelectedItem(vo.getTipoConfNFTerceirosProduto());
            chcGerarLoteBloqueado.setSelectedFlag(vo.getGerarLoteFabricacaoBloqueado());
            txtCodigoBeneficioFiscal.setText(vo.getCodBeneficioFiscal());
            txtCodigoAnvisa.setText(vo.getCodAnvisa());
            txtDensidade.setDouble(vo.getDensidade());
            txtPercGLP.setDouble(vo.getPercGLP());
            txtPercGNN.setDouble(vo.getPercGNN());
            txtPercGNI.setDouble(vo.getPercGNI());
            txtEspessura.setDouble(vo.getEspessura());
            txtDiametro.setDouble(vo.getDiametro());
            pnlConversorExpressoes.setAndShowCurrentObject(vo.getConversorExpressoesDinamico());
            txtAliquotaPisST.setDouble(vo.getAliquotaPisSt());
            txtAliquotaCofinsST.setDouble(vo.getAliquotaCofinsSt());
            txtMotivoIsencaoAnvisa.setText(vo.getMotivoIsencaoAnvisa());
            txtAltura.setDouble(vo.getAltura());
            txtLargura.setDouble(vo.getLargura());
            txtComprimento.setDouble(vo.getComprimento());
            txtQtdMaxVenda.setDouble(vo.getQtdMaxVenda());
            txtDcb.setText(vo.getDcb());
            txtRegistroMinisterioSaude.setText(vo.getRegistroMinisterioSaude());
        }
    }
}
